/*
 * Numbers the bottom tabs; each type value is what TabBean.type holds and what TabViewHolder
 * compares against.
 */
package com.z048.android.im.main.tab;

/**
 * 底部Tab类型
 */
public enum TabType {

    CONVERSATION(0),

    CONTACTS(1),

    ME(2);

    public int type;

    TabType(int type) {
        this.type = type;
    }

}
