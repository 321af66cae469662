package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.classicui.page;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.util.Consumer;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.R;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.TUIConversationGroupService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation groups' actions. Opened from a conversation's menu: every group, those holding
 * the conversation ticked, to put it in or take it out, and a new group holding it. Otherwise: a
 * new group and the groups' settings page.
 */
public class ConversationGroupSettingDialog {
    private final boolean fromConversation;
    private ConversationInfo conversation;

    public ConversationGroupSettingDialog(boolean fromConversation) {
        this.fromConversation = fromConversation;
    }

    public void setConversation(ConversationInfo conversation) {
        this.conversation = conversation;
    }

    public void showConversationMoreActionDialog(Context context) {
        List<String> groups = new ArrayList<>();
        if (fromConversation) {
            groups.addAll(TUIConversationGroupService.getInstance().getGroupNames());
            groups.addAll(TUIConversationGroupService.getInstance().getHiddenGroupNames());
        }
        List<String> items = new ArrayList<>();
        for (String group : groups) {
            items.add(isIn(group) ? context.getString(R.string.conversation_group_in, group) : group);
        }
        items.add(context.getString(R.string.conversation_group_create));
        if (!fromConversation) {
            items.add(context.getString(R.string.conversation_group_manage));
        }
        new AlertDialog.Builder(context).setItems(items.toArray(new String[0]), (dialog, which) -> {
            if (which < groups.size()) {
                move(groups.get(which), !isIn(groups.get(which)));
            } else if (which == groups.size()) {
                showNameInput(context, null, this::create);
            } else {
                TUICore.startActivity(context, "ConversationGroupSettingActivity", null, -1);
            }
        }).show();
    }

    private boolean isIn(String group) {
        return conversation != null && conversation.getConversationGroupList().contains(group);
    }

    private List<String> conversationIds() {
        return conversation == null ? new ArrayList<>() : Collections.singletonList(conversation.getConversationId());
    }

    private void create(String name) {
        V2TIMManager.getConversationManager().createConversationGroup(name, conversationIds(), toastOnError());
    }

    private void move(String group, boolean add) {
        V2TIMConversationManager manager = V2TIMManager.getConversationManager();
        if (add) {
            manager.addConversationsToGroup(group, conversationIds(), toastOnError());
        } else {
            manager.deleteConversationsFromGroup(group, conversationIds(), toastOnError());
        }
    }

    /** Asks for a group name, starting from initial; a name that is not empty goes to onName. */
    static void showNameInput(Context context, String initial, Consumer<String> onName) {
        EditText input = new EditText(context);
        input.setHint(R.string.conversation_group_name_hint);
        input.setText(initial);
        new AlertDialog.Builder(context).setView(input)
                .setPositiveButton(R.string.tuicore_confirm, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        onName.accept(name);
                    }
                })
                .setNegativeButton(R.string.tuicore_cancel, null)
                .show();
    }

    /** A callback that shows the error, if one comes. */
    static <T> V2TIMValueCallback<T> toastOnError() {
        return new V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T t) {
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(code, desc));
            }
        };
    }

    static V2TIMCallback toastOnFailure() {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(code, desc));
            }
        };
    }
}
