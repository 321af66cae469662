/*
 * Lists the members of one group, taking the group id from the GROUP_ID extra.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;

import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import siidlieluaz.fei.smtfwc.R;

/** The members of the group given in the extra group_id. */
public class GroupMemberActivity extends ContactListPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(R.string.contact_group_members);
        // Must be set here, before onResume starts the first load, because the presenter reads the
        // id when it requests the member list.
        contactListView.setGroupId(getIntent().getStringExtra(TUIChatConstants.GROUP_ID));
    }

    @Override
    protected int getDataSource() {
        return ContactListView.DataSource.GROUP_MEMBER_LIST;
    }
}
