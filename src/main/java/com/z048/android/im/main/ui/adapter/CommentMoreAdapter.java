/*
 * Fills one comment row from a CommentBeen; CommentAdapter extends this class and adds reply
 * previews, so changes here reach both lists.
 */
package com.z048.android.im.main.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.CommentBeen;
import com.z048.android.im.main.utils.DateUtil;
import com.z048.android.im.main.utils.TimeUtil;

import java.util.List;

/** Comments of a video, or replies under one: writer, text, time, the like heart and count; delete on own rows. */
public class CommentMoreAdapter extends BaseQuickAdapter<CommentBeen, BaseViewHolder> {

    public CommentMoreAdapter(int layoutResId, List<CommentBeen> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentBeen item) {
        GlideUtil.showCirImage(item.getUserAvatar(), holder.getView(R.id.iv_avatar));
        // The server time string is parsed with the shown pattern, and an unreadable one becomes 0
        // ms before TimeUtil formats it. The heart is red only for the exact string "true". A like
        // count that StringUtils treats as empty or zero shows as blank rather than 0. Delete
        // hides unless the row's userName equals the signed-in username.
        holder.setText(R.id.tv_nick_name, item.getUserNick())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, TimeUtil.converTime(getContext(), DateUtil.str2Long(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")))
                .setImageResource(R.id.iv_like, "true".equals(item.getIsLike()) ? R.mipmap.ic_heart_red : R.mipmap.ic_heart_black_border)
                .setText(R.id.tv_like_num, StringUtils.isEmptyOrZero(item.getLikeCnt()) ? "" : StringUtils.formatBigNum(item.getLikeCnt()))
                .setGone(R.id.tv_delete, !UserInfo.getInstance().getUsername().equals(item.getUserName()));
    }
}
