// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import java.util.HashMap;

/** A user's profile. setSelfInfo writes only the fields set on the object it is given. */
public class V2TIMUserFullInfo {
    public static final int V2TIM_GENDER_UNKNOWN = 0;
    public static final int V2TIM_GENDER_MALE = 1;
    public static final int V2TIM_GENDER_FEMALE = 2;

    private static final int NICK = 1, FACE = 2, GENDER = 4, CUSTOM = 8;

    String userID;
    private String nickName;
    private String faceUrl;
    private int gender = V2TIM_GENDER_UNKNOWN;
    private HashMap<String, byte[]> customInfo = new HashMap<>();
    private int setFields;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        setFields |= NICK;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        setFields |= FACE;
    }

    /** Taken and dropped: nothing reads a signature back. */
    public void setSelfSignature(String selfSignature) {
    }

    public void setGender(int gender) {
        this.gender = gender;
        setFields |= GENDER;
    }

    /** Custom fields, each value as bytes. */
    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    /** The given keys are written; keys not given keep their stored values. */
    public void setCustomInfo(HashMap<String, byte[]> customInfo) {
        // Any key is taken here, whereas the SDK accepts only custom profile keys that were set up
        // for the app beforehand.
        this.customInfo = customInfo == null ? new HashMap<>() : customInfo;
        setFields |= CUSTOM;
    }

    boolean isValid() {
        return gender >= V2TIM_GENDER_UNKNOWN && gender <= V2TIM_GENDER_FEMALE;
    }

    /** Writes the fields set on this object into the stored profile. */
    void applyTo(V2TIMUserFullInfo stored) {
        if ((setFields & NICK) != 0) {
            stored.nickName = nickName;
        }
        if ((setFields & FACE) != 0) {
            stored.faceUrl = faceUrl;
        }
        if ((setFields & GENDER) != 0) {
            stored.gender = gender;
        }
        if ((setFields & CUSTOM) != 0) {
            stored.customInfo.putAll(customInfo);
        }
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        c.gender = gender;
        c.customInfo = new HashMap<>(customInfo);
        return c;
    }
}
