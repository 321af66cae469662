/*
 * Searches the presenter's conversations by title as the user types, and opens the chosen
 * conversation in a chat. The presenter loads conversations and calls filter whenever they change,
 * and each edit of the input calls it too. filter rebuilds both the found list and the adapter's
 * titles from scratch, in the same order. List positions therefore always match entries in found,
 * and the click handler depends on that.
 */
package com.tencent.qcloud.tuikit.tuisearch.classicui.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.ListPageActivity;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.util.ArrayList;
import java.util.List;

import siidlieluaz.fei.smtfwc.R;

/** Finds the logged-in user's conversations whose name holds the typed text; a tap opens the chat. */
public class SearchMainActivity extends ListPageActivity {
    private final ConversationPresenter presenter = new ConversationPresenter();
    private final List<ConversationInfo> found = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.conversation_search));
        input.setVisibility(View.VISIBLE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke rescans all loaded conversations.
                filter();
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes found directly, which holds because filter adds to found and to
            // titles together.
            ConversationInfo info = found.get(position);
            // Group conversations open as group chats, and every other conversation opens as a
            // one-to-one chat.
            TUIChatService.startChat(info.getId(), info.getTitle(),
                    info.isGroup() ? TUIChatConstants.CHAT_TYPE_GROUP : TUIChatConstants.CHAT_TYPE_C2C);
        });
        // Set before loading so a change reported during that load already filters the results.
        presenter.setOnConversationChanged(this::filter);
        presenter.loadMoreConversation();
    }

    private void filter() {
        // Surrounding spaces are dropped. An empty keyword matches nothing, so the list stays
        // empty until something is typed.
        String keyword = input.getText().toString().trim();
        found.clear();
        List<String> titles = new ArrayList<>();
        for (ConversationInfo info : presenter.getConversations()) {
            // The match is a case-sensitive substring test, and untitled conversations never
            // match. "ab" finds "Lab team" but not "AB team".
            if (!keyword.isEmpty() && info.getTitle() != null && info.getTitle().contains(keyword)) {
                found.add(info);
                titles.add(info.getTitle());
            }
        }
        // A fresh adapter replaces the old one on every call, built from the titles gathered
        // above.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
