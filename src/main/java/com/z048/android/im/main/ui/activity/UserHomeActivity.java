/*
 * Shows a user's profile page, which may be the signed-in user's own. It resolves the username
 * passed in the launching intent, then fetches that user's profile and visibility settings from
 * the backend and fills the header, the two tabs and the action buttons. An intent value starting
 * with "TX" is treated as an IM account id: the IM SDK looks up its profile and reads the app
 * username from a custom field, while any other value is used as the username directly. init
 * stores the resolved username, which the tab fragments and every request read. The fetched
 * userInfo is shared by the click handlers and the follow/unfollow callbacks, and those actions do
 * nothing until it has loaded.
 */
package com.z048.android.im.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.dialog.QrDialog;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.app.UserSettingBeen;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.im.R;
import com.z048.android.im.databinding.ActivityUserHomeBinding;
import com.z048.android.im.main.EmptyViewModel;
import com.z048.android.im.main.event.GlobalEvent;
import com.z048.android.im.main.ui.activity.bean.SearchUserResultBeen;
import com.z048.android.im.main.ui.adapter.CommonPageAdapter;
import com.z048.android.im.main.ui.fragment.DynamicFragment;
import com.z048.android.im.main.ui.fragment.VideoListFragment;
import com.z048.android.im.main.widgets.AppBackBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserHomeActivity extends BaseActivity<ActivityUserHomeBinding, EmptyViewModel> implements View.OnClickListener {
    /**
     * Pager pages, filled once in initViewPage: the dynamic feed first and the liked-videos list
     * second.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CommonPageAdapter adapter;

    Fragment dynamicFragment;
    Fragment videoListFragment;
    Fragment likeListFragment;

    /**
     * App username of the profile being shown, set in init and sent as the target in every request
     * made by this page.
     */
    private String username;
    /**
     * Set only when the intent supplied a "TX"-prefixed IM id. Otherwise it stays null and the
     * settings screen falls back to username.
     */
    private String txUsername;
    /**
     * Null until queryUserInfo succeeds. Every handled click checks it first, so taps before the
     * profile arrives are ignored.
     */
    private UserInfo userInfo;

    @Override
    public void initView() {
        setStateImg(binding.appBackBar);
        // The launching intent must carry a "username" extra, because startsWith is called on it
        // directly.
        String usernameExtra = getIntent().getStringExtra("username");

        // A value such as "TX123" is an IM id, so the SDK is asked for that user's full profile,
        // and init only runs later inside its callback. Any other value goes straight to init.
        if (usernameExtra.startsWith("TX")) {
            txUsername = usernameExtra;
            List<String> ids = new ArrayList<>();
            ids.add(usernameExtra);
            V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0) {
                        V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);
                        if (v2TIMUserFullInfo.getCustomInfo() != null && v2TIMUserFullInfo.getCustomInfo().containsKey("username")) {
                            // The custom info values are byte arrays, so the stored username is
                            // rebuilt as a String with the platform default charset.
                            init(new String(v2TIMUserFullInfo.getCustomInfo().get("username")));
                        } else {
                            // The profile exists but has no "username" custom entry, so there is
                            // nothing to query the backend with.
                            onUsernameParamError();
                        }
                    } else {
                        // An empty or null result list means the IM id matched no user.
                        onUsernameParamError();
                    }

                }

                @Override
                public void onError(int code, String desc) {
                    // SDK failures are handled like an unknown user: toast and close.
                    onUsernameParamError();
                }
            });
        } else {
            init(usernameExtra);
        }
        // These listeners are set at once in both branches. In the "TX" branch that happens before
        // init has run, which is harmless because the handled buttons wait for userInfo.
        binding.btnAttention.setOnClickListener(this);
        binding.btnMsg.setOnClickListener(this);

        binding.ivAvatar.setOnClickListener(this);
        binding.rlGood.setOnClickListener(this);
        binding.rlAttention.setOnClickListener(this);
        binding.rlFans.setOnClickListener(this);
        binding.ivCopy.setOnClickListener(this);
        binding.ivQrcode.setOnClickListener(this);
    }

    /**
     * Shows a long failure toast and closes the page whenever an IM id can't be turned into an app
     * username.
     */
    private void onUsernameParamError() {
        ToastUtil.toastLongMessage("用户查询失败");
        finish();
    }

    /**
     * Order matters: username must be stored before initViewPage builds fragments with it and
     * before the two requests put it in their parameters. The two requests then run independently.
     */
    private void init(String username) {
        this.username = username;
        initUiView();
        initViewPage();

        queryUserInfo();
        getSettingConfig();
    }

    /**
     * Wires the bar's trailing icon to the IM user-detail settings screen. It also pre-fills the
     * hidden banned-user overlay, which queryUserInfo reveals when the status is "2".
     */
    public void initUiView() {
        binding.appBackBar.setOnBarLastImageViewClickListener(new AppBackBar.OnBarClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                // Prefers the IM id when the page was opened with one; otherwise it passes the app
                // username as chatId.
                bundle.putString("chatId", txUsername == null ? UserHomeActivity.this.username : txUsername);
                bundle.putString("from", "user_home");
                TUICore.startActivity("UserDetailSettingActivity", bundle);
            }
        });
        binding.rlEmpty.setVisibility(View.GONE);
        binding.rlEmpty.setBackgroundResource(R.color.black_bg_ac);
        binding.tvEmptyName.setVisibility(View.VISIBLE);
        binding.tvEmptyName.setText("该用户涉嫌违规,已封禁");
        binding.tvEmptyName.setTextColor(getResources().getColor(R.color.white));
        binding.ivEmptyImg.setImageResource(R.mipmap.ic_empty_ban);
    }

    /**
     * Fragments are built with the current username, so this must run after init has stored it.
     * The signed-in user's own home shows their own feed, with its unread-notice banner.
     */
    private void initViewPage() {
        // For example, opening your own profile makes own true, and the feed fragment gets the
        // "from_dynamic_my" mode.
        boolean own = username.equals(UserInfo.getInstance().getUsername());
        dynamicFragment = new DynamicFragment(own ? "from_dynamic_my" : "from_dynamic_user", username);

        likeListFragment = new VideoListFragment("from_user_like", username);

        fragments.add(dynamicFragment);
        fragments.add(likeListFragment);
        // Tab titles come from a resource array and are handed to the adapter together with the
        // fragment list.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.home_user_tab));
        adapter = new CommonPageAdapter(this, getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, labelled from the adapter's page titles.
        binding.tlTab.setupWithViewPager(binding.viewPager);
        binding.tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_attention:
                if (userInfo != null) {
                    // isFocus is a string flag, and only the exact text "true" counts as followed.
                    // A null or any other value sends a follow request instead.
                    if ("true".equals(userInfo.getIsFocus())) {
                        deleteAttention();
                    } else {
                        netAttention();
                    }
                }
                break;
            case R.id.btn_msg:
                if (userInfo != null) {
                    // Friends go straight to a one-to-one chat keyed by the IM id. Non-friends go
                    // to the add-friend screen with the app username as id and type 0.
                    if ("true".equals(userInfo.getIsFriend())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("chatId", userInfo.getTxUserName());
                        bundle.putString("username", userInfo.getUsername());
                        bundle.putString("chatName", userInfo.getNickname());
                        bundle.putInt("chatType", TUIChatConstants.CHAT_TYPE_C2C);
                        TUICore.startActivity("TUIC2CChatActivity", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGroup", false);
                        bundle.putString("id", username);
                        bundle.putInt("type", 0);
                        startActivity(AddFriendOrGroupActivity.class, bundle);
                    }
                }
                break;
            case R.id.iv_copy:
                if (userInfo != null) {
                    StringUtils.copy(userInfo.getUsername(),this);
                    ToastUtil.toastShortMessage("复制成功");
                }
                break;
            case R.id.iv_qrcode:
                if (userInfo != null) {
                    // The QR dialog is built from the loaded username, nickname and avatar.
                    new QrDialog(this, userInfo.getUsername(), userInfo.getNickname(), userInfo.getAvatar(), 0).show();
                }
                break;
            default:
                break;
        }
    }

    private void makeUserInfo() {
        if (userInfo != null) {
            // Fills the header from userInfo; only queryUserInfo calls this, after a successful
            // load.
            GlideUtil.showCirImage(userInfo.getAvatar(), binding.ivAvatar);
            binding.tvGood.setText(userInfo.getLikeCnt());
            binding.tvAttention.setText(userInfo.getFocusCnt());
            binding.tvFans.setText(userInfo.getFansCnt());

            binding.tvNickName.setText(userInfo.getNickname());
            binding.tvUserId.setText("ID:" + userInfo.getUsername());
            // An empty signature leaves the text view as the layout set it.
            if (!StringUtils.isEmptyOrNull(userInfo.getSignature())) {
                binding.tvSignature.setText(userInfo.getSignature());
            }

            // Your own profile hides the follow button. Otherwise the button is styled from
            // isFocus, in the same two styles that the follow and unfollow callbacks switch
            // between.
            if (UserInfo.getInstance().getUsername().equals(userInfo.getUsername())) {
                binding.btnAttention.setVisibility(View.GONE);
            } else {
                binding.btnAttention.setVisibility(View.VISIBLE);
                if ("true".equals(userInfo.getIsFocus())) {
                    binding.btnAttention.setStrokeStyle(R.color.grey_txt_ac, 1);
                    binding.btnAttention.setText("取消关注");
                    binding.btnAttention.setTextColor(getResources().getColor(R.color.grey_txt_ac));
                    binding.btnAttention.setBgColor(getResources().getColor(R.color.halpha_0));
                } else {
                    binding.btnAttention.setStrokeStyle(R.color.orange_txt_ac, 1);
                    binding.btnAttention.setText("关注");
                    binding.btnAttention.setTextColor(getResources().getColor(R.color.white));
                    binding.btnAttention.setBgColor(getResources().getColor(R.color.orange_txt_ac));
                }

            }
            // The message button's label follows the same isFriend check that onClick uses to
            // choose between chat and friend request.
            if ("true".equals(userInfo.getIsFriend())) {
                binding.btnMsg.setText("发消息");
            } else {
                binding.btnMsg.setText("申请好友");
            }

            // The tvTab label is shown only when the profile has a non-empty workNo.
            if(!StringUtils.isEmptyOrNull(userInfo.getWorkNo()))
            {
                binding.tvTab.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.tvTab.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查询用户信息
     */
    private void queryUserInfo() {
        String url = BaseApplication.getInstance().getBaseUrl() + "sys/user/queryByUserName";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userName", username);
        // The viewer's username is sent along with the target's. The returned isFocus and isFriend
        // flags then drive the follow and message buttons.
        paramsMap.put("selfUserName", UserInfo.getInstance().getUsername());

        OkUtil.getRequets(url, "用户信息", paramsMap, new JsonCallback<ResponseBean<UserInfo>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                try {
                    // userInfo is stored before the status check, so even a banned profile enables
                    // the handled buttons.
                    userInfo = response.body().getData();

                    // Status "2" reveals the banned overlay prepared in initUiView and skips
                    // makeUserInfo, so the header stays unfilled.
                    if (TextUtils.equals(userInfo.getStatus(), "2")) { //2封禁
                        binding.rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlEmpty.setVisibility(View.GONE);
                        makeUserInfo();
                    }

                } catch (Exception e) {
                    // Exceptions here, such as getStatus on null data, are only logged. The page
                    // then keeps its initial layout.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<UserInfo>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * 取消关注
     */
    private void deleteAttention() {
        String url = BaseApplication.getInstance().getBaseUrl() + "video/focus/deleteByUserName";

        Map<String, String> paramsMap = new HashMap<>();
        // The target goes in refId and the signed-in user in userName; netAttention sends the same
        // pair.
        paramsMap.put("refId", username);
        paramsMap.put("userName", UserInfo.getInstance().getUsername());

        OkUtil.deleteRequest(url, "取消关注", paramsMap, null, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    // On success the server's data string is toasted. The local flag and button
                    // are then flipped without refetching, so the counts shown stay unchanged.
                    ToastUtil.toastShortMessage(response.body().getData());
                    userInfo.setIsFocus("false");
                    binding.btnAttention.setStrokeStyle(R.color.orange_txt_ac, 1);
                    binding.btnAttention.setText("关注");
                    binding.btnAttention.setTextColor(getResources().getColor(R.color.white));
                    binding.btnAttention.setBgColor(getResources().getColor(R.color.orange_txt_ac));
                    // Announces the change on the default EventBus, with the target username as
                    // payload.
                    EventBus.getDefault().post(new GlobalEvent("delete_attention", username));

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
     * 关注
     */
    private void netAttention() {
        String url = BaseApplication.getInstance().getBaseUrl() + "video/focus/add";

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refId", username);
        paramsMap.put("userName", UserInfo.getInstance().getUsername());

        // Unlike the DELETE above, this sends the parameters as a JSON body of a POST.
        OkUtil.postRequest(url, "关注", null, new Gson().toJson(paramsMap), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    ToastUtil.toastShortMessage(response.body().getData());
                    // Mirrors deleteAttention: it sets the flag to "true" and applies the followed
                    // style, then posts "add_attention".
                    userInfo.setIsFocus("true");
                    binding.btnAttention.setStrokeStyle(R.color.grey_txt_ac, 1);
                    binding.btnAttention.setText("取消关注");
                    binding.btnAttention.setTextColor(getResources().getColor(R.color.grey_txt_ac));
                    binding.btnAttention.setBgColor(getResources().getColor(R.color.halpha_0));
                    EventBus.getDefault().post(new GlobalEvent("add_attention", username));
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

    public void addFriend() {
        // Shows a progress indicator for the request. onFinish closes it, and OkGo calls onFinish
        // after both success and error.
        ProgressUtil.showProgress(this);
        String url = BaseApplication.getInstance().getBaseUrl() + "im/getuserbyid";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("username", username);
        OkUtil.postRequest(url, "添加好友", null, new Gson().toJson(paramsMap), new JsonCallback<ResponseBean<SearchUserResultBeen>>() {
            @Override
            public void onSuccess(Response<ResponseBean<SearchUserResultBeen>> response) {
                try {
                    // Only the response message is used; the returned SearchUserResultBeen data is
                    // not read.
                    ToastUtil.toastShortMessage(response.body().getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<SearchUserResultBeen>> response) {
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
     * 获取设置信息
     */
    public void getSettingConfig() {
        String url = BaseApplication.getInstance().getBaseUrl() + "sys/sysUserSetting/queryByUserName";
        Map<String, String> params = new HashMap<>();
        params.put("userName", username);
        OkUtil.getRequets(url, "获取设置信息", params, new JsonCallback<ResponseBean<UserSettingBeen>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UserSettingBeen>> response) {
                try {
                    UserSettingBeen data = response.body().getData();
                    // A missing settings record means defaults: the QR icon, ID text and copy icon
                    // are all shown.
                    if (data == null) {
                        binding.ivQrcode.setVisibility(View.VISIBLE);
                        binding.tvUserId.setVisibility(View.VISIBLE);
                        binding.ivCopy.setVisibility(View.VISIBLE);
                    } else {
                        // Each item is shown only when its flag is exactly "1". For example,
                        // showQrCode "0" or null hides the QR icon.
                        if ("1".equals(data.getShowQrCode())) {
                            binding.ivQrcode.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivQrcode.setVisibility(View.GONE);
                        }

                        // The ID text and the copy icon share the showId flag, so hiding the ID
                        // also removes the way to copy it.
                        if ("1".equals(data.getShowId())) {
                            binding.tvUserId.setVisibility(View.VISIBLE);
                            binding.ivCopy.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvUserId.setVisibility(View.GONE);
                            binding.ivCopy.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<UserSettingBeen>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
