/*
 * Holds one bottom-tab entry: its type, text and icon resources, plus the unread badge settings
 * and click handler that TabViewHolder reads when it binds the tab.
 */
package com.z048.android.im.main.tab;

import android.view.View;

import com.z048.android.basekit.components.Tab;

public class TabBean extends Tab {

    /**
     * Compared with TabType.type values to decide which tabs may clear unread messages.
     */
    public int type;
    public int icon;
    /**
     * A string resource id, since TabViewHolder passes it to setText(int); icon is likewise a
     * drawable resource id.
     */
    public int text;

    public boolean showUnread = false; // 是否显示未读数量
    public long unreadCount; // 未读数量
    public boolean unreadClearEnable = false; // 是否可以滑动清除
    public View.OnClickListener onClickListener; // 点击事件

    public TabBean() {
    }

    /**
     * The parameter order is type, text, icon, which differs from the field order.
     */
    public TabBean(int type, int text, int icon) {
        this.type = type;
        this.text = text;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "TabBean{" +
                "type=" + type +
                ", icon=" + icon +
                ", text=" + text +
                '}';
    }
}
