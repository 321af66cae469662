/*
 * Binds feed posts: a full bind sets poster, time, text, the media area and both counters, while a
 * payload bind redraws only the like or comment part through the same helpers, so a like tap
 * doesn't rebuild the picture grid. The self flag is read on every bind, so setSelf must be called
 * before items are shown, or the rows refreshed afterwards.
 */
package com.z048.android.im.main.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.moments.adapter.NineImageAdapter;
import com.example.moments.widget.NineGridView;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.ExploreDongtaiBean;

import java.util.Arrays;
import java.util.List;

/**
 * The rows of a user's feed: poster, text, pictures or video cover, the like heart with its count
 * and the comment count. The payloads "like" and "comment" redraw only those. Own rows
 * (setSelf(true)) show the delete button.
 */
public class DynamicAdapter extends BaseQuickAdapter<ExploreDongtaiBean, BaseViewHolder> {

    private final Context context;
    private boolean self;

    public DynamicAdapter(Context context, int layoutResId, List<ExploreDongtaiBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExploreDongtaiBean item) {
        GlideUtil.showCirImage(item.getAvatar(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_content, item.getContent())
                .setGone(R.id.tv_content, TextUtils.isEmpty(item.getContent()))
                .setGone(R.id.tv_delete, !self);
        NineGridView nine = holder.getView(R.id.dongtai_layout_nine);
        // Type 2 with a non-empty image string shows the grid; type 3 shows the video cover
        // instead; any other type shows neither.
        boolean pictures = item.getType() == 2 && !TextUtils.isEmpty(item.getImage());
        nine.setVisibility(pictures ? View.VISIBLE : View.GONE);
        if (pictures) {
            nine.setAdapter(new NineImageAdapter(context, new RequestOptions().centerCrop(),
                    DrawableTransitionOptions.withCrossFade(), Arrays.asList(item.getImage().split(","))));
            // Tapping a picture acts as a tap on the whole row, so the adapter's item click
            // handles it.
            nine.setOnImageClickListener((position, view) -> holder.itemView.performClick());
        }
        holder.setGone(R.id.dongtai_videos, item.getType() != 3);
        if (item.getType() == 3) {
            GlideUtil.showImage(item.getVideoImg(), holder.getView(R.id.dongtai_videos));
        }
        bindLike(holder, item);
        bindComment(holder, item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExploreDongtaiBean item, @NonNull List<?> payloads) {
        // Payloads other than "like" and "comment" are ignored, so such a partial update leaves
        // the row unchanged.
        for (Object payload : payloads) {
            if ("like".equals(payload)) {
                bindLike(holder, item);
            } else if ("comment".equals(payload)) {
                bindComment(holder, item);
            }
        }
    }

    private void bindLike(BaseViewHolder holder, ExploreDongtaiBean item) {
        // Any non-empty likeId means the user has liked the post; an empty or null one shows the
        // outline heart.
        holder.setImageResource(R.id.iv_like, StringUtils.isEmptyOrNull(item.getLikeId())
                ? R.mipmap.ic_heart_black_border : R.mipmap.ic_heart_red);
        // Empty or zero counts show "0" here, whereas CommentMoreAdapter shows a blank for them.
        holder.setText(R.id.tv_like_num, StringUtils.isEmptyOrZero(item.getLikeCnt()) ? "0" : item.getLikeCnt());
    }

    private void bindComment(BaseViewHolder holder, ExploreDongtaiBean item) {
        holder.setText(R.id.tv_comment_num, StringUtils.isEmptyOrZero(item.getCommentsCnt()) ? "0" : item.getCommentsCnt());
    }
}
