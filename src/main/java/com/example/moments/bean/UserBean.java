/*
 * Carries a user id and name, null until set; the id has a getter and a setter, the name only a
 * setter.
 */
package com.example.moments.bean;

import java.io.Serializable;

/** The writer of a comment. */
public class UserBean implements Serializable {

    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
