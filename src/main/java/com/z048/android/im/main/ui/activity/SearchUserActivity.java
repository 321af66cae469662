/*
 * Searches users and groups by one keyword and lets the user open a chat, an add-request screen or
 * a profile from the hits. A search starts from the keyboard's search key, a hardware Enter or the
 * search button, and each path calls queryData. queryData sends a GET with the keyword and the
 * current username. On success it swaps the returned user and group lists into the fields and
 * adapters, then toggles the result sections and the empty state. The click listeners read those
 * same fields by position, so the fields and the adapters must keep pointing at the same lists.
 * addFriend posts a single username as JSON and shows the server's message as a toast.
 */
package com.z048.android.im.main.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.ErrorBean;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.im.R;
import com.z048.android.im.databinding.ActivitySearchUserBinding;
import com.z048.android.im.main.EmptyViewModel;
import com.z048.android.im.main.ui.activity.bean.SearchUserBeen;
import com.z048.android.im.main.ui.activity.bean.SearchUserResultBeen;
import com.z048.android.im.main.ui.adapter.SearchUserAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserActivity extends BaseActivity<ActivitySearchUserBinding, EmptyViewModel> implements View.OnClickListener {
    /**
     * Starts empty and is handed to userAdapter. Each successful search replaces it with the
     * server's user list, and queryData's null checks treat a null list like an empty one.
     */
    private List<SearchUserBeen> userDataList = new ArrayList<SearchUserBeen>();
    /**
     * Group counterpart of userDataList, backing groupAdapter and swapped the same way on each
     * successful search.
     */
    private List<SearchUserBeen> groupDataList = new ArrayList<SearchUserBeen>();
    private SearchUserAdapter userAdapter;
    private SearchUserAdapter groupAdapter;
    private int type;

    @Override
    public void initView() {
        setStateBgColor(R.color.white, true);
        initUiView();
        initRecyclerView();
        // Taken from the launching intent's "type" extra, and 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
    }

    private void initUiView() {
        // Both the result container and the empty state stay hidden until the first search
        // answers, so the screen opens with only the search bar.
        binding.llContainer.setVisibility(View.GONE);
        binding.rlEmpty.setVisibility(View.GONE);

        binding.etSearch.setHint("请输入ID或手机号");
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text. Tapping it sets the text to "",
                // which runs this watcher again and hides the icon.
                if (StringUtils.isEmptyOrNull(binding.etSearch.getText().toString())) {
                    binding.ivClose.setVisibility(View.GONE);
                } else {
                    binding.ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        // Makes the soft keyboard show a search key, whose action the listener below turns into
        // queryData.
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // keyEvent is null for soft-keyboard actions. The null check lets a hardware Enter
                // trigger the search too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    queryData();
                    // Returning true consumes the key, while other editor actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
        // The empty-state text is set once here; later only rlEmpty's visibility changes.
        binding.tvEmptyName.setText("搜索不到用户，\n请确认ID或手机号是否正确 ");
        binding.tvEmptyName.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        binding.recyclerUser.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerUser.setNestedScrollingEnabled(false);
        userAdapter = new SearchUserAdapter(R.layout.item_search_user, userDataList, 0);
        binding.recyclerUser.setAdapter(userAdapter);
        // The adapter shows this layout in place of the rows whenever its list is empty.
        userAdapter.setEmptyView(R.layout.part_empty);
        // Taps on the row's btn_ok go to the child-click listener below, and taps elsewhere on the
        // row go to the item-click listener.
        userAdapter.addChildClickViewIds(R.id.btn_ok);
        userAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SearchUserBeen searchUserBeen = userDataList.get(position);
                // The flag is a string, and "true".equals stays null-safe: any other value, null
                // included, takes the add-friend branch.
                if ("true".equals(searchUserBeen.getIsFriend())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("chatId", searchUserBeen.getTxUserName());
                    bundle.putString("chatName", searchUserBeen.getNickname());
                    bundle.putInt("chatType", TUIChatConstants.CHAT_TYPE_C2C);
                    // Opens a one-to-one chat by its registered TUICore name, using the Tencent
                    // user name as the chat id.
                    TUICore.startActivity("TUIC2CChatActivity", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isGroup", false);
                    // Non-friends go to the request screen keyed by username, with isGroup false
                    // and type 0.
                    bundle.putString("id", searchUserBeen.getUsername());
                    bundle.putInt("type", 0);
                    startActivity(AddFriendOrGroupActivity.class, bundle);
                }
            }
        });
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // A tap on the row body opens the profile by username. The group list sets no
                // item-click listener, so its rows react only to btn_ok.
                bundle.putString("username", userDataList.get(position).getUsername());
                startActivity(UserHomeActivity.class, bundle);
            }
        });

        binding.recyclerGroup.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerGroup.setNestedScrollingEnabled(false);
        groupAdapter = new SearchUserAdapter(R.layout.item_search_user, groupDataList, 1);
        binding.recyclerGroup.setAdapter(groupAdapter);
        groupAdapter.setEmptyView(R.layout.part_empty);
        groupAdapter.addChildClickViewIds(R.id.btn_ok);
        groupAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SearchUserBeen groupBeen = groupDataList.get(position);
                // Mirrors the friend check: only the exact string "true" counts as membership and
                // opens the group chat.
                if ("true".equals(groupBeen.getIsInGroup())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("chatId", groupBeen.getGroupId());
                    bundle.putString("chatName", groupBeen.getName());
                    bundle.putInt("chatType", TUIChatConstants.CHAT_TYPE_GROUP);
                    TUICore.startActivity("TUIGroupChatActivity", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isGroup", true);
                    bundle.putString("id", groupBeen.getGroupId());
                    bundle.putInt("type", 1);
                    // Groups the user is not in go to the same request screen as users, but with
                    // isGroup true, the group id and type 1.
                    startActivity(AddFriendOrGroupActivity.class, bundle);
                }
            }
        });

        binding.ivBack.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            // Clearing the text leaves the last results on screen; only a new search changes them.
            binding.etSearch.setText("");
        } else if (id == R.id.tv_search) {
            queryData();
        }
    }

    public void queryData() {
        String keyword = binding.etSearch.getText().toString();
        // An empty keyword only raises a toast, so no request is sent and no progress dialog
        // opens.
        if (StringUtils.isEmptyOrNull(keyword)) {
            ToastUtil.toastShortMessage("请输入");
            return;
        }
        // The dialog opened here is closed in onFinish, whatever the outcome.
        ProgressUtil.showProgress(this);

        String url = BaseApplication.getInstance().getBaseUrl() + "sys/user/queryUserOrGroup";
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("userName", UserInfo.getInstance().getUsername());
        OkUtil.getRequets(url, "搜索", params, new JsonCallback<ResponseBean<SearchUserResultBeen>>() {
            @Override
            public void onSuccess(Response<ResponseBean<SearchUserResultBeen>> response) {
                // A missing body or data field throws here and is only printed. The views then
                // keep their earlier state, and onFinish still closes the progress dialog.
                try {
                    SearchUserResultBeen result = response.body().getData();
                    // The fields are reassigned rather than refilled, so the click listeners index
                    // the same lists the adapters now show.
                    userDataList = result.getUser();
                    groupDataList = result.getGroup();
                    userAdapter.setNewInstance(userDataList);
                    groupAdapter.setNewInstance(groupDataList);
                    userAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    // Both lists empty or null, for example users [] and groups null, hides the
                    // container and shows the empty message.
                    if ((userDataList == null || userDataList.size() == 0) &&
                            (groupDataList == null || groupDataList.size() == 0)) {
                        binding.llContainer.setVisibility(View.GONE);
                        binding.rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        binding.llContainer.setVisibility(View.VISIBLE);
                        binding.rlEmpty.setVisibility(View.GONE);
                        // Sections hidden by an earlier search are shown again before re-evaluating
                        binding.llUser.setVisibility(View.VISIBLE);
                        binding.llGroup.setVisibility(View.VISIBLE);
                        // With 0 users and 3 groups, the user section is hidden and the group
                        // section shown. With 2 users and 0 groups, the group section is hidden
                        // instead. Both empty never reaches here.
                        if (userDataList == null || userDataList.size() == 0) {
                            binding.llUser.setVisibility(View.GONE);
                        } else if (groupDataList == null || groupDataList.size() == 0) {
                            binding.llGroup.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<SearchUserResultBeen>> response) {
                // A failed request shows the same empty state as a search with no hits. The
                // adapters keep their old lists, hidden behind the empty view.
                super.onError(response);
                try {
                    binding.llContainer.setVisibility(View.GONE);
                    binding.rlEmpty.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after both success and error, so the progress dialog closes
                // on either path.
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
     * Sends {"userName": userName} as a JSON body to im/getuserbyid, with a progress dialog open
     * while the request runs.
     */
    public void addFriend(String userName) {
        ProgressUtil.showProgress(this);
        String url = BaseApplication.getInstance().getBaseUrl() + "im/getuserbyid";
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        OkUtil.postRequest(url, "添加好友", null, new Gson().toJson(params), new JsonCallback<ResponseBean<SearchUserResultBeen>>() {
            @Override
            public void onSuccess(Response<ResponseBean<SearchUserResultBeen>> response) {
                try {
                    // Only the server's message is used; the data field of the response is not
                    // read.
                    ToastUtil.toastShortMessage(response.body().getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<SearchUserResultBeen>> response) {
                super.onError(response);
                // The toast text is whatever ErrorBean.parse returns for the exception's message.
                ToastUtil.toastShortMessage(ErrorBean.parse(response.getException().getMessage()));
            }

            @Override
            public void onFinish() {
                // Runs after success or error, closing the dialog opened at the top of addFriend.
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
