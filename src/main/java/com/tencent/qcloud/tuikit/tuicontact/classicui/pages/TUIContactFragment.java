/*
 * Contacts tab: three header rows open the new-friend, group list and blacklist pages, and the
 * ContactListView below them shows the friends, reloaded each time the fragment resumes. The view
 * exists only between onCreateView and onDestroyView, which is why reloadData checks for it.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import siidlieluaz.fei.smtfwc.R;

/** The contacts tab: new friends, groups, blacklist, then the friends (a tap opens the user's home). */
public class TUIContactFragment extends Fragment {
    private ContactListView contactListView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_fragment, container, false);
        view.findViewById(R.id.contact_new_friend).setOnClickListener(v -> open(NewFriendActivity.class));
        view.findViewById(R.id.contact_group_list).setOnClickListener(v -> open(GroupListActivity.class));
        view.findViewById(R.id.contact_black_list).setOnClickListener(v -> open(BlackListActivity.class));
        contactListView = view.findViewById(R.id.contact_list);
        // Each view gets a new presenter; the two are linked both ways so that loads the view
        // requests come back into it.
        ContactPresenter presenter = new ContactPresenter();
        contactListView.setPresenter(presenter);
        presenter.setContactListView(contactListView);
        contactListView.setOnItemClickListener((position, contact) -> {
            Bundle bundle = new Bundle();
            // The friend's user id is passed under the "username" key to the page named
            // "UserHomeActivity" through TUICore.
            bundle.putString("username", contact.getId());
            TUICore.startActivity(getActivity(), "UserHomeActivity", bundle, -1);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes any later reloadData call do nothing instead of loading
        // into a destroyed view.
        contactListView = null;
    }

    /** Reloads the friends, once the view exists. */
    public void reloadData() {
        // Can be called from outside; before onCreateView or after onDestroyView it does nothing.
        if (contactListView != null) {
            contactListView.loadDataSource(ContactListView.DataSource.CONTACT_LIST);
        }
    }

    private void open(Class<?> page) {
        startActivity(new Intent(getActivity(), page));
    }
}
