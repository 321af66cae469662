/*
 * Shows one user's list of posts, loaded from the server one page at a time, with pull-to-refresh
 * and load-more. A refresh replaces dataList with page 1; a load-more appends the next page.
 * Adapter clicks, server replies and EventBus events all read and change that same list. Likes
 * change the screen right away: "-1" marks a like that is still pending, the server's id replaces
 * it, and a failed request undoes the change. The "from" and "username" arguments choose self
 * mode, whether a progress spinner shows, and whether the unread-notice banner is fetched.
 */
package com.z048.android.im.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.moments.ExploreVideoPlayer;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.dialog.ConfirmDialog;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.BaseFragment;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.im.R;
import com.z048.android.im.databinding.FragmentDynamicBinding;
import com.z048.android.im.main.DynamicFragmentEvent;
import com.z048.android.im.main.EmptyViewModel;
import com.z048.android.im.main.ui.activity.DynamicDetailActivity;
import com.z048.android.im.main.ui.activity.DynamicMsgActivity;
import com.z048.android.im.main.ui.activity.bean.ExploreDongtaiBean;
import com.z048.android.im.main.ui.adapter.DynamicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseFragment<FragmentDynamicBinding, EmptyViewModel> {
    private DynamicAdapter adapter;
    /**
     * pageNo starts at 1. It is raised before a load-more request, set back to 1 on every refresh,
     * and lowered again when a load-more fails. pageSize is sent with every request and never
     * changes.
     */
    private int pageNo = 1, pageSize = 16;
    private List<ExploreDongtaiBean> dataList = new ArrayList<>();
    /**
     * Only the first onResume shows a progress spinner; later resumes reload without one.
     */
    private boolean isFirst = true;
    private String username, from;

    public DynamicFragment() {
    }

    /**
     * The values go into both the fields and the arguments, so initView can read them from the
     * arguments in either case.
     */
    public DynamicFragment(String from, String username) {
        this.username = username;
        this.from = from;
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("username", username);
        setArguments(args);
    }

    @Override
    public void initView(View rootView) {
        // A fragment the system recreates through the no-arg constructor keeps only its arguments.
        username = getArguments().getString("username");
        from = getArguments().getString("from");
        // Registered here and unregistered in onDestroy; onEvent needs binding and adapter, which
        // are set up in the calls below.
        EventBus.getDefault().register(this);
        initView();
        initSpring();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 and re-checks unread notices, so changes made on other
        // screens show up when the user comes back.
        if (isFirst) {
            isFirst = false;
            queryData(true, false);
        } else {
            queryData(false, false);
        }
        queryUnMsg();
    }

    private void initView() {
        binding.llNewMsg.setVisibility(View.GONE);
        binding.llNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivity(DynamicMsgActivity.class, bundle);
            }
        });
    }

    private void initSpring() {
        binding.mSpring.setType(SpringView.Type.FOLLOW);
        binding.mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryData(false, false);
                queryUnMsg();
            }

            @Override
            public void onLoadmore() {
                queryData(false, true);
            }
        });
        // The footer stays off until a refresh turns it on in queryData, and an empty load-more
        // page turns it off again.
        binding.mSpring.setEnableFooter(false);
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter = new DynamicAdapter(getActivity(), R.layout.item_dynamic, dataList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.part_empty);
        ((ImageView) adapter.getEmptyLayout().findViewById(R.id.iv_empty_img)).setImageResource(R.mipmap.ic_empty_8);
        // Only the "from_dynamic_my" source puts the adapter in self mode.
        if ("from_dynamic_my".equals(from)) {
            adapter.setSelf(true);
        } else {
            adapter.setSelf(false);
        }
        // Only the views registered here reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.dongtai_videos, R.id.tv_delete, R.id.iv_like, R.id.tv_like_num);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList, the same list the adapter was last given.
                ExploreDongtaiBean dongtaiBean = dataList.get(position);
                Intent intent;
                switch (view.getId()) {
                    case R.id.dongtai_videos:
                        intent = new Intent(getContext(), ExploreVideoPlayer.class);
                        intent.putExtra("typeImg", dongtaiBean.getVideoImg());
                        intent.putExtra("typeHttpUrl", dongtaiBean.getVideo());
                        startActivity(intent);
                        break;
                    case R.id.iv_like:
                    case R.id.tv_like_num:
                        // Like state is kept in likeId. A non-empty value other than "-1" is the
                        // server id of the user's like, "-1" means a like request is still
                        // pending, and empty or null means not liked. For example, a post with
                        // likeId "88" and likeCnt "5": delComment is sent with "88", likeId
                        // becomes "" and the count becomes "4". A tap while the id is "-1" does
                        // nothing.
                        if (!StringUtils.isEmptyOrNull(dongtaiBean.getLikeId())
                                && !"-1".equals(dongtaiBean.getLikeId())) {
                            delComment(dongtaiBean.getId(), 1, dongtaiBean.getLikeId(), position);
                            dongtaiBean.setLikeId("");
                            // The count is changed only when it is numeric; any other text is left
                            // as it is.
                            if (StringUtils.isNumeric(dongtaiBean.getLikeCnt())) {
                                dongtaiBean.setLikeCnt("" +
                                        (Integer.parseInt(dongtaiBean.getLikeCnt()) - 1));
                            }
                            adapter.notifyItemChanged(position, "like");
                        } else {
                            if (!"-1".equals(dongtaiBean.getLikeId())) {
                                // The "-1" placeholder is set before the request, so a second tap
                                // while it is pending is ignored.
                                dongtaiBean.setLikeId("-1");
                                if (StringUtils.isNumeric(dongtaiBean.getLikeCnt())) {
                                    dongtaiBean.setLikeCnt("" +
                                            (Integer.parseInt(dongtaiBean.getLikeCnt()) + 1));
                                }
                                adapter.notifyItemChanged(position, "like");
                                addComment(1, dongtaiBean.getId(), null, null, null, null, position);
                            }
                        }
                        break;
                    case R.id.tv_delete:
                        ConfirmDialog dialog = new ConfirmDialog(getContext(), true);
                        dialog.show();
                        dialog.setMessage("确认要删除吗？");
                        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The item is removed from the list at once, without waiting for
                                // the server's reply. position is the one captured when the item
                                // was tapped.
                                deletePengyouquan(dongtaiBean);
                                dataList.remove(position);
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

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item's position is sent along with it; the events handled in onEvent find
                // items by position.
                bundle.putSerializable("data", dataList.get(position));
                bundle.putInt("position", position);
                startActivity(DynamicDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Inserts the post at the top, which moves every existing item down by one position.
     */
    public void addData(ExploreDongtaiBean dongtaiBean) {
        dataList.add(0, dongtaiBean);
        adapter.setNewInstance(dataList);
        adapter.notifyDataSetChanged();
    }

    private void queryData(boolean isShowProgress, boolean isLoadMore) {
        // The "from_dynamic_user" source never shows the spinner, even on the first load.
        if (isShowProgress && !"from_dynamic_user".equals(from))
            ProgressUtil.showProgress(getContext());

        // Example: after two load-mores pageNo is 3. If the next load-more fails, onError puts it
        // back to 3, and the following load-more asks for page 4 again.
        if (isLoadMore)
            pageNo = pageNo + 1;
        else {
            pageNo = 1;
            binding.mSpring.setEnableFooter(true);
        }
        String url = BaseApplication.getInstance().getBaseUrl() + "im/pengyoulist";
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        // The same username is sent as both "id" and "userName", and "isMy" is always "true".
        params.put("id", username);
        params.put("userName", username);
        params.put("isMy", true + "");
        OkUtil.getRequets(url, "我的朋友圈", params, new JsonCallback<ResponseBean<List<ExploreDongtaiBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<ExploreDongtaiBean>>> response) {
                try {
                    List<ExploreDongtaiBean> result = response.body().getData();
                    Logger.e("ac-->result:" + result);
                    TextView emptyText = adapter.getEmptyLayout().findViewById(R.id.tv_empty_name);
                    ImageView emptyImg = adapter.getEmptyLayout().findViewById(R.id.iv_empty_img);
                    emptyText.setVisibility(View.VISIBLE);
                    // A null data field and an empty list are shown differently when the list is
                    // empty. Null gets the lock image and the text saying the user's posts are not
                    // public; an empty list gets the plain "no posts yet" text.
                    if (result == null) {
                        emptyText.setText("用户暂未公开TA的朋友圈");
                        emptyImg.setImageResource(R.mipmap.ic_empty_lock);
                    } else {
                        emptyText.setText("用户暂未发布朋友圈");
                        emptyImg.setImageResource(R.mipmap.ic_empty_8);
                    }
                    if (isLoadMore) {
                        // An empty page ends paging: the footer is turned off and the list is
                        // kept. pageNo stays at the page that came back empty.
                        if (result == null || result.size() == 0) {
                            binding.mSpring.setEnableFooter(false);
                            ToastUtil.toastShortMessage("没有更多了~");
                            return;
                        }
                        // Appends to the same list object, so positions of items already shown do
                        // not change.
                        dataList.addAll(result);
                        adapter.setNewInstance(dataList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A refresh replaces the list object itself (an empty one for null data).
                        // The click listeners read it through the field, so they always see the
                        // current list.
                        dataList = result == null ? new ArrayList<>() : result;
                        adapter.setNewInstance(dataList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<ExploreDongtaiBean>>> response) {
                super.onError(response);
                // The failed page is asked for again by the next load-more.
                if (isLoadMore)
                    pageNo = pageNo - 1;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                    // Runs after both success and error. It hides the spinner and ends the pull
                    // animation after 500 ms.
                    binding.mSpring.onFinishFreshAndLoadDelay(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the post id and the logged-in user's name as a JSON body. The server's data is shown
     * as a toast. Removing the item from the list is done by the caller, not here.
     */
    public void deletePengyouquan(ExploreDongtaiBean dongtaiBean) {
        ProgressUtil.showProgress(getContext());
        String url = BaseApplication.getInstance().getBaseUrl() + "im/deletepy";
        Map<String, String> params = new HashMap<>();
        params.put("id", dongtaiBean.getId());
        params.put("userName", UserInfo.getInstance().getUsername());
        OkUtil.postRequest(url, "我的朋友圈", null,
                new Gson().toJson(params), new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<Object>> response) {
                        try {
                            String result = response.body().getData() + "";
                            ToastUtil.toastShortMessage(result);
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

    private void queryUnMsg() {
        //自己的朋友圈才查未读消息
        if (!(username.equals(UserInfo.getInstance().getUsername()))
                || !"from_dynamic_my".equals(from)) return;
        String url = BaseApplication.getInstance().getBaseUrl() + "common/noticeMessage/countUnread";
        Map<String, String> params = new HashMap<>();
        params.put("topic", "TOPIC_PYQ");
        params.put("userName", username);
        OkUtil.getRequets(url, "未读消息", params, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    String result = response.body().getData();
                    // An empty or zero count hides the banner. Any other count is shown, so "3"
                    // reads "3条新消息".
                    if (StringUtils.isEmptyOrZero(result))
                        binding.llNewMsg.setVisibility(View.GONE);
                    else {
                        binding.llNewMsg.setVisibility(View.VISIBLE);
                        binding.tvNewMsg.setText(result + "条新消息");
                    }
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
            }
        });
    }

    /**
     * Sends the unlike request (type 1 means a like). On success it only logs; it changes the list
     * only when the request fails.
     */
    private void delComment(String pyid, int type, String id, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("pyId", pyid + "");
        params.put("type", type + "");
        params.put("id", id + "");
        params.put("userId", UserInfo.getInstance().getUsername());
        // The post is taken now, as a refresh, a delete or a new post may move it before the reply.
        ExploreDongtaiBean post = dataList.get(position);
        OkUtil.postRequest(BaseApplication.getInstance().getBaseUrl() + "im/delcoment",
                "", null, new Gson().toJson(params), new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        Logger.e("ac-->delComment:" + id);
                    }

                    @Override
                    public void onError(Response<ResponseBean<String>> response) {
                        super.onError(response);
                        try {
                            // Undoes the early unlike by putting back the server id and adding one
                            // to the count, on the post where it is now.
                            post.setLikeId(id);
                            // Example: a count of "4" goes back to "5". A count that is not
                            // numeric makes parseInt throw, which is caught, so the redraw is
                            // skipped.
                            post.setLikeCnt("" +
                                    (Integer.parseInt(post.getLikeCnt()) + 1));
                            // indexOf gives the post's current position, or -1 when it is no
                            // longer in dataList, for example after a refresh has loaded new
                            // objects. In that case nothing is redrawn.
                            if (dataList.indexOf(post) >= 0)
                                adapter.notifyItemChanged(dataList.indexOf(post), "like");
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
     * @param type      朋友圈评论类型，点赞为1
     * @param pyid      朋友圈id
     * @param content   内容
     * @param replyId 回复评论时的用户
     * @param replyNickname 回复评论时的用户昵称
     * @param commentId 回复评论时的评论id
     */
    private void addComment(int type, String pyid, String content, String replyId,
                            String replyNickname, String commentId, int position) {
        // For a like, content and all three reply values are null. The reply keys are added only
        // when all three are non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("pyId", pyid);
        params.put("coment", content);
        params.put("nickename", UserInfo.getInstance().getNickname());
        params.put("userId", UserInfo.getInstance().getUsername());
        if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyNickname) && !TextUtils.isEmpty(commentId)) {
            params.put("replyId", replyId);
            params.put("replyNickname", replyNickname);
            params.put("comId", commentId);
        }
        // The post is taken now, as a refresh, a delete or a new post may move it before the reply.
        ExploreDongtaiBean post = dataList.get(position);
        OkUtil.postRequest(BaseApplication.getInstance().getBaseUrl() + "im/addcoment",
                "点赞评论", null, new Gson().toJson(params), new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        try {
                            //评论或点赞成功时，返回评论或点赞的id，用于后面删除
                            String likeId = response.body().getData();
                            // The returned id replaces the "-1" placeholder of the liked post.
                            post.setLikeId(likeId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<String>> response) {
                        super.onError(response);
                        try {
                            // Undoes the early like: the placeholder is cleared and one is taken
                            // off the count, so "6" becomes "5".
                            post.setLikeId(null);
                            post.setLikeCnt("" +
                                    (Integer.parseInt(post.getLikeCnt()) - 1));
                            if (dataList.indexOf(post) >= 0)
                                adapter.notifyItemChanged(dataList.indexOf(post), "like");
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicFragmentEvent event) {
        switch (event.getCode()) {
            case "hide_msg":
                // "hide_msg" hides the banner only when the message is "0"; any other value leaves
                // it as it is.
                if ("0".equals(event.getMsg())) {
                    binding.llNewMsg.setVisibility(View.GONE);
                }
                break;
            case "like":
                // The event carries the final like id and count, which replace the item's values
                // as they are instead of being added to them.
                ExploreDongtaiBean bean = dataList.get(event.getPosition());
                bean.setLikeId(event.getLikeId());
                bean.setLikeCnt("" + event.getNum());
                adapter.notifyItemChanged(event.getPosition(), "like");
                break;
            case "comment":
                // The comment count is also taken from the event as a final value, not added to
                // the current one.
                dataList.get(event.getPosition()).setCommentsCnt("" + event.getNum());
                adapter.notifyItemChanged(event.getPosition(), "comment");
                break;
        }
    }
}
