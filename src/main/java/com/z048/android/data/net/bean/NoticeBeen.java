/*
 * A read-only result of HttpService.chatNoticeList, one per record, Serializable so it can be
 * passed whole in a Bundle.
 */
package com.z048.android.data.net.bean;

import java.io.Serializable;

/** A notice of the service to all users. */
public class NoticeBeen implements Serializable {

    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
