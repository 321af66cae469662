// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/**
 * A group's profile. createGroup takes the fields set on it; setGroupInfo writes only the fields
 * set on the object it is given. Role and receive option are the logged-in user's.
 */
public class V2TIMGroupInfo {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    private static final int NAME = 1, FACE = 2, INTRO = 4, NOTICE = 8, ADD_OPT = 16;

    private String groupID;
    private String groupType;
    private String groupName;
    private String faceUrl;
    private String introduction;
    private String notification;
    private int groupAddOpt = V2TIM_GROUP_ADD_ANY;
    String owner;
    int memberCount;
    long createTime;
    int role;
    int recvOpt;
    /** Sequence of the group's latest message. */
    long lastSeq;
    private int setFields;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        setFields |= NAME;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        setFields |= FACE;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        setFields |= INTRO;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
        setFields |= NOTICE;
    }

    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
        setFields |= ADD_OPT;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** Seconds since the epoch. */
    public long getCreateTime() {
        return createTime;
    }

    public int getRole() {
        return role;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    /** Writes the fields set on this object into the stored profile; false when none was set. */
    boolean applyTo(V2TIMGroupInfo stored) {
        if ((setFields & NAME) != 0) {
            stored.groupName = groupName;
        }
        if ((setFields & FACE) != 0) {
            stored.faceUrl = faceUrl;
        }
        if ((setFields & INTRO) != 0) {
            stored.introduction = introduction;
        }
        if ((setFields & NOTICE) != 0) {
            stored.notification = notification;
        }
        if ((setFields & ADD_OPT) != 0) {
            stored.groupAddOpt = groupAddOpt;
        }
        return setFields != 0;
    }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo c = new V2TIMGroupInfo();
        c.groupID = groupID;
        c.groupType = groupType;
        c.groupName = groupName;
        c.faceUrl = faceUrl;
        c.introduction = introduction;
        c.notification = notification;
        c.groupAddOpt = groupAddOpt;
        c.owner = owner;
        c.createTime = createTime;
        return c;
    }
}
