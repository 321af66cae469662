/*
 * Four callbacks; LikePopupWindow calls only onPraiseClick and onCommentClick, with the position
 * it was given.
 */
package com.example.moments.widget;

/** The buttons of a {@link LikePopupWindow}. */
public interface OnPraiseOrCommentClickListener {

    void onPraiseClick(int position);

    void onCommentClick(int position);

    void onClickFrendCircleTopBg();

    void onDeleteItem(String id, int position);
}
