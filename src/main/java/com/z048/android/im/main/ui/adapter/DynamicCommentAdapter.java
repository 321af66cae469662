/*
 * Binds one comment of a post; a reply carries its target's nickname, which is put before the
 * text.
 */
package com.z048.android.im.main.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.ExplorePostPinglunBean;

import java.util.List;

/** The comments of a post: the writer's name, then "回复 name: " before a reply's text. */
public class DynamicCommentAdapter extends BaseQuickAdapter<ExplorePostPinglunBean, BaseViewHolder> {

    public DynamicCommentAdapter(int layoutResId, List<ExplorePostPinglunBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExplorePostPinglunBean item) {
        // An empty or null altnickname means a plain comment with no prefix; with altnickname "X"
        // the text reads "回复 X: " followed by the content.
        String to = TextUtils.isEmpty(item.getAltnickname()) ? "" : "回复 " + item.getAltnickname() + ": ";
        holder.setText(R.id.tv_name, item.getUsernickname())
                .setText(R.id.tv_content, to + item.getContent());
    }
}
