/*
 * Sends a friend's card from a one-to-one chat through the card list and follows it to the
 * receiving side. The chat page is built with chat(); its card button opens VCardkListActivity,
 * whose first entry is picked twice. The first pick is cancelled and the second is confirmed.
 * After switching login, the receiver's chat must show the same row and carry the card's user ID
 * in the custom element.
 */
package com.z048.android.im.main.ui.activity;

import static com.tencent.qcloud.tuikit.Im.row;
import static com.z048.android.im.AppTestSupport.open;
import static com.z048.android.im.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import siidlieluaz.fei.smtfwc.R;

/** A friend's card sent from a chat: picked on the card list, sent once confirmed, received by the other user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class VCardkListActivityTest {

    /**
     * Builds the classic one-to-one chat page for chatId, waits on Im.idle() and returns its
     * message list. The same list is later read to see which messages arrived.
     */
    private static ListView chat(String chatId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TUIC2CChatActivity.class).putExtra(TUIChatConstants.CHAT_ID, chatId);
        TUIC2CChatActivity chat = Robolectric.buildActivity(TUIC2CChatActivity.class, intent).setup().get();
        Im.idle();
        return chat.findViewById(R.id.chat_message_list);
    }

    @Test
    public void aCardPickedInAChatIsSentOnceConfirmedAndArrivesAtTheOtherUser() {
        Im.login("vcCid", "vcBob");
        V2TIMUserFullInfo bob = new V2TIMUserFullInfo();
        bob.setNickName("Bob");
        V2TIMManager.getInstance().setSelfInfo(bob, null);
        Im.befriend("vcBob", "vcAlice");
        ListView messages = chat("vcCid");
        ((ViewGroup) messages.getParent().getParent()).findViewById(R.id.chat_card).performClick();
        VCardkListActivity page = open(started());
        Im.idle();
        // The contact list is the first child of the black_list container. performItemClick with a
        // null view picks position 0 without laying out a row.
        ListView list = (ListView) ((ViewGroup) page.findViewById(R.id.black_list)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        Im.clickDialog(DialogInterface.BUTTON_POSITIVE); // 取消
        // A cancelled pick must send nothing, so the chat still has no messages.
        assertEquals(0, messages.getCount());

        list.performItemClick(null, 0, 0);
        Im.clickDialog(DialogInterface.BUTTON_NEGATIVE); // 确定
        // A confirmed pick closes the card list and adds exactly one card row to the chat.
        assertTrue(page.isFinishing());
        assertEquals("vcAlice：[名片: Bob]", row(messages, 0));

        Im.login("vcCid");
        ListView received = chat("vcAlice");
        assertEquals("vcAlice：[名片: Bob]", row(received, 0));
        // The card travels as the custom element's bytes. They are decoded with the platform
        // charset and parsed as JSON, and its userID must be the befriended user whose nickname
        // was set above.
        byte[] card = ((TUIMessageBean) received.getAdapter().getItem(0)).getV2TIMMessage().getCustomElem().getData();
        assertEquals("vcBob", new Gson().fromJson(new String(card), JsonObject.class).get("userID").getAsString());
    }
}
