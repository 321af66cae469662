/*
 * Hosts the classic conversation list page. onCreateView builds a ConversationPresenter and an
 * ArrayAdapter backed directly by the presenter's live list, so each presenter change needs only
 * notifyDataSetChanged. onConversationsChanged also fetches each conversation's summary text
 * asynchronously into a map that the rows read. Tabs are rebuilt from extension data on resume, on
 * each group change event (coalesced through a posted Runnable) and after each tab switch; a group
 * tab swaps a plugin-made child fragment in place of the list. onDestroyView detaches the
 * presenter and the event so that no callbacks reach a view that is gone.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.z048.android.basekit.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversation list under a search header (search box, add button btnAdd and the notice banner
 * ll_warn with tv_warn_content and iv_warn_close). A tap opens the chat; a long press offers the
 * entries of the "ConversationPopMenuExtensionClassicID" extensions. With the argument
 * CONVERSATION_GROUP it lists only that conversation group's conversations, without the header.
 * Otherwise a tab row above the list holds 全部, the groups of the
 * "ConversationGroupBeanExtensionClassicID" extensions (a group's tab shows the page the
 * "objectConversationGroup" factory makes for it) and at its end the "extensionGroupSettingMenu";
 * it shows only while that menu is raised, and again on each GROUPS_CHANGED_EVENT.
 */
public class TUIConversationFragmentContainer extends Fragment {
    /** The extension id whose entries a conversation's long-press menu offers. */
    public static final String POP_MENU_EXTENSION = "ConversationPopMenuExtensionClassicID";
    /**
     * Read as an argument key in onCreateView, and also the key in the map that showGroup passes
     * to the group page factory.
     */
    public static final String CONVERSATION_GROUP = "conversationGroupNameKey";
    /** The event a conversation-group plugin raises when its groups (or their unread counts) changed. */
    public static final String GROUPS_CHANGED_EVENT = "eventConversationGroupChanged";
    /**
     * Used together with GROUPS_CHANGED_EVENT in both the register and the unregister call.
     */
    public static final String GROUPS_CHANGED_SUB_KEY = "eventSubKeyGroupDataChanged";

    private View searchLayout;
    /**
     * Kept so it can run either at once or when onCreateView has made the header, whichever comes
     * later.
     */
    private Runnable searchLayoutInitCallback;
    private ConversationPresenter presenter;
    /**
     * Backed by the presenter's own list object rather than a copy, so after notifyDataSetChanged
     * it shows the latest merge.
     */
    private ArrayAdapter<ConversationInfo> adapter;
    /** The app's text for each conversation's last message, by conversation id. */
    private final Map<String, String> summaries = new HashMap<>();
    /** The group whose tab is chosen, null for 全部. */
    private String selectedGroup;

    /**
     * One fixed Runnable instance, so removeCallbacks can find and cancel an earlier post of it.
     */
    private final Runnable refreshTabs = this::refreshTabs;
    /** Rebuilds the tabs once, after the plugin's changes of the moment (one event per group) are all made. */
    private final ITUINotification groupsChanged = (key, subKey, param) -> {
        // Events that arrive without a view are dropped, since there are no tabs to rebuild.
        if (getView() != null) {
            getView().removeCallbacks(refreshTabs);
            getView().post(refreshTabs);
        }
    };

    /** Runs once the search header exists (at once when it does). */
    public void setSearchLayoutInitCallback(Runnable callback) {
        searchLayoutInitCallback = callback;
        // A null callback is only stored; a non-null one runs here only if the header already
        // exists, and otherwise onCreateView runs it.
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
        // The search screen is started by name through TUICore, with no parameters.
        view.findViewById(R.id.conversation_search).setOnClickListener(v -> TUICore.startActivity("SearchMainActivity", null));
        ListView list = view.findViewById(R.id.conversation_list);
        presenter = new ConversationPresenter();
        // Any arguments bundle switches to group mode; if CONVERSATION_GROUP is absent, the group
        // name is null and the presenter keeps all conversations.
        if (getArguments() != null) {
            presenter.setConversationGroup(getArguments().getString(CONVERSATION_GROUP));
            searchLayout.setVisibility(View.GONE);
        } else {
            // Only the top-level page listens for group changes, since group pages have no tabs to
            // refresh.
            TUICore.registerEvent(GROUPS_CHANGED_EVENT, GROUPS_CHANGED_SUB_KEY, groupsChanged);
        }
        adapter = new ArrayAdapter<ConversationInfo>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1,
                presenter.getConversations()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ConversationInfo info = getItem(position);
                // The unread count is folded into the title through a format resource; a count of
                // zero shows the plain title.
                String title = info.getUnRead() > 0 ? getString(R.string.conversation_title_unread, info.getTitle(), info.getUnRead()) : info.getTitle();
                ((TextView) row.findViewById(android.R.id.text1)).setText(info.isTop() ? getString(R.string.conversation_top, title) : title);
                // Summaries arrive asynchronously, so a row may show empty text until its answer
                // comes in.
                String summary = summaries.get(info.getConversationId());
                ((TextView) row.findViewById(android.R.id.text2)).setText(summary == null ? "" : summary);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            ConversationInfo info = adapter.getItem(position);
            // The chat type follows the group flag, and getId holds a group id or a user id to
            // match.
            TUIChatService.startChat(info.getId(), info.getTitle(),
                    info.isGroup() ? TUIChatConstants.CHAT_TYPE_GROUP : TUIChatConstants.CHAT_TYPE_C2C);
        });
        // The boolean from showPopMenu becomes the long-click result; it is false when no
        // extension offers entries.
        list.setOnItemLongClickListener((parent, v, position, id) -> showPopMenu(adapter.getItem(position)));
        // The callback is set before the listener and the first load, so the very first results
        // already reach the adapter.
        presenter.setOnConversationChanged(this::onConversationsChanged);
        presenter.setConversationListener();
        // Asks for the first page; the presenter ignores repeat calls while a load is running.
        presenter.loadMoreConversation();
        if (searchLayoutInitCallback != null) {
            searchLayoutInitCallback.run();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the tabs each time the page becomes visible, which picks up group changes made
        // while it was away.
        refreshTabs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter, so later conversation events no longer call
        // onConversationsChanged.
        presenter.destroy();
        TUICore.unregisterEvent(GROUPS_CHANGED_EVENT, GROUPS_CHANGED_SUB_KEY, groupsChanged);
        // Cleared so setSearchLayoutInitCallback does not run against the header of a destroyed
        // view.
        searchLayout = null;
    }

    /** Shows 全部 and the plugin's groups as tabs, the chosen one marked. */
    @SuppressWarnings("unchecked")
    private void refreshTabs() {
        // Group pages never show tabs, and without a view there is nothing to fill.
        if (getView() == null || getArguments() != null) {
            return;
        }
        LinearLayout tabList = getView().findViewById(R.id.conversation_group_tab_list);
        tabList.removeAllViews();
        // The all tab carries a null name, which matches a null selectedGroup in addTab.
        addTab(tabList, getString(R.string.conversation_group_all), null);
        List<String> names = new ArrayList<>();
        for (TUIExtensionInfo info : TUICore.getExtensionList("ConversationGroupBeanExtensionClassicID", null)) {
            // Unchecked cast; the code assumes each extension supplies a list of
            // ConversationGroupBean under this key.
            List<ConversationGroupBean> beans = (List<ConversationGroupBean>) info.getData().get("conversationGroupBeanData");
            for (ConversationGroupBean bean : beans) {
                names.add(bean.getTitle());
                // For example, a group titled Work with 3 unread is formatted through
                // conversation_title_unread, while the name the tab reports on click stays the
                // bare title Work.
                addTab(tabList, bean.getUnreadCount() > 0 ? getString(R.string.conversation_title_unread, bean.getTitle(),
                        (int) bean.getUnreadCount()) : bean.getTitle(), bean.getTitle());
            }
        }
        // The whole tab row shows only when some extension attached the settings menu, so without
        // a group plugin only the plain list appears.
        boolean raised = TUICore.raiseExtension("extensionGroupSettingMenu", getView().findViewById(R.id.conversation_group_setting_menu),
                Collections.singletonMap("context", requireContext()));
        getView().findViewById(R.id.conversation_group_tabs).setVisibility(raised ? View.VISIBLE : View.GONE);
        // If the chosen group has disappeared, the page falls back to the list. showGroup then
        // calls refreshTabs again, which now finds selectedGroup null and stops there.
        if (selectedGroup != null && !names.contains(selectedGroup)) {
            showGroup(null);
        }
    }

    private void addTab(LinearLayout tabList, String text, String name) {
        TextView tab = new TextView(requireContext());
        tab.setText(text);
        int padding = ScreenUtil.dip2px(8);
        tab.setPadding(padding, padding, padding, padding);
        // Comparing the tab's name with selectedGroup colours the chosen tab; null equal to null
        // marks the all tab.
        tab.setTextColor(getResources().getColor(TextUtils.equals(name, selectedGroup) ? R.color.tuicore_button_bg : R.color.tuicore_text_secondary, null));
        tab.setOnClickListener(v -> showGroup(name));
        tabList.addView(tab);
    }

    /** Shows the page the plugin makes for the group in place of the list (the list itself for null). */
    private void showGroup(String name) {
        // For a name the plugin factory is asked for a page; for null, or when the factory gives
        // no Fragment, the list is shown instead.
        Object page = name == null ? null : TUICore.createObject("objectConversationGroup", "objectConversationGroupFragment",
                Collections.singletonMap(CONVERSATION_GROUP, name));
        // selectedGroup is kept only when a page really exists, so a failed factory call leaves
        // the all tab marked.
        selectedGroup = page instanceof Fragment ? name : null;
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.conversation_group_page);
        if (page instanceof Fragment) {
            // replace swaps out any earlier group page in one transaction.
            getChildFragmentManager().beginTransaction().replace(R.id.conversation_group_page, (Fragment) page).commit();
        } else if (shown != null) {
            getChildFragmentManager().beginTransaction().remove(shown).commit();
        }
        getView().findViewById(R.id.conversation_group_page).setVisibility(selectedGroup != null ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.conversation_list).setVisibility(selectedGroup != null ? View.GONE : View.VISIBLE);
        // Rebuilds the tabs so the highlight moves to the new choice.
        refreshTabs();
    }

    /** Asks the app for each last message's text (it may answer later), then shows the list. */
    private void onConversationsChanged() {
        // Each change requests text for every conversation that has a last message, not just for
        // the ones that changed.
        for (ConversationInfo info : presenter.getConversations()) {
            if (info.getLastMessage() != null) {
                // Copied to a local for the lambda; keying by id lets a late answer land on the
                // right row even after the list is reordered.
                String id = info.getConversationId();
                BaseApplication.getInstance().getConversationDisplayString(info.getLastMessage(), text -> {
                    // A late answer redraws all rows, since the row's position may have changed in
                    // the meantime.
                    summaries.put(id, text);
                    adapter.notifyDataSetChanged();
                });
            }
        }
        // Redraws at once with the summaries already known; missing ones fill in as their answers
        // arrive.
        adapter.notifyDataSetChanged();
    }

    private boolean showPopMenu(ConversationInfo info) {
        Map<String, Object> param = new HashMap<>();
        param.put("context", requireContext());
        // The same map is later passed to the chosen entry's listener, so it receives the context
        // and the conversation.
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
            // Choosing an entry without a listener closes the dialog and does nothing else.
            if (entries.get(which).getExtensionListener() != null) {
                entries.get(which).getExtensionListener().onClicked(param);
            }
        }).show();
        return true;
    }
}
