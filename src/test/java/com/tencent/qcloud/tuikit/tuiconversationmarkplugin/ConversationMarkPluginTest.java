/*
 * Robolectric tests of the conversation-mark plugin: starring through the long-press menu, the
 * ability check that hides the menu entry, and the ConversationMarkHelper utilities. Marks are
 * checked against the SDK through a mark-type conversation filter and against the ConversationInfo
 * held by the shown list. The helper checks cover conversion with nulls kept in place,
 * de-duplication, sorting by weight and the fallback mark value.
 */
package com.tencent.qcloud.tuikit.tuiconversationmarkplugin;

import static com.z048.android.im.AppTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;
import com.tencent.qcloud.tuikit.tuiconversationmarkplugin.util.ConversationMarkHelper;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class ConversationMarkPluginTest {
    /**
     * Two ability bits combined. The second test shows that 512 alone is not enough for the menu
     * entry.
     */
    private static final long MARK_ABILITIES = 512L | 68719476736L;

    private static ListView conversationPage() {
        return show(new TUIConversationFragmentContainer()).getView().findViewById(R.id.conversation_list);
    }

    /**
     * Returns up to 100 conversations matching the filter, read after Im.idle(). A null filter is
     * passed in the conversion test.
     */
    private static List<V2TIMConversation> conversations(V2TIMConversationListFilter filter) {
        List<V2TIMConversation> out = new ArrayList<>();
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, 100,
                Im.callback((V2TIMConversationResult result) -> out.addAll(result.getConversationList())));
        Im.idle();
        return out;
    }

    @Test
    public void aMarkSetFromAConversationsMenuIsReadBackAndCleared() {
        V2TIMManager.getInstance().setCommercialAbilities(MARK_ABILITIES);
        Im.login("mkBob");
        Im.kitLogin("mkAlice");
        Im.send("mkBob", false, "hi");
        ListView list = conversationPage();
        V2TIMConversationListFilter marked = new V2TIMConversationListFilter();
        marked.setMarkType(ConversationMarkConstants.MARK_VALUE);

        // "设为星标" sets the mark. Afterwards the SDK filter finds one marked conversation, and the
        // list's own ConversationInfo carries exactly MARK_VALUE.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Im.choose("设为星标");
        assertEquals(1, conversations(marked).size());
        ConversationInfo info = (ConversationInfo) list.getItemAtPosition(0);
        assertEquals(List.of(ConversationMarkConstants.MARK_VALUE), info.getMarkList());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // "取消星标" clears the mark. The next long press must offer "设为星标" again, so the menu text
        // follows the current mark state.
        Im.choose("取消星标");
        assertTrue(conversations(marked).isEmpty());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertTrue(Im.dialogItems().contains("设为星标"));
    }

    @Test
    public void theMenuEntryNeedsBothMarkAbilities() {
        V2TIMManager.getInstance().setCommercialAbilities(512L);
        Im.login("nmBob");
        Im.kitLogin("nmAlice");
        Im.send("nmBob", false, "hi");
        ListView list = conversationPage();
        Map<String, Object> menuParam = new HashMap<>();
        menuParam.put("context", list.getContext());
        menuParam.put("keyConversationInfo", list.getItemAtPosition(0));
        for (TUIExtensionInfo entry : TUICore.getExtensionList("ConversationPopMenuExtensionClassicID", menuParam)) {
            assertNotEquals("设为星标", entry.getText());
        }

        List<String> errors = new ArrayList<>();
        // Only onError is overridden. The call on a conversation that does not exist must report
        // 6020 with the message "对象不存在".
        TUIConversationMarkService.getInstance().markConversation("c2c_nobody", true, new IUIKitCallback<Void>() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                errors.add(errCode + " " + errMsg);
            }
        });
        Im.idle();
        assertEquals(List.of("6020 对象不存在"), errors);
    }

    @Test
    public void conversionsKeepOrderAndDropNothingButNulls() {
        Im.login("cvBob", "cvCarol", "cvAlice");
        Im.send("cvBob", false, "hi");
        Im.send("cvCarol", false, "hi");
        List<V2TIMConversation> imConversations = conversations(null);
        // The appended null must come through as a null entry at the same index, so three inputs
        // give three outputs.
        imConversations.add(null);
        List<ConversationInfo> infos = ConversationMarkHelper.toConversationInfoList(imConversations);
        assertEquals(3, infos.size());
        // The first converted entry is cvCarol's and is not mark-folded, so the helper keeps the
        // SDK's order.
        assertEquals("c2c_cvCarol", infos.get(0).getConversationId());
        assertFalse(infos.get(0).isMarkFold());
        assertNull(infos.get(2));
        // A null list gives an empty list, not null.
        assertTrue(ConversationMarkHelper.toConversationInfoList(null).isEmpty());

        List<ConversationInfo> twice = new ArrayList<>(Arrays.asList(infos.get(1), infos.get(0), infos.get(1)));
        // Keeps the first occurrence of each entry and its position: [1, 0, 1] becomes [1, 0].
        ConversationMarkHelper.removeDuplicates(twice);
        assertEquals(Arrays.asList(infos.get(1), infos.get(0)), twice);

        List<ConversationGroupBean> beans = new ArrayList<>();
        for (int weight : new int[] {3, 1, 2}) {
            ConversationGroupBean bean = new ConversationGroupBean();
            bean.setWeight(weight);
            beans.add(bean);
        }
        // Sorts in place, lowest weight first: weights 3, 1, 2 become 1, 2, 3.
        ConversationMarkHelper.sortGroupsByWeight(beans);
        assertEquals(1, beans.get(0).getWeight());
        assertEquals(3, beans.get(2).getWeight());
        // A name that is not a known mark type maps to -1.
        assertEquals(-1L, ConversationMarkHelper.getMarkValue("other"));
    }
}
