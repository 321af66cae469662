/*
 * Shows a feed of moments posts for the user passed in the launch intent, with paged loading,
 * pull-to-refresh, likes, comments, replies and deletes. onCreate builds the views and the
 * RecyclerView, then getData fetches pages of 10 into mList, which the adapter renders below a
 * header view. As each post is bound, the adapter calls onGet, which loads that post's comments
 * and likes once. User actions change the post beans in place for immediate display and send the
 * matching request through MyHttp on the io scheduler. Only addComment's success writes anything
 * back: the id the server returns. The comment bar and the send button's tag carry the reply
 * target between showing the input and sending.
 */
package com.z048.android.im.main.found;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.example.moments.ReleaseDynamicActivity;
import com.example.moments.adapter.ExploreDongtaiAdapter;
import com.example.moments.bean.Comment;
import com.example.moments.bean.ExploreDongtaiBean;
import com.example.moments.bean.ExplorePostDianzanBean;
import com.example.moments.bean.ExplorePostPinglunBean;
import com.example.moments.bean.LoginUserInfo;
import com.example.moments.bean.Result;
import com.example.moments.http.MyHttp;
import com.example.moments.listener.Explore_dongtai1_listener;
import com.example.moments.listener.GetCommenList;
import com.example.moments.utils.CustomDotIndexProvider;
import com.example.moments.utils.CustomLoadingUIProvider;
import com.example.moments.utils.GlideSimpleLoader;
import com.example.moments.utils.KeyboardUtil;
import com.example.moments.utils.MomentsHelper;
import com.example.moments.utils.Utils;
import com.example.moments.views.CustomProgressDrawable;
import com.example.moments.views.CustomSwipeRefreshLayout;
import com.example.moments.widget.LikePopupWindow;
import com.example.moments.widget.OnPraiseOrCommentClickListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.dialog.ConfirmDialog;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.components.ExItemDecoration;
import com.z048.android.basekit.components.GlideManager;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.im.R;
import com.z048.android.im.main.profile.CollectVideoDetailActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Also serves as the adapter's callback target and as the image viewer's long-press listener. The
 * launching intent must carry a LoginUserInfo under the key userInfo; start builds one.
 */
public class MomentsActivity extends AppCompatActivity implements Explore_dongtai1_listener, ImageWatcher.OnPictureLongPressListener, GetCommenList {

    private CustomSwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout llComment;
    private EditText etComment;
    private TextView tvSend;
    /**
     * Shared with the adapter, which gets this very list, so every change here must be followed by
     * a notify call on the adapter.
     */
    private List<ExploreDongtaiBean> mList = new ArrayList<>();
    private ExploreDongtaiAdapter adapter;
    /**
     * Set once in onCreate from the intent and read by every request for its token and user id.
     */
    private LoginUserInfo userInfo;
    /**
     * Holds the last requested page, counting from 1; a failed request gives its number back. A
     * value of 0 means the next getData loads page 1 and replaces the list.
     */
    private int pageNo;
    /** The pending page request, which a refresh drops. */
    private Disposable loading;
    private FrameLayout title_layout;
    /**
     * True once scrollY reaches the header height; it decides which toolbar look the scroll
     * listener applies.
     */
    private boolean isShowToolBar;
    /**
     * Created on first use and reused, with its listener replaced on every opening.
     */
    private LikePopupWindow likePopupWindow;
    private ImageView backLeft;
    private ImageView bar_right;
    private ImageView avatar_iv;
    private TextView name_tv;
    /**
     * Handed to the adapter so tapped images open in the watcher; onBackPressed gives it the first
     * chance to consume Back.
     */
    public ImageWatcherHelper iwHelper;
    /**
     * Guards getData so that only one page request is pending at a time.
     */
    private boolean isLoad;

    /**
     * The order matters: setHeader must run before initUi, because setHeader assigns avatar_iv and
     * name_tv, which initUi fills. getData can run before initUi because its result is delivered
     * on the main thread, which means after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent status bar with LAYOUT_FULLSCREEN lets the header image draw beneath the
        // status bar.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // ADJUST_PAN shifts the window for the keyboard rather than resizing the list. The comment
        // bar's screen position then changes, which the delayed scroll in the comment handlers
        // reads.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_moments);
        mRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        llComment = findViewById(R.id.ll_comment);
        etComment = findViewById(R.id.et_comment);
        tvSend = findViewById(R.id.tv_send_comment);
        title_layout = findViewById(R.id.title_layout);
        backLeft = findViewById(R.id.bar_left);
        bar_right = findViewById(R.id.bar_right);
        // The activity cannot work without this user, so a missing extra ends launch with an
        // exception, not an empty screen.
        userInfo = (LoginUserInfo) getIntent().getSerializableExtra("userInfo");
        if (userInfo == null) {
            throw new RuntimeException("userInfo = null,调用朋友圈页面，请传入“" + LoginUserInfo.class.getName() + "”对象");
        }
        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReleaseDynamicDialog();
            }
        });
        // The status bar height is passed as the offset because the window draws under a
        // translucent status bar.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this)) // 透明状态栏的偏移值
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOnPictureLongPressListener(this)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, @Nullable ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {

                    }
                })
                .setIndexProvider(new CustomDotIndexProvider()) // 自定义页码指示器（多图的情况）
                .setLoadingUIProvider(new CustomLoadingUIProvider()); // 自定义图片加载中的等待UI

        adapter = new ExploreDongtaiAdapter(mList, this, this);
        adapter.setOnAvatarClickListener(new ExploreDongtaiAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(String userId) {
                // The profile screen is opened through TUICore by name, with the tapped user id
                // under the key username.
                Bundle b = new Bundle();
                b.putString("username", userId);
                TUICore.startActivity("UserHomeActivity", b);
            }
        });
        adapter.setIwHelper(iwHelper);
        adapter.setMyId(userInfo.getUserId());
        adapter.setGetCommenList(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // space is the pixel size of the dp_28 dimension; the decoration offsets below are
        // multiples of it.
        int space = getResources().getDimensionPixelSize(R.dimen.dp_28);
        ExItemDecoration exItemDecoration = new ExItemDecoration(0, 0, 0, 0);
        exItemDecoration.addConfig(0, -space * 6, 0, 0, 1);
        exItemDecoration.setConfigOfLastItem(0, 0, 0, space * 4);
        mRecyclerView.addItemDecoration(exItemDecoration);
        setHeader(mRecyclerView);
        // Any touch on the list closes the comment bar and keyboard. Returning false leaves the
        // event to the RecyclerView, so scrolling and taps still work.
        mRecyclerView.setOnTouchListener((v, event) -> {
            hideInput();
            return false;
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // scrollY is the total scroll offset, kept at 0 or above. headHeight is read on the
            // first scroll event, and that event only records the offset.
            int scrollY = 0;
            int headHeight = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up; the clamp keeps overscroll from driving
                // scrollY below 0.
                scrollY += dy;
                scrollY = scrollY < 0 ? 0 : scrollY;
                Logger.e("headHeight>>" + headHeight);
                if (headHeight == 0) {
                    headHeight = getResources().getDimensionPixelSize(R.dimen.dp_101);
                    return;
                }
                // For example, if headHeight were 300, a scrollY of 299 keeps the transparent bar
                // and 300 switches to the solid one.
                isShowToolBar = scrollY >= headHeight;
                Logger.e("isShowToolBar>>" + isShowToolBar);
                if (isShowToolBar) {
                    // The tag records which look is applied: true means transparent with white
                    // icons, false means solid. Each branch runs only on a change, not on every
                    // scroll event. The tag starts out null, so the first non-toolbar pass applies
                    // the transparent look.
                    if (title_layout.getTag() != null && (boolean) title_layout.getTag()) {
                        title_layout.setBackgroundColor(Color.parseColor("#F1F1F1"));
                        title_layout.setTag(!isShowToolBar);
                        backLeft.setImageResource(R.drawable.ic_arrow_back_black);
                        bar_right.setImageResource(com.example.moments.R.drawable.ic_moments_add);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
                        // LIGHT_STATUS_BAR gives dark status icons over the light grey bar. The
                        // else branch drops it again for the dark header.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    if (title_layout.getTag() == null || !(boolean) title_layout.getTag()) {
                        title_layout.setBackgroundColor(Color.TRANSPARENT);
                        title_layout.setTag(!isShowToolBar);
                        backLeft.setImageResource(R.drawable.ic_arrow_back_white);
                        bar_right.setImageResource(com.example.moments.R.drawable.ic_moments_add);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
                // canScrollVertically(1) is false once the list is at its bottom, which asks for
                // the next page. getData ignores the call while a page is still loading.
                if (!recyclerView.canScrollVertically(1)) {
                    getData();
                }
            }
        });
        getData();
        initUi();
    }

    /**
     * Fills the header, sets up the refresh spinner, and wires the send button and the delete
     * confirmation.
     */
    private void initUi() {
        name_tv.setText(userInfo.getName());
        // The refresh icon is scaled to half size, so a 96×96 resource becomes a 48×48 bitmap
        // drawn by the custom progress drawable.
        Bitmap iconIn = BitmapFactory.decodeResource(getResources(), R.drawable.moments_refresh_icon);
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(iconIn, 0, 0, iconIn.getWidth(), iconIn.getHeight(), matrix, true);
        CustomProgressDrawable customProgressDrawable = new CustomProgressDrawable(this, mRefreshLayout);
        customProgressDrawable.setBitmap(bitmap);
        mRefreshLayout.setProgressView(customProgressDrawable);
        mRefreshLayout.setBackgroundColor(Color.BLACK);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);
        mRefreshLayout.setOnRefreshListener(() -> {
            // A pending page request is dropped, so it appends nothing and this request runs.
            if (loading != null) loading.dispose();
            isLoad = false;
            pageNo = 0;
            getData();
        });
        GlideManager.displayImage(avatar_iv, userInfo.getAvatar(), R.drawable.ic_defalut_avatar);
        // The send button's tag, set when the input opens, selects the kind of comment. A post
        // bean means a top-level comment. A comment bean means a reply to that comment. Empty text
        // sends nothing.
        tvSend.setOnClickListener(view -> {
            String plContent = etComment.getText().toString();
            if (plContent.length() > 0) {
                ExplorePostPinglunBean bean = new ExplorePostPinglunBean();
                bean.setUserid(userInfo.getUserId());
                bean.setUsernickname(userInfo.getName());
                bean.setContent(plContent);
                // The new comment goes into the post's list and shows right away. addComment later
                // fills in its id from the server.
                if (tvSend.getTag() instanceof ExploreDongtaiBean) {
                    hideInput();
                    ExploreDongtaiBean data = (ExploreDongtaiBean) tvSend.getTag();
                    data.getEvea().add(bean);
                    adapter.notifyDataSetChanged();
                    addComment(0, data.getId(), plContent, null, null, null, bean);
                } else if (tvSend.getTag() instanceof ExplorePostPinglunBean) {
                    // For a reply, the tapped comment's author becomes the reply target. pyId was
                    // stored on the tag by showPinglunPopupWindow. The tapped comment's id goes as
                    // comId, so the reply attaches to the same parent comment.
                    ExplorePostPinglunBean tag = (ExplorePostPinglunBean) tvSend.getTag();
                    hideInput();
                    bean.setAltuserid(tag.getUserid());
                    bean.setAltnickname(tag.getUsernickname());
                    tag.item.getEvea().add(bean);
                    // item is read once to reach the comment list it belongs to, then cleared.
                    tag.item = null;
                    adapter.notifyDataSetChanged();
                    addComment(0, tag.pyId, plContent, tag.getUserid(), tag.getUsernickname(), tag.getId(), bean);
                }
            }
        });
        // Deleting asks for confirmation in whichever activity is current, taken from the
        // application's lifecycle callbacks. Only on confirm does it call the supplied listener,
        // with a null view, so that listener must not use its argument.
        MomentsHelper.bindActions(new MomentsHelper.OnBindActionCallbak() {
            @Override
            public void delete(View.OnClickListener listener) {
                Activity currentActivity = BaseApplication.getInstance().getLifecycleCallbacks().current();
                ConfirmDialog confirmDialog = new ConfirmDialog(currentActivity, true);
                confirmDialog.show();
                confirmDialog.setBtnConfirmTxt("删除");
                confirmDialog.setMessage("删除该朋友圈？");
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        listener.onClick(null);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }


    /**
     * Each of the three options starts ReleaseDynamicActivity with type 1, 2 or 3 and request code
     * 1002. onActivityResult then puts the posted item at the top of the list.
     */
    private void showReleaseDynamicDialog() {
        hideInput();
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_release_dynamic, null, false);
        dialog.setContentView(view);
        // An inflated view with a null root has no layout params until setContentView adds it to
        // the dialog. This width override therefore has to come after that call, and it makes the
        // sheet span the full screen width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        dialog.findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(MomentsActivity.this, ReleaseDynamicActivity.class);
                intent.putExtra("type", 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
            }
        });
        dialog.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(MomentsActivity.this, ReleaseDynamicActivity.class);
                intent.putExtra("type", 2);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
            }
        });
        dialog.findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(MomentsActivity.this, ReleaseDynamicActivity.class);
                intent.putExtra("type", 3);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Inflating against the RecyclerView with attach set to false gives the header the list's
     * layout params without adding it twice. The adapter then shows it above the posts.
     */
    private View setHeader(RecyclerView recyclerView) {
        View headView = LayoutInflater.from(this).inflate(R.layout.explore_pengyouquan_head_item, recyclerView, false);
        avatar_iv = headView.findViewById(R.id.avatar_iv);
        name_tv = headView.findViewById(R.id.name_tv);
        adapter.setHeaderView(headView);
        return headView;
    }

    /**
     * Loads the next page of 10 posts. Page 1 replaces the list and later pages are appended. Both
     * the success and the error path clear isLoad and the refresh spinner (a refresh drops a
     * pending request and clears it too); without that, no further page could ever load.
     */
    public void getData() {
        // A second call while a page is pending returns here. This covers the scroll listener
        // firing many times at the bottom.
        if (isLoad) {
            return;
        }
        Log.e("aa", "-----------------" + userInfo.getUserId());
        // The page number advances before the request, so the first call after creation or refresh
        // asks for page 1.
        pageNo++;
        isLoad = true;
        loading = MyHttp.getInstance().getPengyouList(userInfo.getToken(), userInfo.getUserId(), pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<ExploreDongtaiBean> posts = result.getResult();
                    if (posts != null) {
                        // Only page 1 replaces the list, so a refresh swaps in fresh posts while
                        // later pages append. A null post list changes nothing shown, but still
                        // stops the spinner and frees isLoad.
                        if (pageNo == 1) {
                            mList.clear();
                        }
                        mList.addAll(posts);
                        adapter.notifyDataSetChanged();
                    }
                    mRefreshLayout.setRefreshing(false);
                    isLoad = false;
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                        // Giving the page number back means the next bottom-of-list scroll retries
                        // the same page.
                        pageNo--;
                        mRefreshLayout.setRefreshing(false);
                        isLoad = false;
                    }
                });
    }

    /**
     * A tap on an existing comment opens the input as a reply to it.
     */
    @Override
    public void onPinlunEdit(View view, String pyId, ExplorePostPinglunBean pinglun) {
        showPinglunPopupWindow(view, pyId, pinglun);
    }

    /**
     * The post's action button opens the like/comment popup beside it.
     */
    @Override
    public void onClickEdit(ExploreDongtaiBean item, View view, int position) {
        showLikePopupWindow(item, view, position);
    }

    /**
     * Sends the post id, with the current user id under the key userName. The response is ignored,
     * and this method does not change mList.
     */
    @Override
    public void deletePengyouquan(ExploreDongtaiBean bean) {
        Map<String, String> parm = new HashMap<>();
        parm.put("id", bean.getId());
        parm.put("userName", userInfo.getUserId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(parm).toString());
        MyHttp.getInstance().deletePy(userInfo.getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Throwable {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void deleteMypinglun(String pyId, ExplorePostPinglunBean pinglun) {
        // Type 0 deletes a comment (type 1 is a like). pyId is the post id; a comment's own id is
        // its realId.
        delComment(pyId, 0, pinglun.getRealId());
    }

    /**
     * Closes the comment input before opening the video screen with the clip's URL and its preview
     * image.
     */
    @Override
    public void videoOnclick(String typeImg, String typeHttpUrl) {
        hideInput();
        CollectVideoDetailActivity.start(this, typeHttpUrl, typeImg);
    }

    @Override
    public void imageOnclick() {
    }

    @Override
    public void onClickUser(String userid) {

    }

    /**
     * Hides the comment bar as well as the keyboard; the list's touch listener and every screen
     * change call it.
     */
    public void hideInput() {
        llComment.setVisibility(View.GONE);
        KeyboardUtil.hideSoftInput(this, etComment);
    }

    /**
     * 显示点赞/评论弹窗
     */
    private void showLikePopupWindow(ExploreDongtaiBean item, View view, int position) {
        // The bottom edge of the tapped view, in screen pixels, taken before the keyboard moves
        // anything. The comment scroll below aligns against it.
        int bottomY = getCoordinateY(view) + view.getHeight();
        if (likePopupWindow == null) {
            likePopupWindow = new LikePopupWindow(this, 0);
        }
        // Scans the likes for one by the current user. This picks the popup's label: 1 when
        // already liked, 0 otherwise.
        boolean isLiked = false;
        for (int i = 0; i < item.getFabulous().size(); i++) {
            if (TextUtils.equals(item.getFabulous().get(i).getUserid(), userInfo.getUserId())) {
                isLiked = true;
                break;
            }
        }
        // The listener is replaced each time, so its callbacks act on this call's post and view,
        // not an earlier one.
        likePopupWindow.setOnPraiseOrCommentClickListener(new OnPraiseOrCommentClickListener() {
            @Override
            public void onDeleteItem(String id, int position) {

            }

            @Override
            public void onPraiseClick(int currentPosition) {//点赞
                likePopupWindow.dismiss();
                if (item.getFabulous() == null) {
                    item.setFabulous(new ArrayList<>());
                }
                // Toggling a like: if the user's like exists, it is removed locally and a type 1
                // delete is sent with that like's id. Otherwise a new like is added and sent.
                boolean wasLiked = false;
                for (int i = 0; i < item.getFabulous().size(); i++) {
                    if (TextUtils.equals(item.getFabulous().get(i).getUserid(), userInfo.getUserId())) {
                        wasLiked = true;
                        delComment(item.getId(), 1, item.getFabulous().remove(i).getId());
                        break;
                    }
                }
                if (!wasLiked) {
                    ExplorePostDianzanBean bean = new ExplorePostDianzanBean();
                    bean.setUserid(userInfo.getUserId());
                    bean.setUsernickname(userInfo.getName());
                    item.getFabulous().add(bean);
                    // The new like bean has no id until addComment's response sets it.
                    addComment(1, item.getId(), null, null, null, null, bean);
                }
                adapter.notifyDataSetChanged();
            }

            // Opens the comment bar for a top-level comment on this post. Tagging the send button
            // with the post is what routes the send handler to its first branch.
            @Override
            public void onCommentClick(int currentPosition) {//评论
                likePopupWindow.dismiss();
                llComment.setVisibility(View.VISIBLE);
                etComment.requestFocus();
                etComment.setHint("说点什么");
                // The keyboard is shown after 100 ms, once the bar is visible and focused.
                etComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.showSoftInput(MomentsActivity.this);
                    }
                }, 100);
                etComment.setText("");
                // After 300 ms the keyboard has panned the window. The list then scrolls by the
                // gap between the post's bottom and the top of the comment bar. For example, a
                // post ending at y=1500 with the bar at y=1200 scrolls the list 300 px, which
                // brings the post's bottom up to the bar.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int commentY = getCoordinateY(llComment);
                        mRecyclerView.smoothScrollBy(0, bottomY - commentY);
                    }
                }, 300);
                tvSend.setTag(item);
            }

            @Override
            public void onClickFrendCircleTopBg() {

            }
        })
                .setTextView(isLiked ? 1 : 0)
                .setCurrentPosition(position);

        // A second tap on the same button closes the open popup instead of showing it again.
        if (likePopupWindow.isShowing()) {
            likePopupWindow.dismiss();
        } else {
            likePopupWindow.showPopupWindow(view);
        }
    }

    /**
     * Type 0 posts a comment with its text and type 1 a like, with null text. The reply fields go
     * only when all three are non-empty, which the top-level comment and like paths never supply.
     */
    private void addComment(int type, String pyId, String coment, String replyId, String replyNickname, String comId, Object bean) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("type", type);
        parm.put("pyId", pyId);
        parm.put("coment", coment);
        parm.put("nickename", userInfo.getName());
        parm.put("userId", userInfo.getUserId());
        if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyNickname) && !TextUtils.isEmpty(comId)) {
            parm.put("replyId", replyId);
            parm.put("replyNickname", replyNickname);
            parm.put("comId", comId);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(parm).toString());
        MyHttp.getInstance().addcoment(userInfo.getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> result) throws Throwable {
                        // The id the server returns is written back into the bean already shown.
                        // For a comment it becomes both id and realId, which later replies and
                        // deletes use.
                        if (bean instanceof ExplorePostPinglunBean) {
                            ((ExplorePostPinglunBean) bean).setId(result.getResult());
                            ((ExplorePostPinglunBean) bean).setRealId(result.getResult());
                        } else if (bean instanceof ExplorePostDianzanBean) {
                            ((ExplorePostDianzanBean) bean).setId(result.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Type 0 deletes a comment and type 1 a like, always scoped to the post id and the current
     * user. The response is ignored, and the bean has already left the list by the time this runs.
     */
    private void delComment(String pyId, int type, String id) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("pyId", pyId);
        parm.put("type", type);
        parm.put("id", id);
        parm.put("userId", userInfo.getUserId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(parm).toString());
        MyHttp.getInstance().delComent(userInfo.getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Throwable {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取y坐标
     */
    private int getCoordinateY(View view) {
        // getLocationOnScreen fills x and y; only y, the view's top edge in screen pixels, is
        // returned.
        int[] points = new int[2];
        view.getLocationOnScreen(points);
        return points[1];
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {
    }

    /**
     * While the image viewer is open, Back closes the viewer instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The keyboard is shown at once here, and the list is aligned after 300 ms, as in the comment
     * popup.
     */
    private void showPinglunPopupWindow(View view, String pyId, ExplorePostPinglunBean bean) {
        int bottomY = getCoordinateY(view) + view.getHeight();
        llComment.setVisibility(View.VISIBLE);
        etComment.requestFocus();
        etComment.setHint("回复:" + bean.getUsernickname());
        KeyboardUtil.showSoftInput(this, etComment);
        etComment.setText("");
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                int commentY = getCoordinateY(llComment);
                mRecyclerView.smoothScrollBy(0, bottomY - commentY);
            }
        }, 300);
        // The post id is stored on the tapped comment, so the send handler, which only gets the
        // tag, knows which post the reply belongs to.
        bean.pyId = pyId;
        tvSend.setTag(bean);
    }

    /**
     * The bean ReleaseDynamicActivity returns is inserted at index 0, so the new post appears
     * first in the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            ExploreDongtaiBean bean = (ExploreDongtaiBean) data.getSerializableExtra("bean");
            mList.add(0, bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The posts whose comments have been requested; onGet checks it with contains, which relies on
     * the bean's equals.
     */
    List<ExploreDongtaiBean> commentsRequested = new ArrayList<>();

    @Override
    public void onGet(ExploreDongtaiBean bean) {
        // Each post is fetched once, however often the adapter binds it.
        if (!commentsRequested.contains(bean)) {
            commentsRequested.add(bean);
            // Both lists are reset before the request, so the response fills empty lists and
            // nothing from the feed response is kept twice.
            bean.setEvea(new ArrayList<>());
            bean.setFabulous(new ArrayList<>());
            MyHttp.getInstance().getComentList(userInfo.getToken(), bean.getType(), bean.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            for (int i = 0; i < result.getResult().size(); i++) {
                                Comment comment = result.getResult().get(i);
                                // Records of type 0 are comments, along with any nested replies.
                                // Every other type is a like.
                                if (comment.type == 0) {
                                    ExplorePostPinglunBean item = new ExplorePostPinglunBean();
                                    item.setContent(comment.coment);
                                    item.setUsernickname(comment.nickename + "");
                                    item.setUserid(comment.userId);
                                    item.setId(comment.id);
                                    item.setRealId(comment.id);
                                    item.setAltnickname(comment.replyNickname);
                                    item.setAltuserid(comment.replyId);
                                    bean.getEvea().add(item);
                                    // Nested replies are flattened into the same list as top-level
                                    // comments. Their id is set to comId, the parent comment's id,
                                    // so replying to one attaches to the parent. realId keeps the
                                    // reply's own id for ordering and deleting.
                                    if (comment.reconment != null && comment.reconment.size() > 0) {
                                        for (int j = 0; j < comment.reconment.size(); j++) {
                                            Comment com = comment.reconment.get(j);
                                            ExplorePostPinglunBean sItem = new ExplorePostPinglunBean();
                                            sItem.setContent(com.coment);
                                            sItem.setUsernickname(com.nickename + "");
                                            sItem.setUserid(com.userId);
                                            sItem.setId(com.comId);
                                            sItem.setRealId(com.id);
                                            sItem.setAltnickname(com.replyNickname);
                                            sItem.setAltuserid(com.replyId);
                                            bean.getEvea().add(sItem);
                                        }
                                    }
                                } else {
                                    ExplorePostDianzanBean like = new ExplorePostDianzanBean();
                                    like.setUsernickname(comment.nickename + "");
                                    like.setUserid(comment.userId);
                                    like.setId(comment.id);
                                    bean.getFabulous().add(like);
                                }
                            }
                            // Replies follow their comment, ids compare as numbers, as in the
                            // moments module's DynamicActivity.
                            Collections.sort(bean.getEvea(), new Comparator<ExplorePostPinglunBean>() {
                                @Override
                                public int compare(ExplorePostPinglunBean bean1, ExplorePostPinglunBean bean2) {
                                    return ExplorePostPinglunBean.compareShown(bean1, bean2);
                                }
                            });
                            // The adapter is refreshed only when the response holds at least one
                            // record. With an empty response the post keeps its empty lists.
                            adapter.notifyDataSetChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Builds the LoginUserInfo that onCreate requires from the four values, then starts the
     * activity from the given context.
     */
    public static void start(Context context, String userId, String avatar, String token, String nickname) {
        LoginUserInfo userInfo = new LoginUserInfo();
        userInfo.setUserId(userId);
        userInfo.setAvatar(avatar);
        userInfo.setToken(token);
        userInfo.setName(nickname);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
