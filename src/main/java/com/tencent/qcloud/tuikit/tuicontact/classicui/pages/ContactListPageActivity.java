/*
 * Base class of the contact list pages. onCreate inflates one shared layout and links a
 * ContactPresenter and the ContactListView to each other. Each onResume then asks the view to load
 * the subclass's data source, so returning to the page refreshes it. Subclasses call
 * super.onCreate before touching titleBar or contactListView, and set any view options there,
 * before the first load.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import siidlieluaz.fei.smtfwc.R;

/** A titled contact list of one ContactListView.DataSource kind, reloaded on each resume. */
abstract class ContactListPageActivity extends Activity {
    protected TitleBarLayout titleBar;
    protected ContactListView contactListView;
    protected final ContactPresenter presenter = new ContactPresenter();

    protected abstract int getDataSource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_blacklist_activity);
        titleBar = findViewById(R.id.black_list_titlebar);
        contactListView = findViewById(R.id.black_list);
        // Both links are needed: the view sends load requests to the presenter, and the presenter
        // pushes the results back into the view.
        contactListView.setPresenter(presenter);
        presenter.setContactListView(contactListView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every onCreate, so a group id or selectable mode set in a subclass's onCreate
        // is already in place.
        contactListView.loadDataSource(getDataSource());
    }

    protected void setPageTitle(int resId) {
        titleBar.setTitle(getString(resId), ITitleBarLayout.Position.MIDDLE);
    }
}
