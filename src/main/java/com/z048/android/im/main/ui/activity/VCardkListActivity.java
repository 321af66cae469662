/*
 * Lets the user pick one of their contacts and send it as a business card. The contact list is
 * loaded through TUIContact's presenter each time the screen resumes, and tapping an entry asks
 * for confirmation. Confirming packs the contact's nickname, avatar and id into JSON, posts it as
 * a VCardEvent on the default EventBus and closes the screen.
 */
package com.z048.android.im.main.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.bean.VCardEvent;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import siidlieluaz.fei.smtfwc.R;

public class VCardkListActivity extends FragmentActivity {

    private TitleBarLayout mTitleBar;
    private ContactListView mListView;
    private ContactPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the contact blacklist layout, with the card title and list view.
        setContentView(R.layout.contact_blacklist_activity);
        init();
    }

    private void init() {
        mTitleBar = findViewById(R.id.black_list_titlebar);
        mTitleBar.setTitle("名片", ITitleBarLayout.Position.LEFT);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the title bar's right-side controls so only back and the title remain.
        mTitleBar.getRightGroup().setVisibility(View.GONE);

        mListView = findViewById(R.id.black_list);
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                final AlertDialog.Builder ad = new AlertDialog.Builder(VCardkListActivity.this);
                ad.setMessage("是否发送 " + contact.getNickName() + " 的名片");
                // The negative slot holds the confirm label and the positive slot holds cancel.
                // Only this path calls sendCard.
                ad.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        sendCard(contact);
                    }
                });
                ad.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                ad.create().show();
            }
        });

    }

    private void sendCard(ContactItemBean contact) {

        // The card payload is a JSON object with the fixed keys "nick", "avatar" and "userID".
        Map<String, Object> card = new HashMap<>();
        card.put("nick", contact.getNickName());
        card.put("avatar", contact.getAvatarUrl());
        card.put("userID", contact.getId());
        String cardJson = new Gson().toJson(card);

        VCardEvent vCardEvent = new VCardEvent(cardJson);

        EventBus.getDefault().post(vCardEvent);

        System.out.println("-------------------名片发送---------------------" + vCardEvent.getUuid());

        // The screen closes right after the event is posted, so one card is sent per visit.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects contact changes made while away.
        loadDataSource();
    }

    public void loadDataSource() {
        // Each reload builds a new presenter and links it to the list view in both directions
        // before loading the contact list source.
        presenter = new ContactPresenter();
        mListView.setPresenter(presenter);
        presenter.setContactListView(mListView);
        mListView.loadDataSource(ContactListView.DataSource.CONTACT_LIST);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
