/*
 * Shows one comment in a bottom sheet together with a paged list of the replies made to it, and
 * lets the user reply, like or unlike, and delete both the header comment and its replies. The
 * constructor builds the views in init, loads page 1 through queryData and then hooks the
 * soft-keyboard listener. Likes and row deletions change the local data and the views at once,
 * before the request returns; failed like requests for list rows are rolled back in their onError.
 * dataList is shared with the adapter through setNewInstance, so both the click handlers and the
 * network callbacks read and mutate the same list by row index.
 */
package com.z048.android.im.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.dialog.ConfirmDialog;
import com.tencent.qcloud.tuicore.util.AppUtil;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.im.R;
import com.z048.android.im.main.event.VideoListActivityEvent;
import com.z048.android.im.main.event.VideoShortFragmentEvent;
import com.z048.android.im.main.ui.activity.UserHomeActivity;
import com.z048.android.im.main.ui.activity.bean.CommentBeen;
import com.z048.android.im.main.ui.activity.bean.VideoBeen;
import com.z048.android.im.main.ui.adapter.CommentMoreAdapter;
import com.z048.android.im.main.utils.DateUtil;
import com.z048.android.im.main.utils.SoftKeyboardStateHelper;
import com.z048.android.im.main.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论二级界面
 */
public class CommentMoreDialog extends Dialog {

    /**
     * The parent comment shown in the header; its id is the refId for both the reply query and new
     * replies, and its like state is toggled in place.
     */
    private CommentBeen commentBeen;
    /**
     * Supplies the videoId sent with comment and like requests, and is carried in the EventBus
     * events posted after adding or deleting.
     */
    private VideoBeen videoBeen;

    RelativeLayout rl_dialog_comment;
    TextView tv_title;
    ImageView iv_close;
    RelativeLayout rl_top;
    ImageView iv_avatar;
    TextView tv_nick_name;
    TextView tv_time;
    TextView tv_content;
    TextView tv_reply;
    TextView tv_delete;
    ImageView iv_like;
    TextView tv_like_num;
    RecyclerView recycler_view;
    CommonButton btn_send;
    EditText et_comment;
    SpringView m_spring;

    /**
     * Built over the empty dataList in init; every successful queryData hands it the current
     * dataList again.
     */
    private CommentMoreAdapter adapter;
    private List<CommentBeen> dataList = new ArrayList<>();
    /**
     * Page index sent to the server: reset to 1 by a refresh, increased by each load-more, and
     * decreased again if that load-more fails.
     */
    private int pageNo = 0;
    private int pageSize = 20;

    private String replyStr;//如果是回复评论，这里存值
    /**
     * Sent as the "type" field by netComment; a row's reply button sets 2 and closing the keyboard
     * sets 1, so a send uses whichever was set last.
     */
    private int type = 2;//1评论  2回复评论
    /**
     * Kept as the server returns it and shown in the title as total followed by "条评论"; it is not
     * parsed as a number.
     */
    private String total;//评论总数

    /**
     * The steps in the constructor must stay in this order: queryData uses m_spring and adapter,
     * and setListenerForEditText uses rl_dialog_comment, and all of these are assigned only inside
     * init.
     */
    public CommentMoreDialog(Context context, CommentBeen commentBeen, VideoBeen videoBeen) {
        super(context, R.style.BottomDialogStyle);
        this.commentBeen = commentBeen;
        this.videoBeen = videoBeen;
        init();
        queryData(true, false);

        setListenerForEditText(rl_dialog_comment);
    }

    /**
     * Inflates the layout, sizes the window, binds every view, wires the header and row click
     * handlers, and fills the header from commentBeen.
     */
    private void init() {
        View contentView = View.inflate(getContext(), R.layout.dialog_comment_more, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
        // The sheet height is four fifths of the screen height, with the division done first on
        // ints: a 2341 px screen gives 2341 / 5 = 468, then 468 * 4 = 1872 px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, AppUtil.getScreenWidthHeight(getContext())[1] / 5 * 4);

        rl_dialog_comment = findViewById(R.id.rl_dialog_comment);
        tv_title = findViewById(R.id.tv_title);
        iv_close = findViewById(R.id.iv_close);
        rl_top = findViewById(R.id.rl_top);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        tv_reply = findViewById(R.id.tv_reply);
        tv_delete = findViewById(R.id.tv_delete);
        iv_like = findViewById(R.id.iv_like);
        tv_like_num = findViewById(R.id.tv_like_num);
        recycler_view = findViewById(R.id.recycler_view);
        btn_send = findViewById(R.id.btn_send);
        et_comment = findViewById(R.id.et_comment);
        m_spring = findViewById(R.id.m_spring);

        /**
         * 点击头像
         */
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UserHomeActivity.class);
                intent.putExtra("username", commentBeen.getUserName());
                getContext().startActivity(intent);
            }
        });
        /**
         * 点赞二级评论
         */
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Header like toggle: the icon and count update at once, and position -1 tells
                // netLike and netLikeDelete to skip their rollback, so a failed request leaves the
                // header changed.
                if ("true".equals(commentBeen.getIsLike())) {
                    //取消点赞评论
                    netLikeDelete(commentBeen.getId(), -1, 2);
                    commentBeen.setIsLike("false");
                    // The count changes only when it is a non-empty number; otherwise only the
                    // icon flips. For example "5" becomes "4" here, or "6" in the like branch.
                    if (!StringUtils.isEmptyOrNull(commentBeen.getLikeCnt()) && StringUtils.isNumeric(commentBeen.getLikeCnt())) {
                        int likeCnt = Integer.parseInt(commentBeen.getLikeCnt());
                        likeCnt = likeCnt - 1;
                        commentBeen.setLikeCnt("" + likeCnt);
                    }
                    iv_like.setImageResource(R.mipmap.ic_heart_black_border);
                    // Unlike the first fill at the end of init, this always shows the formatted
                    // count, even when it reaches "0".
                    tv_like_num.setText(StringUtils.formatBigNum(commentBeen.getLikeCnt()));
                } else {
                    //点赞评论
                    netLike(commentBeen.getId(), -1, 2);
                    commentBeen.setIsLike("true");
                    if (!StringUtils.isEmptyOrNull(commentBeen.getLikeCnt()) && StringUtils.isNumeric(commentBeen.getLikeCnt())) {
                        int likeCnt = Integer.parseInt(commentBeen.getLikeCnt());
                        likeCnt = likeCnt + 1;
                        commentBeen.setLikeCnt("" + likeCnt);
                    }
                    iv_like.setImageResource(R.mipmap.ic_heart_red);
                    tv_like_num.setText(StringUtils.formatBigNum(commentBeen.getLikeCnt()));
                }
            }
        });
        /**
         * 点击回复，展示输入框
         */
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the keyboard; replyStr and type keep whatever was last set, so the
                // reply goes to the header comment in the mode the keyboard listener left.
                AppUtil.openKeybord(et_comment, getContext());
            }
        });
        /**
         * 点击删除
         */
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.closeKeybord(et_comment);
                // Passing true makes the success callback dismiss the whole dialog, because the
                // comment it shows is gone.
                netDeleteComment(commentBeen.getId(), true);
            }
        });
        /**
         * 点击发送
         */
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input sends nothing. With a reply target the text gets a prefix: replyStr
                // "回复X" and input "hi" send "回复X: hi".
                String content = et_comment.getText().toString();
                if (!StringUtils.isEmptyOrNull(content)) {
                    if (!StringUtils.isEmptyOrNull(replyStr)) {
                        content = replyStr + ": " + content;
                    }
                    // The refId is always the header comment's id, so replies to rows are stored
                    // under the same parent and set apart only by the prefix.
                    netComment(commentBeen.getId(), type, content);
                    AppUtil.closeKeybord(et_comment);
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Pull-down refreshes page 1 and pull-up loads the next page; neither shows the progress
        // dialog.
        m_spring.setType(SpringView.Type.FOLLOW);
        m_spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryData(false, false);
            }

            @Override
            public void onLoadmore() {
                queryData(false, true);
            }
        });
        // The footer starts disabled; each refresh in queryData enables it again, and a load-more
        // that returns nothing disables it.
        m_spring.setEnableFooter(false);


        // dataList is still empty here. The first successful query installs the list through
        // setNewInstance.
        adapter = new CommentMoreAdapter(R.layout.item_comment_more, dataList);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list scrolls together with the SpringView that
        // wraps it.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(adapter);
        // The empty layout is shown by the adapter when the list has no rows; its image and text
        // are replaced here.
        adapter.setEmptyView(R.layout.part_empty);
        ((ImageView) adapter.getEmptyLayout().findViewById(R.id.iv_empty_img)).setImageResource(R.mipmap.ic_empty_3);
        TextView tv_empty_name = adapter.getEmptyLayout().findViewById(R.id.tv_empty_name);
        tv_empty_name.setText("抢个沙发吧");
        tv_empty_name.setVisibility(View.VISIBLE);
        // Only these four child ids reach onItemChildClick below; a tap on another view in the row
        // is not delivered.
        adapter.addChildClickViewIds(R.id.iv_avatar, R.id.iv_like, R.id.tv_reply, R.id.tv_delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList, which is the list the adapter shows after
                // setNewInstance.
                CommentBeen been = dataList.get(position);
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        //头像
                        Intent intent = new Intent(getContext(), UserHomeActivity.class);
                        intent.putExtra("username", been.getUserName());
                        getContext().startActivity(intent);
                        break;
                    case R.id.iv_like:
                        //点赞或取消点赞评论
                        if ("true".equals(been.getIsLike())) {
                            // The row flips at once, and the position is passed on so that a
                            // failed request can undo the change on this same index.
                            netLikeDelete(been.getId(), position, 2);
                            dataList.get(position).setIsLike("false");
                            if (!StringUtils.isEmptyOrNull(dataList.get(position).getLikeCnt()) && StringUtils.isNumeric(dataList.get(position).getLikeCnt())) {
                                int likeCnt = Integer.parseInt(dataList.get(position).getLikeCnt());
                                likeCnt = likeCnt - 1;
                                dataList.get(position).setLikeCnt("" + likeCnt);
                            }
                            // Refreshes only this row, so the adapter redraws it with the new icon
                            // and count.
                            adapter.notifyItemChanged(position);
                        } else {
                            netLike(been.getId(), position, 2);
                            dataList.get(position).setIsLike("true");
                            if (!StringUtils.isEmptyOrNull(dataList.get(position).getLikeCnt()) && StringUtils.isNumeric(dataList.get(position).getLikeCnt())) {
                                int likeCnt = Integer.parseInt(dataList.get(position).getLikeCnt());
                                likeCnt = likeCnt + 1;
                                dataList.get(position).setLikeCnt("" + likeCnt);
                            }
                            adapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tv_reply:
                        //回复
                        replyStr = "回复" + been.getUserNick();
                        // Turns the input into reply mode: the hint shows the target, and replyStr
                        // is later put before the sent text.
                        et_comment.setHint(replyStr);
                        et_comment.setFocusable(true);
                        et_comment.setFocusableInTouchMode(true);
                        et_comment.requestFocus();
                        // Setting type here is undone by onSoftKeyboardClosed, which puts back 1
                        // and clears replyStr whenever the keyboard hides.
                        type = 2;
                        AppUtil.openKeybord(et_comment, getContext());
                        break;
                    case R.id.tv_delete:
                        //删除
                        ConfirmDialog dialog = new ConfirmDialog(getContext(), true);
                        // The message is set after show(); the dialog is built with a true flag
                        // that is passed through as it stands.
                        dialog.show();
                        dialog.setMessage("确认要删除吗？");
                        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The row is removed right away and is not put back if the request
                                // fails; false keeps the dialog open.
                                netDeleteComment(been.getId(), false);
                                dataList.remove(been);
                                // A full refresh is used because the removal shifts the positions
                                // of every row after it.
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                }
            }
        });

        // Header fill: createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and turned by
        // TimeUtil into display text.
        GlideUtil.showCirImage(commentBeen.getUserAvatar(), iv_avatar);
        tv_nick_name.setText(commentBeen.getUserNick());
        tv_content.setText(commentBeen.getContent());
        String time = TimeUtil.converTime(getContext(), DateUtil.str2Long(commentBeen.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        tv_time.setText(time);
        if ("true".equals(commentBeen.getIsLike())) {
            iv_like.setImageResource(R.mipmap.ic_heart_red);
        } else {
            iv_like.setImageResource(R.mipmap.ic_heart_black_border);
        }
        // An empty or zero count shows the label "点赞" instead of a number when the dialog first
        // opens.
        if (StringUtils.isEmptyOrZero(commentBeen.getLikeCnt())) {
            tv_like_num.setText("点赞");
        } else {
            tv_like_num.setText(StringUtils.formatBigNum(commentBeen.getLikeCnt()));
        }
        // The delete button appears only when the logged-in username equals the comment's author
        // name; otherwise it keeps its layout visibility.
        if (UserInfo.getInstance().getUsername().equals(commentBeen.getUserName())) {
            tv_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听软键盘收起，恢复为评论状态
     */
    private void setListenerForEditText(View view) {
        // The helper watches view for layout changes to detect when the soft keyboard opens or
        // closes.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(view);
        // Only the close event is used: when the keyboard hides, any pending reply target is
        // dropped.
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Resets the hint, replyStr and type together, so the next send is a plain comment
                // with no prefix.
                et_comment.setHint("评论");
                replyStr = "";
                type = 1;
            }
        });
    }

    /**
     * 查询评论列表数据
     */
    public void queryData(boolean isProgress, boolean isMore) {
        // Loads one page of replies to commentBeen. isProgress shows the blocking progress dialog
        // (only the first load uses it), and isMore selects appending the next page over replacing
        // the list with page 1.
        if (isProgress)
            ProgressUtil.showProgress(getContext());
        if (isMore) {
            pageNo++;
        } else {
            pageNo = 1;
            // Every refresh enables the footer again, so load-more works after it was turned off
            // by an earlier empty page.
            m_spring.setEnableFooter(true);
        }
        String url = BaseApplication.getInstance().getBaseUrl() + "video/comments/queryList";
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        map.put("userName", UserInfo.getInstance().getUsername());
        // refId is the parent comment's id, which makes the query return replies to it rather than
        // top-level comments.
        map.put("refId", commentBeen.getId());
        OkUtil.getRequets(url, "评论列表", map, new JsonCallback<ResponseBean<CustomListBeen<CommentBeen>
                >>() {
            @Override
            public void onSuccess(Response<ResponseBean<CustomListBeen<CommentBeen>>> response) {
                try {
                    // Any exception here, for example a null body or data, is caught and printed,
                    // leaving the list and title as they were.
                    CustomListBeen<CommentBeen> responseData = response.body().getData();
                    List<CommentBeen> list = responseData.getRecords();
                    total = responseData.getTotal();
                    tv_title.setText(total + "条评论");
                    if (isMore) {
                        // A null or empty page ends paging: the footer is turned off, and pageNo
                        // stays at the empty page number until the next refresh resets it.
                        if (list == null || list.size() == 0) {
                            m_spring.setEnableFooter(false);
                            ToastUtil.toastShortMessage("没有更多了~");
                        } else {
                            dataList.addAll(list);
                        }
                    } else {
                        // A refresh replaces the list with the server's list for page 1 (an empty
                        // one for null records), dropping the rows loaded before.
                        dataList = list == null ? new ArrayList<>() : list;
                    }
                    // Handing over dataList makes it the adapter's data, so later index lookups
                    // and removals on dataList act on what is shown.
                    adapter.setNewInstance(dataList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<CustomListBeen<CommentBeen>>> response) {
                super.onError(response);
                // The failed page is asked for again by the next load-more.
                if (isMore)
                    pageNo--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Closes the progress dialog even when this call did not open it, and ends
                    // both the refresh and load-more states of the SpringView after 500 ms.
                    ProgressUtil.closeProgress();
                    m_spring.onFinishFreshAndLoadDelay(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论、回复 接口
     */
    private void netComment(String refId, int type, String content) {
        // Posts a new comment or reply as a JSON body; on both success and error the list is
        // reloaded from page 1.
        ProgressUtil.showProgress(getContext());
        String url = BaseApplication.getInstance().getBaseUrl() + "video/comments/add";
        Map<String, String> map = new HashMap<>();
        map.put("refId", refId);
        // videoId is sent here as a string, while netLike puts the raw value into its map.
        map.put("videoId", "" + videoBeen.getId());
        map.put("type", "" + type);
        map.put("userName", UserInfo.getInstance().getUsername());
        map.put("userNick", UserInfo.getInstance().getNickname());
        map.put("userAvatar", UserInfo.getInstance().getAvatar());
        map.put("content", content);
        // The null argument is passed through to OkUtil as it stands, with the map serialized by
        // Gson as the body.
        OkUtil.postRequest(url, "评论", null, new Gson().toJson(map), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    // The toast text is the data string that the server returns.
                    ToastUtil.toastShortMessage(response.body().getData());
                    et_comment.setText("");
                    et_comment.setHint("评论");
                    // type is not reset here; it changes only when the keyboard closes or a row
                    // reply is chosen.
                    replyStr = "";
                    // Two events carrying videoBeen are posted for subscribers outside this
                    // dialog, one to each event type.
                    EventBus.getDefault().post(new VideoShortFragmentEvent("add_comment", videoBeen));
                    EventBus.getDefault().post(new VideoListActivityEvent("comment", videoBeen));
                    // The reload pulls page 1 again so the new reply appears, and the title shows
                    // the updated total.
                    queryData(false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    // A failed post still triggers a reload, so the list matches the server after
                    // the error.
                    queryData(false, false);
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
     * 删除评论
     */
    private void netDeleteComment(String commentId, boolean isFinish) {
        // Deletes a comment by id. isFinish is true for the header comment, which closes the
        // dialog on success; rows are removed locally by the caller before the request is sent.
        String url = BaseApplication.getInstance().getBaseUrl() + "video/comments/delete";
        Map<String, String> map = new HashMap<>();
        map.put("id", commentId);
        OkUtil.deleteRequest(url, "评论", map, null, new JsonCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    // Only the short-video event is posted for a delete; the list-activity event
                    // is posted only when a comment is added.
                    EventBus.getDefault().post(new VideoShortFragmentEvent("delete_comment", videoBeen));
                    if (isFinish)
                        CommentMoreDialog.this.dismiss();
                } catch (Exception e) {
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
                    // No progress dialog is opened in this method; the close call runs anyway, as
                    // in the other requests.
                    ProgressUtil.closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 赞
     */
    private void netLike(String refId, int position, int type) {
        // Likes the target with the given type; success changes nothing, because the caller has
        // already updated the view.
        String url = BaseApplication.getInstance().getBaseUrl() + "video/like/add";
        Map<String, Object> map = new HashMap<>();
        map.put("refId", refId);
        // The map holds Objects, so Gson writes videoId with its own type instead of turning it
        // into a string.
        map.put("videoId", videoBeen.getId());
        map.put("type", "" + type);
        map.put("userName", UserInfo.getInstance().getUsername());
        map.put("nickName", UserInfo.getInstance().getNickname());
        OkUtil.postRequest(url, "点赞", null, new Gson().toJson(map), new JsonCallback<ResponseBean<String>>
                () {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    // A negative position means the header comment, which has no row to roll back,
                    // so the change made on click stays.
                    if (position < 0)
                        return;
                    // Rollback of a failed like: the row returns to not liked and a numeric count
                    // drops by one, so "6" becomes "5" again.
                    dataList.get(position).setIsLike("false");
                    if (StringUtils.isNumeric(dataList.get(position).getLikeCnt()))
                        dataList.get(position).setLikeCnt("" + (Integer.parseInt(dataList.get(position).getLikeCnt()) - 1));
                    adapter.notifyItemChanged(position);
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
     * 取消赞
     */
    private void netLikeDelete(String refId, int position, int type) {
        // Removes the current user's like on refId for the given type; the request body is null
        // and the fields travel in the map.
        String url = BaseApplication.getInstance().getBaseUrl() + "video/like/deleteByUserName";
        Map<String, String> map = new HashMap<>();
        map.put("refId", refId);
        map.put("type", "" + type);
        map.put("userName", UserInfo.getInstance().getUsername());
        OkUtil.deleteRequest(url, "取消点赞", map, null, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    // The header passes -1, so a failed unlike on it is not rolled back.
                    if (position < 0)
                        return;
                    // Rollback of a failed unlike: the row becomes liked again and a numeric count
                    // rises by one, so "4" becomes "5".
                    dataList.get(position).setIsLike("true");
                    if (StringUtils.isNumeric(dataList.get(position).getLikeCnt()))
                        dataList.get(position).setLikeCnt("" + (Integer.parseInt(dataList.get(position).getLikeCnt()) + 1));
                    adapter.notifyItemChanged(position);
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
}
