package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util.GroupLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's conversation groups: those shown, in their order, the hidden ones, and each
 * group's unread count. The order and the hidden groups are kept with the IM service as the order
 * data {"groupOrder": [names], "hideGroupList": [names]}, so the user's devices share them. Each
 * change of the group beans is raised as the conversation list's GROUPS_CHANGED_EVENT.
 */
public class ConversationGroupManager {
    private static final String TAG = "ConversationGroupManager";

    private final List<String> groupNames = new ArrayList<>();
    private final List<String> hiddenNames = new ArrayList<>();
    private final Map<String, Long> unreadCounts = new HashMap<>();
    private final Map<String, V2TIMConversationListFilter> unreadFilters = new HashMap<>();
    private List<ConversationGroupBean> groupBeans = new ArrayList<>();

    /** Loads the groups and their order data from the IM service. */
    public void initGroupData() {
        V2TIMManager.getConversationManager().getConversationGroupList(new V2TIMValueCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> names) {
                V2TIMManager.getInstance().callExperimentalAPI("getConversationGroupOrderData", null, new V2TIMValueCallback<Object>() {
                    @Override
                    public void onSuccess(Object orderData) {
                        setGroups(names, orderData == null ? null : orderData.toString());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        GroupLog.e(TAG, "getConversationGroupOrderData " + code + " " + desc);
                        setGroups(names, null);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                GroupLog.e(TAG, "getConversationGroupList " + code + " " + desc);
            }
        });
    }

    private void setGroups(List<String> names, String orderData) {
        clearGroups();
        for (String name : names) {
            addGroup(name, true);
        }
        onGroupOrderChanged(orderData);
    }

    /** Shows the groups in the order data's order and hides its hidden ones; groups it leaves out come last. */
    public void onGroupOrderChanged(String orderData) {
        List<String> all = new ArrayList<>(groupNames);
        all.addAll(hiddenNames);
        List<String> hidden = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        if (orderData != null) {
            try {
                JSONObject json = new JSONObject(orderData);
                pick(json.optJSONArray("hideGroupList"), all, hidden, hidden);
                pick(json.optJSONArray("groupOrder"), all, hidden, shown);
            } catch (JSONException e) {
                GroupLog.e(TAG, "onGroupOrderChanged " + e);
            }
        }
        for (String name : all) {
            if (!hidden.contains(name) && !shown.contains(name)) {
                shown.add(name);
            }
        }
        groupNames.clear();
        groupNames.addAll(shown);
        hiddenNames.clear();
        hiddenNames.addAll(hidden);
        buildGroupBeans();
    }

    /** Adds to out the names of the array that are groups, in neither hidden nor out yet. */
    private static void pick(JSONArray names, List<String> groups, List<String> hidden, List<String> out) {
        for (int i = 0; names != null && i < names.length(); i++) {
            String name = names.optString(i);
            if (groups.contains(name) && !hidden.contains(name) && !out.contains(name)) {
                out.add(name);
            }
        }
    }

    /** Sets the order of the shown groups and the hidden ones, here and with the IM service. */
    public void setGroupOrder(List<String> groupList, List<String> groupHideList) {
        String orderData;
        try {
            orderData = new JSONObject().put("groupOrder", new JSONArray(groupList))
                    .put("hideGroupList", new JSONArray(groupHideList)).toString();
        } catch (JSONException e) {
            GroupLog.e(TAG, "setGroupOrder " + e);
            return;
        }
        onGroupOrderChanged(orderData);
        V2TIMManager.getInstance().callExperimentalAPI("setConversationGroupOrderData", orderData, new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(int code, String desc) {
                GroupLog.e(TAG, "setConversationGroupOrderData " + code + " " + desc);
            }
        });
    }

    public List<String> getGroupNameList() {
        return new ArrayList<>(groupNames);
    }

    public List<String> getHiddenGroupNameList() {
        return new ArrayList<>(hiddenNames);
    }

    /** The shown groups as the conversation list's group tabs take them, weights in their order. */
    public List<ConversationGroupBean> getGroupBeanList() {
        return new ArrayList<>(groupBeans);
    }

    /** Adds a group unless known, shown (or hidden), and follows its unread count. */
    public void addGroup(String groupName, boolean shown) {
        if (groupNames.contains(groupName) || hiddenNames.contains(groupName)) {
            return;
        }
        (shown ? groupNames : hiddenNames).add(groupName);
        followUnread(groupName);
        buildGroupBeans();
    }

    /** Drops the group, also from the order data. */
    public void deleteGroup(String groupName) {
        groupNames.remove(groupName);
        hiddenNames.remove(groupName);
        unfollowUnread(groupName);
        setGroupOrder(getGroupNameList(), getHiddenGroupNameList());
    }

    /** Renames the group in place, also in the order data. */
    public void renameGroup(String oldName, String newName) {
        for (List<String> names : Arrays.asList(groupNames, hiddenNames)) {
            int index = names.indexOf(oldName);
            if (index >= 0) {
                names.set(index, newName);
                unfollowUnread(oldName);
                followUnread(newName);
            }
        }
        setGroupOrder(getGroupNameList(), getHiddenGroupNameList());
    }

    /** Takes the unread count of the filter's group. */
    public void updateUnreadCount(V2TIMConversationListFilter filter, long unreadCount) {
        if (filter != null && unreadFilters.containsKey(filter.getConversationGroup())) {
            unreadCounts.put(filter.getConversationGroup(), unreadCount);
            buildGroupBeans();
        }
    }

    /** The group beans carry no localized text of their own: they are only built again. */
    public void onLanguageChanged() {
        buildGroupBeans();
    }

    /** Forgets the groups (as at logout). */
    public void clearGroups() {
        for (String name : new ArrayList<>(unreadFilters.keySet())) {
            unfollowUnread(name);
        }
        groupNames.clear();
        hiddenNames.clear();
        buildGroupBeans();
    }

    /** Forgets the unread counts. */
    public void reset() {
        unreadCounts.clear();
        buildGroupBeans();
    }

    private void followUnread(String groupName) {
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setConversationGroup(groupName);
        unreadFilters.put(groupName, filter);
        V2TIMManager.getConversationManager().subscribeUnreadMessageCountByFilter(filter);
        V2TIMManager.getConversationManager().getUnreadMessageCountByFilter(filter, new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                updateUnreadCount(filter, count);
            }

            @Override
            public void onError(int code, String desc) {
                GroupLog.e(TAG, "getUnreadMessageCountByFilter " + code + " " + desc);
            }
        });
    }

    private void unfollowUnread(String groupName) {
        V2TIMConversationListFilter filter = unreadFilters.remove(groupName);
        if (filter != null) {
            V2TIMManager.getConversationManager().unsubscribeUnreadMessageCountByFilter(filter);
        }
        unreadCounts.remove(groupName);
    }

    private void buildGroupBeans() {
        List<ConversationGroupBean> beans = new ArrayList<>();
        for (String name : groupNames) {
            ConversationGroupBean bean = new ConversationGroupBean();
            bean.setTitle(name);
            bean.setWeight(beans.size());
            Long unread = unreadCounts.get(name);
            bean.setUnreadCount(unread == null ? 0 : unread);
            beans.add(bean);
        }
        groupBeans = beans;
        TUICore.notifyEvent(TUIConversationFragmentContainer.GROUPS_CHANGED_EVENT, TUIConversationFragmentContainer.GROUPS_CHANGED_SUB_KEY, null);
    }
}
