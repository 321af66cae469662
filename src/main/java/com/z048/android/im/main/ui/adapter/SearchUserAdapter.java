/*
 * Fills search results for one kind that is fixed at construction, so every row of the adapter is
 * drawn as the same kind.
 */
package com.z048.android.im.main.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.SearchUserBeen;

import java.util.List;

/**
 * Rows of a user search: type 0 a user (nickname and ID), 1 a group (name and group ID). The row
 * button reads "发消息" for a friend or a group one is in, else "添加"; its taps are the screen's.
 */
public class SearchUserAdapter extends BaseQuickAdapter<SearchUserBeen, BaseViewHolder> {

    /**
     * 0 means users; any other value is treated as groups.
     */
    private final int type;

    public SearchUserAdapter(int layoutResId, List<SearchUserBeen> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchUserBeen item) {
        boolean user = type == 0;
        GlideUtil.showCirAngleImage(item.getAvatar(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, user ? item.getNickname() : item.getName());
        // The ID line shows the username for users and the group ID for groups.
        holder.setText(R.id.tv_user_id, "ID: " + (user ? item.getUsername() : item.getGroupId()));
        // Only the exact string "true" counts; null or "false" both give "添加".
        holder.setText(R.id.btn_ok, "true".equals(user ? item.getIsFriend() : item.getIsInGroup()) ? "发消息" : "添加");
    }
}
