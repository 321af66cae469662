/*
 * Robolectric tests of the conversation-group plugin working through TUICore extensions. The first
 * test creates a group from a conversation's long-press menu and toggles membership, which must
 * change that group's filtered list at once. It also manages groups on the settings page, where
 * you can add, move up, hide, rename and delete them, and it checks that order and hidden groups
 * survive logout and login. Unread counts shown next to group names must follow reads and renames.
 * With the ability bit cleared, every extension point returns nothing until the bit is set and the
 * user logs in again.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import static com.tencent.qcloud.tuikit.Im.row;
import static com.z048.android.im.AppTestSupport.show;
import static com.z048.android.im.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.classicui.page.ConversationGroupSettingActivity;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class ConversationGroupPluginTest {
    /**
     * The ability value the plugin tests for. Setting it through setCommercialAbilities switches
     * the plugin on, and 0 switches it off.
     */
    private static final long GROUP_ABILITY = 1024L;

    private static ListView list(Fragment page) {
        return page.getView().findViewById(com.tencent.qcloud.tuikit.tuiconversation.R.id.conversation_list);
    }

    /**
     * Throws instead of returning -1, so calling it with the result ignored doubles as an
     * assertion that the id is listed.
     */
    private static int position(ListView list, String id) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((ConversationInfo) list.getItemAtPosition(i)).getId().equals(id)) {
                return i;
            }
        }
        throw new AssertionError(id + " not listed");
    }

    private static void longPress(ListView list, String id) {
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, position(list, id), 0));
    }

    @Test
    public void aGroupMadeFromAConversationsMenuIsListedFiltersItsPageAndIsManagedInItsSettings() {
        V2TIMManager.getInstance().setCommercialAbilities(GROUP_ABILITY);
        Im.login("cgCarol", "cgAlice", "cgBob");
        Im.send("cgAlice", false, "hi");
        Im.kitLogin("cgAlice");
        Im.send("cgCarol", false, "hi");
        TUIConversationGroupService service = TUIConversationGroupService.getInstance();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The full list stays shown. Long presses below act on it while the "Work" fragment's list
        // is checked for changes.
        ListView all = list(show(host, new TUIConversationFragmentContainer()));

        longPress(all, "cgBob");
        Im.choose("添加到分组");
        Im.choose("新建分组");
        Im.enter("Work");
        assertEquals(Collections.singletonList("Work"), service.getGroupNames());

        Fragment work = (Fragment) TUICore.createObject("objectConversationGroup", "objectConversationGroupFragment",
                Collections.singletonMap("conversationGroupNameKey", "Work"));
        ListView workList = list(show(host, work));
        assertEquals(1, workList.getCount());
        // Only checks that cgBob is the row in the Work list. A missing row throws.
        position(workList, "cgBob");
        longPress(all, "cgCarol");
        Im.choose("添加到分组");
        Im.choose("Work");
        assertEquals(2, workList.getCount());
        longPress(all, "cgCarol");
        Im.choose("添加到分组");
        // A group the conversation already belongs to is offered with a "✓ " prefix, and choosing
        // it removes the conversation: 2 rows back to 1.
        Im.choose("✓ Work");
        assertEquals(1, workList.getCount());

        // The plugin's profile-settings extension hands over a ready-made view under "view".
        // Clicking it starts the group settings page.
        View settingsRow = (View) TUICore.getExtensionList("ProfileSettingsViewClassicID", null).get(0).getData().get("view");
        settingsRow.performClick();
        Intent started = started();
        assertEquals(ConversationGroupSettingActivity.class.getName(), started.getComponent().getClassName());
        ConversationGroupSettingActivity settings = Robolectric.buildActivity(ConversationGroupSettingActivity.class, started).setup().get();
        ListView rows = (ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // Row 0 is the entry for adding a group, and group rows follow from 1. Each shows the
        // group's total unread count in full-width parentheses, so clearing cgBob's unread turns
        // "Work（1）" into "Work（0）".
        assertEquals("Work（1）", row(rows, 1));
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_cgBob", null);
        Im.idle();
        assertEquals("Work（0）", row(rows, 1));

        rows.performItemClick(null, 0, 0);
        Im.enter("Home");
        assertEquals(List.of("Work", "Home"), service.getGroupNames());
        // After "Home" is added, row 2 is Home. Moving it up swaps the order to Home, Work, so row
        // 2 is now Work.
        rows.performItemClick(null, 2, 0);
        Im.choose("上移");
        assertEquals(List.of("Home", "Work"), service.getGroupNames());
        rows.performItemClick(null, 2, 0);
        // Hiding drops Work from getGroupNames but keeps it on the settings page, marked "（已隐藏）",
        // at the same row.
        Im.choose("隐藏");
        assertEquals(List.of("Home"), service.getGroupNames());
        assertEquals("Work（已隐藏）", row(rows, 2));
        rows.performItemClick(null, 2, 0);
        // Renaming a hidden group keeps it hidden under the new name: the hidden list becomes
        // ["Job"].
        Im.choose("重命名");
        Im.enter("Job");
        assertEquals(List.of("Job"), service.getHiddenGroupNames());

        // the order and the hidden groups are kept with the IM service across logins
        TUILogin.logout(null);
        Im.idle();
        // After logout the visible group list is empty. Logging back in restores both lists.
        assertTrue(service.getGroupNames().isEmpty());
        Im.kitLogin("cgAlice");
        assertEquals(List.of("Home"), service.getGroupNames());
        assertEquals(List.of("Job"), service.getHiddenGroupNames());
        // Row 1 is now Home. Deleting it empties the visible list while the hidden Job is
        // untouched.
        rows.performItemClick(null, 1, 0);
        Im.choose("删除分组");
        assertEquals(List.of("Job"), service.getHiddenGroupNames());
        assertTrue(service.getGroupNames().isEmpty());
    }

    @Test
    public void aRenamedGroupKeepsItsUnreadCountInTheSettings() {
        V2TIMManager.getInstance().setCommercialAbilities(GROUP_ABILITY);
        Im.login("rnAlice", "rnCid");
        Im.send("rnAlice", false, "hi");
        Im.kitLogin("rnAlice");
        // The group is created straight through the SDK, not through the menu. The settings page
        // still lists it with the conversation's unread count.
        V2TIMManager.getConversationManager().createConversationGroup("Work", List.of("c2c_rnCid"), null);
        Im.idle();
        ((View) TUICore.getExtensionList("ProfileSettingsViewClassicID", null).get(0).getData().get("view")).performClick();
        ConversationGroupSettingActivity settings = Robolectric.buildActivity(ConversationGroupSettingActivity.class, started()).setup().get();
        ListView rows = (ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Work（1）", row(rows, 1));

        rows.performItemClick(null, 1, 0);
        Im.choose("重命名");
        Im.enter("Office");
        Im.idle();
        // The count must stay attached after the rename, so "Work（1）" becomes "Office（1）".
        assertEquals("Office（1）", row(rows, 1));
    }

    @Test
    public void withoutTheAbilityThePluginAddsNothing() {
        V2TIMManager.getInstance().setCommercialAbilities(0);
        Im.login("ngBob");
        Im.kitLogin("ngAlice");
        Im.send("ngBob", false, "hi");
        TUIConversationGroupService service = TUIConversationGroupService.getInstance();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView all = list(show(host, new TUIConversationFragmentContainer()));
        Map<String, Object> menuParam = new HashMap<>();
        menuParam.put("context", host);
        menuParam.put("keyConversationInfo", all.getItemAtPosition(0));
        // With no ability, the pop menu for a real conversation must lack the "添加到分组" entry, and
        // the plugin's other extension points below return null or false.
        for (TUIExtensionInfo entry : TUICore.getExtensionList("ConversationPopMenuExtensionClassicID", menuParam)) {
            assertNotEquals("添加到分组", entry.getText());
        }
        Map<String, Object> group = Collections.singletonMap("conversationGroupNameKey", "Work");
        assertNull(TUICore.createObject("objectConversationGroup", "objectConversationGroupFragment", group));
        assertNull(service.onGetExtension("ProfileSettingsViewClassicID", null));
        FrameLayout menu = new FrameLayout(host);
        assertFalse(service.onRaiseExtension("extensionGroupSettingMenu", menu, Collections.singletonMap("context", host)));

        V2TIMManager.getInstance().setCommercialAbilities(GROUP_ABILITY);
        // The ability is set and the kit logged in again before the plugin is expected to add its
        // menu to the given parent view.
        Im.kitLogin("ngAlice");
        assertTrue(service.onRaiseExtension("extensionGroupSettingMenu", menu, Collections.singletonMap("context", host)));
        menu.getChildAt(0).performClick();
        Im.choose("新建分组");
        Im.enter("Empty");
        assertEquals(List.of("Empty"), service.getGroupNames());
        Fragment empty = (Fragment) TUICore.createObject("objectConversationGroup", "objectConversationGroupFragment",
                Collections.singletonMap("conversationGroupNameKey", "Empty"));
        // A newly made group holds no conversations, so its fragment lists nothing.
        assertEquals(0, list(show(host, empty)).getCount());

        // the user's other device hides the group: the IM service hands the new order on
        V2TIMManager.getInstance().callExperimentalAPI("setConversationGroupOrderData",
                "{\"groupOrder\":[],\"hideGroupList\":[\"Empty\"]}", null);
        Im.idle();
        assertEquals(List.of("Empty"), service.getHiddenGroupNames());
    }
}
