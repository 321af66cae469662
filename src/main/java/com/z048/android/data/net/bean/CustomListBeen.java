/*
 * A page wrapper for list replies; total is text, not a number, so parse it before comparing it
 * with records.size().
 */
package com.z048.android.data.net.bean;

import java.util.List;

/** A page of records. */
public class CustomListBeen<T> {

    private List<T> records;
    private String total;

    public List<T> getRecords() {
        return records;
    }

    /** The number of records on all pages. */
    public String getTotal() {
        return total;
    }
}
