/*
 * Holds the privacy settings that HttpService.queryUserSetting returns for a user name; the same
 * object can be filled through its setters and sent back. Every value is a String, the numeric
 * verify level included, so compare as text: verify "1", not 1. userName has a setter but no
 * getter, so it is only written, to go out with the object.
 */
package com.z048.android.data.app;

/**
 * The user's privacy settings. verify: 0 anyone may add, 1 with verification, 2 nobody; the
 * switches: "0" off, anything else on. Unset fields stay out of the JSON.
 */
public class UserSettingBeen {

    private String id;
    private String userName;
    private String verify;
    private String searchPhone;
    private String searchId;
    private String showId;
    private String showQrCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getSearchPhone() {
        return searchPhone;
    }

    public void setSearchPhone(String searchPhone) {
        this.searchPhone = searchPhone;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getShowQrCode() {
        return showQrCode;
    }

    public void setShowQrCode(String showQrCode) {
        this.showQrCode = showQrCode;
    }
}
