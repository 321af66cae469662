/*
 * Plain public fields with no logic; replies nest as the same type in reconment.
 */
package com.z048.android.im.main.ui.activity.bean;

import java.util.List;

/**
 * A row of im/getcomentlist: type 0 a comment (with its replies in reconment), any other a like.
 * replyId/replyNickname name the user replied to, comId the comment a reply hangs under.
 */
public class Comment {

    public int type;
    public String id;
    public String coment;
    public String nickename;
    public String userId;
    public String avatar;
    public String createTime;
    public String replyId;
    public String replyNickname;
    public String comId;
    public List<Comment> reconment;
}
