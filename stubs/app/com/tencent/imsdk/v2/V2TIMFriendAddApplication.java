// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** What addFriend sends: the user asked and the wording shown to them. */
public class V2TIMFriendAddApplication {
    final String userID;
    String addWording;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    /** Taken and dropped: nothing reads an application's source back. */
    public void setAddSource(String addSource) {
    }
}
