/*
 * Lists the incoming friend applications on the generic list page and lets the user answer one.
 * load fetches them through ContactPresenter and keeps them in applications, whose order matches
 * the rows shown. A tap opens an accept-or-refuse dialog, and each successful answer reloads the
 * list.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.ListPageActivity;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

import siidlieluaz.fei.smtfwc.R;

/** The friend applications sent to the logged-in user; a tap accepts or refuses one. */
public class NewFriendActivity extends ListPageActivity {
    private final ContactPresenter presenter = new ContactPresenter();
    /**
     * Shares indexes with the adapter rows, so a row position picks out its application; load
     * replaces both together.
     */
    private final List<V2TIMFriendApplication> applications = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.contact_new_friend));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes applications directly; this works because the rows were built
            // from the same list in the same order.
            V2TIMFriendApplication application = applications.get(position);
            new AlertDialog.Builder(this).setMessage(name(application))
                    .setPositiveButton(R.string.contact_accept, (dialog, which) -> answer(application, true))
                    .setNegativeButton(R.string.contact_refuse, (dialog, which) -> answer(application, false))
                    .show();
        });
        // Loads once, on create; unlike the contact list pages, this page does not reload on
        // resume.
        load();
    }

    private void load() {
        presenter.getFriendApplicationList(new IUIKitCallback<List<V2TIMFriendApplication>>() {
            @Override
            public void onSuccess(List<V2TIMFriendApplication> data) {
                applications.clear();
                applications.addAll(data);
                List<String> rows = new ArrayList<>();
                for (V2TIMFriendApplication application : data) {
                    // Each row shows the sender's name and the wording sent with the application.
                    rows.add(getString(R.string.contact_application, name(application), application.getAddWording()));
                }
                list.setAdapter(new ArrayAdapter<>(NewFriendActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }

    private void answer(V2TIMFriendApplication application, boolean accept) {
        presenter.answerFriendApplication(application, accept, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Refreshes the rows and applications together instead of removing the answered
                // application by hand.
                load();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }

    private static String name(V2TIMFriendApplication application) {
        // Falls back to the user id when the sender has no nickname, so nickname "" with id "u7"
        // gives "u7".
        return TextUtils.isEmpty(application.getNickName()) ? application.getUserID() : application.getNickName();
    }
}
