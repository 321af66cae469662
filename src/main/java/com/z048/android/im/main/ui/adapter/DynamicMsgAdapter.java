/*
 * Binds one notice row; the time is shown through TimeUtil after DateUtil reads the server string,
 * and an unreadable string is taken as 0 ms.
 */
package com.z048.android.im.main.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.DynamicMsgBeen;
import com.z048.android.im.main.utils.DateUtil;
import com.z048.android.im.main.utils.TimeUtil;

import java.util.List;

/** Notices: the sender, what they did, when, and the first picture of the item (a video's cover). */
public class DynamicMsgAdapter extends BaseQuickAdapter<DynamicMsgBeen, BaseViewHolder> {

    public DynamicMsgAdapter(int layoutResId, List<DynamicMsgBeen> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DynamicMsgBeen item) {
        GlideUtil.showCirImage(item.getAvatar(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, TimeUtil.converTime(getContext(), DateUtil.str2Long(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")))
                .setGone(R.id.iv_img, TextUtils.isEmpty(item.getImage()));
        if (!TextUtils.isEmpty(item.getImage())) {
            // The image field may hold several comma-separated addresses; only the first is shown,
            // e.g. "a.jpg,b.jpg" shows a.jpg.
            GlideUtil.showImage(item.getImage().split(",")[0], holder.getView(R.id.iv_img));
        }
    }
}
