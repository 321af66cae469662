/*
 * Creates a new group from the friends the user checks. The shared list page loads the friends in
 * selectable mode, and the confirm button in the title bar runs create. create names the group
 * after the members and asks ContactPresenter to create it, then opens the new group's chat and
 * closes the page.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import java.util.ArrayList;
import java.util.List;

import siidlieluaz.fei.smtfwc.R;

/**
 * Creates a group with checked friends: extra "type" 0 a private group, 1 a public group, 2 a chat
 * room. The group is named after its members and its chat opens.
 */
public class StartGroupChatActivity extends ContactListPageActivity {
    /** The IM group types by the "type" extra. */
    private static final String[] GROUP_TYPES = {"Work", "Public", "Meeting"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(R.string.contact_start_group);
        titleBar.setTitle(getString(R.string.tuicore_confirm), ITitleBarLayout.Position.RIGHT);
        titleBar.setOnRightClickListener(v -> create());
        // Set in onCreate so that the first load, in onResume, already uses the row layout with
        // check boxes.
        contactListView.setSelectable(true);
    }

    @Override
    protected int getDataSource() {
        return ContactListView.DataSource.CONTACT_LIST;
    }

    private void create() {
        List<ContactItemBean> selected = contactListView.getSelectedContacts();
        // With nothing checked, no group is created and a toast asks for members.
        if (selected.isEmpty()) {
            ToastUtil.toastShortMessage(getString(R.string.contact_select_members));
            return;
        }
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ContactItemBean contact : selected) {
            ids.add(contact.getId());
            // Display names follow the same remark, nickname, id order as the list rows.
            names.add(contact.getDisplayName());
        }
        // For example, checked contacts "Ann" and "u2" give the name "Ann、u2"; the logged-in user
        // is not part of the name.
        String name = TextUtils.join("、", names);
        // A missing extra gives 0, the first entry of GROUP_TYPES.
        int type = getIntent().getIntExtra("type", 0);
        presenter.createGroupChat(GROUP_TYPES[type], name, ids, new IUIKitCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                // The chat title reuses the generated name, and the page closes once the chat has
                // started.
                TUIChatService.startChat(groupId, name, TUIChatConstants.CHAT_TYPE_GROUP);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }
}
