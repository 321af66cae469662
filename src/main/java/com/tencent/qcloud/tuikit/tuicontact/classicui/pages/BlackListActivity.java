/*
 * Shows the blocked users on the shared contact list page and loads the BLACK_LIST kind on every
 * resume.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;

import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import siidlieluaz.fei.smtfwc.R;

/** The users the logged-in user blocked. */
public class BlackListActivity extends ContactListPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(R.string.contact_black_list);
    }

    /**
     * Read by ContactListPageActivity.onResume; ContactPresenter marks these rows as non-friends.
     */
    @Override
    protected int getDataSource() {
        return ContactListView.DataSource.BLACK_LIST;
    }
}
