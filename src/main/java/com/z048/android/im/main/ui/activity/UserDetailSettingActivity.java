/*
 * Shows and edits the settings for a one-to-one chat with another user. It reads the peer id,
 * display name and origin from the launching intent and builds the friend-profile and conversation
 * presenters. It then fills the switches and rows from locally stored do-not-disturb data, the
 * conversation pin state and two asynchronous friend lookups. One checked-change listener serves
 * all three switches and passes do-not-disturb, pin and blacklist changes to the presenters. Row
 * clicks open the remark editor, report screen, user home or a delete confirmation. initView runs
 * initUiView before initData because the loads use the presenters and listeners created there.
 */
package com.z048.android.im.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.dialog.ConfirmDialog;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.im.R;
import com.z048.android.im.databinding.ActivityUserDetailSettingBinding;
import com.z048.android.im.main.EmptyViewModel;
import com.z048.android.im.main.ui.activity.bean.ChatRevData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDetailSettingActivity extends BaseActivity<ActivityUserDetailSettingBinding, EmptyViewModel> implements View.OnClickListener {

    /**
     * Values for the "from" intent extra; only FROM_CHAT is compared here, and any other value,
     * including null, gets the non-chat layout.
     */
    public static final String FROM_USER_HOME = "user_home";
    public static final String FROM_CHAT = "chat";


    /**
     * Peer user id from the intent; used as the friend id, the blacklist id, the conversation key
     * and the suffix of the "c2c_" conversation id.
     */
    private String chatId;
    private String chatName;
    private String username;
    private String from;
    /**
     * Created in loadUserProfile and filled by its callbacks; modifyRemark shows this bean's
     * remark again when a save fails, so it must exist before the remark row is used.
     */
    private ContactItemBean bean;
    private FriendProfilePresenter presenter;

    private ConversationPresenter conversationPresenter;
    /**
     * Picks the action by comparing buttonView by identity with each row's switch.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // setChecked calls made in code while the switch isn't pressed, by the loaders or the
            // blacklist cancel, end here and send nothing to the server; only a touch goes on to
            // the actions below.
            if (!buttonView.isPressed()) {
                return;
            }
            if (buttonView == binding.cmlDnd.getSwitchRight()) {

                if (presenter != null) {
                    ArrayList<String> listUser = new ArrayList<>();
                    listUser.add(chatId);
                    // The receive option takes a list, so the single peer id is wrapped in one.
                    presenter.setC2CReceiveMessageOpt(listUser, isChecked);
                }
                // Written even when presenter is null; stored as 1 for on and 0 for off, and
                // initData reads it back with == 1, so checking the switch makes the next open
                // show it on.
                ChatRevData.setDoNotDisturb(false, chatId, isChecked ? 1 : 0);
            } else if (buttonView == binding.cmlTop.getSwitchRight()) {

                if (presenter != null) {
                    conversationPresenter.setConversationTop(chatId, isChecked);
                }
            } else if (buttonView == binding.cmlBlack.getSwitchRight()) {
                // Turning the blacklist on asks first, while the switch already shows on, so
                // cancel has to flip it back; turning it off removes the peer at once without a
                // dialog.
                if (isChecked) {

                    ConfirmDialog dialog = new ConfirmDialog(UserDetailSettingActivity.this, true);
                    dialog.show();
                    dialog.setMessage("加入黑名单后，你将不再收到对方的消息");
                    // With these two set, back and outside taps don't close the dialog, so it ends
                    // only through confirm or cancel and the switch can't stay on while the peer
                    // is not added.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            String[] arrId = {chatId};
                            // A mutable single-element list of the peer id, as the blacklist calls
                            // take a list.
                            List<String> list = new ArrayList<>(Arrays.asList(arrId));
                            presenter.addToBlackList(list);
                        }

                        @Override
                        public void onCancel() {
                            binding.cmlBlack.getSwitchRight().setChecked(false);
                        }
                    });


                } else {
                    String[] arrId = {chatId};
                    List<String> list = new ArrayList<>(Arrays.asList(arrId));
                    presenter.deleteFromBlackList(list);
                }
            }
        }
    };

    @Override
    public void initView() {
        setStateBgColor(R.color.theme_grey_bg, true);
        // Any extra may be missing and come back null; a null "from" gives the non-chat layout.
        chatId = getIntent().getStringExtra("chatId");
        username = getIntent().getStringExtra("username");
        chatName = getIntent().getStringExtra("chatName");
        from = getIntent().getStringExtra("from");
        // Must come first: initData and both loaders use the presenters and switch listeners
        // created in initUiView.
        initUiView();
        initData(chatId);
    }


    private void initData(Object data) {


        // A null chatId fails instanceof, so nothing is loaded and the rows keep their initUiView
        // state.
        if (data instanceof String) {
            chatId = (String) data;
            binding.cmlTop.setVisibility(View.VISIBLE);
            binding.cmlTop.getSwitchRight().setChecked(conversationPresenter.isTopConversation(chatId));
            // Any stored value other than 1 shows the switch off.
            int doNotDisturb = ChatRevData.getDoNotDisturb(false, chatId);
            binding.cmlDnd.getSwitchRight().setChecked(doNotDisturb == 1);
            // Both loads are asynchronous and both set the remark row and delete button
            // visibility from the friend flag, so either may return last.
            loadUserProfile();
            loadUserInfo();


        }

    }

    private void initUiView() {
        // initData and both loaders call isTopConversation on conversationPresenter, so it is
        // created and told to load conversations here, before initData runs.
        presenter = new FriendProfilePresenter();
        conversationPresenter = new ConversationPresenter();
        conversationPresenter.setConversationListener();
        conversationPresenter.setShowType(1);
        conversationPresenter.setConversationGroupType(101);
        conversationPresenter.loadMoreConversation();
        binding.cmlAvater.setOnClickListener(this);
        binding.cmlRemark.setOnClickListener(this);

        binding.cmlReport.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);

        binding.cmlDnd.getSwitchRight().setOnCheckedChangeListener(checkedChangeListener);
        binding.cmlTop.getSwitchRight().setOnCheckedChangeListener(checkedChangeListener);
        binding.cmlBlack.getSwitchRight().setOnCheckedChangeListener(checkedChangeListener);
        // The blacklist and report rows show for every origin; the friend lookups never hide them.
        binding.cmlBlack.setVisibility(View.VISIBLE);
        binding.cmlReport.setVisibility(View.VISIBLE);
        // From a chat the delete button is hidden and the avatar row shows chatName; otherwise it
        // is the reverse. Later the loaders show delete only for a friend outside a chat.
        if (FROM_CHAT.equals(from)) {
            binding.btnDelete.setVisibility(View.GONE);
            binding.cmlAvater.setVisibility(View.VISIBLE);
            binding.cmlAvater.setTextContent(chatName);
        } else {
            binding.btnDelete.setVisibility(View.VISIBLE);
            binding.cmlAvater.setVisibility(View.GONE);

        }


    }

    @Override
    public void onClick(View v) {
        // Opens the text editor seeded with the remark now shown, with a 20-character limit.
        if (v == binding.cmlRemark) {
            Bundle modifyNameBundle = new Bundle();
            modifyNameBundle.putString("title", "修改备注");
            modifyNameBundle.putString("init_content", binding.cmlRemark.getTvRightText().getText().toString());
            modifyNameBundle.putInt("limit", 20);
            SelectionActivity.startTextSelection(TUIContactService.getAppContext(), modifyNameBundle, new SelectionActivity.OnResultReturnListener() {
                @Override
                public void onReturn(Object text) {
                    // The row shows the entered text before the save finishes; modifyRemark puts
                    // the saved remark back if the save fails.
                    binding.cmlRemark.setRightTextContent(text.toString());
                    Object remark = text;
                    if (TextUtils.isEmpty(text.toString())) {
                        remark = "";
                    }

                    modifyRemark(remark.toString());
                }
            });
        } else if (v == binding.cmlReport) {
            Bundle bundle = new Bundle();
            bundle.putString("id", chatId);
            bundle.putInt("fromType", 2);
            TUICore.startActivity("ReportActivity", bundle);
        } else if (v == binding.btnDelete) {
            // Cancel does nothing; only confirm deletes.
            ConfirmDialog dialog = new ConfirmDialog(UserDetailSettingActivity.this, true);
            dialog.show();
            dialog.setMessage("确认要删除该用户吗？");
            dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    delete();
                }

                @Override
                public void onCancel() {

                }
            });

        } else if (v == binding.cmlAvater) {
            Bundle bundle = new Bundle();
            // The user home screen gets chatId, not the username field, under the "username" key.
            bundle.putString("username", chatId);
            TUICore.startActivity("UserHomeActivity", bundle);
        }
    }

    private void delete() {
        List<String> identifiers = new ArrayList<>();
        identifiers.add(chatId);
        // On success the local conversation and chat are torn down and the screen closes; on error
        // a toast shows the description and the screen stays open.
        V2TIMManager.getFriendshipManager().deleteFromFriendList(identifiers, 1, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {

                for (String identifier : identifiers) {
                    // For example, chatId "abc" gives conversation id "c2c_abc".
                    String convId = "c2c_" + identifier;
                    Map<String, Object> param = new HashMap<>();
                    param.put("conversationId", convId);
                    param.put("chatId", identifier);
                    param.put("isGroupChat", false);
                    TUICore.callService("TUIConversationService", "deleteConversation", param);
                    // The same param map goes to both services, so the chat is exited under the
                    // same ids as the deleted conversation.
                    TUICore.callService("TUIChatService", "exitChat", param);
                }
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });


    }

    private void loadUserInfo() {
        // Values set on this local bean are not seen outside this method.
        ContactItemBean contact = new ContactItemBean();
        contact.setId(chatId);
        // Fetches the whole friend list and scans it for chatId, since there is no single-user
        // query here.
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {

            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                Logger.e("ac-->setting-->loadUserInfo-->onSuccess:" + v2TIMFriendInfos);
                boolean isFind = false;
                // A null or empty list leaves isFind false and falls through to hiding the
                // friend-only rows.
                if (v2TIMFriendInfos != null && v2TIMFriendInfos.size() > 0) {
                    for (V2TIMFriendInfo info : v2TIMFriendInfos) {
                        if (TextUtils.equals(info.getUserID(), chatId)) {
                            contact.setFriend(true);
                            contact.setRemark(info.getFriendRemark());
                            contact.setAvatarUrl(info.getUserProfile().getFaceUrl());
                            binding.cmlRemark.setRightTextContent(info.getFriendRemark());
                            isFind = true;

                            binding.cmlRemark.setVisibility(View.VISIBLE);
                            binding.cmlDnd.setVisibility(View.VISIBLE);
                            binding.cmlTop.setVisibility(View.VISIBLE);
                            // The pin switch is set again from isTopConversation, as the row was
                            // possibly hidden before.
                            binding.cmlTop.getSwitchRight().setChecked(conversationPresenter.isTopConversation(chatId));
                            if (!FROM_CHAT.equals(from)) {
                                binding.btnDelete.setVisibility(View.VISIBLE);
                            }
                            // Stops at the first matching user id.
                            break;
                        }
                    }
                }
                // Not a friend: the do-not-disturb, remark, pin and delete rows are hidden, while
                // the blacklist and report rows stay.
                if (!isFind) {
                    contact.setFriend(false);
                    binding.cmlDnd.setVisibility(View.GONE);
                    binding.cmlRemark.setVisibility(View.GONE);
                    binding.cmlTop.setVisibility(View.GONE);
                    binding.btnDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On error only a log is written; rows keep whatever visibility was last set.
                Logger.e("ac-->setting-->loadUserInfo-->onError:" + code + "--" + desc);
            }
        });
    }

    private void loadUserProfile() {
        //获取好友列表
        // Resets the field bean to a non-friend until the callbacks fill it in.
        bean = new ContactItemBean();
        bean.setFriend(false);
        bean.setId(chatId);
        // The pin switch is set here and again in initData and loadUserInfo, each time from
        // isTopConversation.
        binding.cmlTop.getSwitchRight().setChecked(conversationPresenter.isTopConversation(chatId));
        // On success the friend flag, remark and avatar are copied into the field bean so
        // modifyRemark can show the remark again.
        presenter.getFriendList(chatId, bean, new IUIKitCallback<ContactItemBean>() {
            @Override
            public void onSuccess(ContactItemBean data) {

                Logger.e("ac-->setting-->getFriendList0:" + data + "--" + chatId);

                bean.setFriend(data.isFriend());
                bean.setRemark(data.getRemark());
                bean.setAvatarUrl(data.getAvatarUrl());
                binding.cmlRemark.setRightTextContent(data.getRemark());
                // This callback shows or hides the remark row, but only ever shows the delete
                // button; hiding it is left to loadUserInfo.
                binding.cmlRemark.setVisibility(data.isFriend() ? View.VISIBLE : View.GONE);
                if (data.isFriend() && !FROM_CHAT.equals(from)) {
                    binding.btnDelete.setVisibility(View.VISIBLE);
                }

                // A blank nickname or avatar keeps the chatName and image already shown.
                if (!StringUtils.isEmptyOrNull(data.getNickName())) {
                    binding.cmlAvater.setTextContent(data.getNickName());
                }
                if (!StringUtils.isEmptyOrNull(data.getAvatarUrl())) {
                    GlideUtil.showCirAngleImage(data.getAvatarUrl(), binding.cmlAvater.getIvRightSecondIcon());
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.e("ac-->setting-->getFriendList1:" + module + "--" + errCode + "--" + errMsg);
            }
        });
        //查询当前用户是否在黑名单中
        presenter.getBlackList(chatId, new IUIKitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                bean.setBlackList(data);
                // Set in code while the switch isn't pressed, so the listener sends no blacklist
                // change.
                binding.cmlBlack.getSwitchRight().setChecked(data);
                Logger.e("ac-->setting-->黑名单0:" + data + "--" + chatId);


            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.e("ac-->setting-->黑名单1:" + module + "--" + errCode + "--" + errMsg);

            }
        });
    }

    /**
     * The row already shows the entered text from onReturn; a failure says so and shows the
     * remark last saved again.
     */
    private void modifyRemark(String txt) {
        // On success the bean keeps the new remark, so a later failure shows this value, and an
        // event with friendId and friendRemark tells other listeners about the change.
        presenter.modifyFriendRemark(chatId, txt, new TUICallback() {
            @Override
            public void onSuccess() {
                bean.setRemark(txt);
                binding.cmlRemark.setRightTextContent(txt);
                Map<String, Object> param = new HashMap<>();
                param.put("friendId", chatId);
                param.put("friendRemark", txt);
                TUICore.notifyEvent("eventFriendInfoChanged", "eventFriendRemarkChanged",
                        param);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtil.toastShortMessage(errorMessage);
                binding.cmlRemark.setRightTextContent(bean.getRemark());
            }
        });
    }
}
