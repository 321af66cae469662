// Stands in for the app's backend: short videos, their likes, collections, comments, shares and watches, follows, notices and profiles.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class VideoHandlers {

    static void register(BackendServer server) {
        server.route("GET", "video/shortVideo/queryRandomList", VideoHandlers::randomList);
        server.route("GET", "video/shortVideo/queryList", VideoHandlers::list);
        server.route("DELETE", "video/shortVideo/delete", VideoHandlers::deleteVideo);
        server.route("POST", "video/like/add", call -> like(call, true));
        server.route("DELETE", "video/like/deleteByUserName", call -> like(call, false));
        server.route("POST", "video/collect/add", call -> collect(call, true));
        server.route("DELETE", "video/collect/deleteByUserName", call -> collect(call, false));
        server.route("POST", "video/focus/add", call -> follow(call, true));
        server.route("DELETE", "video/focus/deleteByUserName", call -> follow(call, false));
        server.route("POST", "video/lookVideoLog/add", VideoHandlers::watch);
        server.route("POST", "common/share/add", call -> {
            video(call, call.need("refId")).shares++;
            return "分享成功";
        });
        server.route("POST", "video/comments/add", VideoHandlers::comment);
        server.route("DELETE", "video/comments/delete", VideoHandlers::deleteComment);
        server.route("GET", "video/comments/queryList", VideoHandlers::comments);
        server.route("GET", "common/noticeMessage/queryAndMarkRead", VideoHandlers::notices);
        server.route("GET", "common/noticeMessage/queryByContentId", VideoHandlers::noticeContent);
        server.route("GET", "sys/user/queryByUserName", VideoHandlers::profile);
        server.route("POST", "im/getuserbyid", VideoHandlers::userById);
    }

    /** Videos for the viewer, newest first: type "2" those of the users they follow, else all. */
    private static Object randomList(Call call) {
        Store.User viewer = call.user();
        Set<String> followed = followsOf(call, viewer.username);
        return videos(call, viewer, v -> !"2".equals(call.param("type")) || followed.contains(v.userName)).get("records");
    }

    /**
     * One video by videoId (501 when taken down), the search of keyword in the texts, or a user's
     * (userName) videos of type 1 made, 2 liked, 3 collected, 4 linked to groupId.
     */
    private static Object list(Call call) {
        String videoId = call.param("videoId");
        if (videoId != null) {
            if (call.store.videos.stream().anyMatch(v -> v.id.equals(videoId) && !v.shown())) {
                throw new Refusal(501, "该视频已被下架");
            }
            return videos(call, call.user(), v -> v.id.equals(videoId));
        }
        String keyword = call.param("keyword");
        if (keyword != null) {
            return videos(call, call.user(), v -> v.about != null && v.about.contains(keyword));
        }
        String owner = call.need("userName");
        Store.User viewer = call.user();
        switch (call.intParam("type", 1)) {
            case 2:
                return videos(call, viewer, v -> v.likes.contains(owner));
            case 3:
                return videos(call, viewer, v -> v.collects.contains(owner));
            case 4:
                return videos(call, viewer, v -> call.need("groupId").equals(v.linkGroupId));
            default:
                return videos(call, viewer, v -> owner.equals(v.userName));
        }
    }

    /** The page of the videos on show that test keeps, each with its counts and the viewer's flags. */
    private static Map<String, Object> videos(Call call, Store.User viewer, Predicate<Store.Video> test) {
        return call.page(call.store.videos.stream().filter(v -> v.shown() && test.test(v)).collect(Collectors.toList()),
                video -> videoJson(call, video, viewer));
    }

    private static JsonObject videoJson(Call call, Store.Video video, Store.User viewer) {
        JsonObject json = Reply.GSON.toJsonTree(video).getAsJsonObject();
        long comments = call.store.videoComments.stream().filter(c -> c.videoId.equals(video.id)).count();
        json.addProperty("likeCnt", String.valueOf(video.likes.size()));
        json.addProperty("collectCnt", String.valueOf(video.collects.size()));
        json.addProperty("commentsCnt", String.valueOf(comments));
        json.addProperty("shareCnt", String.valueOf(video.shares));
        json.addProperty("lookCnt", String.valueOf(video.looks));
        json.addProperty("isLike", String.valueOf(video.likes.contains(viewer.username)));
        json.addProperty("isCollect", String.valueOf(video.collects.contains(viewer.username)));
        json.addProperty("isFocus", String.valueOf(followsOf(call, viewer.username).contains(video.userName)));
        json.addProperty("isInGroup", String.valueOf(video.linkGroupId != null && ImServer.isMember(video.linkGroupId, viewer.txUserName)));
        return json;
    }

    private static Object deleteVideo(Call call) {
        Store.Video video = video(call, call.need("id"));
        if (!video.userName.equals(call.user().username)) {
            throw new Refusal("只能删除自己的视频");
        }
        call.store.videos.remove(video);
        return "删除成功";
    }

    /** Type 1 the video refId, type 2 the comment refId; a like tells the one liked. */
    private static Object like(Call call, boolean on) {
        Store.User user = call.user();
        String refId = call.need("refId");
        Set<String> likes;
        Store.Video video;
        String owner;
        if ("2".equals(call.param("type"))) {
            Store.VideoComment comment = comment(call, refId);
            likes = comment.likes;
            video = video(call, comment.videoId);
            owner = comment.userName;
        } else {
            video = video(call, refId);
            likes = video.likes;
            owner = video.userName;
        }
        if (!on) {
            if (!likes.remove(user.username)) {
                throw new Refusal("还没有点赞");
            }
            return "已取消点赞";
        }
        if (!likes.add(user.username)) {
            throw new Refusal("已经点过赞了");
        }
        call.store.notice("TOPIC_VIDEO", "11", video.id, user, owner, "赞了你的" + ("2".equals(call.param("type")) ? "评论" : "视频"),
                video.cover, video.url);
        return "点赞成功";
    }

    private static Object collect(Call call, boolean on) {
        String userName = call.user().username;
        Set<String> collects = video(call, call.need("refId")).collects;
        if (on ? !collects.add(userName) : !collects.remove(userName)) {
            throw new Refusal(on ? "已经收藏过了" : "还没有收藏");
        }
        return on ? "收藏成功" : "已取消收藏";
    }

    private static Object follow(Call call, boolean on) {
        String userName = call.user().username;
        String refId = call.named(call.need("refId")).username;
        if (refId.equals(userName)) {
            throw new Refusal("不能关注自己");
        }
        Set<String> followed = call.store.follows.computeIfAbsent(userName, name -> new TreeSet<>());
        if (on ? !followed.add(refId) : !followed.remove(refId)) {
            throw new Refusal(on ? "已经关注过了" : "还没有关注");
        }
        return on ? "关注成功" : "已取消关注";
    }

    private static Set<String> followsOf(Call call, String userName) {
        return call.store.follows.getOrDefault(userName, new TreeSet<>());
    }

    /** Keeps the watch; a start (tab "1") counts a view. */
    private static Object watch(Call call) {
        Store.WatchLog log = Reply.GSON.fromJson(call.body, Store.WatchLog.class);
        Store.Video video = video(call, call.need("videoId"));
        log.userName = call.user().username;
        call.store.watchLogs.add(0, log);
        if ("1".equals(log.tab)) {
            video.looks++;
        }
        return "ok";
    }

    /** Type 1 comments on the video refId, type 2 replies to the comment refId; tells the one answered. */
    private static Object comment(Call call) {
        Store.User user = call.user();
        Store.VideoComment comment = new Store.VideoComment();
        comment.type = call.intParam("type", 1);
        comment.refId = call.need("refId");
        comment.content = call.need("content");
        Store.VideoComment parent = comment.type == 2 ? comment(call, comment.refId) : null;
        Store.Video video = video(call, parent != null ? parent.videoId : comment.refId);
        comment.videoId = video.id;
        comment.id = call.store.newId();
        comment.userName = user.username;
        comment.userNick = user.nickname;
        comment.userAvatar = user.avatar;
        comment.createTime = Store.now();
        call.store.videoComments.add(0, comment);
        String owner = parent != null ? parent.userName : video.userName;
        call.store.notice("TOPIC_VIDEO", comment.type == 2 ? "13" : "12", video.id, user, owner, comment.content, video.cover, video.url);
        return "评论成功";
    }

    /** Removes the caller's comment and the replies under it. */
    private static Object deleteComment(Call call) {
        Store.VideoComment comment = comment(call, call.need("id"));
        if (!comment.userName.equals(call.user().username)) {
            throw new Refusal("只能删除自己的评论");
        }
        call.store.videoComments.removeIf(c -> c == comment || c.refId.equals(comment.id));
        return "删除成功";
    }

    /** The comments under refId (a video or a comment), newest first, each with its first two replies. */
    private static Object comments(Call call) {
        String viewer = call.user().username;
        String refId = call.need("refId");
        return call.page(repliesTo(call, refId), comment -> {
            JsonObject json = commentJson(comment, viewer);
            JsonArray replies = new JsonArray();
            repliesTo(call, comment.id).stream().limit(2).forEach(reply -> replies.add(commentJson(reply, viewer)));
            json.add("replyList", replies);
            return json;
        });
    }

    private static List<Store.VideoComment> repliesTo(Call call, String refId) {
        return call.store.videoComments.stream().filter(c -> c.refId.equals(refId)).collect(Collectors.toList());
    }

    private static JsonObject commentJson(Store.VideoComment comment, String viewer) {
        JsonObject json = Reply.GSON.toJsonTree(comment).getAsJsonObject();
        json.addProperty("likeCnt", String.valueOf(comment.likes.size()));
        json.addProperty("isLike", String.valueOf(comment.likes.contains(viewer)));
        return json;
    }

    /** A page of the user's notices of topic, which are then read. */
    private static Object notices(Call call) {
        String owner = call.need("userName");
        String topic = call.need("topic");
        Map<String, Object> page = call.page(call.store.feedNotices.stream()
                .filter(n -> n.owner.equals(owner) && n.topic.equals(topic)).collect(Collectors.toList()));
        for (Object notice : (List<?>) page.get("records")) {
            ((Store.FeedNotice) notice).read = true;
        }
        return page;
    }

    /** {"content": the post (TOPIC_PYQ) or the video contentId for the caller}, content null when it is gone. */
    private static Object noticeContent(Call call) {
        Store.User viewer = call.user();
        String id = call.need("contentId");
        Map<String, Object> result = new LinkedHashMap<>();
        if ("TOPIC_VIDEO".equals(call.need("topic"))) {
            call.store.videos.stream().filter(v -> v.id.equals(id) && v.shown()).findFirst()
                    .ifPresent(v -> result.put("content", videoJson(call, v, viewer)));
        } else {
            call.store.posts.stream().filter(p -> p.id.equals(id)).findFirst()
                    .ifPresent(p -> result.put("content", FeedHandlers.postJson(p, viewer.username)));
        }
        return result;
    }

    /** The user with the likes of their videos, follows, fans and, for selfUserName, isFocus and isFriend. */
    private static Object profile(Call call) {
        Store.User user = call.named(call.need("userName"));
        String self = call.param("selfUserName");
        JsonObject json = Reply.GSON.toJsonTree(user).getAsJsonObject();
        int likes = call.store.videos.stream().filter(v -> v.userName.equals(user.username)).mapToInt(v -> v.likes.size()).sum();
        long fans = call.store.follows.values().stream().filter(set -> set.contains(user.username)).count();
        json.addProperty("likeCnt", String.valueOf(likes));
        json.addProperty("focusCnt", String.valueOf(followsOf(call, user.username).size()));
        json.addProperty("fansCnt", String.valueOf(fans));
        json.addProperty("isFocus", String.valueOf(self != null && followsOf(call, self).contains(user.username)));
        json.addProperty("isFriend", String.valueOf(self != null && ImServer.isFriend(call.named(self).txUserName, user.txUserName)));
        return json;
    }

    /** The user named username (or userName) as a search finds them. */
    private static Object userById(Call call) {
        String name = call.param("username") != null ? call.param("username") : call.need("userName");
        Store.User user = call.named(name);
        JsonObject found = Reply.GSON.toJsonTree(user).getAsJsonObject();
        found.addProperty("isFriend", String.valueOf(ImServer.isFriend(call.user().txUserName, user.txUserName)));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("user", List.of(found));
        result.put("group", new ArrayList<>());
        return Reply.ok(result, "已找到用户 " + user.nickname);
    }

    private static Store.Video video(Call call, String id) {
        return call.store.videos.stream().filter(v -> v.id.equals(id)).findFirst().orElseThrow(() -> new Refusal("视频不存在"));
    }

    private static Store.VideoComment comment(Call call, String id) {
        return call.store.videoComments.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> new Refusal("评论不存在"));
    }
}
