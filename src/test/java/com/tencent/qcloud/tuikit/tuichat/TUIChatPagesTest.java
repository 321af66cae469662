/*
 * Opens the chat kit's pages under Robolectric on the IM replacement and checks what they show and
 * send. It covers the one-to-one chat's title, history, sending and favourite menu; the group
 * chat's tips and the exitChat service call; the sendMessage service call and its send event; the
 * forward picker's result; and the group profile's manage rights. Setup goes through Im, so the
 * user who logs in last is the one acting on each page. bridge records the chat's calls back to
 * the host app into heard in the order they arrive.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static com.tencent.qcloud.tuikit.Im.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.ChatBridgeCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIForwardSelectActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupProfilePresenter;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class TUIChatPagesTest {
    private final List<String> heard = new ArrayList<>();

    /**
     * Installed on the chat service only in the first test. Each method appends one line, and the
     * favourite line includes the message's text.
     */
    private final ChatBridgeCallback bridge = new ChatBridgeCallback() {
        @Override
        public void onNotLoggedIn() {
            heard.add("notLoggedIn");
        }

        @Override
        public void onFavorite(TUIMessageBean messageBean) {
            heard.add("favorite " + messageBean.getV2TIMMessage().getTextElem().getText());
        }

        @Override
        public void onFavoriteOptionClicked(String messageId, boolean result) {
            heard.add("option " + messageId + " " + result);
        }
    };

    private static <T extends android.app.Activity> T open(Class<T> page, String chatId, String chatName) {
        // Passes the chat id and name the pages read from their intent, then idles so that the
        // history loaded on creation is already in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra(TUIChatConstants.CHAT_ID, chatId).putExtra(TUIChatConstants.CHAT_NAME, chatName);
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        Im.idle();
        return activity;
    }

    @Test
    public void chatShowsItsNameAndHistorySendsTextAndOffersFavourite() {
        // Logging in chatBob and then alice makes alice the sender of the first message. The
        // history row shows her nickname, which the test backend derives from the registered
        // number, before the text.
        String alice = TestBackend.register("13800000001");
        Im.login("chatBob", alice);
        Im.send("chatBob", false, "hello bob");
        TUIChatService.getInstance().setChatBridgeCallback(bridge);
        TUIC2CChatActivity chat = open(TUIC2CChatActivity.class, "chatBob", "Bob");

        assertEquals("Bob", ((TextView) chat.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.timcommon_title_middle_text)).getText());
        ListView list = chat.findViewById(R.id.chat_message_list);
        assertEquals("nick13800000001：hello bob", row(list, 0));
        EditText input = chat.findViewById(R.id.chat_input);
        // Sending clears the input and appends the message, giving two rows.
        input.setText("second");
        chat.findViewById(R.id.chat_send).performClick();
        Im.idle();
        assertEquals(2, list.getCount());
        assertEquals("", input.getText().toString());

        // Long-pressing row 1 opens the message menu. Item 0, followed by the positive button of
        // the next dialog, leads to onFavorite with the message and then to
        // onFavoriteOptionClicked with its id and true.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Im.clickDialog(DialogInterface.BUTTON_POSITIVE);
        String id = ((TUIMessageBean) list.getAdapter().getItem(1)).getV2TIMMessage().getMsgID();
        assertEquals(List.of("favorite second", "option " + id + " true"), heard);

        // After logout, a send calls onNotLoggedIn (the third entry in heard) and the list keeps
        // its two rows.
        V2TIMManager.getInstance().logout(null);
        input.setText("offline");
        chat.findViewById(R.id.chat_send).performClick();
        Im.idle();
        assertEquals("notLoggedIn", heard.get(2));
        assertEquals(2, list.getCount());
    }

    @Test
    public void groupChatShowsTipsAsTheyArriveAndExitChatClosesIt() {
        // tipsAlice, who logs in last, creates the group with tipsBob. Opening the group shows the
        // invite tip as row 0, typed MSG_TYPE_GROUP_INVITE and carrying the group id.
        Im.login("tipsBob", "tipsAlice");
        String groupId = Im.group("Team", "tipsBob");
        TUIGroupChatActivity chat = open(TUIGroupChatActivity.class, groupId, "Team");
        ListView list = chat.findViewById(R.id.chat_message_list);
        assertEquals("tipsAlice 邀请 tipsBob 加入了群聊", row(list, 0));
        TipsMessageBean invite = (TipsMessageBean) list.getAdapter().getItem(0);
        assertEquals(TipsMessageBean.MSG_TYPE_GROUP_INVITE, invite.getTipType());
        assertEquals(groupId, invite.getGroupId());

        // A change with only the id and name set adds a second tip row as soon as the looper is
        // idled.
        V2TIMGroupInfo change = new V2TIMGroupInfo();
        change.setGroupID(groupId);
        change.setGroupName("Team 2");
        V2TIMManager.getGroupManager().setGroupInfo(change, null);
        Im.idle();
        assertEquals("tipsAlice 修改了群资料", row(list, 1));

        // The service is initialised by hand so that its exitChat method can be called. Calling it
        // with the open group's id finishes that chat page at once, without idling.
        new TUIChatService().init(RuntimeEnvironment.getApplication());
        Map<String, Object> param = new HashMap<>();
        param.put(TUIChatConstants.CHAT_ID, groupId);
        TUICore.callService("TUIChatService", "exitChat", param);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void sendMessageCallAnswersTheIdAndRaisesTheSendEvent() {
        // sendMessage answers the new message's id straight away. After idling, the send-success
        // event carries that same message, whose custom element holds messageContent as its bytes.
        Im.login("noteBob", "noteAlice");
        String groupId = Im.group("Notes", "noteBob");
        new TUIChatService().init(RuntimeEnvironment.getApplication());
        List<V2TIMMessage> sent = new ArrayList<>();
        TUICore.registerEvent(TUIChatConstants.EVENT_KEY_MESSAGE_SEND, TUIChatConstants.EVENT_SUB_KEY_SEND_SUCCESS,
                (key, subKey, param) -> sent.add((V2TIMMessage) param.get(TUIChatConstants.MESSAGE)));
        Map<String, Object> param = new HashMap<>();
        param.put("chatType", 2);
        param.put("chatId", groupId);
        param.put("messageContent", "{\"title\":\"note\"}");

        String id = (String) TUICore.callService("TUIChatService", "sendMessage", param);
        Im.idle();
        assertEquals(id, sent.get(0).getMsgID());
        assertEquals("{\"title\":\"note\"}", new String(sent.get(0).getCustomElem().getData()));
    }

    @Test
    public void forwardPickerAnswersTheChosenChatIds() {
        // fwAlice logs in last and has chats with fwBob, fwCarol and the group, so the picker
        // lists three items. Pressing the action with nothing checked leaves the picker open.
        Im.login("fwBob", "fwCarol", "fwAlice");
        Im.send("fwBob", false, "hi");
        Im.send("fwCarol", false, "hi");
        String groupId = Im.group("Forward", "fwBob");
        TUIForwardSelectActivity picker = Robolectric.buildActivity(TUIForwardSelectActivity.class).setup().get();
        Im.idle();
        ListView list = picker.findViewById(R.id.page_list);
        assertEquals(3, list.getCount());
        picker.findViewById(R.id.page_action).performClick();
        assertFalse(picker.isFinishing());

        // The list's items are chat ids, and every row except fwCarol's is checked. The result
        // maps each chosen id to whether it is a group: false for fwBob, true for the group.
        for (int i = 0; i < 3; i++) {
            list.setItemChecked(i, !"fwCarol".equals(list.getItemAtPosition(i)));
        }
        picker.findViewById(R.id.page_action).performClick();
        assertEquals(TUIChatConstants.FORWARD_SELECT_RESULT, shadowOf(picker).getResultCode());
        Map<String, Boolean> chosen = new HashMap<>();
        chosen.put("fwBob", false);
        chosen.put(groupId, true);
        assertEquals(chosen, shadowOf(picker).getResultIntent().getSerializableExtra(TUIChatConstants.FORWARD_SELECT_CONVERSATION_KEY));
    }

    @Test
    public void groupProfileLetsTheOwnerManageAndNotAMember() {
        // The first load is made while gpAlice, who created the group, is logged in, and the next
        // two are made as gpBob, a member. Results reach the listener in call order, and an
        // unknown group arrives as null.
        Im.login("gpBob", "gpAlice");
        String groupId = Im.group("Managed", "gpBob");
        List<GroupProfileBean> loaded = new ArrayList<>();
        GroupProfilePresenter presenter = new GroupProfilePresenter();
        presenter.setGroupProfileListener(loaded::add);
        presenter.loadGroupProfile(groupId);
        Im.login("gpBob");
        presenter.loadGroupProfile(groupId);
        presenter.loadGroupProfile("noSuchGroup");
        Im.idle();
        assertTrue(loaded.get(0).canManage());
        assertFalse(loaded.get(1).canManage());
        assertNull(loaded.get(2));
    }
}
