/*
 * Shows one page of up to 30 videos in a three-column grid and hands that page to the video pager
 * on a tap. The kind of list and the user come from the arguments, which the two-argument
 * constructor writes, so a recreated fragment reads the same values in onCreateView. query runs on
 * every onCreateView and replaces the adapter's rows with the first page; open passes the page
 * size and video type along with the rows.
 */
package com.z048.android.im.main.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.TUICore;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.VideoBeen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A grid of a user's videos: those the user liked ("from_user_like"), else those the user made. A
 * tap opens them in the video pager at that video.
 */
public class VideoListFragment extends Fragment {

    /**
     * Used both in the request and in the pager's arguments, so the two agree on the page size.
     */
    private static final int PAGE_SIZE = 30;

    private String from;
    private String username;
    /**
     * Created with the fragment rather than the view, so a recreated view shows the old rows until
     * query's response replaces them.
     */
    private final BaseQuickAdapter<VideoBeen, BaseViewHolder> adapter = new BaseQuickAdapter<VideoBeen, BaseViewHolder>(R.layout.item_video_list) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, VideoBeen item) {
            GlideUtil.showImage(item.getCover(), holder.getView(R.id.iv_cover));
            holder.setText(R.id.tv_like_num, item.getLikeCnt())
                    .setText(R.id.tv_play_num, item.getLookCnt())
                    .setGone(R.id.tv_state, true);
        }
    };

    public VideoListFragment() {
    }

    public VideoListFragment(String from, String username) {
        this.from = from;
        this.username = username;
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("username", username);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment the system recreates through the no-arg constructor keeps only its arguments.
        from = getArguments().getString("from");
        username = getArguments().getString("username");
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_video_list, container, false);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> open(position));
        query();
        return list;
    }

    private int videoType() {
        // "from_user_like" gives 2 (liked videos); any other value, null included, gives 1 (own
        // videos).
        return "from_user_like".equals(from) ? 2 : 1;
    }

    private void query() {
        Map<String, String> params = new HashMap<>();
        // Always page 1, so the grid holds at most PAGE_SIZE items.
        params.put("pageNo", "1");
        params.put("pageSize", "" + PAGE_SIZE);
        params.put("userName", username);
        params.put("type", "" + videoType());
        OkUtil.getRequets(BaseApplication.getInstance().getBaseUrl() + "video/shortVideo/queryList", "视频列表", params,
                new JsonCallback<ResponseBean<CustomListBeen<VideoBeen>>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<CustomListBeen<VideoBeen>>> response) {
                        // setList replaces the rows, so repeated queries don't duplicate them.
                        adapter.setList(response.body().getData().getRecords());
                    }
                });
    }

    /** The pager (VideoShortActivity, type 2) over this list, at position, paging on from here. */
    private void open(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // getData is declared as a List, so a new ArrayList gives putSerializable a Serializable
        // type.
        bundle.putSerializable("dataList", new ArrayList<>(adapter.getData()));
        bundle.putInt("position", position);
        bundle.putString("username", username);
        bundle.putInt("pageSize", PAGE_SIZE);
        bundle.putInt("videoType", videoType());
        // Nothing in this fragment reads a result from the pager.
        TUICore.startActivity(this, "VideoShortActivity", bundle, -1);
    }
}
