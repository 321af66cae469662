/*
 * Binds each liker of a post to one view, its avatar, which GlideUtil loads into a circle; no
 * name, text or click handling is set here, so any tap handling comes from listeners set on the
 * adapter by its user.
 */
package com.z048.android.im.main.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.ExplorePostDianzanBean;

import java.util.List;

/** The avatars of a post's likers. */
public class DynamicLikeAdapter extends BaseQuickAdapter<ExplorePostDianzanBean, BaseViewHolder> {

    public DynamicLikeAdapter(int layoutResId, List<ExplorePostDianzanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExplorePostDianzanBean item) {
        GlideUtil.showCirImage(item.getAvatar(), holder.getView(R.id.iv_avatar));
    }
}
