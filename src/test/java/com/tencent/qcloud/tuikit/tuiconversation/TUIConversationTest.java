/*
 * Robolectric tests of the classic conversation list and of ConversationPresenter. They check that
 * a message creates a row that opens a C2C chat, and that pinning and a conversation deleted
 * through the TUICore service are reflected in an already-shown list. A registered pop-menu
 * extension must appear on long press and receive the pressed conversation. Display strings come
 * from ChatMessageParser beans for text, custom and group tips messages. Row titles are built
 * afresh from the adapter so they reflect its current data.
 */
package com.tencent.qcloud.tuikit.tuiconversation;

import static com.z048.android.im.AppTestSupport.show;
import static com.z048.android.im.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class TUIConversationTest {

    private static String title(ListView list, int position) {
        // Passing null as the convertView forces a fresh row. The text therefore comes from the
        // adapter's current item, including any pin prefix.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void listShowsANewConversationOpensItsChatAndFollowsPinAndDelete() {
        Im.login("listBob", "listAlice");
        TUIConversationFragmentContainer fragment = new TUIConversationFragmentContainer();
        List<View> headers = new ArrayList<>();
        // The callback must fire exactly once while the fragment is shown, and the header it
        // captures must contain the add button and the warning bar views.
        fragment.setSearchLayoutInitCallback(() -> headers.add(fragment.getSearchLayout()));
        show(fragment);
        assertEquals(1, headers.size());
        for (int id : new int[] {R.id.btnAdd, R.id.ll_warn, R.id.tv_warn_content, R.id.iv_warn_close}) {
            assertNotNull(headers.get(0).findViewById(id));
        }
        ListView list = fragment.getView().findViewById(R.id.conversation_list);
        assertEquals(0, list.getCount());

        Im.send("listBob", false, "hi");
        assertEquals(1, list.getCount());
        assertEquals("listBob", title(list, 0));
        // A row click starts the C2C chat page with the peer's id as CHAT_ID and CHAT_TYPE_C2C as
        // its type.
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        Intent chat = started();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("listBob", chat.getStringExtra(TUIChatConstants.CHAT_ID));
        assertEquals(TUIChatConstants.CHAT_TYPE_C2C, chat.getIntExtra(TUIChatConstants.CHAT_TYPE, 0));

        // A separate presenter sets the pin and loads. The shown list's title still gains the
        // "[置顶] " prefix, so pin state reaches the fragment's own presenter too.
        ConversationPresenter presenter = new ConversationPresenter();
        presenter.setConversationTop("listBob", true);
        presenter.loadMoreConversation();
        Im.idle();
        assertTrue(presenter.isTopConversation("listBob"));
        assertEquals("[置顶] listBob", title(list, 0));

        // init registers the service so callService can reach it by name. The conversation id is
        // "c2c_" followed by the peer's user id.
        new TUIConversationService().init(RuntimeEnvironment.getApplication());
        TUICore.callService("TUIConversationService", "deleteConversation", Collections.singletonMap("conversationId", "c2c_listBob"));
        Im.idle();
        assertEquals(0, list.getCount());
    }

    @Test
    public void longPressOffersThePopMenuExtensions() {
        Im.login("popBob", "popAlice");
        Im.send("popBob", false, "hi");
        List<Object> clicked = new ArrayList<>();
        // The extension builds one entry, "add to group". Its click listener records the
        // "keyConversationInfo" value from the map passed to onGetExtension, not from the click's
        // map.
        TUICore.registerExtension("ConversationPopMenuExtensionClassicID", new ITUIExtension() {
            @Override
            public List<TUIExtensionInfo> onGetExtension(String extensionID, Map<String, Object> param) {
                TUIExtensionInfo info = new TUIExtensionInfo();
                info.setText("add to group");
                info.setWeight(1000);
                info.setExtensionListener(new TUIExtensionEventListener() {
                    @Override
                    public void onClicked(Map<String, Object> p) {
                        clicked.add(param.get("keyConversationInfo"));
                    }
                });
                return Collections.singletonList(info);
            }

            @Override
            public boolean onRaiseExtension(String extensionID, View parentView, Map<String, Object> param) {
                return false;
            }
        });
        ListView list = show(new TUIConversationFragmentContainer()).getView().findViewById(R.id.conversation_list);
        // The long press must be consumed (return true). The test expects the registered entry at
        // position 0 of the dialog it opens.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("c2c_popBob", ((ConversationInfo) clicked.get(0)).getConversationId());
    }

    @Test
    public void displayStringsOfTextCustomAndTipsMessages() {
        Im.login("dsBob", "dsAlice");
        V2TIMMessage text = V2TIMManager.getMessageManager().createTextMessage("hello");
        // A custom message whose description is "短视频" shows as that description in brackets. One
        // created from data alone falls back to "[自定义消息]".
        V2TIMMessage video = V2TIMManager.getMessageManager().createCustomMessage("{}".getBytes(), "短视频", null);
        V2TIMMessage custom = V2TIMManager.getMessageManager().createCustomMessage("{}".getBytes());
        assertEquals("hello", ConversationPresenter.getMessageDisplayString(ChatMessageParser.parseMessage(text)));
        assertEquals("[短视频]", ConversationPresenter.getMessageDisplayString(ChatMessageParser.parseMessage(video)));
        assertEquals("[自定义消息]", ConversationPresenter.getMessageDisplayString(ChatMessageParser.parseMessage(custom)));

        // Creating a group leaves a group tips message as that conversation's last message. The
        // test expects it first in the presenter's list after loadMoreConversation and Im.idle().
        String groupId = Im.group("Tips", "dsBob");
        ConversationPresenter presenter = new ConversationPresenter();
        presenter.loadMoreConversation();
        Im.idle();
        ConversationInfo group = presenter.getConversations().get(0);
        assertEquals(groupId, group.getId());
        assertTrue(group.isGroup());
        TUIMessageBean tips = group.getLastMessage();
        // The tips text names the inviter and then the invitee: "dsAlice 邀请 dsBob 加入了群聊".
        assertEquals("dsAlice 邀请 dsBob 加入了群聊", ConversationPresenter.getMessageDisplayString(tips));
        assertTrue(tips instanceof TipsMessageBean);
    }
}
