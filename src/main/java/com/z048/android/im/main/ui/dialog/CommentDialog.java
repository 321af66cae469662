/*
 * Shows a bottom sheet with the comments on one video. It has an input box for posting a comment
 * or a reply, and per-comment actions for liking, deleting, replying and a more menu. The
 * constructor builds the views in init, loads page one through queryData, then watches the soft
 * keyboard. queryData asks for pages of 20 into dataList, which the adapter displays: refresh
 * restarts at page one and load-more appends. Posting goes through netComment, which broadcasts
 * two EventBus events and reloads page one. The type and commentReplyBeen fields decide whether a
 * send targets the video or a comment, and closing the keyboard sets them back to plain
 * commenting.
 */
package com.z048.android.im.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.z048.android.im.main.ui.adapter.CommentAdapter;
import com.z048.android.im.main.utils.DateUtil;
import com.z048.android.im.main.utils.SoftKeyboardStateHelper;
import com.z048.android.im.main.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentDialog extends Dialog {

    FrameLayout rl_dialog_comment;
    TextView tv_title;
    ImageView iv_close;
    RelativeLayout rl_top;
    ImageView iv_avatar;
    TextView tv_nick_name;
    TextView tv_time;
    TextView tv_tab;
    TextView tv_role;
    TextView tv_brief;
    RecyclerView recycler_view;
    CommonButton btn_send;
    EditText et_comment;
    private List<CommentBeen> dataList = new ArrayList<>();
    private CommentAdapter adapter;
    SpringView m_spring;
    /**
     * Total count as text from the last list response; it is only used to rebuild the title.
     */
    private String total;
    /**
     * Page last requested: 0 until the first queryData sets it to 1, then raised by one for each
     * load-more and lowered again if that load fails.
     */
    private int pageNo = 0;
    /**
     * Sent as the page size on every list request; the server may return fewer records.
     */
    private int pageSize = 20;
    private VideoBeen videoBeen;
    /**
     * Also sent as the type parameter by netComment. Reply taps set it to 2; a closed keyboard or
     * a successful post sets it back to 1.
     */
    private int type = 1;//评论类型，1-评论，2-回复
    /**
     * Comment that a type 2 send replies to. It is left as is when type returns to 1, where it is
     * simply not read.
     */
    private CommentBeen commentReplyBeen;

    /**
     * The order matters: queryData uses m_spring, adapter and tv_title, which init looks up, and
     * the keyboard listener needs et_comment found by init.
     */
    public CommentDialog(Context context, VideoBeen videoBeen) {
        super(context, R.style.BottomDialogStyle);
        this.videoBeen = videoBeen;
        init();
        queryData(true, false);
        setListenerForEditText(et_comment);
    }

    private void init() {
        setContentView(View.inflate(getContext(), R.layout.dialog_comment, null));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
        // Height is integer math on the screen height: 2400 / 5 * 4 gives 1920, and 2404 gives 480
        // * 4 = 1920 as well.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, (AppUtil.getScreenWidthHeight(getContext())[1]) / 5 * 4);

        rl_dialog_comment = findViewById(R.id.rl_dialog_comment);
        tv_title = findViewById(R.id.tv_title);
        iv_close = findViewById(R.id.iv_close);
        rl_top = findViewById(R.id.rl_top);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_time = findViewById(R.id.tv_time);
        tv_tab = findViewById(R.id.tv_tab);
        tv_role = findViewById(R.id.tv_role);
        tv_brief = findViewById(R.id.tv_brief);
        recycler_view = findViewById(R.id.recycler_view);
        btn_send = findViewById(R.id.btn_send);
        et_comment = findViewById(R.id.et_comment);

        m_spring = findViewById(R.id.m_spring);
        // Shows the count stored on the video until the first list response replaces it with the
        // server total.
        tv_title.setText(videoBeen.getCommentsCnt() + "条评论");

        // The tab label is shown only when the video has a non-empty workNo.
        if (!StringUtils.isEmptyOrNull(videoBeen.getWorkNo())) {
            tv_tab.setVisibility(View.VISIBLE);
        } else {
            tv_tab.setVisibility(View.GONE);
        }

        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UserHomeActivity.class);
                // Opens the profile of the video's author, passed by user name.
                intent.putExtra("username", videoBeen.getUserName());
                getContext().startActivity(intent);
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = et_comment.getText().toString();
                // An empty input does nothing, so the keyboard stays open and no request is sent.
                if (!StringUtils.isEmptyOrNull(comment)) {
                    AppUtil.closeKeybord(et_comment);
                    if (type == 1) {
                        netComment(videoBeen.getId(), type, comment);
                    } else if (type == 2) {
                        // The reply text is the current hint plus the typed text: hint "H" and
                        // text "ok" give "H: ok".
                        String replyTxt = et_comment.getHint() + ": " + comment;
                        // A reply is filed under the comment's id, while netComment still sends
                        // the video's id as videoId.
                        netComment(commentReplyBeen.getId(), type, replyTxt);
                    }
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Pull-down runs a page-one refresh and pull-up a load-more, neither with the progress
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
        // The footer stays off until queryData enables it, so load-more cannot run before the
        // first page is requested.
        m_spring.setEnableFooter(false);
        // dataList is still empty here; it is first filled by queryData.
        adapter = new CommentAdapter(R.layout.item_comment, dataList);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, drags inside the list are left to the SpringView that wraps
        // it.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(adapter);
        // The adapter shows this empty layout whenever dataList has no items, including before the
        // first response.
        adapter.setEmptyView(R.layout.part_empty);
        ImageView iv_empty_img = adapter.getEmptyLayout().findViewById(R.id.iv_empty_img);
        iv_empty_img.setImageResource(R.mipmap.ic_empty_3);
        TextView tv_empty_name = adapter.getEmptyLayout().findViewById(R.id.tv_empty_name);
        tv_empty_name.setText("抢个沙发吧");
        tv_empty_name.setVisibility(View.VISIBLE);

        // Only the ids registered here pass their taps to the listener below.
        adapter.addChildClickViewIds(R.id.iv_avatar, R.id.iv_like, R.id.tv_like_num, R.id.tv_reply, R.id.tv_more, R.id.tv_delete, R.id.tv_value1, R.id.tv_value2);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList, which is the same list object the adapter holds after
                // each setNewInstance.
                CommentBeen commentBeen = dataList.get(position);
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        Intent intent = new Intent(getContext(), UserHomeActivity.class);
                        intent.putExtra("username", commentBeen.getUserName());
                        getContext().startActivity(intent);
                        break;
                    case R.id.iv_like:
                    case R.id.tv_like_num:
                        // The like is applied locally before the server answers. If the request
                        // fails, the error handlers reset isLike and the count.
                        if ("true".equals(commentBeen.getIsLike())) {
                            // isLike is compared with the string "true", so any other value, null
                            // included, counts as not liked.
                            netLikeDelete(commentBeen.getId(), position, 2);
                            dataList.get(position).setIsLike("false");
                            // A numeric count such as "5" becomes "4". An empty or non-numeric
                            // count stays as it is, and only isLike flips.
                            if (!StringUtils.isEmptyOrNull(dataList.get(position).getLikeCnt()) && StringUtils.isNumeric(dataList.get(position).getLikeCnt())) {
                                int likeCnt = Integer.parseInt(dataList.get(position).getLikeCnt()) - 1;
                                dataList.get(position).setLikeCnt("" + likeCnt);
                            }
                            adapter.notifyItemChanged(position);
                        } else {
                            netLike(commentBeen.getId(), position, 2);
                            dataList.get(position).setIsLike("true");
                            // Same count rule upward: "5" becomes "6", and an empty or non-numeric
                            // count is left alone.
                            if (!StringUtils.isEmptyOrNull(dataList.get(position).getLikeCnt()) && StringUtils.isNumeric(dataList.get(position).getLikeCnt())) {
                                int likeCnt = Integer.parseInt(dataList.get(position).getLikeCnt()) + 1;
                                dataList.get(position).setLikeCnt("" + likeCnt);
                            }
                            adapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tv_reply:
                        // Reply mode: the hint names the comment's author, the box gets focus and
                        // the keyboard, and type 2 makes the next send a reply.
                        et_comment.setHint("回复" + commentBeen.getUserNick());
                        et_comment.setFocusable(true);
                        et_comment.setFocusableInTouchMode(true);
                        et_comment.requestFocus();
                        commentReplyBeen = commentBeen;
                        type = 2;
                        AppUtil.openKeybord(et_comment, getContext());
                        break;
                    case R.id.tv_more:
                        // Hands the tapped comment and the video to the more-actions dialog.
                        CommentMoreDialog dialog = new CommentMoreDialog(getContext(), commentBeen,videoBeen);
                        dialog.show();
                        break;
                    case R.id.tv_delete:
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), true);
                        confirmDialog.show();
                        confirmDialog.setMessage("确认要删除吗？");
                        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The delete request is sent and the row is removed locally
                                // without waiting for the server. The removal is by object, not by
                                // the tapped index.
                                netDeleteComment(commentBeen.getId());
                                dataList.remove(commentBeen);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case R.id.tv_value1://回复列表第一条回复
                        // Tapping a listed reply still targets the top-level comment; only the
                        // hint names that reply's author. This case needs a reply at index 0.
                        commentReplyBeen = commentBeen;
                        et_comment.setHint("回复" + commentBeen.getReplyList().get(0).getUserNick());
                        et_comment.setFocusable(true);
                        et_comment.setFocusableInTouchMode(true);
                        et_comment.requestFocus();
                        type = 2;
                        AppUtil.openKeybord(et_comment, getContext());
                        break;
                    case R.id.tv_value2://回复列表第二条回复
                        commentReplyBeen = commentBeen;
                        // Same as the first reply, but it reads index 1 of getReplyList, so that
                        // list needs at least two entries.
                        et_comment.setHint("回复" + commentBeen.getReplyList().get(1).getUserNick());
                        et_comment.setFocusable(true);
                        et_comment.setFocusableInTouchMode(true);
                        et_comment.requestFocus();
                        type = 2;
                        AppUtil.openKeybord(et_comment, getContext());
                        break;
                }
            }
        });

        //填充TOP
        if (StringUtils.isEmptyOrNull(videoBeen.getAbout())) {
            // The header with the author, time and description is shown and filled only when the
            // video's about text is non-empty.
            rl_top.setVisibility(View.GONE);
        } else {
            rl_top.setVisibility(View.VISIBLE);
            //头像
            GlideUtil.showCirImage(videoBeen.getUserAvatar(), iv_avatar);
            tv_brief.setText(videoBeen.getAbout());
            tv_nick_name.setText(videoBeen.getUserNick());
            // createTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss" into a long, which
            // TimeUtil turns into display text.
            String time = TimeUtil.converTime(getContext(), DateUtil.str2Long(videoBeen.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            tv_time.setText(time);
        }
    }

    private void setListenerForEditText(View view) {
        // Watches the keyboard through the view given, which the constructor passes as et_comment.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(view);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard leaves reply mode, so the next send goes to the video. The
                // typed text is kept.
                et_comment.setHint("评论");
                type = 1;
            }
        });
    }

    /**
     * isFrist shows the progress dialog. isMore requests the next page and appends to it;
     * otherwise page one is reloaded and replaces the list.
     */
    public void queryData(boolean isFrist, boolean isMore) {
        if (isFrist) {
            ProgressUtil.showProgress(getContext());
        }
        if (isMore) {
            // Example: after page 1 has loaded, a load-more asks for page 2; if it fails, onError
            // sets pageNo back to 1.
            pageNo = pageNo + 1;
        } else {
            pageNo = 1;
            // Re-enabled on each reload, because the end of a load-more turns the footer off.
            m_spring.setEnableFooter(true);
        }
        String url = BaseApplication.getInstance().getBaseUrl() + "video/comments/queryList";
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("userName", UserInfo.getInstance().getUsername());
        // refId is the video id, so the list holds this video's comments; userName is sent with
        // each query.
        params.put("refId", videoBeen.getId());
        OkUtil.getRequets(url, "评论列表", params, new JsonCallback<ResponseBean<CustomListBeen<CommentBeen>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<CustomListBeen<CommentBeen>>> response) {
                try {
                    CustomListBeen<CommentBeen> responseData = response.body().getData();
                    List<CommentBeen> records = responseData.getRecords();
                    total = responseData.getTotal();
                    // Every successful response, page one or later, replaces the title count with
                    // the server total.
                    tv_title.setText(total + "条评论");
                    if (isMore) {
                        // An empty or null page ends paging: the footer is turned off and a toast
                        // is shown, while dataList keeps its items.
                        if (records == null || records.size() == 0) {
                            m_spring.setEnableFooter(false);
                            ToastUtil.toastShortMessage("没有更多了~");
                        } else {
                            dataList.addAll(records);
                        }
                    } else {
                        // A refresh replaces the list object (an empty one for null records), and
                        // the adapter is then given that same list, so later edits to dataList and
                        // notify calls apply to what is shown.
                        dataList = records == null ? new ArrayList<>() : records;
                    }
                    // After a load-more this passes the same, now longer list again, so the
                    // adapter and dataList stay one object.
                    adapter.setNewInstance(dataList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception here, such as a null body or data, is printed and the list
                    // stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<CustomListBeen<CommentBeen>>> response) {
                super.onError(response);
                // The failed page is asked for again by the next load-more.
                if (isMore)
                    pageNo = pageNo - 1;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Runs after success or error, closing the progress dialog and ending the
                    // spring animation after a 500 ms delay.
                    ProgressUtil.closeProgress();
                    m_spring.onFinishFreshAndLoadDelay(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a comment or reply as a JSON body. refId is the video id for type 1 and the comment id
     * for type 2.
     */
    private void netComment(String refId, int type, String content) {
        ProgressUtil.showProgress(getContext());
        String url = BaseApplication.getInstance().getBaseUrl() + "video/comments/add";
        Map<String, String> params = new HashMap<>();
        params.put("refId", refId);
        // videoId is always the dialog's video, whichever refId is sent.
        params.put("videoId", videoBeen.getId() + "");
        params.put("type", type + "");
        params.put("userName", UserInfo.getInstance().getUsername());
        params.put("userNick", UserInfo.getInstance().getNickname());
        params.put("userAvatar", UserInfo.getInstance().getAvatar());
        params.put("content", content);
        // The map is serialized with Gson, so every parameter goes as a JSON string value.
        OkUtil.postRequest(url, "评论", null, new Gson().toJson(params), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    // The toast text is whatever string the server returns in data.
                    ToastUtil.toastShortMessage(response.body().getData());
                    et_comment.setText("");
                    // The qualified name is needed because the type parameter shadows the field.
                    CommentDialog.this.type = 1;
                    et_comment.setHint("评论");
                    // Tells other screens about the new comment, in this order, passing the same
                    // VideoBeen.
                    EventBus.getDefault().post(new VideoShortFragmentEvent("add_comment", videoBeen));
                    EventBus.getDefault().post(new VideoListActivityEvent("comment", videoBeen));
                    // Reloads page one so the new comment and the new total appear.
                    queryData(false, false);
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
                    ProgressUtil.closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes by comment id passed as a parameter with no body. Success only posts an event, since
     * the row was already removed locally.
     */
    private void netDeleteComment(String id) {
        String url = BaseApplication.getInstance().getBaseUrl() + "video/comments/delete";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkUtil.deleteRequest(url, "评论", params, null, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    // Only the short-video event is posted for a delete; the list-activity event
                    // is sent only for added comments.
                    EventBus.getDefault().post(new VideoShortFragmentEvent("delete_comment", videoBeen));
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
                    ProgressUtil.closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every like call in this dialog passes type 2. Nothing is done on success; on error, isLike
     * is reset to "false" and a numeric count goes down by one again.
     */
    private void netLike(String refId, int position, int type) {
        // Sends the like as a JSON body with the video id and the current user's name and
        // nickname.
        String url = BaseApplication.getInstance().getBaseUrl() + "video/like/add";
        Map<String, String> params = new HashMap<>();
        params.put("refId", refId);
        params.put("videoId", videoBeen.getId());
        params.put("type", type + "");
        params.put("userName", UserInfo.getInstance().getUsername());
        params.put("nickName", UserInfo.getInstance().getNickname());
        OkUtil.postRequest(url, "点赞", null, new Gson().toJson(params), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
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
     * Removes this user's like on refId. On error, isLike is reset to "true" and a numeric count
     * goes up by one again.
     */
    private void netLikeDelete(String refId, int position, int type) {
        // Sends refId, type and the user name as parameters of a delete request with no body, and
        // no video id.
        String url = BaseApplication.getInstance().getBaseUrl() + "video/like/deleteByUserName";
        Map<String, String> params = new HashMap<>();
        params.put("refId", refId);
        params.put("type", type + "");
        params.put("userName", UserInfo.getInstance().getUsername());
        OkUtil.deleteRequest(url, "取消点赞", params, null, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                try {
                    // restore the liked state when un-liking fails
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
