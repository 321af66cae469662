package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.z048.android.basekit.BaseApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversation list under a search header (search box, add button btnAdd and the notice banner
 * ll_warn with tv_warn_content and iv_warn_close). A tap opens the chat; a long press offers the
 * entries of the "ConversationPopMenuExtensionClassicID" extensions. With the argument
 * CONVERSATION_GROUP it lists only that conversation group's conversations.
 */
public class TUIConversationFragmentContainer extends Fragment {
    /** The extension id whose entries a conversation's long-press menu offers. */
    public static final String POP_MENU_EXTENSION = "ConversationPopMenuExtensionClassicID";
    public static final String CONVERSATION_GROUP = "conversationGroupNameKey";

    private View searchLayout;
    private Runnable searchLayoutInitCallback;
    private ConversationPresenter presenter;
    private ArrayAdapter<ConversationInfo> adapter;
    /** The app's text for each conversation's last message, by conversation id. */
    private final Map<String, String> summaries = new HashMap<>();

    /** Runs once the search header exists (at once when it does). */
    public void setSearchLayoutInitCallback(Runnable callback) {
        searchLayoutInitCallback = callback;
        if (searchLayout != null && callback != null) {
            callback.run();
        }
    }

    public View getSearchLayout() {
        return searchLayout;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuiconversation_fragment, container, false);
        searchLayout = view.findViewById(R.id.conversation_search_layout);
        view.findViewById(R.id.conversation_search).setOnClickListener(v -> TUICore.startActivity("SearchMainActivity", null));
        ListView list = view.findViewById(R.id.conversation_list);
        presenter = new ConversationPresenter();
        if (getArguments() != null) {
            presenter.setConversationGroup(getArguments().getString(CONVERSATION_GROUP));
        }
        adapter = new ArrayAdapter<ConversationInfo>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1,
                presenter.getConversations()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ConversationInfo info = getItem(position);
                String title = info.getUnRead() > 0 ? getString(R.string.conversation_title_unread, info.getTitle(), info.getUnRead()) : info.getTitle();
                ((TextView) row.findViewById(android.R.id.text1)).setText(info.isTop() ? getString(R.string.conversation_top, title) : title);
                String summary = summaries.get(info.getConversationId());
                ((TextView) row.findViewById(android.R.id.text2)).setText(summary == null ? "" : summary);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            ConversationInfo info = adapter.getItem(position);
            TUIChatService.startChat(info.getId(), info.getTitle(),
                    info.isGroup() ? TUIChatConstants.CHAT_TYPE_GROUP : TUIChatConstants.CHAT_TYPE_C2C);
        });
        list.setOnItemLongClickListener((parent, v, position, id) -> showPopMenu(adapter.getItem(position)));
        presenter.setOnConversationChanged(this::onConversationsChanged);
        presenter.setConversationListener();
        presenter.loadMoreConversation();
        if (searchLayoutInitCallback != null) {
            searchLayoutInitCallback.run();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        searchLayout = null;
    }

    /** Asks the app for each last message's text (it may answer later), then shows the list. */
    private void onConversationsChanged() {
        for (ConversationInfo info : presenter.getConversations()) {
            if (info.getLastMessage() != null) {
                String id = info.getConversationId();
                BaseApplication.getInstance().getConversationDisplayString(info.getLastMessage(), text -> {
                    summaries.put(id, text);
                    adapter.notifyDataSetChanged();
                });
            }
        }
        adapter.notifyDataSetChanged();
    }

    private boolean showPopMenu(ConversationInfo info) {
        Map<String, Object> param = new HashMap<>();
        param.put("context", requireContext());
        param.put("keyConversationInfo", info);
        List<TUIExtensionInfo> entries = TUICore.getExtensionList(POP_MENU_EXTENSION, param);
        if (entries.isEmpty()) {
            return false;
        }
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entries.get(i).getText();
        }
        new AlertDialog.Builder(requireContext()).setItems(names, (dialog, which) -> {
            if (entries.get(which).getExtensionListener() != null) {
                entries.get(which).getExtensionListener().onClicked(param);
            }
        }).show();
        return true;
    }
}
