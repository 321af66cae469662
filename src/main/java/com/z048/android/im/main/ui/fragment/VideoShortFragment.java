/*
 * Shows short videos as a vertically paged list, plays the video on the page that settles, and
 * lets the viewer like, collect, follow, comment on, share, report or delete each one. The int
 * type picks the data source in queryData: 0 and 1 query a random list, 2 a user's list, 3 a
 * keyword search, 5 a notice by content id and 6 one video by id. Page callbacks and the
 * visibility hooks setUserVisibleHint and setHidden drive autoPlayVideo and releaseVideos through
 * the shared fields mCurrentPosition, isVisibleToUser and isHidden. Network callbacks and EventBus
 * events change dataList in place and redraw rows through adapter payloads, and each play start
 * and release posts a watch record through addLook.
 */
package com.z048.android.im.main.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.dialog.ConfirmDialog;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShortVideoMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflinePushInfo;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.BaseFragment;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.data.net.base.AcException;
import com.z048.android.data.net.bean.CloudCustomData;
import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.im.CustomApplication;
import com.z048.android.im.R;
import com.z048.android.im.databinding.FragmentShortVideoBinding;
import com.z048.android.im.main.EmptyViewModel;
import com.z048.android.im.main.event.GlobalEvent;
import com.z048.android.im.main.event.MainActivityEvent;
import com.z048.android.im.main.event.VideoListActivityEvent;
import com.z048.android.im.main.event.VideoShortActivityEvent;
import com.z048.android.im.main.event.VideoShortFragmentEvent;
import com.z048.android.im.main.ui.activity.ReportActivity;
import com.z048.android.im.main.ui.activity.UserHomeActivity;
import com.z048.android.im.main.ui.activity.bean.DynamicVideoMsgResultBeen;
import com.z048.android.im.main.ui.activity.bean.OnViewPagerListener;
import com.z048.android.im.main.ui.activity.bean.VideoBeen;
import com.z048.android.im.main.ui.activity.bean.VideoMainFragmentEvent;
import com.z048.android.im.main.ui.activity.bean.ViewPagerLayoutManager;
import com.z048.android.im.main.ui.adapter.VideoShortAdapter;
import com.z048.android.im.main.utils.ChatMessageInfoUtil;
import com.z048.android.im.main.utils.FileUtil;
import com.z048.android.im.main.widgets.FollowAnimationButton;
import com.z048.android.im.main.widgets.LikeAnimationView;
import com.z048.android.im.main.widgets.ShortVideoJzvdStd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频列表
 */
public class VideoShortFragment extends BaseFragment<FragmentShortVideoBinding, EmptyViewModel> {
    /**
     * Backs the adapter. The data constructor stores the caller's list by reference, so appends
     * and removals here reach that same list until a first-page result assigns a new list to this
     * field.
     */
    private List<VideoBeen> dataList = new ArrayList<>();
    /**
     * Page counter for the random, user and search queries. A refresh resets it to 1, and a load
     * more raises it before the request goes out. The data constructor can start it at a later
     * page so that load more continues where the caller stopped.
     */
    private int pageNo = 1;
    /**
     * Sent as pageSize by the random, user and search queries. It is 15 unless the data
     * constructor passes another value.
     */
    private int pageSize = 15;

    /**
     * Created in initRecyclerView over dataList. autoPlayVideo zeroes its acProgress and acTime
     * when a video starts, and releaseVideos sends their current values as the watch progress.
     */
    private VideoShortAdapter adapter;
    /**
     * The notice query sends this as contentId, together with typeMsg as its type, when type is 5.
     */
    private String contentId;
    private String typeMsg;
    /**
     * Sent as type by queryUserList. The value 4 also adds groupId to that request.
     */
    private int videoType;
    /**
     * The user whose videos queryUserList pages through. It is set only by the data constructor.
     */
    private String username;

    /**
     * The search text sent by querySearchList. It is set only by the data constructor.
     */
    private String keyword;
    private String groupId;

    /**
     * Index of the video that is playing or about to play. The value -1 means no index has been
     * chosen yet; onInitComplete and setUserVisibleHint turn it into 0. onPageRelease compares
     * against it so that only the page being left is released.
     */
    private int mCurrentPosition = -1;

    /**
     * Source selector read by queryData, the empty-view text, the comment event route, the
     * load-more threshold and the delete handling. The no-arg constructor leaves it at 1.
     */
    private int type = 1;
    /**
     * The video id sent by queryVideoById when type is 6.
     */
    private String videoId;

    /**
     * Set when the share icon or the forward item is tapped. onActivityResult runs after the
     * picker closes and reads these two fields to know which video and row to send. A successful
     * send clears them.
     */
    private VideoBeen mForwardSelectVideo; //视频消息转发对象
    private int mForwardSelectVideoPosition; //视频消息转发对象位置

    /**
     * Set by setHidden. While it is true, releaseVideos sends no watch record.
     */
    boolean isHidden;
    /**
     * Mirrors the last visibility hint, or is set to true by the constructors that open on
     * specific content. onInitComplete does nothing while it is false, and releaseVideos logs
     * progress only while it is true.
     */
    boolean isVisibleToUser;
    /**
     * Latches after the first autoplay from onInitComplete, so that later completion callbacks do
     * not restart playback.
     */
    boolean isInitComplete;
    public VideoShortFragment() {

    }

    /**
     * isVisibleToUser stays false here, so nothing plays and nothing loads until
     * setUserVisibleHint(true) or setHidden(false) arrives.
     */
    public VideoShortFragment(int type) {
        this.type = type;
        Logger.e("ac-->VideoShortFragment11-->type:"+type);
    }

    /**
     * Opens one video by id. It is marked visible up front, so onInitComplete can start playback
     * without waiting for a visibility hint.
     */
    public VideoShortFragment(int type, String videoId) {
        this.type = type;
        this.videoId = videoId;
        isVisibleToUser = true;
        Logger.e("ac-->VideoShortFragment333-->type:"+type+"--"+videoId);
    }

    /**
     * Opens the video behind a notice; this constructor is used with type 5. It is marked visible
     * up front for the same reason as the constructor that takes a video id.
     */
    public VideoShortFragment(int type, String contentId, String typeMsg) {
        this.type = type;
        this.contentId = contentId;
        this.typeMsg = typeMsg;
        Logger.e("ac-->视频-->VideoShortFragment33-->type:"+type);
        isVisibleToUser = true;
    }

    /**
     * Opens on a list another screen already loaded. The list, the start index, the paging state
     * and the query parameters all carry over, so initRecyclerView scrolls to the start index and
     * load more continues the caller's query from its page.
     */
    public VideoShortFragment(int type, List<VideoBeen> dataList, int mCurrentPosition, String username, int pageNo, int pageSize,
                              String keyword, int videoType, String groupId) {
        this.type = type;
        this.dataList = dataList;
        this.mCurrentPosition = mCurrentPosition;
        this.username = username;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.videoType = videoType;
        this.groupId = groupId;
        Logger.e("ac-->视频-->VideoShortFragment22-->type:"+type);
        isVisibleToUser = true;
    }

    /**
     * Same as the full constructor with groupId null; queryUserList sends groupId only when
     * videoType is 4.
     */
    public VideoShortFragment(int type, List<VideoBeen> dataList, int mCurrentPosition, String username, int pageNo, int pageSize,
                              String keyword, int videoType) {
        this(type, dataList, mCurrentPosition, username, pageNo, pageSize, keyword, videoType, null);
    }

    /**
     * Registers for EventBus before the list is built, and onDestroy unregisters it. Types 5 and 6
     * load at once, because the visibility hooks query only for types 0 and 1. Types 0 and 1 load
     * from those hooks when the list is empty, and other types start from the list passed in.
     */
    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        initSpring();
        initRecyclerView();

        if(type == 5 || type == 6){
            queryData(true, false);
        }
    }

    /**
     * Pull-to-refresh reloads page 1 without a progress dialog. The footer is turned off, so load
     * more comes from the scroll listener in initRecyclerView rather than from onLoadmore.
     */
    private void initSpring() {
        binding.mSpring.setType(SpringView.Type.FOLLOW);
        binding.mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryData(false, false);
            }

            @Override
            public void onLoadmore() {
                queryData(false, true);
            }
        });
        binding.mSpring.setEnableFooter(false);

    }

    private void initRecyclerView() {
        // The listener set on this manager further down receives the init, page release and page
        // selection callbacks that start and stop playback.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL);

        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoShortAdapter(R.layout.item_video_short, dataList);
        binding.recyclerView.setAdapter(adapter);

        adapter.setEmptyView(R.layout.part_empty);
        // rl_empty starts hidden so that no empty message flashes before the first response. Each
        // query's success handler makes it visible again, so an empty result then shows the
        // message.
        adapter.getEmptyLayout().findViewById(R.id.rl_empty).setVisibility(View.INVISIBLE);
        TextView tv_empty_name = adapter.getEmptyLayout().findViewById(R.id.tv_empty_name);
        CommonButton btn_empty = adapter.getEmptyLayout().findViewById(R.id.btn_empty);
        tv_empty_name.setTextColor(getResources().getColor(R.color.white));
        btn_empty.setStrokeStyle(R.color.white, 1);
        btn_empty.setTextColor(getResources().getColor(R.color.white));
        // Only type 0 gets the "no followed users" text and a button. The button posts a
        // VideoMainFragmentEvent with the code "tab_2".
        if(type == 0){
            tv_empty_name.setText("暂无关注用户");
            tv_empty_name.setVisibility(View.VISIBLE);
            btn_empty.setText("去关注");
            btn_empty.setVisibility(View.VISIBLE);

            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new VideoMainFragmentEvent("tab_2"));
                }
            });
        }

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Logger.e("ac-->视频：onInitComplete:" + isVisibleToUser+"--"+isInitComplete+"--"+type
                        +"--"+adapter.getItemCount()+"--"+dataList.size()+"--"+mCurrentPosition);
                // Starts playback at most once per fragment. It is skipped while the fragment is
                // not visible, after the first success and while the list is empty; in those cases
                // the query callbacks or onPageSelected start playback instead.
                if(!isVisibleToUser || isInitComplete || dataList.size() <= 0){
                    return;
                }
                isInitComplete = true;
                // Without a start index it plays from the top; a list passed with an index plays
                // that index, which initRecyclerView scrolled to.
                if(mCurrentPosition == -1){
                    mCurrentPosition = 0 ;
                    autoPlayVideo(0);
                }else{
                    autoPlayVideo(mCurrentPosition);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Logger.e("ac-->视频-->setOnViewPagerListener-->onPageRelease:" + type+"--" + position +"--"+mCurrentPosition+"--"+isNext);
                // Only the page being left is released. Leaving page 0 sends no watch record
                // (isLog false), while leaving any other page sends a record with tab "2".
                if (mCurrentPosition == position) {
                    if(position == 0){
                        releaseVideos(false);
                    }else{
                        releaseVideos(true);
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Logger.e("ac-->视频-->setOnViewPagerListener-->onPageSelected:" + type+"--" + position+"--"+isBottom);
                // Selecting the page that is already current is ignored, so the video playing
                // there is not reset and restarted.
                if(mCurrentPosition == position){
                    return;
                }
                autoPlayVideo(position);
                mCurrentPosition = position;
            }
        });

        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls off, playback stops if that row's player holds the URL of the
                // current Jzvd player and the player is not in fullscreen. This keeps a detached
                // row from playing on.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if(jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())){
                    if(Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        releaseVideos();
                    }
                }
            }
        });

        /**
         * 判断是否滑动到最后（推荐时为倒数第二条）可见数据，手动加载更多
         */
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load more is checked only after scrolling settles. For any other layout manager
                // lastVisibleItem stays -1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int lastVisibleItem = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 通过LayoutManager找到当前显示的最后的item的position
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // A staggered grid reports one last position per span, so the largest of
                        // them is used.
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                        // 得到最大的position
                        lastVisibleItem = findMax(lastPositions);
                    }
                    // 判断lastItemPosition是不是最后一个item的position
                    boolean loadMore = lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1;
                    // Type 1 starts loading one item earlier, at the second-to-last item. With 15
                    // items, settling on index 13 loads for type 1, while other types wait for
                    // index 14.
                    if (type == 1) {
                        loadMore = lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1
                                || lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 2;
                    }
                    if (loadMore) {
                        long currentTime= System.currentTimeMillis();
                        // lastTime starts at 0, so the first trigger always passes. A trigger
                        // within 2000 ms of the last accepted one is dropped.
                        if((currentTime-lastTime)>2000){
                            // 两次加载更多至少间隔2秒
                            lastTime = currentTime;
                            // Passes isNotifyDataSetChanged false. Only queryRandomList reads this
                            // flag, and there it skips the full adapter refresh after appending.
                            queryData(false, true, false);
                        }

                    }
                }
            }
        });
        // Only the child view ids listed here send taps to the switch below.
        adapter.addChildClickViewIds(R.id.iv_more, R.id.fl_attention, R.id.tv_comment_num,
                R.id.tv_like_num, R.id.tv_collect_num, R.id.lav, R.id.iv_avatar
                , R.id.iv_attention, R.id.iv_comment, R.id.iv_collect, R.id.iv_share
                ,R.id.btn_group);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Each case reads the item at the tapped index straight from dataList at tap time.
                switch (view.getId()) {
                    case R.id.iv_more:
                        showBottomDialog(dataList.get(position), position);
                        break;
                    case R.id.iv_avatar:
                        Bundle arguments = new Bundle();
                        arguments.putString("username", dataList.get(position).getUserName());
                        startActivity(UserHomeActivity.class, arguments);
                        break;
                    case R.id.lav:
                    case R.id.tv_like_num:
                        // Likes change optimistically: the request goes out first, then the flag
                        // and count flip locally and only the "like" payload of the row is
                        // redrawn. For example, a liked video with count "10" becomes "false" and
                        // "9"; if netLikeDelete then fails, its onError sets it back to "true" and
                        // "10".
                        Logger.e("ac-->宽高："+dataList.get(position).getWidth()+"--"+dataList.get(position).getHeigh());
                        //点赞
                        if("true".equals(dataList.get(position).getIsLike())){ //取消点赞
                            netLikeDelete(dataList.get(position).getId(), position, 1);
                            dataList.get(position).setLikeCnt(""+(Integer.parseInt(dataList.get(position).getLikeCnt())-1));
                            dataList.get(position).setIsLike("false");
                            adapter.notifyItemChanged(position, "like");
                        }else{
                            netLike(dataList.get(position).getId(), position, 1);
                            // The like animation plays only when a like is added, not when one is
                            // removed.
                            LikeAnimationView lav = (LikeAnimationView) adapter.getViewByPosition(position, R.id.lav);
                            lav.start();
                            dataList.get(position).setIsLike("true");
                            dataList.get(position).setLikeCnt(""+(Integer.parseInt(dataList.get(position).getLikeCnt())+1));
                            adapter.notifyItemChanged(position, "like");
                        }
                        break;
                    case R.id.tv_comment_num:
                    case R.id.iv_comment:
                        //评论
                        if(type == 0 || type == 1){ //主页
                            // Types 0 and 1 route the comment request through MainActivityEvent,
                            // and other types through VideoShortActivityEvent; each carries the
                            // tapped video. Updated comment counts come back through
                            // onEvent(VideoShortFragmentEvent).
                            MainActivityEvent mainActivityEvent = new MainActivityEvent("video_comment");
                            mainActivityEvent.setVideoBeen(dataList.get(position));
                            EventBus.getDefault().post(mainActivityEvent);
                        }else { //独立
                            VideoShortActivityEvent videoShortActivityEvent = new VideoShortActivityEvent("video_comment");
                            videoShortActivityEvent.setVideoBeen(dataList.get(position));
                            EventBus.getDefault().post(videoShortActivityEvent);
                        }
                        break;
                    case R.id.iv_collect:
                    case R.id.tv_collect_num:
                        //收藏
                        if("true".equals(dataList.get(position).getIsCollect())){
                            // Collect works like like, but with no animation and no progress
                            // dialog. The flag and count change locally, and netCollect or
                            // netCollectDelete undo the change if the request fails.
                            netCollectDelete(dataList.get(position).getId(), position);
                            dataList.get(position).setIsCollect("false");
                            dataList.get(position).setCollectCnt(""+(Integer.parseInt(dataList.get(position).getCollectCnt())-1));
                            adapter.notifyItemChanged(position, "collect");
                        }else {
                            netCollect(dataList.get(position).getId(), position);
                            dataList.get(position).setIsCollect("true");
                            dataList.get(position).setCollectCnt(""+(Integer.parseInt(dataList.get(position).getCollectCnt())+1));
                            adapter.notifyItemChanged(position, "collect");
                        }
                        break;
                    case R.id.iv_share:
                        //分享
                        mForwardSelectVideo = dataList.get(position);
                        // The index is saved with the video so that the share count redraw in
                        // onActivityResult can check whether that row still holds the same object.
                        mForwardSelectVideoPosition = position;
                        // Request code 101 links the forward picker's result to onActivityResult.
                        // The forward item in the bottom sheet starts the same flow.
                        Bundle bundle = new Bundle();
                        bundle.putInt("forward_mode", 0);
                        TUICore.startActivity(VideoShortFragment.this.getActivity(), "TUIForwardSelectActivity", bundle, 101);
                        break;
                    case R.id.fl_attention:
                        // With the animated follow button, the row is marked as followed only when
                        // the animation ends, while the request is sent at once. A failed request
                        // sets the flag back to "false".
                        FollowAnimationButton fab_attention = (FollowAnimationButton)adapter.getViewByPosition(position, R.id.fab_attention);
                        fab_attention.setListener(new FollowAnimationButton.OnListener() {
                            @Override
                            public void onAnimationEnd() {
                                dataList.get(position).setIsFocus("true");
                                adapter.notifyItemChanged(position, "attention");
                            }
                        });
                        fab_attention.startFollowAnimation();
                        netAttention(dataList.get(position).getUserName(), position);
                        break;
                    case R.id.iv_attention:
                        //关注
                        netAttention(dataList.get(position).getUserName(), position);
                        // The plain follow icon marks the row as followed at once, without waiting
                        // for the server.
                        dataList.get(position).setIsFocus("true");
                        adapter.notifyItemChanged(position, "attention");
                        break;
                    case R.id.btn_group:
                        // A member opens the linked group's chat by its id and name. Anyone else
                        // opens AddMoreActivity with isGroup true and the group's id.
                        if("true".equals(dataList.get(position).getIsInGroup())){
                            Bundle groupBundle = new Bundle();
                            groupBundle.putInt("chatType", TUIChatConstants.CHAT_TYPE_GROUP);
                            groupBundle.putString("chatId", dataList.get(position).getLinkGroupId());
                            groupBundle.putString("chatName", dataList.get(position).getLinkGroupName());
                            TUICore.startActivity("TUIGroupChatActivity", groupBundle);
                        }else {
                            Bundle groupBundle = new Bundle();
                            groupBundle.putBoolean("isGroup", true);
                            groupBundle.putString("groupId", dataList.get(position).getLinkGroupId());
                            TUICore.startActivity("AddMoreActivity", groupBundle);
                        }
                        break;
                }
            }
        });

        // A list passed in with a start index is scrolled to that index while the view is built,
        // so the pager opens on that video.
        if(mCurrentPosition != -1){
            moveToPosition(layoutManager, mCurrentPosition);
        }
    }

    /**
     * 跳转到指定的位置
     */
    public static void moveToPosition(LinearLayoutManager layoutManager, int position) {
        // Shared helper. It places the item at offset 0, then switches the manager to lay out from
        // the end.
        Logger.e("ac-->视频：onInitComplete moveToPosition:" + position);
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    /**
     * 找到数组中的最大值
     */
    private int findMax(int[] lastPositions) {
        // Needs a non-empty array, which holds here because the array is sized by the span count.
        // For example, {3, 7, 5} gives 7.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Plays the video at the given position. It returns without playing while the list has no
     * child, when the index is outside dataList, or when the item's getOther() is not null.
     */
    private void autoPlayVideo(int position) {
        if (binding.recyclerView == null || binding.recyclerView.getChildAt(0) == null) {
            return;
        }
        if(position < 0 || position >= dataList.size()){
            return;
        }
        if(dataList.get(position).getOther() != null){
            return;
        }
        try {
            // The player is taken from the RecyclerView's child at index 0, not looked up by
            // position.
            ShortVideoJzvdStd shortVideoJzvdStd = binding.recyclerView.getChildAt(0).findViewById(R.id.videoplayer);

            if (shortVideoJzvdStd != null) {
                // Chooses the display mode from the size strings. A non-numeric width or height,
                // or width × 1.5 ≥ height, fits the whole frame (centre inside); taller videos
                // fill and crop. For example, 1080×1920 gives 1620 < 1920, so it crops, while
                // 1080×1440 gives 1620 ≥ 1440, so it fits. The display type is set through a
                // static Jzvd call.
                if(!StringUtils.isNumeric(adapter.getItem(position).getWidth()) || !StringUtils.isNumeric(adapter.getItem(position).getHeigh())){
                    Logger.e("ac-->视频：222:" + adapter.getItem(position).getAbout()+"--"+adapter.getItem(position).getUrl());
                    JzvdStd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                    shortVideoJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }else if((Float.parseFloat(adapter.getItem(position).getWidth())*1.5) >= Float.parseFloat(adapter.getItem(position).getHeigh())){
                    Logger.e("ac-->视频：000:" + adapter.getItem(position).getAbout()+"--"+adapter.getItem(position).getUrl());
                    JzvdStd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                    shortVideoJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }else {
                    String proxyUrl = CustomApplication.getInstance().getProxy().getProxyUrl(adapter.getItem(position).getUrl());
                    Logger.e("ac-->视频：111:" + adapter.getItem(position).getAbout()+"--"+adapter.getItem(position).getUrl()+"--"+proxyUrl);
                    JzvdStd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                    shortVideoJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The counters are reset before the start, so the start record sent next carries
                // tab "1" with progress 0 and time 0.
                adapter.resetProgress();
                shortVideoJzvdStd.isFirstAllControlsVisiblity = true;
                shortVideoJzvdStd.reset();
                shortVideoJzvdStd.startVideoAfterPreloading();

                adapter.acProgress = 0;
                adapter.acTime = 0L;
                addLook(adapter.getItem(position), adapter.acProgress, adapter.acTime, "1");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Handles the forward picker that was opened with code 101. The result holds a map from
     * conversation id to whether that conversation is a group. Each entry gets its own custom
     * short-video message and its own send callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("ac-->onActivityResult:"+requestCode+"--"+resultCode+"--"+data);
        if (requestCode == 101) {
            if (resultCode == TUIChatConstants.FORWARD_SELECT_RESULT) {
                if (data == null) {
                    return;
                }
                if (mForwardSelectVideo == null) {
                    return;
                }
                HashMap<String, Boolean> userList =
                        (HashMap<String, Boolean>) data.getSerializableExtra(TUIChatConstants.FORWARD_SELECT_CONVERSATION_KEY);
                if (userList == null || userList.isEmpty()) {
                    return;
                }
                // Copied into locals so that every send callback still has the video after the
                // first success clears the fields. Each successful target adds one share and one
                // share record. For example, if three targets all succeed, a count of "7" becomes
                // "10".
                VideoBeen forwardVideo=mForwardSelectVideo;
                int forwardPosition = mForwardSelectVideoPosition;
                for (Map.Entry<String, Boolean> entry : userList.entrySet()) {
                    final boolean isGroup = entry.getValue();
                    final String id = entry.getKey();

                    // The message JSON carries the poster's nickname prefixed with "@", the about
                    // text, the video id, the cover and a fixed description. The bytes of the
                    // about text are passed to buildCustomMessage in the platform's default
                    // charset. A null about text throws here, and the catch then skips that
                    // target.
                    String title = "短视频";
                    try {
                        Gson gson =new Gson();
                        CustomShortVideoMessage shortVideo = new CustomShortVideoMessage();
                        shortVideo.version = TUIChatConstants.version;
                        shortVideo.title = "@"+forwardVideo.getUserNick();
                        shortVideo.content = forwardVideo.getAbout();
                        shortVideo.videoId = forwardVideo.getId();
                        shortVideo.imgUrl =forwardVideo.getCover();
                        shortVideo.description = title;

                        String json = gson.toJson(shortVideo);
                        byte[] bytes = shortVideo.content.getBytes();

                        MessageInfo info = ChatMessageInfoUtil.buildCustomMessage(json, shortVideo.description, bytes);
                        // The id goes to sendMessage as a user id or a group id, depending on the
                        // entry's value.
                        sendMessage(info, isGroup,id, null,new V2TIMSendCallback<V2TIMMessage>(){
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                ToastUtil.toastShortMessage("分享成功");
                                //存储分享信息
                                netShareAdd(forwardVideo.getId(), forwardVideo.getUrl());
                                // The share count is bumped on the shared video, and its row is
                                // redrawn by the index saved when the picker opened while that
                                // index still holds it. It changes only when the stored count is
                                // numeric.
                                String shareCnt = forwardVideo.getShareCnt();
                                if(StringUtils.isNumeric(shareCnt)){
                                    forwardVideo.setShareCnt(""+(Integer.parseInt(shareCnt)+1));
                                    if(forwardPosition < dataList.size() && dataList.get(forwardPosition) == forwardVideo){
                                        adapter.notifyItemChanged(forwardPosition, "share");
                                    }
                                }

                                mForwardSelectVideo = null;
                                mForwardSelectVideoPosition = 0;
                            }

                            @Override
                            public void onProgress(int i) {

                            }

                            @Override
                            public void onError(int code, String desc) {
                                // On failure it only shows the code and description; the share
                                // count and the saved selection stay as they were.
                                ToastUtil.toastShortMessage("分享失败："+code+"-"+desc);
                            }
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }
    }
    /**
     * Builds a video message from a local file: the duration comes from the metadata, the first
     * sync frame is saved as a snapshot with FileUtil.saveBitmap, and the frame's size gives the
     * width and height. It returns null when no frame decodes or on any exception, including a
     * missing duration that Long.valueOf rejects. The retriever is released in finally on every
     * path, and an IOException from release is rethrown unchecked.
     */
    private MessageInfo buildVideoMessage(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
            if (bitmap == null) {
                TUIChatLog.e("", "buildVideoMessage() bitmap is null");
                return null;
            }
            String snapshotPath = FileUtil.saveBitmap("JCamera", bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            return ChatMessageInfoUtil.buildVideoMessage(snapshotPath, videoPath, width, height, Long.valueOf(duration));
        } catch (Exception e) {
            TUIChatLog.e("", "MediaMetadataRetriever exception " + e);
            return null;
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Marks the message with the general chat config's unread-count and last-message exclusions
     * and attaches CloudCustomData JSON that holds the user's work number. It then sends with
     * default priority: to the id as a group when isGroup is true, otherwise to the id as a user.
     * It returns what the message manager's sendMessage returns, and the outcome arrives on
     * callBack.
     */
    public String sendMessage(MessageInfo info, boolean isGroup, String id, OfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callBack) {
        V2TIMMessage timMessage = info.getTimMessage();
        TUIChatConfigs.getConfigs();

        timMessage.setExcludedFromUnreadCount(TUIChatConfigs.getGeneralConfig().isExcludedFromUnreadCount());
        timMessage.setExcludedFromLastMessage(TUIChatConfigs.getGeneralConfig().isExcludedFromLastMessage());
        CloudCustomData customData = new CloudCustomData();
        customData.setWorkNo(UserInfo.getInstance().getWorkNo());
        timMessage.setCloudCustomData(new Gson().toJson(customData));
        return V2TIMManager.getMessageManager().sendMessage(timMessage, isGroup ? null : id, isGroup ? id : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, callBack);
    }

    /**
     * Release that sends a watch record whenever the flags in the other overload allow it.
     */
    private void releaseVideos() {
        releaseVideos(true);
    }
    /**
     * Sends a tab "2" record with the adapter's progress and time for mCurrentPosition. It does so
     * only when that index is valid for both the adapter and the list, the fragment is visible and
     * not hidden, and isLog is true. It then calls Jzvd.releaseAllVideos, a static call that is
     * not limited to this list. Any exception is printed.
     */
    private void releaseVideos(boolean isLog) {
        try{
            if(mCurrentPosition >= 0 && mCurrentPosition < adapter.getItemCount() &&  mCurrentPosition < dataList.size()){
                if(isVisibleToUser && isLog && !isHidden){
                    addLook(adapter.getItem(mCurrentPosition), adapter.acProgress, adapter.acTime, "2");
                }
            }
            Jzvd.releaseAllVideos();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hiding the page releases playback. Showing it defaults the index to 0; it then loads page 1
     * when the list is empty, for type 1 each time or for type 0 before its first query, and
     * otherwise resumes playback at mCurrentPosition.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.e("ac-->视频：setUserVisibleHint:" + isVisibleToUser+"--"+mCurrentPosition);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            releaseVideos();
        } else {
            if(mCurrentPosition == -1){
                mCurrentPosition = 0 ;
            }
            if((type == 0 && isFirstQueryData) || type == 1){ //主页关注初次进入，需要查询数据
                if(dataList == null || dataList.size() == 0){
                    queryData(true, false);
                    return;
                }
            }
            autoPlayVideo(mCurrentPosition);
        }
    }
    /**
     * Stays true until any queryData call. Because of it, type 0 loads from the visibility hint
     * only before its first query, while type 1 loads whenever it becomes visible with an empty
     * list.
     */
    private boolean isFirstQueryData = true;
    /**
     * Hiding releases playback only when the fragment is also not visible. Unhiding while visible
     * loads page 1 for types 0 and 1 when their list is empty, and otherwise resumes playback at
     * mCurrentPosition.
     */
    public void setHidden(Boolean hidden) {
        Logger.e("ac-->视频：setHidden:" + hidden+"--"+isVisibleToUser+"--"+mCurrentPosition);
        this.isHidden = hidden;
        if (hidden) {
            if (!isVisibleToUser) {
                releaseVideos();
            }
        }else{
            if (isVisibleToUser) {
                if((type == 0 || type == 1)){ //主页关注和推荐没有数据时，需要查询数据
                    if(dataList == null || dataList.size() == 0){
                        queryData(true, false);
                        return;
                    }
                }
                //切换回来，应当处于播放状态
                autoPlayVideo(mCurrentPosition);
            }
        }
    }

    /**
     * Time in milliseconds of the last accepted scroll-triggered load more; the scroll listener
     * compares against it for its 2000 ms gap.
     */
    private long lastTime;
    /**
     * This form always redraws the whole list after the data arrives.
     */
    public void queryData(boolean showProgress, boolean isLoadMore) {
        queryData(showProgress, isLoadMore, true);
    }
    /**
     * Clears isFirstQueryData before dispatching on type. A type with no query only ends the
     * refresh state after 1000 ms.
     */
    public void queryData(boolean showProgress, boolean isLoadMore, boolean isNotifyDataSetChanged) {
        Logger.e("ac-->VideoShortFragment33-->type:"+type);
        isFirstQueryData = false;
        if(type == 2){
            queryUserList(showProgress, isLoadMore);
        }else if(type == 3){ //视频搜索
            querySearchList(showProgress, isLoadMore);
        }else if(type == 1 || type == 0) {
            queryRandomList(showProgress, isLoadMore, isNotifyDataSetChanged);
        }else if(type == 5){
            queryByContentId(showProgress, isLoadMore);
        }else if(type == 6){ //按视频id查询单个视频
            queryVideoById(showProgress);
        }else {

            binding.mSpring.onFinishFreshAndLoadDelay(1000);
        }
    }

    /**
     * Queries the random list for types 0 and 1. Unlike the other queries, it skips the progress
     * dialog when there is no context, and the response is a plain list instead of a paged
     * wrapper.
     */
    public void queryRandomList(boolean showProgress, boolean isLoadMore, boolean isNotifyDataSetChanged) {
        if(showProgress && getContext() != null){
            ProgressUtil.showProgress(getContext());
        }
        if(isLoadMore){
            pageNo++;
        }else {
            pageNo = 1;
        }
        String url = BaseApplication.getInstance().getBaseUrl() + "video/shortVideo/queryRandomList";
        // Type 1 sends "1" and type 0 sends "2", as the request comment names them. Any other type
        // would send "3", but queryData calls this method only for 0 and 1.
        String listType = type == 1?"1":(type == 0?"2":"3");
        Map<String, String> request = new HashMap<>();
        request.put("pageNo",""+pageNo);
        request.put("pageSize",""+pageSize);
        request.put("type",listType); //1:推荐；2：关注
        request.put("userName",UserInfo.getInstance().getUsername());

        OkUtil.getRequets(url, "短视频列表", request, new JsonCallback<ResponseBean<List<VideoBeen>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<VideoBeen>>> response) {
                try {
                    ResponseBean<List<VideoBeen>> body = response.body();
                    List<VideoBeen> data = body.getData();

                    // A non-empty page is appended to the same list object. An empty page only
                    // shows a toast and leaves pageNo advanced.
                    if (isLoadMore) { //不是第一页，加载更多
                        if (data != null && data.size() != 0) {
                            dataList.addAll(data);
                            adapter.setNewInstance(dataList);
                            if(isNotifyDataSetChanged){
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.toastShortMessage("没有更多了~");
                        }
                    } else { //第一页
                        // The first page replaces the list field, with null data becoming an empty
                        // list. It then shows rl_empty so that an empty result shows the empty
                        // message, and plays from index 0.
                        dataList = data == null ? new ArrayList<>() : data;
                        adapter.setNewInstance(dataList);
                        if(isNotifyDataSetChanged){
                            adapter.notifyDataSetChanged();
                        }
                        adapter.getEmptyLayout().findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);
                        mCurrentPosition = 0;
                        autoPlayVideo(mCurrentPosition);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<VideoBeen>>> response) {
                super.onError(response);
                // The failed page is asked for again by the next load more.
                if(isLoadMore){
                    // Undoes the raise made at the start of the load more. For example, pageNo 2
                    // becomes 3 for the request and goes back to 2 when that request fails.
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // onFinish follows both success and error. It closes the progress dialog and
                    // ends the pull state after 1000 ms, and any exception there is printed.
                    ProgressUtil.closeProgress();
                    binding.mSpring.onFinishFreshAndLoadDelay(1000);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pages through one user's videos with userName and the videoType from the constructor.
     * Records come wrapped in CustomListBeen. An empty load more also turns the footer off.
     */
    public void queryUserList(boolean showProgress, boolean isLoadMore) {
        if(showProgress){
            ProgressUtil.showProgress(getContext());
        }
        if(isLoadMore){
            pageNo++;
        }else {
            pageNo = 1;
        }
        String url = BaseApplication.getInstance().getBaseUrl() + "video/shortVideo/queryList";
        Map<String, String> request = new HashMap<>();
        request.put("pageNo",""+pageNo);
        request.put("pageSize",""+pageSize);
        request.put("userName",username);
        request.put("type",""+videoType);
        // groupId is added only for videoType 4; for any other type it is not sent at all.
        if(videoType == 4){
            request.put("groupId",groupId);
        }
        OkUtil.getRequets(url, "短视频列表", request, new JsonCallback<ResponseBean<CustomListBeen<VideoBeen>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<CustomListBeen<VideoBeen>>> response) {
                try {
                    ResponseBean<CustomListBeen<VideoBeen>> body = response.body();
                    CustomListBeen<VideoBeen> data = body.getData();
                    List<VideoBeen> records = data.getRecords();
                    if (isLoadMore) { //不是第一页，加载更多
                        if (records != null && records.size() != 0) {
                            dataList.addAll(records);
                            adapter.setNewInstance(dataList);
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.mSpring.setEnableFooter(false);

                            ToastUtil.toastShortMessage("没有更多了~");
                        }
                    } else { //第一页
                        dataList = records == null ? new ArrayList<>() : records;
                        adapter.setNewInstance(dataList);
                        adapter.notifyDataSetChanged();
                        adapter.getEmptyLayout().findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);
                        mCurrentPosition = 0;
                        autoPlayVideo(mCurrentPosition);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<CustomListBeen<VideoBeen>>> response) {
                super.onError(response);
                // The failed page is asked for again by the next load more.
                if(isLoadMore){
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                    binding.mSpring.onFinishFreshAndLoadDelay(1000);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Pages through search results for the keyword. This request sends no user name and no video
     * type.
     */
    public void querySearchList(boolean showProgress, boolean isLoadMore) {
        if(showProgress){
            ProgressUtil.showProgress(getContext());
        }
        if(isLoadMore){
            pageNo++;
        }else {
            pageNo = 1;
        }
        String url = BaseApplication.getInstance().getBaseUrl() + "video/shortVideo/queryList";
        Map<String, String> request = new HashMap<>();
        request.put("pageNo",""+pageNo);
        request.put("pageSize",""+pageSize);
        request.put("keyword",keyword);
        OkUtil.getRequets(url, "获取视频搜索列表", request, new JsonCallback<ResponseBean<CustomListBeen<VideoBeen>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<CustomListBeen<VideoBeen>>> response) {
                try {
                    ResponseBean<CustomListBeen<VideoBeen>> body = response.body();
                    CustomListBeen<VideoBeen> data = body.getData();
                    List<VideoBeen> records = data.getRecords();
                    if (isLoadMore) { //不是第一页，加载更多
                        if (records != null && records.size() != 0) {
                            dataList.addAll(records);
                            adapter.setNewInstance(dataList);
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.mSpring.setEnableFooter(false);
                            ToastUtil.toastShortMessage("没有更多了~");
                        }
                    } else { //第一页
                        dataList = records == null ? new ArrayList<>() : records;
                        adapter.setNewInstance(dataList);
                        adapter.notifyDataSetChanged();
                        adapter.getEmptyLayout().findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);
                        mCurrentPosition = 0;
                        autoPlayVideo(mCurrentPosition);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<CustomListBeen<VideoBeen>>> response) {
                super.onError(response);
                // The failed page is asked for again by the next load more.
                if(isLoadMore){
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                    binding.mSpring.onFinishFreshAndLoadDelay(1000);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches the single video behind a notice, using contentId, the fixed topic TOPIC_VIDEO and
     * typeMsg. A present content replaces the list with that one video. A null content shows the
     * deleted-or-removed text in the empty view.
     */
    public void queryByContentId(boolean showProgress, boolean isLoadMore) {
        if(showProgress){
            ProgressUtil.showProgress(getContext());
        }
        if(isLoadMore){
            pageNo++;
        }else {
            pageNo = 1;
        }
        String url = BaseApplication.getInstance().getBaseUrl() + "common/noticeMessage/queryByContentId";
        Map<String, String> request = new HashMap<>();
        request.put("contentId",""+contentId);
        request.put("topic", "TOPIC_VIDEO");
        request.put("type",""+typeMsg);
        OkUtil.getRequets(url, "短视频列表", request, new JsonCallback<ResponseBean<DynamicVideoMsgResultBeen>>() {
            @Override
            public void onSuccess(Response<ResponseBean<DynamicVideoMsgResultBeen>> response) {
                try {
                    ResponseBean<DynamicVideoMsgResultBeen> body = response.body();
                    DynamicVideoMsgResultBeen data = body.getData();
                    VideoBeen content = data.getContent();
                    if(content == null){
                        TextView tv_empty_name = adapter.getEmptyLayout().findViewById(R.id.tv_empty_name);
                        tv_empty_name.setText("视频已删除或已下架，无法查看");
                        tv_empty_name.setVisibility(View.VISIBLE);
                    }else {
                        // Clearing and adding keeps the same list object, so the adapter's
                        // reference stays valid.
                        dataList.clear();
                        dataList.add(content);
                        adapter.setNewInstance(dataList);
                        adapter.notifyDataSetChanged();
                    }
                    adapter.getEmptyLayout().findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<DynamicVideoMsgResultBeen>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                    binding.mSpring.onFinishFreshAndLoadDelay(1000);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one video by videoId for the current user. Returned records replace the list field,
     * and an empty result shows the deleted-or-removed text.
     */
    public void queryVideoById(boolean showProgress) {
        if(showProgress){
            ProgressUtil.showProgress(getContext());
        }
        String url = BaseApplication.getInstance().getBaseUrl() + "video/shortVideo/queryList";
        Map<String, String> request = new HashMap<>();
        request.put("videoId",""+videoId);
        request.put("userName",""+ UserInfo.getInstance().getUsername());

        OkUtil.getRequets(url, "单个视频", request, new JsonCallback<ResponseBean<CustomListBeen<VideoBeen>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<CustomListBeen<VideoBeen>>> response) {
                try {
                    ResponseBean<CustomListBeen<VideoBeen>> body = response.body();
                    CustomListBeen<VideoBeen> data = body.getData();
                    List<VideoBeen> records = data.getRecords();
                    if(records == null || records.size() == 0){
                        TextView tv_empty_name = adapter.getEmptyLayout().findViewById(R.id.tv_empty_name);
                        tv_empty_name.setText("视频已删除或已下架，无法查看");
                        tv_empty_name.setVisibility(View.VISIBLE);
                    }else {
                        dataList.clear();
                        dataList = records;
                        adapter.setNewInstance(dataList);
                        adapter.notifyDataSetChanged();
                    }
                    adapter.getEmptyLayout().findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<CustomListBeen<VideoBeen>>> response) {
                super.onError(response);
                try {
                    // On error, a failure whose error code is "501" shows the server's message in
                    // the empty view. Other codes leave the view unchanged, and a failure that is
                    // not an AcException is caught and printed.
                    AcException exception = (AcException) response.getException();
                    if("501".equals(exception.getErrorBean().getCode())){
                        TextView tv_empty_name = adapter.getEmptyLayout().findViewById(R.id.tv_empty_name);
                        tv_empty_name.setText(exception.getErrorBean().getMessage());
                        tv_empty_name.setVisibility(View.VISIBLE);
                        adapter.getEmptyLayout().findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                    binding.mSpring.onFinishFreshAndLoadDelay(1000);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the user refId on behalf of the current user and sends the tapped video's id as
     * refVideoId. The click handler has already marked the tapped row.
     */
    private void netAttention(final String refId, int position) {
        String url = BaseApplication.getInstance().getBaseUrl() + "video/focus/add";
        Map<String, String> request = new HashMap<>();
        request.put("refId",refId);
        request.put("userName",UserInfo.getInstance().getUsername());
        request.put("refVideoId",dataList.get(position).getId());
        OkUtil.postRequest(url, "关注", null, new Gson().toJson(request), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ToastUtil.toastShortMessage(response.body().getData());
                //关注后，视频列表中其他相同用户的视频也设为已关注
                for(int i = 0; i < dataList.size(); i++){
                    // After success, every other row by the same user is marked as followed too,
                    // each with the "attention" payload. The tapped row is skipped because it was
                    // already set.
                    if(TextUtils.equals(refId, dataList.get(i).getUserName()) && position != i ){
                        dataList.get(i).setIsFocus("true");
                        adapter.notifyItemChanged(i, "attention");
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    // On failure only the tapped row goes back to not followed; the other rows
                    // were never changed.
                    dataList.get(position).setIsFocus("false");
                    adapter.notifyItemChanged(position, "attention");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    /**
     * Adds a like while showing a progress dialog. refId and videoId both come from the video id,
     * because the click passes getId(), and type is the int from the click. On success it posts a
     * VideoListActivityEvent "like" with the item so other screens can update.
     */
    private void netLike(String refId, int position, int type) {
        ProgressUtil.showProgress(getContext());
        String url = BaseApplication.getInstance().getBaseUrl() + "video/like/add";
        Map<String, String> request = new HashMap<>();
        request.put("refId",refId);
        request.put("videoId", dataList.get(position).getId());
        request.put("type",""+type);
        request.put("userName",UserInfo.getInstance().getUsername());
        request.put("nickName",UserInfo.getInstance().getNickname());
        OkUtil.postRequest(url, "点赞", null, new Gson().toJson(request), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                EventBus.getDefault().post(new VideoListActivityEvent("like", dataList.get(position)));
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    // Undoes the click handler's change: the flag goes back to "false" and the
                    // count drops by one.
                    dataList.get(position).setIsLike("false");
                    dataList.get(position).setLikeCnt(""+(Integer.parseInt(dataList.get(position).getLikeCnt())-1));
                    adapter.notifyItemChanged(position, "like");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes a like through a DELETE request with the refId, the type and the user name. On
     * success it posts the same "like" event as netLike; on failure it restores the flag and the
     * count.
     */
    private void netLikeDelete(String refId, int position, int type) {
        ProgressUtil.showProgress(getContext());
        String url = BaseApplication.getInstance().getBaseUrl() + "video/like/deleteByUserName";
        Map<String, String> request = new HashMap<>();
        request.put("refId",refId);
        request.put("type",""+type);
        request.put("userName",UserInfo.getInstance().getUsername());
        OkUtil.deleteRequest(url, "取消点赞", request, null, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                EventBus.getDefault().post(new VideoListActivityEvent("like", dataList.get(position)));
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    dataList.get(position).setIsLike("true");
                    dataList.get(position).setLikeCnt(""+(Integer.parseInt(dataList.get(position).getLikeCnt())+1));
                    adapter.notifyItemChanged(position, "like");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Adds a collect with no progress dialog. Success needs no further change because the click
     * handler already updated the row.
     */
    private void netCollect(String refId, int position) {
        String url = BaseApplication.getInstance().getBaseUrl() + "video/collect/add";
        Map<String, String> request = new HashMap<>();
        request.put("refId",refId);
        request.put("userName",UserInfo.getInstance().getUsername());
        request.put("nickName",UserInfo.getInstance().getNickname());
        OkUtil.postRequest(url, "收藏", null, new Gson().toJson(request), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    dataList.get(position).setIsCollect("false");
                    // Undoes the optimistic collect: the flag goes back to "false" and the count
                    // drops by one.
                    dataList.get(position).setCollectCnt(""+(Integer.parseInt(dataList.get(position).getCollectCnt())-1));
                    adapter.notifyItemChanged(position, "collect");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    /**
     * Removes a collect through a DELETE request. On failure it restores the flag to "true" and
     * adds one back to the count.
     */
    private void netCollectDelete(String refId, int position) {
        String url = BaseApplication.getInstance().getBaseUrl() + "video/collect/deleteByUserName";
        Map<String, String> request = new HashMap<>();
        request.put("refId",refId);
        request.put("userName",UserInfo.getInstance().getUsername());
        OkUtil.deleteRequest(url, "取消收藏", request, null, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    dataList.get(position).setIsCollect("true");
                    dataList.get(position).setCollectCnt(""+(Integer.parseInt(dataList.get(position).getCollectCnt())+1));
                    adapter.notifyItemChanged(position, "collect");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Records a share after a send succeeds. The record holds the video id, the video URL as its
     * content and the fixed dest and type values. The result is not read.
     */
    private void netShareAdd(String refId, String url) {
        String addUrl = BaseApplication.getInstance().getBaseUrl() + "common/share/add";
        Map<String, String> request = new HashMap<>();
        request.put("refId",refId);
        request.put("userName", UserInfo.getInstance().getUsername());
        request.put("nickName", UserInfo.getInstance().getNickname());
        request.put("content", url);
        request.put("dest", "3");
        request.put("type", "2");
        OkUtil.postRequest(addUrl, "分享add", null, new Gson().toJson(request), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Deletes a video by id on behalf of the current user. The position is the index the bottom
     * sheet was opened for.
     */
    private void netDeleteVideo(String id, int position) {
        ProgressUtil.showProgress(getContext());
        String url = BaseApplication.getInstance().getBaseUrl() + "video/shortVideo/delete";
        Map<String, String> request = new HashMap<>();
        request.put("id",id);
        request.put("userName",UserInfo.getInstance().getUsername());
        OkUtil.deleteRequest(url, "删除视频", request, null, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    // For type 2 the event is posted before the removal, because it reads the item
                    // at position, which the removal takes away.
                    if(type == 2){
                        EventBus.getDefault().post(new VideoListActivityEvent("delete", dataList.get(position)));
                    }

                    dataList.remove(position);
                    adapter.setNewInstance(dataList);
                    adapter.notifyDataSetChanged();
                    // When type 2 has no videos left, the hosting activity closes.
                    if(dataList.size() == 0 && type == 2){
                        getActivity().finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a watch record with the video id, the user, the time, the percentage and the tab.
     * Playback start sends tab "1" with zeros, and release sends tab "2" with the adapter's
     * counters. The response is not read.
     */
    private void addLook(VideoBeen videoBeen, int percentage, long time, String tab) {


        String url = BaseApplication.getInstance().getBaseUrl() + "video/lookVideoLog/add";
        Map<String, String> request = new HashMap<>();
        request.put("videoId", videoBeen.getId());
        request.put("userName", UserInfo.getInstance().getUsername());
        request.put("time", ""+time);
        request.put("percentage", ""+percentage);
        request.put("tab", ""+tab);
        String jsonString = new Gson().toJson(request);
        Logger.e("ac-->addlook参数:"+jsonString);
        OkUtil.postRequest(url, "观看历史", null, jsonString, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Bottom sheet with cancel, forward, delete and report items. Forward uses the same picker
     * flow as the share icon. Delete acts on the video passed in, while report reads the id from
     * dataList at the time of the tap.
     */
    private void showBottomDialog(VideoBeen videoBeen, int position) {
        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialogStyle);
        //填充对话框的布局
        View contentView = View.inflate(getContext(), R.layout.dialog_video_more, null);
        //将布局设置给Dialog
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        //设置Dialog从底部弹出
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomAnimation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        RelativeLayout rl_forward = dialog.findViewById(R.id.rl_forward);
        RelativeLayout rl_delete = dialog.findViewById(R.id.rl_delete);
        RelativeLayout rl_report = dialog.findViewById(R.id.rl_report);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rl_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mForwardSelectVideo = videoBeen;
                mForwardSelectVideoPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("forward_mode", 0);
                TUICore.startActivity(VideoShortFragment.this.getActivity(), "TUIForwardSelectActivity", bundle, 101);
                dialog.dismiss();
            }
        });
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog can only be closed by its buttons. Confirm closes it and the
                // sheet, then deletes the video; cancel leaves the sheet open.
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), true);
                confirmDialog.show();
                confirmDialog.setMessage("确认要删除吗？");
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        netDeleteVideo(videoBeen.getId(), position);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        rl_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Report passes the video id and fromType 3 to ReportActivity.
                bundle.putString("id",dataList.get(position).getId());
                bundle.putInt("fromType",3);
                startActivity(ReportActivity.class, bundle);
                dialog.dismiss();
            }
        });

        // The delete item appears only on the current user's own videos.
        if(TextUtils.equals(videoBeen.getUserName(), UserInfo.getInstance().getUsername())){
            rl_delete.setVisibility(View.VISIBLE);
        }else {
            rl_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen releases playback, and a watch record is sent if the fragment is visible
     * and not hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.e("ac-->视频-->releaseAllVideos-->onPause:"+type+"--"+isVisibleToUser);
        releaseVideos();
    }

    /**
     * Matches the registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Keeps comment counts in step with comments made elsewhere. Only the first item whose id
     * matches changes, by +1 or -1, and it is redrawn with the "comment" payload. A null list
     * skips the event, and a non-numeric count is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoShortFragmentEvent event) {
        try {
            switch (event.getCode()) {
                case "add_comment": //评论+1
                    if(dataList == null){
                        break;
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        if(dataList.get(i).getId().equals(event.getVideoBeen().getId())){
                            dataList.get(i).setCommentsCnt(""+(Integer.parseInt(dataList.get(i).getCommentsCnt())+1));
                            adapter.notifyItemChanged(i, "comment");
                            break;
                        }
                    }
                    break;
                case "delete_comment": //评论-1
                    if(dataList == null){
                        break;
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        if(dataList.get(i).getId().equals(event.getVideoBeen().getId())){
                            dataList.get(i).setCommentsCnt(""+(Integer.parseInt(dataList.get(i).getCommentsCnt())-1));
                            adapter.notifyItemChanged(i, "comment");
                            break;
                        }
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Keeps follow state in step with other screens. Every row whose user name equals the event's
     * msg is updated, and then the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GlobalEvent event) {
        try {
            switch (event.getCode()) {
                case "add_friend":
                    // A new friend counts as followed, just like an explicit follow.
                    for (VideoBeen videoBeen : dataList) {
                        if(TextUtils.equals(videoBeen.getUserName(), event.getMsg())){
                            videoBeen.setIsFocus("true");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case "add_attention":
                    for (VideoBeen videoBeen : dataList) {
                        if(TextUtils.equals(videoBeen.getUserName(), event.getMsg())){
                            videoBeen.setIsFocus("true");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Unfollowing sets every row by that user back to not followed.
                case "delete_attention":
                    for (VideoBeen videoBeen : dataList) {
                        if(TextUtils.equals(videoBeen.getUserName(), event.getMsg())){
                            videoBeen.setIsFocus("false");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
