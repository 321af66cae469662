/*
 * Holds one like as private fields; the feed shows only usernickname, joined into one line per
 * post.
 */
package com.example.moments.bean;

import java.io.Serializable;

/** A like of a post; id is its server id. */
public class ExplorePostDianzanBean implements Serializable {

    private String id;
    private String userid;
    /**
     * A null value shows as "null" in the like line, since StringBuilder appends it that way.
     */
    private String usernickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }
}
