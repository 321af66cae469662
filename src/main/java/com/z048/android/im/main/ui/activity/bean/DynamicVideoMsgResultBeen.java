/*
 * Wraps the looked-up video in a single content field.
 */
package com.z048.android.im.main.ui.activity.bean;

/** The video a notice names; null when it is gone. */
public class DynamicVideoMsgResultBeen {

    private VideoBeen content;

    public VideoBeen getContent() {
        return content;
    }
}
