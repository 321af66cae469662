/*
 * Shows a group's profile on the shared list page. The group id comes from the intent, and the
 * title and members button are set at once. The profile text appears only when the async group
 * lookup succeeds; on failure a toast shows the error text, and no profile text is shown.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreDetailActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupMemberActivity;
import com.tencent.qcloud.tuikit.tuicontact.presenter.AddMorePresenter;

/** The profile of the group in the extra group_id, with a button to its members. */
public class GroupInfoActivity extends ListPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the page is started without the extra; it is passed on unchanged to the lookup
        // and to the members page.
        String groupId = getIntent().getStringExtra(TUIChatConstants.GROUP_ID);
        setPageTitle(getString(R.string.chat_group_info_title));
        setAction(getString(R.string.contact_group_members),
                v -> startActivity(new Intent(this, GroupMemberActivity.class).putExtra(TUIChatConstants.GROUP_ID, groupId)));
        new AddMorePresenter().getGroupInfo(groupId, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo group) {
                // The text is built by the contact module from the loaded group, then shown
                // through the base page's info view.
                showInfo(AddMoreDetailActivity.groupDetail(GroupInfoActivity.this, group));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }
}
