// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/**
 * A group's profile. createGroup takes the fields set on it; setGroupInfo writes only the fields
 * set on the object it is given. Role is the logged-in user's.
 */
public class V2TIMGroupInfo {
    private String groupID;
    private String groupName;
    int memberCount;
    int role;
    /** Sequence of the group's latest message. */
    long lastSeq;
    private boolean nameSet;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    /** Taken and dropped: nothing reads a group's type back. */
    public void setGroupType(String groupType) {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        nameSet = true;
    }

    /** No group has a picture here: nothing sets one. */
    public String getFaceUrl() {
        // The SDK answers the group's picture URL, set through setFaceUrl.
        return null;
    }

    /** No group has a notice here: nothing sets one. */
    public String getNotification() {
        // The SDK answers the group's notice, set through setNotification.
        return null;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getRole() {
        return role;
    }

    /** Writes the fields set on this object into the stored profile; false when none was set. */
    boolean applyTo(V2TIMGroupInfo stored) {
        if (nameSet) {
            stored.groupName = groupName;
        }
        return nameSet;
    }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo c = new V2TIMGroupInfo();
        c.groupID = groupID;
        c.groupName = groupName;
        return c;
    }
}
