/*
 * Wraps the looked-up post in a single content field with a getter.
 */
package com.z048.android.im.main.ui.activity.bean;

/** The moments post a notice names; null when it is gone. */
public class DynamicMsgResultBeen {

    private ExploreDongtaiBean content;

    public ExploreDongtaiBean getContent() {
        return content;
    }
}
