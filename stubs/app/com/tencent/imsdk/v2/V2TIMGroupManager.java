// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Groups: create, profile, members and their roles. The creator owns the group; the owner names
 * admins; owner and admins edit the profile. Each change files a group tips message for the
 * members.
 */
public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    private V2TIMGroupManager() {
    }

    /** Creates a group owned by the logged-in user with the given members; answers its id (made when info has none). */
    public void createGroup(V2TIMGroupInfo info, List<String> memberList, V2TIMValueCallback<String> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            String id = info == null || TextUtils.isEmpty(info.getGroupID()) ? ImState.nextId("@group") : info.getGroupID();
            // Members come as plain user ids here. The SDK's createGroup takes
            // V2TIMCreateGroupMemberInfo entries instead.
            List<String> invited = others(me, memberList);
            if (info == null || ImState.groups.containsKey(id) || invited == null) {
                ImState.fail(callback, ImState.ERR_INVALID, "no profile, group id taken or unknown member");
                return;
            }
            // All groups act alike here because setGroupType drops the type. In the SDK, the group
            // type decides who may join, invite and edit.
            V2TIMGroupInfo group = info.copy();
            group.setGroupID(id);
            ImState.groups.put(id, group);
            addMember(id, me, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
            for (String user : invited) {
                addMember(id, user, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            }
            ImState.tips(id, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE, me, invited);
            ImState.ok(callback, id);
        }
    }

    /** Profiles of the groups found, with the logged-in user's role. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me != null) {
                List<V2TIMGroupInfo> out = new ArrayList<>();
                // Ids with no group are skipped here. The SDK's getGroupsInfo answers a
                // V2TIMGroupInfoResult per id, with an error code for a missing group.
                for (String id : groupIDList) {
                    if (ImState.groups.containsKey(id)) {
                        out.add(view(me, id));
                    }
                }
                ImState.ok(callback, out);
            }
        }
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me != null) {
                List<V2TIMGroupInfo> out = new ArrayList<>();
                for (String id : ImState.groups.keySet()) {
                    if (ImState.isMember(id, me)) {
                        out.add(view(me, id));
                    }
                }
                ImState.ok(callback, out);
            }
        }
    }

    /** Writes the fields set on info (its group id names the group); owner and admins only. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String groupID = info == null ? null : info.getGroupID();
            String me = memberMe(groupID, callback);
            if (me == null) {
                return;
            }
            if (ImState.members.get(groupID).get(me).role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
                ImState.fail(callback, ImState.ERR_NO_PERMISSION, "only the owner and admins edit the group");
                return;
            }
            if (info.applyTo(ImState.groups.get(groupID))) {
                ImState.tips(groupID, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE, me, new ArrayList<>());
            }
            ImState.ok(callback);
        }
    }

    /** The members of a group the logged-in user belongs to, in the order they joined. */
    public void getGroupMemberList(String groupID, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        synchronized (ImState.LOCK) {
            String me = memberMe(groupID, callback);
            if (me == null) {
                return;
            }
            // All members come in one answer here. The SDK's getGroupMemberList also takes a role
            // filter and a paging sequence, and answers a V2TIMGroupMemberInfoResult.
            List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo m : ImState.mapOf(ImState.members, groupID).values()) {
                V2TIMGroupMemberFullInfo copy = ImState.memberInfo(m.userID, new V2TIMGroupMemberFullInfo());
                copy.role = m.role;
                out.add(copy);
            }
            ImState.ok(callback, out);
        }
    }

    /** The owner makes a member an admin or an admin a plain member again. */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String me = memberMe(groupID, callback);
            if (me == null) {
                return;
            }
            V2TIMGroupMemberFullInfo mine = ImState.members.get(groupID).get(me);
            V2TIMGroupMemberFullInfo target = ImState.mapOf(ImState.members, groupID).get(userID);
            if (mine.role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                ImState.fail(callback, ImState.ERR_NO_PERMISSION, "only the owner sets roles");
            } else if (target == null || target == mine || (role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
                    && role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)) {
                ImState.fail(callback, ImState.ERR_INVALID, "not a member, the owner, or not a settable role");
            } else {
                if (target.role != role) {
                    target.role = role;
                    ImState.tips(groupID, role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                                    ? V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN : V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN,
                            me, Collections.singletonList(userID));
                }
                ImState.ok(callback);
            }
        }
    }

    static void addMember(String groupID, String userID, int role) {
        V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
        m.userID = userID;
        m.role = role;
        ImState.mapOf(ImState.members, groupID).put(userID, m);
    }

    /** The users other than me, each once, or null when one has no account. */
    private static List<String> others(String me, List<String> users) {
        List<String> out = new ArrayList<>();
        for (String id : users == null ? new ArrayList<String>() : users) {
            if (!ImState.users.containsKey(id)) {
                return null;
            }
            if (!id.equals(me) && !out.contains(id)) {
                out.add(id);
            }
        }
        return out;
    }

    /** The logged-in user if a member of the group, else null after telling the callback why not. */
    private static String memberMe(String groupID, V2TIMCallback callback) {
        return memberMe(groupID, (code, desc) -> ImState.fail(callback, code, desc));
    }

    private static String memberMe(String groupID, V2TIMValueCallback<?> callback) {
        return memberMe(groupID, (code, desc) -> ImState.fail(callback, code, desc));
    }

    private static String memberMe(String groupID, BiConsumer<Integer, String> fail) {
        String me = ImState.loginUser;
        int code = me == null ? ImState.ERR_NOT_LOGGED_IN : groupID == null || !ImState.groups.containsKey(groupID)
                ? ImState.ERR_NOT_FOUND : ImState.isMember(groupID, me) ? 0 : ImState.ERR_NO_PERMISSION;
        if (code != 0) {
            fail.accept(code, "not logged in, no such group or not a member");
        }
        return code == 0 ? me : null;
    }

    private static V2TIMGroupInfo view(String me, String groupID) {
        V2TIMGroupInfo v = ImState.groups.get(groupID).copy();
        Map<String, V2TIMGroupMemberFullInfo> members = ImState.mapOf(ImState.members, groupID);
        v.memberCount = members.size();
        v.role = members.containsKey(me) ? members.get(me).role : 0;
        return v;
    }
}
