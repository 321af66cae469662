// Stands in for the app's backend: moments posts, their likes and comments, and the unread notices they give.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImServer;

import java.util.ArrayList;
import java.util.List;

class FeedHandlers {

    static void register(BackendServer server) {
        server.route("GET", "im/pengyoulist", FeedHandlers::feed);
        server.route("POST", "im/addpengyou", FeedHandlers::publish);
        server.route("POST", "im/deletepy", FeedHandlers::deletePost);
        server.route("GET", "im/getcomentlist", call -> remarks(post(call, call.need("pyId"))));
        server.route("POST", "im/addcoment", FeedHandlers::addRemark);
        server.route("POST", "im/delcoment", FeedHandlers::deleteRemark);
        server.route("GET", "common/noticeMessage/countUnread", call -> String.valueOf(call.store.feedNotices.stream()
                .filter(n -> !n.read && n.owner.equals(call.need("userName")) && n.topic.equals(call.need("topic"))).count()));
    }

    /**
     * A page of posts, newest first: with isMy "true" those of the user id, otherwise the caller's own
     * and those of the caller's IM friends. Each carries its counts and the caller's like id ("" when none).
     */
    private static Object feed(Call call) {
        Store.User user = call.user();
        String viewer = user.username;
        List<Store.Post> posts = new ArrayList<>();
        String owner = "true".equals(call.param("isMy")) ? call.named(call.need("id")).username : null;
        for (Store.Post post : call.store.posts) {
            if (owner != null ? owner.equals(post.username) : viewer.equals(post.username)
                    || ImServer.isFriend(user.txUserName, call.named(post.username).txUserName)) {
                posts.add(post);
            }
        }
        return call.page(posts, post -> postJson(post, viewer)).get("records");
    }

    /** The post with its counts and the viewer's like id ("" when none). */
    static JsonObject postJson(Store.Post post, String viewer) {
        JsonObject json = Reply.GSON.toJsonTree(post).getAsJsonObject();
        int likes = 0;
        int comments = 0;
        String likeId = "";
        for (Store.Remark remark : post.remarks) {
            if (remark.type == 0) {
                comments++;
            } else {
                likes++;
                likeId = remark.userId.equals(viewer) ? remark.id : likeId;
            }
        }
        json.addProperty("likeCnt", String.valueOf(likes));
        json.addProperty("commentsCnt", String.valueOf(comments));
        json.addProperty("likeId", likeId);
        return json;
    }

    /** Type 1 text (content needed), 2 pictures ("image"), 3 video ("video" and "videoImg"); answers the id. */
    private static Object publish(Call call) {
        Store.User user = call.user();
        Store.Post post = new Store.Post();
        post.type = call.intParam("type", 1);
        post.content = call.param("content");
        post.image = call.param("image");
        post.video = call.param("video");
        post.videoImg = call.param("videoImg");
        if (post.type == 2 ? empty(post.image) : post.type == 3 ? empty(post.video) : empty(post.content)) {
            throw new Refusal("发表内容不能为空");
        }
        post.id = call.store.newId();
        post.userid = post.username = user.username;
        post.nickname = user.nickname;
        post.avatar = user.avatar;
        post.createTime = Store.now();
        call.store.posts.add(0, post);
        return post.id;
    }

    private static Object deletePost(Call call) {
        Store.Post post = post(call, call.need("id"));
        if (!post.username.equals(call.user().username)) {
            throw new Refusal("只能删除自己的朋友圈");
        }
        call.store.posts.remove(post);
        return "删除成功";
    }

    /** The likes and the comments, each comment with its replies under "reconment". */
    private static Object remarks(Store.Post post) {
        JsonArray list = new JsonArray();
        for (Store.Remark remark : post.remarks) {
            if (remark.comId == null) {
                JsonObject json = Reply.GSON.toJsonTree(remark).getAsJsonObject();
                JsonArray replies = new JsonArray();
                for (Store.Remark reply : post.remarks) {
                    if (remark.id.equals(reply.comId)) {
                        replies.add(Reply.GSON.toJsonTree(reply));
                    }
                }
                json.add("reconment", replies);
                list.add(json);
            }
        }
        return list;
    }

    /**
     * Type 0 a comment ("coment" needed; a reply to comId when replyId, replyNickname and comId are
     * given), type 1 the caller's like (one a post). Answers its id and tells the poster of it.
     */
    private static Object addRemark(Call call) {
        Store.User user = call.user();
        Store.Post post = post(call, call.need("pyId"));
        Store.Remark remark = new Store.Remark();
        remark.type = call.intParam("type", 0);
        for (Store.Remark old : post.remarks) {
            if (remark.type == 1 && old.type == 1 && old.userId.equals(user.username)) {
                return old.id;
            }
        }
        remark.coment = call.param("coment");
        if (remark.type == 0 && empty(remark.coment)) {
            throw new Refusal("评论内容不能为空");
        }
        if (!empty(call.param("comId"))) {
            remark.comId = call.param("comId");
            remark.replyId = call.param("replyId");
            remark.replyNickname = call.param("replyNickname");
        }
        remark.id = call.store.newId();
        remark.userId = user.username;
        remark.nickename = user.nickname;
        remark.avatar = user.avatar;
        remark.createTime = Store.now();
        post.remarks.add(remark);
        call.store.notice("TOPIC_PYQ", remark.type == 1 ? "1" : remark.comId == null ? "2" : "3", post.id, user, post.username,
                remark.type == 1 ? "赞了你的动态" : remark.coment, post.type == 3 ? post.videoImg : post.image, null);
        return remark.id;
    }

    /** Removes the caller's own like or comment id of the post pyId, or any comment of it when the post is the caller's. */
    private static Object deleteRemark(Call call) {
        String userName = call.user().username;
        String id = call.need("id");
        Store.Post post = post(call, call.need("pyId"));
        boolean postOwner = post.username.equals(userName);
        if (!post.remarks.removeIf(r -> r.id.equals(id) && (r.userId.equals(userName) || postOwner && r.type == 0))) {
            throw new Refusal("评论不存在");
        }
        return "删除成功";
    }

    private static Store.Post post(Call call, String id) {
        for (Store.Post post : call.store.posts) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        throw new Refusal("朋友圈不存在");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
