/*
 * Uses the generic list page as a search form. The input field takes a group id, and either the
 * action button or a groupId extra runs search. A group that is found goes to
 * AddMoreDetailActivity as a Serializable extra.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.ListPageActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.presenter.AddMorePresenter;

import siidlieluaz.fei.smtfwc.R;

/** Finds a group by id (extra groupId searches at once) and opens its join page. */
public class AddMoreActivity extends ListPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.contact_add_group));
        input.setHint(R.string.contact_group_id_hint);
        input.setVisibility(View.VISIBLE);
        setAction(getString(R.string.contact_search), v -> search());
        // A caller can pass the id so the user need not type it; the field is filled first because
        // search reads the id back from it.
        String groupId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            input.setText(groupId);
            search();
        }
    }

    /**
     * Trims the typed id and does nothing when it is blank, so "  " sends no request; each search
     * uses a new presenter, which keeps no state.
     */
    private void search() {
        String groupId = input.getText().toString().trim();
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        new AddMorePresenter().getGroupInfo(groupId, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                // Opens the join page for the group; this page does not finish, so it stays
                // underneath.
                startActivity(new Intent(AddMoreActivity.this, AddMoreDetailActivity.class).putExtra("content", data));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Shows the message the presenter gives, including its not-found error for an
                // unknown id.
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }
}
