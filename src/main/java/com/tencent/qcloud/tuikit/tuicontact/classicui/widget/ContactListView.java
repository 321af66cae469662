/*
 * Wraps a ListView that shows one kind of contact list by display name. loadDataSource passes the
 * request, with the stored group id, to ContactPresenter, which calls onDataSourceChanged with the
 * results. The contacts list and the adapter rows share indexes, so a click or a check at position
 * i always means contacts.get(i). setPresenter must be called before any load.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/** A list of contacts that its presenter loads (loadDataSource); selectable ones get check boxes. */
public class ContactListView extends LinearLayout {
    private final ListView listView;
    /**
     * Kept in the same order as the adapter rows; it is replaced only in onDataSourceChanged.
     */
    private final List<ContactItemBean> contacts = new ArrayList<>();
    private ContactPresenter presenter;
    private OnItemClickListener onItemClickListener;
    private String groupId;
    /**
     * Decides the row layout when data arrives, so it takes effect only if it is set before the
     * load.
     */
    private boolean selectable;

    /** What loadDataSource loads. */
    public static class DataSource {
        /**
         * ContactPresenter.loadDataSource handles these values, and any value it does not match
         * loads the friends.
         */
        public static final int BLACK_LIST = 2;
        public static final int GROUP_LIST = 3;
        /** The members of the group set by setGroupId. */
        public static final int GROUP_MEMBER_LIST = 5;
        /** The friends. */
        public static final int CONTACT_LIST = 6;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                // The position indexes contacts directly because the adapter was built from that
                // list in the same order.
                onItemClickListener.onItemClick(position, contacts.get(position));
            }
        });
    }

    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /** Lets the user check several contacts (getSelectedContacts). */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // In CHOICE_MODE_NONE the ListView reports no checked positions (null), which
        // getSelectedContacts treats as nothing selected.
        listView.setChoiceMode(selectable ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
    }

    public List<ContactItemBean> getSelectedContacts() {
        List<ContactItemBean> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // A null array, as in non-selectable mode, ends the loop at once and gives an empty list.
        for (int i = 0; checked != null && i < contacts.size(); i++) {
            if (checked.get(i)) {
                selected.add(contacts.get(i));
            }
        }
        return selected;
    }

    /** Asks the presenter for a DataSource kind. */
    public void loadDataSource(int dataSource) {
        // setPresenter must have been called first, because presenter is used without a check;
        // groupId is sent for every kind, but only the member list uses it.
        presenter.loadDataSource(dataSource, groupId);
    }

    /** Shows the contacts the presenter loaded. */
    public void onDataSourceChanged(List<ContactItemBean> list) {
        // Copies the entries into the view's own list, and the rows are rebuilt from the same
        // data, so both stay aligned.
        contacts.clear();
        contacts.addAll(list);
        List<String> names = new ArrayList<>();
        for (ContactItemBean contact : list) {
            names.add(contact.getDisplayName());
        }
        // Old checks are stored by position and would otherwise mark unrelated rows of the new
        // data.
        listView.clearChoices();
        // Multiple-choice rows show check boxes; selectable picks the layout again on each load.
        listView.setAdapter(new ArrayAdapter<>(getContext(),
                selectable ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, names));
    }
}
