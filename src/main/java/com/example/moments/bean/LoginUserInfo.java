/*
 * Holds the signed-in viewer's id, display name, avatar and token as plain fields, each null until
 * its setter runs. It is Serializable, so the whole object can be put into an Intent or Bundle as
 * one value, and it does no checks of its own.
 */
package com.example.moments.bean;

import java.io.Serializable;

/** The viewer of a feed screen: who posts and comments there, and the token the calls carry. */
public class LoginUserInfo implements Serializable {

    private String userId;
    private String name;
    private String avatar;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
