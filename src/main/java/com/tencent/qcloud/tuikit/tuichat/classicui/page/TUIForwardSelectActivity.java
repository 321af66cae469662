/*
 * Shows the conversations the presenter loads as a multiple-choice list and, on confirm, returns
 * the checked ones to the caller. The adapter is rebuilt from the presenter's conversations on
 * every change, so row positions match indexes in getConversations. With nothing checked, it shows
 * a toast and stays open.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks conversations to forward to: answers FORWARD_SELECT_RESULT with
 * FORWARD_SELECT_CONVERSATION_KEY, a HashMap of chat id (user or group id) to true for a group.
 */
public class TUIForwardSelectActivity extends ListPageActivity {
    private final ConversationPresenter presenter = new ConversationPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.chat_forward_title));
        // Multiple choice mode lets getCheckedItemPositions report every checked row.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setAction(getString(R.string.tuicore_confirm), v -> done());
        presenter.setOnConversationChanged(() -> {
            List<String> titles = new ArrayList<>();
            for (ConversationInfo info : presenter.getConversations()) {
                titles.add(info.getTitle());
            }
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        });
        // Loads the first batch; the change listener above then fills the list.
        presenter.loadMoreConversation();
    }

    private void done() {
        HashMap<String, Boolean> selected = new HashMap<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        List<ConversationInfo> conversations = presenter.getConversations();
        for (int i = 0; i < conversations.size(); i++) {
            // SparseBooleanArray.get answers false for rows never touched, so missing positions
            // count as unchecked.
            if (checked.get(i)) {
                // Keyed by conversation id, with true for a group; for example, checking user u1
                // and group g1 gives {u1=false, g1=true}.
                selected.put(conversations.get(i).getId(), conversations.get(i).isGroup());
            }
        }
        if (selected.isEmpty()) {
            ToastUtil.toastShortMessage(getString(R.string.chat_forward_none));
            return;
        }
        // The HashMap travels as a Serializable extra, and FORWARD_SELECT_RESULT is the result
        // code the caller checks.
        setResult(TUIChatConstants.FORWARD_SELECT_RESULT, new Intent().putExtra(TUIChatConstants.FORWARD_SELECT_CONVERSATION_KEY, selected));
        finish();
    }
}
