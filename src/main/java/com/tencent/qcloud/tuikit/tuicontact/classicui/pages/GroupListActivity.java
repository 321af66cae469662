/*
 * Lists the groups the user has joined and opens the chat of a tapped group.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;

import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import siidlieluaz.fei.smtfwc.R;

/** The groups the logged-in user belongs to; a tap opens the group's chat. */
public class GroupListActivity extends ContactListPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(R.string.contact_group_list);
        // Group rows keep the group name in the nickname field, because ContactPresenter builds
        // them that way, so getNickName supplies the chat title.
        contactListView.setOnItemClickListener((position, contact) ->
                TUIChatService.startChat(contact.getId(), contact.getNickName(), TUIChatConstants.CHAT_TYPE_GROUP));
    }

    @Override
    protected int getDataSource() {
        return ContactListView.DataSource.GROUP_LIST;
    }
}
