/*
 * There is a setter but no getter, so workNo is only read when the object is serialised.
 */
package com.z048.android.data.net.bean;

/** The custom data sent with an IM message: the sender's work number. */
public class CloudCustomData {

    private String workNo;

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }
}
