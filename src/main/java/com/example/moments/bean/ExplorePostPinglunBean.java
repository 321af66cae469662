/*
 * Holds one comment or reply, with two public fields that the feed and the reply screen set, and a
 * static comparator that orders a post's comments for display.
 */
package com.example.moments.bean;

import java.io.Serializable;

/**
 * A comment of a post, or a reply when altuserid/altnickname name the user replied to. id is the
 * server id (a loaded reply's parent id), realId its own id, the sort key.
 */
public class ExplorePostPinglunBean implements Serializable {

    /** The post holding this comment, set by the list before a reply is written to it. */
    public transient ExploreDongtaiBean item;
    /** The post's id, set by the screen for the reply it sends. */
    public String pyId;
    private String id;
    private String realId;
    /**
     * Compared with the feed's myId to allow the long-press delete.
     */
    private String userid;
    private String usernickname;
    private String content;
    private String altuserid;
    /**
     * Only getAltnickname is read by the feed, where a non-empty value turns the row into a reply.
     */
    private String altnickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealId() {
        return realId;
    }

    public void setRealId(String realId) {
        this.realId = realId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAltuserid(String altuserid) {
        this.altuserid = altuserid;
    }

    public String getAltnickname() {
        return altnickname;
    }

    public void setAltnickname(String altnickname) {
        this.altnickname = altnickname;
    }

    /**
     * The shown order: by the top-level comment's id (a reply's id holds it), then by realId, so
     * replies follow their comment. Ids compare as numbers: the shorter is the smaller, so "9"
     * sorts before "10".
     */
    public static int compareShown(ExplorePostPinglunBean o1, ExplorePostPinglunBean o2) {
        // Example: ids "7" and "7" tie, so the realIds "98" and "120" decide, and 98 comes first
        // because it is shorter.
        int c = compareIds(o1.getId(), o2.getId());
        return c != 0 ? c : compareIds(o1.getRealId(), o2.getRealId());
    }

    private static int compareIds(String a, String b) {
        // Only equal lengths fall back to string order, which matches numeric order for digit
        // strings without leading zeros.
        return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
    }
}
