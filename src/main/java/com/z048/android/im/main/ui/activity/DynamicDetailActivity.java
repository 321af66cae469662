/*
 * Shows one feed post in detail, with its text, images or video, a grid of users who liked it and
 * a list of comments and replies. It lets the current user like, comment, reply, delete comments
 * and delete the post. The post comes as a serialized extra or, if missing, is fetched by
 * contentId and type. Either way queryCommentData then loads one combined list and splits it into
 * comments and likes. The post bean dongtaiBeen is shared state: like and comment actions edit its
 * counts, lists and views first, then send addComment or delComment, whose callbacks fill in
 * server ids and post a DynamicFragmentEvent with the list position, or undo the count and reload
 * on error. The send button's tag holds the comment being replied to; a comment tap sets it, and
 * the comment button and each send clear it.
 */
package com.z048.android.im.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.example.moments.ExploreVideoPlayer;
import com.example.moments.adapter.NineImageAdapter;
import com.example.moments.bean.UserBean;
import com.example.moments.utils.CustomDotIndexProvider;
import com.example.moments.utils.CustomLoadingUIProvider;
import com.example.moments.utils.GlideSimpleLoader;
import com.example.moments.utils.Utils;
import com.example.moments.widget.NineGridView;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.dialog.ConfirmDialog;
import com.tencent.qcloud.tuicore.util.AppUtil;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.basekit.utils.ImageUtil;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.im.R;
import com.z048.android.im.databinding.ActivityDynamicDetailBinding;
import com.z048.android.im.main.DynamicFragmentEvent;
import com.z048.android.im.main.EmptyViewModel;
import com.z048.android.im.main.profile.ActionSheetDialog;
import com.z048.android.im.main.ui.activity.bean.Comment;
import com.z048.android.im.main.ui.activity.bean.DynamicMsgResultBeen;
import com.z048.android.im.main.ui.activity.bean.ExploreDongtaiBean;
import com.z048.android.im.main.ui.activity.bean.ExplorePostDianzanBean;
import com.z048.android.im.main.ui.activity.bean.ExplorePostPinglunBean;
import com.z048.android.im.main.ui.adapter.DynamicCommentAdapter;
import com.z048.android.im.main.ui.adapter.DynamicLikeAdapter;
import com.z048.android.im.main.utils.DateUtil;
import com.z048.android.im.main.utils.SoftKeyboardStateHelper;
import com.z048.android.im.main.utils.TimeUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the detail layout and implements View.OnClickListener, so every header and input-bar view
 * set up in initUiView routes through the one onClick switch.
 */
public class DynamicDetailActivity extends BaseActivity<ActivityDynamicDetailBinding, EmptyViewModel> implements View.OnClickListener {

    /**
     * Backs the like grid; after each comment query it is given the post's like list through
     * setNewInstance.
     */
    private DynamicLikeAdapter likeAdapter;
    /**
     * The post being shown. queryDetailById replaces it wholesale with the fetched post, and like,
     * comment and comment-delete actions edit it in place.
     */
    ExploreDongtaiBean dongtaiBeen;
    /**
     * Index of the post in the list that opened this screen, 0 when absent. It goes into each
     * DynamicFragmentEvent so that list can find the matching row.
     */
    int position;
    private DynamicCommentAdapter commentAdapter;
    /**
     * Centre-crop and cross-fade options passed to the nine-image grid adapter. initUiView sets
     * them, so it must run before initData builds that adapter.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * Full-screen image viewer, built in initImgView and opened when a grid cell is tapped.
     */
    private ImageWatcherHelper iwHelper;
    /**
     * Set only when no post extra was passed; queryDetailById sends them as its lookup keys.
     */
    private String contentId, type;
    /**
     * Handed to the image viewer; a long press on a full-screen picture does nothing.
     */
    private ImageWatcher.OnPictureLongPressListener pictureLongPressListener = new ImageWatcher.OnPictureLongPressListener() {
        @Override
        public void onPictureLongPress(ImageView iv, Uri uri, int pos) {
        }
    };

    /**
     * Reads the extras and sets up views before any data arrives. initData returns early when no
     * post was passed, and the header is filled later from the fetched post.
     */
    @Override
    public void initView() {
        setStateBgColor(R.color.theme_grey_bg, true);
        dongtaiBeen = (ExploreDongtaiBean) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        initUiView();
        initSpring();
        initRecyclerView();
        initData();
        initImgView();
        setListenerForEditText(binding.etComment);
        // Without a post extra, an empty bean stands in until queryDetailById replaces it, and
        // that request then loads the comments itself. With an extra, only comments and likes are
        // fetched.
        if (dongtaiBeen == null) {
            dongtaiBeen = new ExploreDongtaiBean();
            contentId = getIntent().getStringExtra("contentId");
            type = getIntent().getStringExtra("type");
            queryDetailById();
        } else {
            queryCommentData();
        }
    }

    /**
     * Fills the header from dongtaiBeen: avatar, time, name, text, both counts, like state, delete
     * button and media. It runs once at start and again after a fetched post arrives.
     */
    private void initData() {
        if (dongtaiBeen==null){
            return;
        }
        GlideUtil.showCirAngleImage(dongtaiBeen.getAvatar(), binding.ivAvatar);
        // The create time is parsed with the pattern yyyy-MM-dd HH:mm into epoch millis, and
        // TimeUtil turns that into the shown time text.
        binding.tvTime.setText(TimeUtil.converTime(this, DateUtil.str2Long(dongtaiBeen.getCreateTime(), "yyyy-MM-dd HH:mm")));
        binding.tvName.setText(dongtaiBeen.getNickname());
        binding.tvContent.setText(dongtaiBeen.getContent());
        // Counts are strings. An empty or zero count shows the plain label; anything else goes
        // through formatBigNum.
        if (StringUtils.isEmptyOrZero(dongtaiBeen.getCommentsCnt())) {
            binding.tvCommentNum.setText("评论");
        } else {
            binding.tvCommentNum.setText(StringUtils.formatBigNum(dongtaiBeen.getCommentsCnt()));
        }
        if (StringUtils.isEmptyOrZero(dongtaiBeen.getLikeCnt())) {
            binding.tvLikeNum.setText("点赞");
        } else {
            binding.tvLikeNum.setText(StringUtils.formatBigNum(dongtaiBeen.getLikeCnt()));
        }
        // Any non-empty likeId marks the post as liked by the current user. That includes the
        // placeholder -1, which onClick sets while a like request is pending.
        if (!StringUtils.isEmptyOrNull(dongtaiBeen.getLikeId())){
            binding.ivLike.setImageResource(R.mipmap.ic_heart_red2);
            binding.tvLikeNum.setTextColor(getResources().getColor(R.color.red_txt_ac));
        }else {
            binding.ivLike.setImageResource(R.mipmap.ic_heart_black_border2);
            binding.tvLikeNum.setTextColor(getResources().getColor(R.color.black_txt_ac));
        }
        // Only the post's author sees the delete button; the test compares usernames.
        if (UserInfo.getInstance().getUsername().equals(dongtaiBeen.getUsername())) {
            binding.tvDelete.setVisibility(View.VISIBLE);
        } else {
            binding.tvDelete.setVisibility(View.GONE);
        }
        // Type 2 with an image list shows the grid, and type 3 with a video shows the cover. Any
        // other type, or a missing image or video string, hides both.
        if (dongtaiBeen.getType() == 2 && !StringUtils.isEmptyOrNull(dongtaiBeen.getImage())) {
            binding.dongtaiLayoutNine.setVisibility(View.VISIBLE);
            binding.rlVideo.setVisibility(View.GONE);
            binding.dongtaiLayoutNine.setSingleImageSize(80, 120);
            // For example, "a.jpg,b.jpg" gives two cells. imageUris is built from the same list,
            // so a cell index matches its viewer index.
            final List<String> images = Arrays.asList(dongtaiBeen.getImage().split(","));
            final List<Uri> imageUris = ImageUtil.getImageUriList(images);
            binding.dongtaiLayoutNine.setAdapter(new NineImageAdapter(this, mRequestOptions, mDrawableTransitionOptions, images));
            binding.dongtaiLayoutNine.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View imageView) {
                    // Opens the viewer from the tapped cell and passes all cell views and URIs, so
                    // the viewer can animate from the cell and page through the images.
                    iwHelper.show((ImageView) imageView, binding.dongtaiLayoutNine.getImageViews(), imageUris);
                }
            });
        } else if (dongtaiBeen.getType() == 3 && !StringUtils.isEmptyOrNull(dongtaiBeen.getVideo())) {
            binding.dongtaiLayoutNine.setVisibility(View.GONE);
            binding.rlVideo.setVisibility(View.VISIBLE);
            // Only the cover image is shown here; tapping it starts the player in onClick.
            GlideUtil.showCirAngleImage(dongtaiBeen.getVideoImg(),binding.dongtaiVideos);
        } else {
            binding.dongtaiLayoutNine.setVisibility(View.GONE);
            binding.rlVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the grid's image options and points the tappable header and input-bar views at this
     * activity's onClick.
     */
    private void initUiView() {
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        binding.ivAvatar.setOnClickListener(this);
        binding.dongtaiVideos.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.tvLikeNum.setOnClickListener(this);
        binding.ivComment.setOnClickListener(this);
        binding.tvCommentNum.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
    }

    /**
     * Sets up pull-to-refresh only. The footer is disabled, so the load-more callback has nothing
     * to do.
     */
    private void initSpring() {
        binding.mSpring.setType(SpringView.Type.FOLLOW);
        binding.mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the post when no bean is held, and otherwise just its comments
                // and likes. queryCommentData's onFinish ends the refresh animation.
                if (dongtaiBeen==null){
                    queryDetailById();
                }else {
                    queryCommentData();
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
        binding.mSpring.setEnableFooter(false);
    }

    /**
     * Sets up the like grid, ten avatars per row, and the comment list. Both start empty and get
     * data in queryCommentData. Nested scrolling is off so both lists move with the page around
     * them.
     */
    private void initRecyclerView() {
        binding.recyclerLike.setLayoutManager(new GridLayoutManager(this, 10));
        binding.recyclerLike.setNestedScrollingEnabled(false);
        likeAdapter = new DynamicLikeAdapter(R.layout.item_dynamic_like, null);
        binding.recyclerLike.setAdapter(likeAdapter);
        binding.recyclerComment.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerComment.setNestedScrollingEnabled(false);
        commentAdapter = new DynamicCommentAdapter(R.layout.item_dynamic_comment, null);
        binding.recyclerComment.setAdapter(commentAdapter);
        // Only the name view inside a comment row reports child clicks; tapping it opens that
        // commenter's home page.
        commentAdapter.addChildClickViewIds(R.id.tv_name);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The adapter position indexes the post's comment list, which queryCommentData and
                // the send handler give to the adapter with setNewInstance.
                bundle.putString("username", dongtaiBeen.getEvea().get(position).getUserid());
                startActivity(UserHomeActivity.class, bundle);
            }
        });
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping your own comment offers delete; tapping anyone else's comment starts a
                // reply to it.
                final ExplorePostPinglunBean pinglunBean = commentAdapter.getData().get(position);
                // commentsUser's id was set from the comment's userid when the bean was built, so
                // this compares the current username with the comment's author.
                if (UserInfo.getInstance().getUsername().equals(pinglunBean.getCommentsUser().getUserId())) {
                    String[] texts = new String[]{"删除"};
                    new ActionSheetDialog(DynamicDetailActivity.this)
                            .builder()
                            .setTitle("选择模式")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .addSheetItems(texts, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The handler takes 1 as the first and only item of this
                                    // sheet, as the long-press handler below also does for its
                                    // first item.
                                    if (which == 1) {
                                        // Deletes by realId, which for a reply is the reply's own
                                        // id, not the comment it hangs under. The count and list
                                        // change at once; delComment's callbacks run later and
                                        // already see the reduced count.
                                        delComment(dongtaiBeen.getId(), 0, pinglunBean.getRealId());
                                        addCommentCnt(-1);
                                        dongtaiBeen.getEvea().remove(position);
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                }
                            })
                            .show();
                } else {
                    binding.etComment.requestFocus();
                    binding.etComment.setHint("回复:" + pinglunBean.getUsernickname());
                    AppUtil.openKeybord(binding.etComment);
                    // pyId carries the post id to the send handler, which reads it from the tag
                    // and not from dongtaiBeen.
                    pinglunBean.pyId = dongtaiBeen.getId();
                    // The tag is the reply target: btn_send checks for it to send a reply instead
                    // of a plain comment.
                    binding.btnSend.setTag(pinglunBean);
                }
            }
        });
        commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // This sheet depends on who owns the post, not who wrote the comment. The post's
                // author may copy or delete any comment; others may only copy.
                final ExplorePostPinglunBean pinglunBean = commentAdapter.getData().get(position);
                String[] texts = null;
                if (dongtaiBeen != null && TextUtils.equals(dongtaiBeen.getUsername(), UserInfo.getInstance().getUsername())) {
                    texts = new String[]{"复制", "删除"};
                } else {
                    texts = new String[]{"复制"};
                }
                new ActionSheetDialog(DynamicDetailActivity.this)
                        .builder()
                        .setTitle("选择模式")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItems(texts, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Items count from 1 in the order given: 1 copies and 2 deletes.
                                // Item 2 is offered only in the post author's two-item sheet.
                                if (which == 1) {
                                    AppUtil.copy(pinglunBean.getContent(), DynamicDetailActivity.this);
                                    ToastUtil.toastShortMessage("复制成功");
                                } else if (which == 2) {
                                    // Same local update and delete request as the tap-to-delete
                                    // path above.
                                    delComment(dongtaiBeen.getId(), 0, pinglunBean.getRealId());
                                    addCommentCnt(-1);
                                    dongtaiBeen.getEvea().remove(position);
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        })
                        .show();
                // Returning true consumes the long press, so the item's click handler does not
                // also run when the press ends.
                return true;
            }
        });
    }

    /**
     * Handles every view wired in initUiView. The like and send branches change dongtaiBeen and
     * the views first, then send a request whose callbacks confirm or undo the change.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                //删除回调
                ConfirmDialog dialog = new ConfirmDialog(DynamicDetailActivity.this, true);
                dialog.show();
                dialog.setMessage("确认要删除吗？");
                // The whole post is deleted only after the user confirms; cancel does nothing.
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deletePengyouquan(dongtaiBeen);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.iv_like:
            case R.id.tv_like_num:
                // A real server like id means the user has already liked, so this tap unlikes. The
                // placeholder -1 fails both this test and the one below, so taps are ignored while
                // a like request is still out.
                if(!StringUtils.isEmptyOrNull(dongtaiBeen.getLikeId()) && !"-1".equals(dongtaiBeen.getLikeId())){
                    // Looks for the current user's own entry in the like list. If there is none,
                    // the tap returns with nothing changed.
                    for (int i=0;i<dongtaiBeen.getFabulous().size();i++){
                        if (TextUtils.equals(dongtaiBeen.getFabulous().get(i).getUserid(), UserInfo.getInstance().getUsername())) {
                            binding.ivLike.setImageResource(R.mipmap.ic_heart_black_border2);
                            // With a non-numeric count only the heart icon changes. With a count
                            // of 3, the bean and label become 2, the entry is removed, and its id
                            // goes to delComment as a type 1 delete.
                            if (StringUtils.isNumeric(dongtaiBeen.getLikeCnt())) {
                                int likeCnt = Integer.parseInt(dongtaiBeen.getLikeCnt()) - 1;
                                dongtaiBeen.setLikeCnt("" + likeCnt);
                                binding.tvLikeNum.setText("" + likeCnt);
                                binding.tvLikeNum.setTextColor(getResources().getColor(R.color.black_txt_ac));
                                // remove returns the dropped entry, whose id is this like's server
                                // id. delComment deletes by that id and, on error, restores it as
                                // likeId.
                                String id = dongtaiBeen.getFabulous().remove(i).getId();
                                dongtaiBeen.setLikeId("");
                                likeAdapter.notifyDataSetChanged();
                                delComment(dongtaiBeen.getId(), 1,id);
                            }
                            // Hides the like row if that was the last like.
                            initShow();
                            return;
                        }
                    }
                    return;
                }
                //点赞
                if (!"-1".equals(dongtaiBeen.getLikeId())) {
                    binding.ivLike.setImageResource(R.mipmap.ic_heart_red2);
                    // As above, a non-numeric count leaves only the red heart changed; a count of
                    // 5 becomes 6.
                    if (StringUtils.isNumeric(dongtaiBeen.getLikeCnt())) {
                        int likeCnt = Integer.parseInt(dongtaiBeen.getLikeCnt()) + 1;
                        dongtaiBeen.setLikeCnt("" + likeCnt);
                        // -1 marks a like sent but not yet acknowledged. addComment's success
                        // replaces it with the server id, and its error clears it.
                        dongtaiBeen.setLikeId("-1");
                        binding.tvLikeNum.setText("" + likeCnt);
                        binding.tvLikeNum.setTextColor(getResources().getColor(R.color.red_txt_ac));
                        ExplorePostDianzanBean bean = new ExplorePostDianzanBean();
                        bean.setAvatar(UserInfo.getInstance().getAvatar());
                        bean.setUsernickname(UserInfo.getInstance().getNickname());
                        bean.setUserid(UserInfo.getInstance().getUsername());
                        // The new entry goes to the front of the like grid with no id yet;
                        // addComment fills the id in on success.
                        dongtaiBeen.getFabulous().add(0,bean);
                        likeAdapter.notifyDataSetChanged();
                        // Type 1 is a like, so no text or reply fields are sent.
                        addComment(1, dongtaiBeen.getId(), null, null, null, null, bean);
                    }
                }

                break;
            case R.id.iv_comment:
            case R.id.tv_comment_num:
                // Opens the input bar for a plain comment. Clearing the tag drops any reply target
                // left from an earlier tap.
                binding.llComment.setVisibility(View.VISIBLE);
                binding.etComment.requestFocus();
                binding.etComment.setHint("评论");
                AppUtil.openKeybord(binding.etComment);
                binding.btnSend.setTag(null);
                break;
            case R.id.btn_send:
                //评论
                String commentStr = binding.etComment.getText().toString();
                // Empty input only shows a toast; nothing is added or sent.
                if (StringUtils.isEmptyOrNull(commentStr)) {
                    ToastUtil.toastShortMessage("请输入内容");
                    return;
                }
                // The new comment is built from the current user and shown before the server
                // answers. Its id and realId stay empty until addComment succeeds.
                ExplorePostPinglunBean pinglunBean = new ExplorePostPinglunBean();
                pinglunBean.setUserid(UserInfo.getInstance().getUsername());
                pinglunBean.setUsernickname(UserInfo.getInstance().getNickname());
                pinglunBean.setContent(commentStr);
                pinglunBean.setAvatar(UserInfo.getInstance().getAvatar());
                // The local time with seconds is shown until a reload rebuilds the list from the
                // server's createTime.
                String creattime = DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
                Logger.e("ac-->评论--时间：" + creattime);
                pinglunBean.setCreattime(creattime);
                UserBean user = new UserBean();
                user.setUserId("" + pinglunBean.getUserid());
                user.setUserName(pinglunBean.getUsernickname());
                pinglunBean.setCommentsUser(user);
                // A comment bean in the tag means the user tapped someone's comment first, so this
                // send is a reply.
                if (binding.btnSend.getTag() instanceof ExplorePostPinglunBean) {
                    Logger.e("ac-->评论：回复");
                    ExplorePostPinglunBean tag = (ExplorePostPinglunBean) binding.btnSend.getTag();
                    pinglunBean.setAltuserid(tag.getUserid());
                    pinglunBean.setAltnickname(tag.getUsernickname());
                    tag.item = null;
                    // The reply is added at the end of the list. It moves next to its comment only
                    // when a reload sorts the list.
                    dongtaiBeen.getEvea().add(pinglunBean);
                    commentAdapter.setNewInstance(dongtaiBeen.getEvea());
                    commentAdapter.notifyDataSetChanged();
                    // The target's id goes as comId: for a top-level comment that is its own id,
                    // and for a reply it is the comment the reply hangs under. addComment sends
                    // the reply fields only when userid, nickname and id are all non-empty.
                    addComment(0, tag.pyId, commentStr, tag.getUserid(), tag.getUsernickname(), tag.getId(), pinglunBean);
                } else {
                    Logger.e("ac-->评论：正常");
                    dongtaiBeen.getEvea().add(pinglunBean);
                    commentAdapter.setNewInstance(dongtaiBeen.getEvea());
                    commentAdapter.notifyDataSetChanged();
                    addComment(0, dongtaiBeen.getId(), commentStr, null, null, null, pinglunBean);
                }
                // Runs for both kinds, so a reply also raises the post's comment count. The input
                // text stays until addComment succeeds.
                addCommentCnt(1);
                AppUtil.closeKeybord(this);
                // Clearing the tag makes the next send a plain comment unless another comment is
                // tapped first.
                binding.btnSend.setTag(null);
                break;
            case R.id.dongtai_videos:
                //播放视频
                Intent videoIntent = new Intent(this, ExploreVideoPlayer.class);
                // The player gets the cover image and the video URL as extras.
                videoIntent.putExtra("typeImg", dongtaiBeen.getVideoImg());
                videoIntent.putExtra("typeHttpUrl", dongtaiBeen.getVideo());
                startActivity(videoIntent);
                break;
            case R.id.iv_avatar:
                //跳转个人主页
                Bundle bundle = new Bundle();
                // Opens the author's home page, keyed by the post's username.
                bundle.putString("username", dongtaiBeen.getUsername());
                startActivity(UserHomeActivity.class, bundle);
                break;
        }
    }

    /** Changes the post's comment count by change and shows it. An empty count, shown as none, counts 0. */
    private void addCommentCnt(int change) {
        String cnt = StringUtils.isEmptyOrNull(dongtaiBeen.getCommentsCnt()) ? "0" : dongtaiBeen.getCommentsCnt();
        // A non-numeric count is left as it is. A count of 1 with change -1 gives 0, and the label
        // falls back to the plain word.
        if (StringUtils.isNumeric(cnt)) {
            dongtaiBeen.setCommentsCnt("" + (Integer.parseInt(cnt) + change));
            binding.tvCommentNum.setText(StringUtils.isEmptyOrZero(dongtaiBeen.getCommentsCnt()) ? "评论" : StringUtils.formatBigNum(dongtaiBeen.getCommentsCnt()));
        }
    }

    /**
     * Shows or hides the like and comment area after a list change. The whole block hides when
     * both lists are empty or null, and the like row hides when only likes are missing. The
     * divider line stays hidden in both branches.
     */
    private void initShow() {
        if ((dongtaiBeen.getFabulous() == null || dongtaiBeen.getFabulous().size() == 0)
                && (dongtaiBeen.getEvea() == null || dongtaiBeen.getEvea().size() == 0)
        ) {
            binding.rlComment.setVisibility(View.GONE);
        } else {
            binding.rlComment.setVisibility(View.VISIBLE);
            if (dongtaiBeen.getFabulous() == null || dongtaiBeen.getFabulous().size() == 0) {
                binding.ivLikeList.setVisibility(View.GONE);
                binding.recyclerLike.setVisibility(View.GONE);
                binding.line.setVisibility(View.GONE);
            } else {
                binding.ivLikeList.setVisibility(View.VISIBLE);
                binding.recyclerLike.setVisibility(View.VISIBLE);
                binding.line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deletes the whole post with a JSON POST of its id and the current username. On success it
     * toasts the returned data and closes the screen; unlike the comment and like calls, it posts
     * no event.
     */
    public void deletePengyouquan(final ExploreDongtaiBean dongtai) {
        // The progress dialog shown here is closed in onFinish, which runs after success and after
        // failure.
        ProgressUtil.showProgress(this);
        String url = BaseApplication.getInstance().getBaseUrl() + "im/deletepy";
        Map<String, String> params = new HashMap<>();
        params.put("id", dongtai.getId());
        params.put("userName", UserInfo.getInstance().getUsername());
        OkUtil.postRequest(url, "我的动态", null, new Gson().toJson(params), new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                try {
                    ToastUtil.toastShortMessage("" + response.body().getData());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the post by contentId and then its comments. The progress dialog closes when this
     * request ends, failed or not.
     */
    private void queryDetailById() {
        ProgressUtil.showProgress(this);
        String url = BaseApplication.getInstance().getBaseUrl() + "common/noticeMessage/queryByContentId";
        Map<String, String> params = new HashMap<>();
        // Sends the stored contentId and type together with a fixed topic value.
        params.put("contentId", "" + contentId);
        params.put("topic", "TOPIC_PYQ");
        params.put("type", "" + type);
        OkUtil.getRequets(url, "详情", params, new JsonCallback<ResponseBean<DynamicMsgResultBeen>>() {
            @Override
            public void onSuccess(Response<ResponseBean<DynamicMsgResultBeen>> response) {
                try {
                    DynamicMsgResultBeen resultBeen = response.body().getData();
                    // The result's content becomes the post. initData redraws the header before
                    // queryCommentData fills the lists; an exception here is caught and nothing
                    // further is loaded.
                    dongtaiBeen = resultBeen.getContent();
                    initData();
                    queryCommentData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<DynamicMsgResultBeen>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ProgressUtil.closeProgress();
            }
        });
    }

    /**
     * Loads one combined list of comments and likes for the post and rebuilds both local lists
     * from it. Entries of type 0 are comments, each followed by its nested replies; every other
     * type is a like.
     */
    private void queryCommentData() {
        String url = BaseApplication.getInstance().getBaseUrl() + "im/getcomentlist";
        Map<String, String> params = new HashMap<>();
        // Sends the post's media type and id as the query.
        params.put("type", "" + dongtaiBeen.getType());
        params.put("pyId", "" + dongtaiBeen.getId());
        OkUtil.getRequets(url, "评论和点赞列表", params, new JsonCallback<ResponseBean<List<Comment>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<Comment>>> response) {
                try {
                    List<Comment> comments = response.body().getData();
                    // A null list leaves the shown lists as they are. onFinish still stops the
                    // refresh.
                    if (comments == null) {
                        return;
                    }
                    // Both lists are emptied before the rebuild, so a reload replaces entries
                    // added locally with the server's copies.
                    dongtaiBeen.getEvea().clear();
                    dongtaiBeen.getFabulous().clear();
                    for (int i = 0; i < comments.size(); i++) {
                        Comment comment = comments.get(i);
                        if (comment.type == 0) {
                            ExplorePostPinglunBean pinglunBean = new ExplorePostPinglunBean();
                            pinglunBean.setContent(comment.coment);
                            pinglunBean.setUsernickname("" + comment.nickename);
                            pinglunBean.setUserid(comment.userId);
                            // A top-level comment uses its own id for both id and realId.
                            pinglunBean.setId(comment.id);
                            pinglunBean.setRealId(comment.id);
                            pinglunBean.setAltnickname(comment.replyNickname);
                            pinglunBean.setAltuserid(comment.replyId);
                            pinglunBean.setAvatar(comment.avatar);
                            pinglunBean.setCreattime(comment.createTime);
                            UserBean user = new UserBean();
                            user.setUserId("" + pinglunBean.getUserid());
                            user.setUserName(pinglunBean.getUsernickname());
                            pinglunBean.setCommentsUser(user);
                            dongtaiBeen.getEvea().add(pinglunBean);
                            // Replies are flattened into the same list right after their comment.
                            if (comment.reconment == null || comment.reconment.size() <= 0) {
                                continue;
                            }
                            for (int k = 0; k < comment.reconment.size(); k++) {
                                Comment recomment = comment.reconment.get(k);
                                ExplorePostPinglunBean replyBean = new ExplorePostPinglunBean();
                                replyBean.setContent(recomment.coment);
                                replyBean.setUsernickname("" + recomment.nickename);
                                replyBean.setUserid(recomment.userId);
                                // For a reply, id takes comId and realId takes the reply's own id.
                                // So a reply to it joins the same comment, and a delete removes
                                // just this reply: with comId 7 and id 12, a reply sends comId 7
                                // and a delete sends 12.
                                replyBean.setId(recomment.comId);
                                replyBean.setAvatar(recomment.avatar);
                                replyBean.setRealId(recomment.id);
                                replyBean.setCreattime(recomment.createTime);
                                replyBean.setAltnickname(recomment.replyNickname);
                                replyBean.setAltuserid(recomment.replyId);
                                UserBean replyUser = new UserBean();
                                replyUser.setUserId("" + replyBean.getUserid());
                                replyUser.setUserName(replyBean.getUsernickname());
                                replyBean.setCommentsUser(replyUser);
                                dongtaiBeen.getEvea().add(replyBean);
                            }
                        } else {
                            // Any non-zero type becomes a like entry; only its id, name and avatar
                            // are kept.
                            ExplorePostDianzanBean likeBean = new ExplorePostDianzanBean();
                            likeBean.setUsernickname("" + comment.nickename);
                            likeBean.setUserid(comment.userId);
                            likeBean.setId(comment.id);
                            likeBean.setAvatar(comment.avatar);
                            dongtaiBeen.getFabulous().add(likeBean);
                        }
                    }
                    // The sort decides the final display order: replies follow their comment,
                    // ids compare as numbers.
                    Collections.sort(dongtaiBeen.getEvea(), new Comparator<ExplorePostPinglunBean>() {
                        @Override
                        public int compare(ExplorePostPinglunBean o1, ExplorePostPinglunBean o2) {
                            return ExplorePostPinglunBean.compareShown(o1, o2);
                        }
                    });
                    // Gives the rebuilt lists to the adapters, then updates which sections are
                    // visible.
                    likeAdapter.setNewInstance(dongtaiBeen.getFabulous());
                    likeAdapter.notifyDataSetChanged();
                    commentAdapter.setNewInstance(dongtaiBeen.getEvea());
                    commentAdapter.notifyDataSetChanged();
                    initShow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<Comment>>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Ends the pull-to-refresh animation and closes any open progress dialog,
                    // including the one queryDetailById shows.
                    binding.mSpring.onFinishFreshAndLoad();
                    ProgressUtil.closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a delete for a comment (type 0) or a like (type 1) on post pyId, by that item's id.
     * Callers have already changed the counts, lists and views; success only posts an event, and
     * failure puts the count back and reloads.
     */
    private void delComment(final String pyId, final int type, final String id) {
        String url = BaseApplication.getInstance().getBaseUrl() + "im/delcoment";
        Map<String, String> params = new HashMap<>();
        params.put("pyId", "" + pyId);
        params.put("type", "" + type);
        params.put("id", "" + id);
        params.put("userId", UserInfo.getInstance().getUsername());
        OkUtil.postRequest(url, "", null, new Gson().toJson(params), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    // The event carries the count as the caller already changed it, with position
                    // naming the post's row.
                    if (type == 0) {
                        DynamicFragmentEvent event = new DynamicFragmentEvent("comment");
                        event.setPosition(position);
                        event.setNum(dongtaiBeen.getCommentsCnt());
                        EventBus.getDefault().post(event);
                    }else if (type==1){
                        DynamicFragmentEvent event = new DynamicFragmentEvent("like");
                        event.setPosition(position);
                        event.setNum(dongtaiBeen.getLikeCnt());
                        // The event's empty likeId matches the likeId the unlike already cleared.
                        event.setLikeId("");
                        EventBus.getDefault().post(event);
                    }
                    initShow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    // Undoes the caller's minus one: a count of 4 after the local delete goes back
                    // to 5, and the reload brings the comment back.
                    if (type == 0) {
                        if (StringUtils.isNumeric(dongtaiBeen.getCommentsCnt())) {
                            int commentCnt = Integer.parseInt(dongtaiBeen.getCommentsCnt()) + 1;
                            dongtaiBeen.setCommentsCnt("" + commentCnt);
                            if (StringUtils.isEmptyOrZero(dongtaiBeen.getCommentsCnt())) {
                                binding.tvCommentNum.setText("评论");
                            } else {
                                binding.tvCommentNum.setText(StringUtils.formatBigNum(dongtaiBeen.getCommentsCnt()));
                            }
                        }
                        queryCommentData();
                    }else if (type==1){
                        // Undoes an unlike: the count goes up one and likeId is set back to the
                        // deleted like's id. The heart turns red again before the reload restores
                        // the entry.
                        if (StringUtils.isNumeric(dongtaiBeen.getLikeCnt())) {
                            int likeCnt = Integer.parseInt(dongtaiBeen.getLikeCnt()) + 1;
                            dongtaiBeen.setLikeCnt("" + likeCnt);
                            dongtaiBeen.setLikeId(id);
                            if (StringUtils.isEmptyOrZero(dongtaiBeen.getLikeCnt())) {
                                binding.tvLikeNum.setText("点赞");
                            } else {
                                binding.tvLikeNum.setText(StringUtils.formatBigNum(dongtaiBeen.getLikeCnt()));
                            }
                            if (!StringUtils.isEmptyOrNull(dongtaiBeen.getLikeId())){
                                binding.ivLike.setImageResource(R.mipmap.ic_heart_red2);
                                binding.tvLikeNum.setTextColor(getResources().getColor(R.color.red_txt_ac));
                            }else {
                                binding.ivLike.setImageResource(R.mipmap.ic_heart_black_border2);
                                binding.tvLikeNum.setTextColor(getResources().getColor(R.color.black_txt_ac));
                            }
                        }
                        queryCommentData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a new comment (type 0) or like (type 1) for post pyId. item is the bean already shown
     * locally, and it gets the server id on success; on failure the count goes back down and the
     * lists reload.
     */
    private void addComment(final int type, final String pyId, final String coment, final String replyId, final String replyNickname, final String comId, final Object item) {
        String url = BaseApplication.getInstance().getBaseUrl() + "im/addcoment";
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("pyId", pyId);
        params.put("coment", coment);
        params.put("nickename", UserInfo.getInstance().getNickname());
        params.put("userId", UserInfo.getInstance().getUsername());
        // The reply fields go only as a set; if any is empty, the request is sent as a plain
        // comment.
        if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyNickname) && !TextUtils.isEmpty(comId)) {
            params.put("replyId", replyId);
            params.put("replyNickname", replyNickname);
            params.put("comId", comId);
        }
        OkUtil.postRequest(url, "点赞评论", null, new Gson().toJson(params), new JsonCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    // The response data is taken as the new id. A comment bean stores it as both
                    // id and realId, so it can be deleted without a reload.
                    if (item instanceof ExplorePostPinglunBean) {
                        ((ExplorePostPinglunBean) item).setId(response.body().getData());
                        ((ExplorePostPinglunBean) item).setRealId(response.body().getData());
                        // The input clears only on success, so text from a failed send stays in
                        // the box.
                        binding.etComment.setText("");
                    } else if (item instanceof ExplorePostDianzanBean) {
                        ((ExplorePostDianzanBean) item).setId(response.body().getData());
                        // Replaces the -1 placeholder with the server id so the next tap can
                        // unlike, then reloads the lists.
                        dongtaiBeen.setLikeId(response.body().getData());
                        queryCommentData();
                    }
                    // As in delComment, the event carries the updated count and the post's row
                    // position; for a like it also carries the new likeId.
                    if (type == 0) {
                        DynamicFragmentEvent event = new DynamicFragmentEvent("comment");
                        event.setPosition(position);
                        event.setNum(dongtaiBeen.getCommentsCnt());
                        EventBus.getDefault().post(event);
                    }else if (type==1){
                        DynamicFragmentEvent event = new DynamicFragmentEvent("like");
                        event.setPosition(position);
                        event.setNum(dongtaiBeen.getLikeCnt());
                        event.setLikeId(dongtaiBeen.getLikeId());
                        EventBus.getDefault().post(event);
                    }
                    initShow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    if (type == 0) {
                        // The reload drops the comment that failed to save, and the count goes
                        // back down by one, such as 6 back to 5.
                        queryCommentData();
                        int commentCnt = Integer.parseInt(dongtaiBeen.getCommentsCnt()) - 1;
                        dongtaiBeen.setCommentsCnt("" + commentCnt);
                        if (StringUtils.isEmptyOrZero(dongtaiBeen.getCommentsCnt())) {
                            binding.tvCommentNum.setText("评论");
                        } else {
                            binding.tvCommentNum.setText(StringUtils.formatBigNum(dongtaiBeen.getCommentsCnt()));
                        }
                    }else if (type==1){
                        // For a failed like the count goes down one and likeId is cleared, so the
                        // heart turns black and the next tap likes again.
                        queryCommentData();
                        int likeCnt = Integer.parseInt(dongtaiBeen.getLikeCnt()) - 1;
                        dongtaiBeen.setLikeCnt("" + likeCnt);
                        dongtaiBeen.setLikeId("");
                        if (StringUtils.isEmptyOrZero(dongtaiBeen.getLikeCnt())) {
                            binding.tvLikeNum.setText("点赞");
                        } else {
                            binding.tvLikeNum.setText(StringUtils.formatBigNum(dongtaiBeen.getLikeCnt()));
                        }
                        if (!StringUtils.isEmptyOrNull(dongtaiBeen.getLikeId())){
                            binding.ivLike.setImageResource(R.mipmap.ic_heart_red2);
                            binding.tvLikeNum.setTextColor(getResources().getColor(R.color.red_txt_ac));
                        }else {
                            binding.ivLike.setImageResource(R.mipmap.ic_heart_black_border2);
                            binding.tvLikeNum.setTextColor(getResources().getColor(R.color.black_txt_ac));
                        }
                    }
                } catch (Exception e) {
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
     * Builds the full-screen image viewer that grid taps open. Glide loads the pictures, and the
     * status bar height offsets the layout. It uses a fixed error image, a dot index and a custom
     * loading view, and state updates are only logged.
     */
    private void initImgView() {
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this))
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(pictureLongPressListener)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {
                        // Logs each animation step of the viewer with its position, URI, progress
                        // value and action tag.
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {
                    }
                })
                .setIndexProvider(new CustomDotIndexProvider())
                .setLoadingUIProvider(new CustomLoadingUIProvider());
    }

    /**
     * Watches the keyboard for the comment box; when it closes, the hint returns to the plain
     * label. The reply target in the send button's tag is not cleared here, so a send after
     * closing still goes out as a reply.
     */
    private void setListenerForEditText(View view) {
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(view);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                Logger.e("ac-->评论：打开键盘");
            }

            @Override
            public void onSoftKeyboardClosed() {
                Logger.e("ac-->评论：关闭键盘");
                binding.etComment.setHint("评论");
            }
        });
    }

}
