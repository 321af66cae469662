package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.classicui.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.R;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.TUIConversationGroupService;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.interfaces.ConversationGroupListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation groups' settings (started by name from the profile's settings row): a row to make
 * a group, then the shown groups with their unread counts and the hidden ones. A group's row offers
 * rename, delete, move up and hide or show. It is shown again when the plugin's groups change, as the
 * conversation list's tab row is (a renamed group's count comes after the rename's events).
 */
public class ConversationGroupSettingActivity extends Activity {
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::refresh;
    private final ITUINotification groupsChanged = (key, subKey, param) -> refreshLater();

    /**
     * A group event comes before the plugin's data changes (the plugin takes a new unread count
     * itself): the list is shown again after it.
     */
    private final ConversationGroupListener listener = new ConversationGroupListener() {
        @Override
        public void onUnreadCountChanged(V2TIMConversationListFilter filter, long totalUnreadCount) {
            refreshLater();
        }

        @Override
        public void onGroupCreated(String groupName, List<ConversationInfo> conversationList) {
            refreshLater();
        }

        @Override
        public void onGroupDeleted(String groupName) {
            refreshLater();
        }

        @Override
        public void onGroupNameChanged(String oldName, String newName) {
            refreshLater();
        }
    };

    private static TUIConversationGroupService service() {
        return TUIConversationGroupService.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                ConversationGroupSettingDialog.showNameInput(this, null, name -> V2TIMManager.getConversationManager()
                        .createConversationGroup(name, Collections.emptyList(), ConversationGroupSettingDialog.toastOnError()));
            } else {
                showGroupActions(rows.get(position - 1));
            }
        });
        service().addConversationListener(listener);
        TUICore.registerEvent(TUIConversationFragmentContainer.GROUPS_CHANGED_EVENT, TUIConversationFragmentContainer.GROUPS_CHANGED_SUB_KEY, groupsChanged);
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        service().removeConversationListener(listener);
        TUICore.unregisterEvent(TUIConversationFragmentContainer.GROUPS_CHANGED_EVENT, TUIConversationFragmentContainer.GROUPS_CHANGED_SUB_KEY, groupsChanged);
        handler.removeCallbacksAndMessages(null);
    }

    /** Shows the list again once, after the changes of the moment (a group event and the plugin's) are all made. */
    private void refreshLater() {
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    private void refresh() {
        rows.clear();
        adapter.clear();
        adapter.add(getString(R.string.conversation_group_create));
        for (ConversationGroupBean bean : groupBeans()) {
            rows.add(bean.getTitle());
            adapter.add(getString(R.string.conversation_title_unread, bean.getTitle(), (int) bean.getUnreadCount()));
        }
        for (String name : service().getHiddenGroupNames()) {
            rows.add(name);
            adapter.add(getString(R.string.conversation_group_hidden, name));
        }
    }

    /** The shown groups as the plugin hands them to the conversation list's group tabs. */
    @SuppressWarnings("unchecked")
    private static List<ConversationGroupBean> groupBeans() {
        List<TUIExtensionInfo> infos = service().onGetExtension("ConversationGroupBeanExtensionClassicID", null);
        return infos == null ? new ArrayList<>() : (List<ConversationGroupBean>) infos.get(0).getData().get("conversationGroupBeanData");
    }

    private void showGroupActions(String name) {
        List<String> shown = service().getGroupNames();
        List<String> hidden = service().getHiddenGroupNames();
        boolean isShown = shown.contains(name);
        String[] actions = {getString(R.string.conversation_group_rename), getString(R.string.conversation_group_delete),
                getString(R.string.conversation_group_move_up),
                getString(isShown ? R.string.conversation_group_hide : R.string.conversation_group_show)};
        new AlertDialog.Builder(this).setTitle(name).setItems(actions, (dialog, which) -> {
            if (which == 0) {
                ConversationGroupSettingDialog.showNameInput(this, name, newName -> V2TIMManager.getConversationManager()
                        .renameConversationGroup(name, newName, ConversationGroupSettingDialog.toastOnFailure()));
            } else if (which == 1) {
                V2TIMManager.getConversationManager().deleteConversationGroup(name, ConversationGroupSettingDialog.toastOnFailure());
            } else {
                List<String> from = isShown ? shown : hidden;
                int index = from.indexOf(name);
                if (which == 2 && index > 0) {
                    Collections.swap(from, index, index - 1);
                } else if (which == 3) {
                    from.remove(name);
                    (isShown ? hidden : shown).add(name);
                }
                service().updateGroupOrder(shown, hidden);
                refresh();
            }
        }).show();
    }
}
