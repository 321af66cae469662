/*
 * Shows one group's details as text on the list page and joins the group on request. The GroupInfo
 * arrives through the "content" extra and groupDetail formats it. A successful join opens the
 * group chat and closes this page.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.content.Context;
import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.ListPageActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;

import siidlieluaz.fei.smtfwc.R;

/** The group in the extra "content" (a GroupInfo) and a button that joins it and opens its chat. */
public class AddMoreDetailActivity extends ListPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the extra to be present, as AddMoreActivity always sets it.
        GroupInfo group = (GroupInfo) getIntent().getSerializableExtra("content");
        setPageTitle(group.getGroupName());
        showInfo(groupDetail(this, group));
        // Joins with an empty request message; the group id from the extra is the only key used.
        setAction(getString(R.string.contact_join_group), v -> V2TIMManager.getInstance().joinGroup(group.getId(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIChatService.startChat(group.getId(), group.getGroupName(), TUIChatConstants.CHAT_TYPE_GROUP);
                // Closes the join page once the chat has been started, so it is not left open
                // behind the chat.
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                // Converts the SDK code and description into the message shown to the user.
                ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(code, desc));
            }
        }));
    }

    /** The group's name, id, member count and notice, as this page and the group's info page show them. */
    public static String groupDetail(Context context, GroupInfo group) {
        // The format arguments are name, id, member count and notice, in that order; a null notice
        // becomes "" so the text never shows "null".
        return context.getString(R.string.contact_group_detail, group.getGroupName(), group.getId(), group.getMemberCount(),
                group.getNotification() == null ? "" : group.getNotification());
    }
}
