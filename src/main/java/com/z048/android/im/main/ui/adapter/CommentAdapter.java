/*
 * Binds a top-level comment through the base adapter's row, then shows up to two reply previews as
 * "nick: text" and a more-replies link whenever at least one reply exists.
 */
package com.z048.android.im.main.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.CommentBeen;

import java.util.List;

/** A video's comments, each with its first two replies and a link to all of them. */
public class CommentAdapter extends CommentMoreAdapter {

    public CommentAdapter(int layoutResId, List<CommentBeen> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentBeen item) {
        super.convert(holder, item);
        List<CommentBeen> replies = item.getReplyList();
        // A null reply list counts as 0, so all three reply views hide; with one reply only
        // tv_value2 hides and the link shows.
        int count = replies == null ? 0 : replies.size();
        holder.setGone(R.id.tv_value1, count < 1)
                .setGone(R.id.tv_value2, count < 2)
                .setGone(R.id.tv_more, count < 1);
        if (count > 0) {
            holder.setText(R.id.tv_value1, replies.get(0).getUserNick() + ": " + replies.get(0).getContent());
        }
        if (count > 1) {
            holder.setText(R.id.tv_value2, replies.get(1).getUserNick() + ": " + replies.get(1).getContent());
        }
    }
}
