/*
 * A callback fired when a pop-up menu item is clicked, given the item's position.
 */
package com.tencent.qcloud.tuikit.timcommon.component.action;

public interface PopActionClickListener {
    /** data is the clicked PopMenuAction. */
    void onActionClick(int position, Object data);
}
