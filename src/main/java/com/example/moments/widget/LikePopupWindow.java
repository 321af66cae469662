/*
 * A focusable popup with a like button and a comment button, both reporting the position set by
 * setCurrentPosition to one listener. Callers chain the setters, then call showPopupWindow with
 * the tapped button as anchor. Taps made before a listener is set do nothing.
 */
package com.example.moments.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.moments.R;

/** The like and comment buttons of a post, shown left of the button tapped. */
public class LikePopupWindow extends PopupWindow {

    private final TextView like;
    private OnPraiseOrCommentClickListener listener;
    /**
     * Shared by both buttons; set it before showing, or the previous post's position is reported.
     */
    private int currentPosition;

    public LikePopupWindow(Context context, int type) {
        super(LayoutInflater.from(context).inflate(R.layout.dialog_like, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        like = getContentView().findViewById(R.id.tv_like);
        like.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPraiseClick(currentPosition);
            }
        });
        getContentView().findViewById(R.id.tv_comment).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommentClick(currentPosition);
            }
        });
    }

    public LikePopupWindow setOnPraiseOrCommentClickListener(OnPraiseOrCommentClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** 1: the viewer likes the post already, so the button takes the like back; 0: it likes. */
    public LikePopupWindow setTextView(int liked) {
        like.setText(liked == 1 ? "取消" : "赞");
        return this;
    }

    public LikePopupWindow setCurrentPosition(int position) {
        currentPosition = position;
        return this;
    }

    public void showPopupWindow(View anchor) {
        View content = getContentView();
        // Measured before showing, since the popup has no size yet and the offsets below need it.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // An x offset of minus the width ends the popup at the anchor's left edge, and the y
        // offset centres it on the anchor. For an anchor of 40 px and a popup of 60 px, y is -50,
        // so the popup's middle (-10 + 30) meets the anchor's middle at 20.
        showAsDropDown(anchor, -content.getMeasuredWidth(), -(anchor.getHeight() + content.getMeasuredHeight()) / 2);
    }
}
