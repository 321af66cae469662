/*
 * A plain holder for one menu item: a menu reads the name and icon to draw it and calls the
 * listener on a click. Fields stay null or 0 until they are set.
 */
package com.tencent.qcloud.tuikit.timcommon.component.action;

/** One item of a pop-up menu: a name, an icon and what a click does. */
public class PopMenuAction {
    private String actionName;
    /**
     * 0 until setIconResId is called.
     */
    private int iconResId;
    private PopActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
