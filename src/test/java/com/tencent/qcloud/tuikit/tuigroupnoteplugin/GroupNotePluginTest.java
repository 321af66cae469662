/*
 * Drives GroupNoteProvider end to end through the IM message manager. A writer provider sends a
 * note message, attaches settings and per-user entries as message extensions, and later sends a
 * tips message. Fresh providers then rebuild title, settings, items and the original message ID
 * from either message. Got records every callback outcome in order, so the tests can check both
 * the results and how many times each callback fired. Every step that answers through a callback
 * is followed by Im.idle() before its results are read. The second test sends a failed note and
 * loads messages that are not notes, and checks that both reach onError and leave the provider's
 * state as it was.
 */
package com.tencent.qcloud.tuikit.tuigroupnoteplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageExtension;
import com.tencent.imsdk.v2.V2TIMMessageExtensionResult;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.bean.GroupNoteBean;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.provider.GroupNoteProvider;
import com.z048.android.basekit.TestBaseApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class GroupNotePluginTest {

    /** Keeps what a callback gets: results, and "error code" texts. */
    private static class Got<T> extends IUIKitCallback<T> {
        /**
         * Results and error texts in arrival order, so all.size() counts every callback invocation
         * and a test expecting exactly one outcome asserts a size of 1.
         */
        final List<Object> all = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            all.add(data);
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            // Only the code is kept: a failure with code -1 becomes the string "error -1", so a
            // whole outcome list can be compared with List.of(...).
            all.add("error " + errCode);
        }

        @SuppressWarnings("unchecked")
        T last() {
            // The cast is unchecked, so an error string stored last fails only where the caller
            // assigns it (ClassCastException), and an empty list throws on get(-1).
            return (T) all.get(all.size() - 1);
        }
    }

    private static GroupNoteProvider provider(String groupId) {
        // The bean carries only the group ID; title, format, settings and deadline stay at the
        // bean's defaults until the caller sets them.
        GroupNoteProvider provider = new GroupNoteProvider();
        GroupNoteBean bean = new GroupNoteBean();
        bean.setGroupID(groupId);
        provider.setGroupNoteBean(bean);
        return provider;
    }

    private static V2TIMMessageExtension extension(String key, String value) {
        V2TIMMessageExtension extension = new V2TIMMessageExtension();
        extension.setExtensionKey(key);
        extension.setExtensionValue(value);
        return extension;
    }

    /**
     * Renders each item as showIndex.content, e.g. "1.Alice", so order, numbering and text are
     * checked in one list comparison.
     */
    private static List<String> contents(GroupNoteProvider provider) {
        List<String> out = new ArrayList<>();
        for (GroupNoteBean.GroupNoteItem item : provider.getItemList()) {
            out.add(item.getShowIndex() + "." + item.getContent());
        }
        return out;
    }

    private static V2TIMMessage find(String messageId) {
        List<V2TIMMessage> found = new ArrayList<>();
        // Looks the message up again by ID; found.get(0) throws if nothing was delivered by the
        // time Im.idle() returns.
        V2TIMManager.getMessageManager().findMessages(Collections.singletonList(messageId), Im.into(found));
        Im.idle();
        return found.get(0);
    }

    private static List<String> keys(V2TIMMessage message) {
        List<String> keys = new ArrayList<>();
        // Collects the keys in the order the manager delivers them, so callers comparing lists
        // also check that order.
        V2TIMManager.getMessageManager().getMessageExtensions(message, Im.callback(extensions -> {
            for (V2TIMMessageExtension extension : extensions) {
                keys.add(extension.getExtensionKey());
            }
        }));
        Im.idle();
        return keys;
    }

    @Test
    public void aNoteSentToAGroupIsLoadedFromItsMessageAndItsExtensions() throws Exception {
        Im.login("gnBob");
        // Two sessions for different users; the creator check further down expects the kit user,
        // gnAlice.
        Im.kitLogin("gnAlice");
        String groupId = Im.group("Lunch", "gnBob");
        GroupNoteProvider writer = provider(groupId);
        writer.setTitle("Lunch");
        writer.setFormat("name");
        // These settings must travel with the note; the reader later gets them back from the tips
        // message alone.
        writer.setMultipleSubmissionEnabled(true);
        writer.setDeadline(1700000000L);
        Got<V2TIMMessage> noteSent = new Got<>();
        writer.sendNoteMessage(false, 5, noteSent);
        Im.idle();
        V2TIMMessage note = noteSent.last();
        // A successful send makes the sent message the writer's original message, and the later
        // tips send replaces it.
        assertSame(note, writer.getOriginalMessage());
        GroupNoteProvider fromNote = provider(groupId);
        // initOriginalMessageInfo gives the original message ID without any load.
        fromNote.initOriginalMessageInfo(note);
        assertEquals(note.getMsgID(), fromNote.getOriginalMessageID());

        Got<List<V2TIMMessageExtensionResult>> set = new Got<>();
        // The settings JSON goes under config, next to two entries whose keys end in _1; set must
        // hear exactly once, which is checked only after the tips send.
        writer.setMessageExtensions(note, Arrays.asList(extension("config", writer.toSettingsJson()),
                extension("gnBob_20_1", "Bob"), extension("gnAlice_10_1", "Alice")), set);
        writer.loadFromMessage(note, new Got<>());
        Im.idle();
        assertTrue(writer.isOriginalMessage());
        Got<V2TIMMessage> tipsSent = new Got<>();
        writer.sendNoteMessage(true, 0, tipsSent);
        Im.idle();
        // Neither the load nor the tips send calls the earlier callbacks again.
        assertEquals(1, set.all.size());
        assertEquals("an earlier send's callback does not hear a later message", 1, noteSent.all.size());
        V2TIMMessage tips = tipsSent.last();

        GroupNoteProvider reader = new GroupNoteProvider();
        Got<GroupNoteBean> loaded = new Got<>();
        // This provider has no group ID of its own, so everything asserted below comes from the
        // tips message.
        reader.loadFromMessage(tips, loaded);
        Im.idle();
        assertEquals(1, loaded.all.size());
        assertTrue(reader.isTips());
        assertEquals("Lunch", reader.getTitle());
        assertEquals(note.getMsgID(), reader.getOriginalMessageID());
        // Alice comes first although Bob's extension was listed first, so items are not kept in
        // the order they were set.
        assertEquals(List.of("1.Alice", "2.Bob"), contents(reader));
        assertTrue(reader.isMultipleSubmissionEnabled());
        assertEquals(1700000000L, reader.getDeadline());
        Got<V2TIMUserFullInfo> creator = new Got<>();
        reader.getCreatorInfo(creator);
        Im.idle();
        assertEquals("gnAlice", creator.last().getUserID());
        Got<V2TIMMessage> exists = new Got<>();
        // The lookup resolves to the note, not to the tips message the reader was loaded from.
        reader.checkOriginalMessageExist(exists);
        Im.idle();
        assertEquals(note.getMsgID(), exists.last().getMsgID());

        // a newer revision replaces an entry, and the outdated extension goes from the original
        // (the tips send made the tips message the writer's original message)
        writer.setOriginalMessage(note);
        // gnBob_20_2 has the same prefix as gnBob_20_1 with a higher last part; after the load,
        // Bob's item shows the new text and only the _2 key is left on the note; the callback may
        // be null.
        writer.setMessageExtensions(note, Collections.singletonList(extension("gnBob_20_2", "Bob again")), null);
        writer.loadFromMessage(note, new Got<>());
        Im.idle();
        assertEquals(List.of("1.Alice", "2.Bob again"), contents(writer));
        assertEquals(List.of("config", "gnAlice_10_1", "gnBob_20_2"), keys(note));
        // Deleting needs only the key; with Alice's entry gone, the remaining item is renumbered
        // to 1.
        writer.deleteMessageExtensions(note, Collections.singletonList(extension("gnAlice_10_1", null)), null);
        // The same loaded callback is reused, so its list keeps growing and is no longer asserted
        // on.
        reader.loadFromMessage(note, loaded);
        Im.idle();
        assertEquals(List.of("1.Bob again"), contents(reader));
        // Addresses the note by group ID and sequence number instead of the message object; set
        // then holds its second outcome.
        writer.setMessageExtensionsBySequence(groupId, note.getSeq(), Collections.singletonList(extension("gnCarol_30_1", "Carol")), set);
        reader.loadFromMessage(note, loaded);
        Im.idle();
        assertEquals(List.of("1.Bob again", "2.Carol"), contents(reader));
        assertEquals(2, set.all.size());

        // a stale copy of the original is modified after one retry with the current one
        V2TIMMessage stale = find(note.getMsgID());
        // Both changes are issued before any idle; the second one uses the copy fetched before the
        // first change, and the value read back is still 7, the second one.
        writer.modifyOriginalMessageShowLineNum(note, 6, false);
        writer.modifyOriginalMessageShowLineNum(stale, 7, false);
        Im.idle();
        // A fresh lookup's custom element bytes are parsed as JSON to read show_line_num.
        String data = new String(find(note.getMsgID()).getCustomElem().getData(), StandardCharsets.UTF_8);
        assertEquals(7, new JSONObject(data).getInt("show_line_num"));
    }

    @Test
    public void aFailedSendReachesItsCallbackAndOtherMessagesAreNoNotes() {
        Im.kitLogin("gfAlice");
        Got<V2TIMMessage> sent = new Got<>();
        // No group has this ID, so the send ends in exactly one onError with code -1.
        provider("gfNoSuchGroup").sendNoteMessage(false, 1, sent);
        Im.idle();
        assertEquals(List.of("error -1"), sent.all);

        GroupNoteProvider provider = provider("gfNoSuchGroup");
        provider.setTitle("kept");
        Got<GroupNoteBean> loaded = new Got<>();
        // A text message and a custom message with another businessID are both refused with 6017;
        // title, tips flag and original message stay as they were.
        provider.loadFromMessage(V2TIMManager.getMessageManager().createTextMessage("hi"), loaded);
        provider.loadFromMessage(V2TIMManager.getMessageManager().createCustomMessage("{\"businessID\":\"other\"}".getBytes()), loaded);
        // No idle call comes between these loads and the assertion, so both errors are delivered
        // synchronously.
        assertEquals(List.of("error 6017", "error 6017"), loaded.all);
        assertEquals("kept", provider.getTitle());
        assertFalse(provider.isTips());
        assertNull(provider.getOriginalMessage());
    }
}
