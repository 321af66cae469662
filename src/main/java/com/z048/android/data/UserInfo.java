/*
 * getInstance is synchronized and loads only on its first call, by parsing the saved JSON twice,
 * as a tree and as a bean; setUserInfo copies the given values in, serializes the object, then
 * adds the two transient fields by hand before saving. Changes made through setters stay in memory
 * only until setUserInfo runs again.
 */
package com.z048.android.data;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.z048.android.basekit.utils.MmkvUtil;

/**
 * The logged-in user (getInstance, kept in MMKV under "KEY_USER_INFO" by setUserInfo), and the
 * bean of any user's profile. The password and the auto-login flag are kept on the device only:
 * they are left out of the JSON sent to the server.
 */
public class UserInfo {

    private static final String KEY = "KEY_USER_INFO";
    private static UserInfo instance;

    private String username;
    private String nickname;
    private String avatar;
    private String phone;
    /**
     * Defaults to "0"; Gson builds beans through this no-arg constructor, so a parsed object
     * without sex keeps it.
     */
    private String sex = "0";
    private String address;
    private String signature;
    private String state;
    private String status;
    private String workNo;
    private String txUserName;
    private String token;
    private String isFocus;
    private String isFriend;
    private String likeCnt;
    private String focusCnt;
    private String fansCnt;
    private int allowType;
    /**
     * transient keeps these two out of Gson's output and parsing, so only getInstance and
     * setUserInfo handle them, by hand.
     */
    private transient String password;
    private transient boolean autoLogin;

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
            String json = MmkvUtil.getString(KEY);
            // When nothing was saved the instance keeps its defaults.
            if (!json.isEmpty()) {
                JsonObject saved = new Gson().fromJson(json, JsonObject.class);
                // The bean gives the normal fields, and the tree supplies the two transient ones
                // Gson will not set.
                instance.copy(new Gson().fromJson(saved, UserInfo.class));
                instance.password = saved.has("password") ? saved.get("password").getAsString() : null;
                // false when the key is missing.
                instance.autoLogin = saved.has("autoLogin") && saved.get("autoLogin").getAsBoolean();
            }
        }
        return instance;
    }

    /** Takes the values of userInfo and saves them. */
    public void setUserInfo(UserInfo userInfo) {
        // copy also takes password and autoLogin from userInfo, so a bean parsed from the server,
        // whose transient fields Gson leaves at null and false, replaces the stored ones unless
        // the caller sets them first.
        copy(userInfo);
        // toJsonTree leaves the transient fields out, hence the two addProperty calls.
        JsonObject saved = new Gson().toJsonTree(this).getAsJsonObject();
        saved.addProperty("password", password);
        saved.addProperty("autoLogin", autoLogin);
        MmkvUtil.put(KEY, saved.toString());
    }

    /**
     * Copies every field one by one; a new field must be added here too, or it is lost on load and
     * not taken by setUserInfo.
     */
    private void copy(UserInfo u) {
        username = u.username;
        nickname = u.nickname;
        avatar = u.avatar;
        phone = u.phone;
        sex = u.sex;
        address = u.address;
        signature = u.signature;
        state = u.state;
        status = u.status;
        workNo = u.workNo;
        txUserName = u.txUserName;
        token = u.token;
        isFocus = u.isFocus;
        isFriend = u.isFriend;
        likeCnt = u.likeCnt;
        focusCnt = u.focusCnt;
        fansCnt = u.fansCnt;
        allowType = u.allowType;
        password = u.password;
        autoLogin = u.autoLogin;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** "1" male, "2" female, "0" not set. */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /** "1" once the identity check is done. */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /** "2" for a banned account. */
    public String getStatus() {
        return status;
    }

    public String getWorkNo() {
        return workNo;
    }

    /** The user's IM identifier. */
    public String getTxUserName() {
        return txUserName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public String getFocusCnt() {
        return focusCnt;
    }

    public String getFansCnt() {
        return fansCnt;
    }

    /** 0 anyone may add the user, 1 with verification, 2 nobody. */
    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Held only in memory until the next setUserInfo saves it.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
