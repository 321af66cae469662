// Stands in for the IM service's server-side API that the app's backend calls; in this JVM it works on the IM replacement's state.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** What the backend asks of the IM service: accounts and profiles, friendships, friend applications and groups. */
public final class ImServer {

    private ImServer() {
    }

    /** from's friend application to "to"; the IM result (code 0: friends at once). */
    public static V2TIMFriendOperationResult addFriend(String from, String to, String wording) {
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(to);
        application.setAddWording(wording);
        return V2TIMFriendshipManager.addFriend(from, application);
    }

    /** Imports the user's account when there is none yet and sets its nickname and avatar. */
    public static void setProfile(String userID, String nickName, String faceUrl) {
        V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        profile.setNickName(nickName);
        profile.setFaceUrl(faceUrl);
        synchronized (ImState.LOCK) {
            profile.applyTo(ImState.account(userID));
        }
    }

    public static boolean isFriend(String owner, String userID) {
        synchronized (ImState.LOCK) {
            return ImState.mapOf(ImState.friends, owner).containsKey(userID);
        }
    }

    /** The groups whose id or name is the keyword. */
    public static List<V2TIMGroupInfo> findGroups(String keyword) {
        synchronized (ImState.LOCK) {
            List<V2TIMGroupInfo> found = new ArrayList<>();
            for (V2TIMGroupInfo group : ImState.groups.values()) {
                if (keyword.equals(group.getGroupID()) || keyword.equals(group.getGroupName())) {
                    found.add(group.copy());
                }
            }
            return found;
        }
    }

    public static boolean isMember(String groupID, String userID) {
        synchronized (ImState.LOCK) {
            return ImState.isMember(groupID, userID);
        }
    }
}
