/*
 * Holder with getters only; nothing in the class sets its fields, so they stay null until filled
 * from outside.
 */
package com.z048.android.data;

/** The result of a login: the token, the IM signature and the user. */
public class LoginResp {

    private String token;
    private String userSig;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public String getUserSig() {
        return userSig;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
