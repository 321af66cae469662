/*
 * Shows a feed of posts for the user passed in the intent, pages it in from the server ten at a
 * time, and lets that user like, comment on, reply to and delete items. The RecyclerView adapter
 * draws mList and calls back into this activity for clicks and to fetch each post's comments,
 * which land in that post's evea and fabulous lists. Every network call goes through MyHttp on an
 * io thread, and its result is handled on the main thread. The send button's tag carries the
 * target of the next comment, either a post or a comment bean. setHeader must run before initUi,
 * because initUi fills the header views that setHeader looks up.
 */
package com.example.moments;

import android.app.Dialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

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
import com.example.moments.utils.Utils;
import com.example.moments.views.CustomProgressDrawable;
import com.example.moments.views.CustomSwipeRefreshLayout;
import com.example.moments.widget.LikePopupWindow;
import com.example.moments.widget.OnPraiseOrCommentClickListener;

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
 * Passed to the adapter as its listener and as its comment-list source, so clicks, delete requests
 * and onGet calls from the rows arrive here.
 */
public class DynamicActivity extends AppCompatActivity implements Explore_dongtai1_listener, ImageWatcher.OnPictureLongPressListener, GetCommenList {

    private CustomSwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * The same list object the adapter draws, so it is only cleared or added to, never reassigned,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<ExploreDongtaiBean> mList = new ArrayList<>();
    private ExploreDongtaiAdapter adapter;
    /**
     * True while a page request is in flight, which stops the bottom-of-list scroll from firing
     * duplicate requests.
     */
    private boolean isLoad;
    /** The pending page request, which a refresh drops. */
    private Disposable loading;
    /**
     * The last page number asked for, 0 before the first request and after a refresh reset.
     */
    private int pageNo;
    private ImageView avatar_iv;
    private TextView name_tv;
    private LinearLayout llComment;
    private EditText etComment;
    private TextView tvSend;
    /**
     * Required: onCreate throws if the intent lacks it, and its id and token are sent with every
     * request.
     */
    private LoginUserInfo userInfo;
    /**
     * Used by the adapter to open pictures and by onBackPressed to close the viewer.
     */
    public ImageWatcherHelper iwHelper;
    private ImageView bar_left;
    private ImageView bar_right;
    private FrameLayout title_layout;

    /**
     * 弹出点赞和评论的 PopupWindow
     */
    private LikePopupWindow likePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);


        mRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        llComment = findViewById(R.id.ll_comment);
        etComment = findViewById(R.id.et_comment);
        tvSend = findViewById(R.id.tv_send_comment);
        title_layout = findViewById(R.id.title_layout);
        bar_left = findViewById(R.id.bar_left);
        bar_right = findViewById(R.id.bar_right);
        // The caller must put a LoginUserInfo under the "userInfo" extra; without it the activity
        // fails at once, before any view is wired.
        userInfo = (LoginUserInfo) getIntent().getSerializableExtra("userInfo");
        if (userInfo == null) {
            throw new RuntimeException("userInfo = null,调用朋友圈页面，请传入“" + LoginUserInfo.class.getName() + "”对象");
        }

        bar_left.setOnClickListener(new View.OnClickListener() {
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


        // Configures the full-screen picture viewer that the adapter opens: status bar offset,
        // error image, long-press callback and custom index and loading views. The state callback
        // only logs.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this)) // 透明状态栏的偏移值
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOnPictureLongPressListener(this)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]"); }
                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) { } })
                .setIndexProvider(new CustomDotIndexProvider()) // 自定义indexProvider
                .setLoadingUIProvider(new CustomLoadingUIProvider()); // 自定义LoadingUI

        // The adapter must exist before setHeader, which hands the header view to it.
        adapter = new ExploreDongtaiAdapter(mList, this, this);
        adapter.setIwHelper(iwHelper);
        adapter.setMyId(userInfo.getUserId());
        adapter.setGetCommenList(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        setHeader(mRecyclerView);
        // Any touch on the list closes the comment bar and keyboard. Returning false lets the
        // touch still scroll the list.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // scrollY adds up dy and is clamped at 0, so overscroll can never make it negative.
            // headHeight is 0 until the first scroll event.
            int scrollY = 0;
            int headHeight = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = scrollY + dy;
                if (scrollY < 0) scrollY = 0;
                // The first scroll event only measures the avatar's top inside the header and
                // returns. Later events compare the running offset to it, so the title bar turns
                // opaque gray with gray icons once the avatar top has scrolled past (for example,
                // headHeight 400 and scrollY 450) and goes back to transparent with white icons
                // below that.
                if (headHeight == 0) {
                    headHeight = avatar_iv.getTop();
                    return;
                } else if (scrollY >= headHeight) {
                    title_layout.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    bar_left.setImageResource(R.mipmap.back_gray);
                    bar_right.setImageResource(R.mipmap.camera_gray);
                } else {
                    title_layout.setBackgroundColor(Color.TRANSPARENT);
                    bar_left.setImageResource(R.mipmap.back_white);
                    bar_right.setImageResource(R.mipmap.camera_white);
                }
                // When the list cannot scroll further down, the next page is requested; isLoad
                // makes repeated events at the bottom harmless while a request is pending.
                if (!recyclerView.canScrollVertically(1)) {
                    getData();
                }
            }
        });
        // The first page is requested before initUi sets the refresh listener, so the initial load
        // does not go through onRefresh.
        getData();
        initUi();
    }

    /**
     * Depends on setHeader having run, since name_tv and avatar_iv are found in the header view.
     */
    private void initUi() {
        name_tv.setText(userInfo.getName());
        // Halves the refresh icon in both directions, so a 96×96 bitmap becomes 48×48 before it is
        // given to the custom progress drawable.
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.moments_refresh_icon);
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        CustomProgressDrawable drawable = new CustomProgressDrawable(this, mRefreshLayout);
        drawable.setBitmap(dst);
        mRefreshLayout.setProgressView(drawable);
        mRefreshLayout.setBackgroundColor(Color.BLACK);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);
        mRefreshLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more is dropped, so it appends nothing and this request runs.
                // Reset to 0 because getData increments before requesting, so this asks for page
                // 1, and the page 1 response clears mList.
                if (loading != null) loading.dispose();
                isLoad = false;
                pageNo = 0;
                getData();
            }
        });

        // An avatar that is null or empty falls back to the bundled default icon.
        if (TextUtils.isEmpty(userInfo.getAvatar())) {
            ExploreDongtaiAdapter.loadImage(this, com.z048.android.basekit.R.mipmap.default_user_icon, avatar_iv);
        } else {
            ExploreDongtaiAdapter.loadImage(this, userInfo.getAvatar(), avatar_iv);
        }

        // Sends whatever is typed in the comment bar. Empty text does nothing. The tag set by
        // onCommentClick or showPinglunPopupWindow decides whether this is a new comment on a post
        // or a reply to a comment.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = etComment.getText().toString();
                if (msg.length() > 0) {
                    ExplorePostPinglunBean b = new ExplorePostPinglunBean();
                    b.setUserid(userInfo.getUserId());
                    b.setUsernickname(userInfo.getName());
                    b.setContent(msg);

                    // A post tag means a top-level comment. The new bean is added to the post and
                    // shown at once, and addComment fills in its id when the server answers.
                    if (tvSend.getTag() instanceof ExploreDongtaiBean) {
                        hideInput();
                        ExploreDongtaiBean bean = (ExploreDongtaiBean) tvSend.getTag();
                        bean.getEvea().add(b);
                        adapter.notifyDataSetChanged();
                        // The three reply fields are null, so addComment sends a plain comment.
                        addComment(0, bean.getId(), msg, null, null, null, b);
                    } else if (tvSend.getTag() instanceof ExplorePostPinglunBean) {
                        ExplorePostPinglunBean tag = (ExplorePostPinglunBean) tvSend.getTag();
                        hideInput();
                        b.setAltuserid(tag.getUserid());
                        b.setAltnickname(tag.getUsernickname());

                        // The reply goes into the post held in tag.item. The link is cleared once
                        // it has been used.
                        tag.item.getEvea().add(b);
                        tag.item = null;
                        adapter.notifyDataSetChanged();
                        // The post id is the one stored by showPinglunPopupWindow. The replied-to
                        // user, nickname and comment id are sent as the reply target.
                        addComment(0, tag.pyId, msg, tag.getUserid(), tag.getUsernickname(), tag.getId(), b);
                    }
                }
            }
        });

    }

    /**
     * Closes the comment input first so the keyboard does not sit over the dialog.
     */
    private void showReleaseDynamicDialog() {
        hideInput();

        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_release_dynamic, null, false);
        bottomDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Stretches the dialog content to the full screen width, and the window is pinned to the
        // bottom with its own animation.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // The buttons with ids text, phone and video all open ReleaseDynamicActivity with the user
        // and request code 1002. They differ only in the type extra (1, 2 or 3), and
        // onActivityResult picks up the new post.
        bottomDialog.findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                Intent intent = new Intent(DynamicActivity.this, ReleaseDynamicActivity.class);
                intent.putExtra("type", 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
            }
        });
        bottomDialog.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                Intent intent = new Intent(DynamicActivity.this, ReleaseDynamicActivity.class);
                intent.putExtra("type", 2);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
            }
        });
        bottomDialog.findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                Intent intent = new Intent(DynamicActivity.this, ReleaseDynamicActivity.class);
                intent.putExtra("type", 3);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
            }
        });
        bottomDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Inflated against the list for its layout params but not attached. The adapter owns the view
     * as its header, and the avatar and name views are kept for initUi and the scroll listener.
     */
    private View setHeader(RecyclerView recyclerView) {
        View header = LayoutInflater.from(this).inflate(R.layout.explore_pengyouquan_head_item, recyclerView, false);
        avatar_iv = header.findViewById(R.id.avatar_iv);
        name_tv = header.findViewById(R.id.name_tv);
        adapter.setHeaderView(header);
        return header;
    }

    /**
     * Loads the next page of 10 posts. isLoad blocks re-entry until the success or error handler
     * clears it (or a refresh drops the request). pageNo is incremented first, so the first call asks for page 1; a failed request
     * takes it back, so the next call asks for that page again. Page 1 replaces the list and later
     * pages append. A null result leaves the list as it is but still stops the refresh spinner.
     */
    public void getData() {
        if (isLoad) return;
        Log.e("aa", "-----------------" + userInfo.getUserId());
        ++pageNo;
        isLoad = true;
        // The request runs on an io thread while both handlers run on the main thread, so they may
        // touch mList, the adapter and the refresh view directly. The Disposable is kept so
        // onRefresh can drop it.
        loading = MyHttp.getInstance().getPengyouList(userInfo.getToken(), userInfo.getUserId(), pageNo, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<ExploreDongtaiBean>>>() {
                    @Override
                    public void accept(Result<List<ExploreDongtaiBean>> result) throws Throwable {
                        List<ExploreDongtaiBean> data = result.getResult();
                        if (data != null) {
                            // The clear happens only once page 1 data has arrived, so a failed or
                            // empty refresh keeps the posts already shown.
                            if (pageNo == 1) mList.clear();
                            mList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.setRefreshing(false);
                        isLoad = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                        // Stepping pageNo back means the next getData asks for the same page
                        // again.
                        --pageNo;
                        mRefreshLayout.setRefreshing(false);
                        isLoad = false;
                    }
                });
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {

    }

    /**
     * Called by the adapter when a comment is tapped, and opens the reply input for it.
     */
    @Override
    public void onPinlunEdit(View v, String pyId, ExplorePostPinglunBean pinglun) {
        showPinglunPopupWindow(v, pyId, pinglun);
    }

    /**
     * Called by the adapter for a post's action button, and opens the like/comment popup anchored
     * at v.
     */
    @Override
    public void onClickEdit(ExploreDongtaiBean item, View v, int pos) {
        showLikePopupWindow(item, v, pos);
    }

    @Override
    public void deletePengyouquan(ExploreDongtaiBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("userName", userInfo.getUserId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        MyHttp.getInstance().deletePy(userInfo.getToken(), body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Result>() {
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
        // Type 0 is a comment, the same code addComment uses. A comment's own id is its realId.
        delComment(pyId, 0, pinglun.getRealId());
    }

    @Override
    public void imageOnclick() {

    }

    @Override
    public void onClickUser(String userId) {

    }

    @Override
    public void videoOnclick(String typeImg, String typeHttpUrl) {
        hideInput();

        Intent intent = new Intent(this, ExploreVideoPlayer.class);
        intent.putExtra("typeImg", typeImg);
        intent.putExtra("typeHttpUrl", typeHttpUrl);
        startActivity(intent);
    }

    /**
     * Shared by the touch, send, dialog and video paths; it hides the comment bar and the soft
     * keyboard together.
     */
    public void hideInput() {
        llComment.setVisibility(View.GONE);
        KeyboardUtil.hideSoftInput(this, etComment);
    }

    private void showLikePopupWindow(ExploreDongtaiBean item, View v, int pos) {
        // The screen Y of the anchor's bottom edge is saved now and used later to scroll the list
        // once the comment bar is up.
        final int bottomY = getCoordinateY(v) + v.getHeight();
        // One popup is made on first use and reused. Its listener is replaced on every call so the
        // callbacks act on the current item.
        if (likePopupWindow == null) {
            likePopupWindow = new LikePopupWindow(this, 0);
        }
        boolean isMeLiked = false;
        // Whether the user has already liked the post picks the popup's label state through
        // setTextView (1 when liked, 0 otherwise).
        for (int i = 0; i < item.getFabulous().size(); i++) {
            ExplorePostDianzanBean b = item.getFabulous().get(i);
            if (TextUtils.equals(b.getUserid(), userInfo.getUserId())) {
                isMeLiked = true;
                break;
            }
        }
        likePopupWindow.setOnPraiseOrCommentClickListener(new OnPraiseOrCommentClickListener() {
            @Override
            public void onPraiseClick(int currentPosition) {
                // Toggles the user's like. A null list is replaced first so the search and add
                // below work on a post that had none.
                likePopupWindow.dismiss();
                if (item.getFabulous() == null) item.setFabulous(new ArrayList<>());

                boolean isMeLiked = false;
                for (int i = 0; i < item.getFabulous().size(); i++) {
                    ExplorePostDianzanBean b = item.getFabulous().get(i);
                    if (TextUtils.equals(b.getUserid(), userInfo.getUserId())) {
                        isMeLiked = true;
                        // remove(i) hands back the removed like, and its id is the one sent with
                        // type 1 to the delete call.
                        delComment(item.getId(), 1, item.getFabulous().remove(i).getId());
                        break;
                    }
                }
                if (!isMeLiked) {
                    // A new like has no id until addComment's response sets it.
                    ExplorePostDianzanBean b = new ExplorePostDianzanBean();
                    b.setUserid(userInfo.getUserId());
                    b.setUsernickname(userInfo.getName());
                    item.getFabulous().add(b);
                    addComment(1, item.getId(), null, null, null, null, b);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCommentClick(int currentPosition) {
                likePopupWindow.dismiss();
                llComment.setVisibility(View.VISIBLE);
                etComment.requestFocus();
                etComment.setHint("说点什么");
                // The keyboard is shown 100 ms later, and the list scrolls 300 ms later once the
                // bar has taken its place on screen.
                etComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.showSoftInput(DynamicActivity.this);
                    }
                }, 100);
                etComment.setText("");
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolling by bottomY minus the bar's top lines the anchor's bottom up
                        // with the bar. For example, an anchor bottom at 1200 and a bar top at 900
                        // scroll the content up by 300 px.
                        int y = getCoordinateY(llComment);
                        mRecyclerView.smoothScrollBy(0, bottomY - y);
                    }
                }, 300);

                // Marks the post as the target, so the send button adds a top-level comment to it.
                tvSend.setTag(item);
            }

            @Override
            public void onClickFrendCircleTopBg() {

            }

            @Override
            public void onDeleteItem(String id, int position) {

            }
        }).setTextView(isMeLiked ? 1 : 0).setCurrentPosition(pos);

        // A tap while the popup is open closes it instead of showing it again.
        if (likePopupWindow.isShowing()) {
            likePopupWindow.dismiss();
        } else {
            likePopupWindow.showPopupWindow(v);
        }
    }

    /**
     * Type 0 is a comment and 1 is a like. The reply fields are sent only when all three are
     * non-empty; otherwise it is a plain comment. On success the returned string becomes the id of
     * bean, the one already shown, so it can be deleted later. On error the failure is only
     * printed and bean keeps no id.
     */
    private void addComment(int type, String pyId, String coment, String replyId, String replyName, String comId, Object bean) {
        // 0 评论 1 点赞	pyId 说说id	coment 评论内容
        // replyId replyNickname comId 这三个在回复哪个留言或点赞是传入
        Map<String, Object> map = new HashMap<>();
        // The keys and values are turned into JSON as they stand, so null comment text or a null
        // post id is sent as JSON null.
        map.put("type", type);
        map.put("pyId", pyId);
        map.put("coment", coment);
        map.put("nickename", userInfo.getName());
        map.put("userId", userInfo.getUserId());
        if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyName) && !TextUtils.isEmpty(comId)) {
            map.put("replyId", replyId);
            map.put("replyNickname", replyName);
            map.put("comId", comId);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        MyHttp.getInstance().addcoment(userInfo.getToken(), body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> result) throws Throwable {
                        // A comment's id and realId both take the new server id, the same as
                        // top-level comments loaded in onGet; a like gets only an id. Any other
                        // bean type is left alone.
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
     * Type 1 is a like and 0 a comment, the same codes as addComment. Both handlers only print an
     * error, and the local lists are changed by the callers, not here.
     */
    private void delComment(String pyId, int type, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("pyId", pyId);
        map.put("type", type);
        map.put("id", id); // 要删除的点赞或评论的id

        map.put("userId", userInfo.getUserId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        MyHttp.getInstance().delComent(userInfo.getToken(), body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Result>() {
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
     * Returns the top edge in screen coordinates. Both values in a scroll difference come from
     * here, so the status bar offset cancels out.
     */
    private int getCoordinateY(View v) {
        int[] coord = new int[2];
        v.getLocationOnScreen(coord);
        return coord[1];
    }

    @Override
    public void onBackPressed() {
        // While a picture is open, back closes the viewer; only otherwise does it leave the
        // activity.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Unlike onCommentClick, the keyboard is requested at once here, while the scroll still waits
     * 300 ms for the bar to lay out.
     */
    private void showPinglunPopupWindow(View v, String pyId, ExplorePostPinglunBean pinglun) {
        final int bottomY = getCoordinateY(v) + v.getHeight();
        llComment.setVisibility(View.VISIBLE);
        etComment.requestFocus();
        // The hint names the author of the comment being replied to.
        etComment.setHint("回复:" + pinglun.getUsernickname());
        KeyboardUtil.showSoftInput(this, etComment);
        etComment.setText("");

        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                int y = getCoordinateY(llComment);
                mRecyclerView.smoothScrollBy(0, bottomY - y);
            }
        }, 300);

        // The post id is kept on the comment bean so the send handler can read it as tag.pyId.
        pinglun.pyId = pyId;
        tvSend.setTag(pinglun);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful post from ReleaseDynamicActivity comes back as the "bean" extra and goes to
        // the top of the feed.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            ExploreDongtaiBean bean = (ExploreDongtaiBean) data.getSerializableExtra("bean");
            mList.add(0, bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts whose comment fetch has already started, so each is asked for only once per activity.
     * contains relies on ExploreDongtaiBean's equals.
     */
    List<ExploreDongtaiBean> commentsRequested = new ArrayList<>();
    @Override
    public void onGet(ExploreDongtaiBean item) {
        if (!commentsRequested.contains(item)) {
            commentsRequested.add(item);

            // Both lists are replaced with empty ones before the request. Until the response
            // arrives the post shows no comments or likes, and any the page data carried are
            // dropped.
            item.setEvea(new ArrayList<>());
            item.setFabulous(new ArrayList<>());
            // The request is keyed by the post's type and id, and the answer mixes comments (type
            // 0) and likes (any other type).
            MyHttp.getInstance().getComentList(userInfo.getToken(), item.getType(), item.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Result<List<Comment>>>() {
                        @Override
                        public void accept(Result<List<Comment>> result) throws Throwable {
                            // A null or empty answer leaves both lists empty and skips the
                            // refresh.
                            if (result.getResult() != null && result.getResult().size() > 0) {
                                for (int i = 0; i < result.getResult().size(); i++) {
                                    Comment comment = result.getResult().get(i);
                                    if (comment.type == 0) {
                                        // 留言 type=0
                                        ExplorePostPinglunBean b = new ExplorePostPinglunBean();
                                        b.setContent(comment.coment);
                                        // String concatenation turns a null nickname into the text
                                        // "null" rather than null.
                                        b.setUsernickname(comment.nickename+"");
                                        b.setUserid(comment.userId);
                                        b.setId(comment.id);
                                        b.setRealId(comment.id);
                                        b.setAltnickname(comment.replyNickname);
                                        b.setAltuserid(comment.replyId);
                                        item.getEvea().add(b);

                                        // Replies nested under a comment are flattened into evea
                                        // after their parent, and the sort below keeps them there.
                                        if (comment.reconment != null && comment.reconment.size() > 0) {
                                            for (int j = 0; j < comment.reconment.size(); j++) {
                                                Comment co = comment.reconment.get(j);
                                                b = new ExplorePostPinglunBean();
                                                b.setContent(co.coment);
                                                b.setUsernickname(co.nickename+"");
                                                b.setUserid(co.userId);
                                                // A reply's id is set to comId while realId keeps
                                                // its own id. Replying to a reply passes getId() as
                                                // comId, which targets the comment in comId, and
                                                // deleting passes getRealId(), which removes the
                                                // reply itself.
                                                b.setId(co.comId);
                                                b.setRealId(co.id);
                                                b.setAltnickname(co.replyNickname);
                                                b.setAltuserid(co.replyId);
                                                item.getEvea().add(b);
                                            }
                                        }
                                    } else {
                                        // 点赞
                                        ExplorePostDianzanBean b = new ExplorePostDianzanBean();
                                        b.setUsernickname(comment.nickename+"");
                                        b.setUserid(comment.userId);
                                        b.setId(comment.id);
                                        item.getFabulous().add(b);
                                    }
                                }

                                // Replies follow their comment, ids compare as numbers.
                                Collections.sort(item.getEvea(), new Comparator<ExplorePostPinglunBean>() {
                                    @Override
                                    public int compare(ExplorePostPinglunBean o1, ExplorePostPinglunBean o2) {
                                        return ExplorePostPinglunBean.compareShown(o1, o2);
                                    }
                                });

                                // Runs only after the whole answer is merged and sorted, so the
                                // list redraws once per post.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            throwable.printStackTrace();
                        }
                    });
        }
    }
}
