// Stands in for the app's backend: user and group search, friend requests (through the IM service), reports, the upgrade's package.
package backend;

import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Friendships and groups live in the IM service; the users' privacy settings say who a search finds and who may be asked. */
class ContactHandlers {

    static void register(BackendServer server) {
        server.route("GET", "sys/user/queryUserOrGroup", ContactHandlers::search);
        server.route("GET", "sys/userReferee/addFriend", ContactHandlers::addFriend);
        server.route("POST", "common/feedback/add", ContactHandlers::report);
        server.route("GET", "download/*", ContactHandlers::download);
    }

    /** The users whose ID or phone is the keyword (as each lets a search find them) and the groups of that id or name. */
    private static Object search(Call call) {
        String keyword = call.need("keyword");
        Store.User self = call.named(call.need("userName"));
        List<Map<String, String>> users = new ArrayList<>();
        for (Store.User user : call.store.users.values()) {
            Store.Settings settings = call.store.settingsOf(user);
            if (keyword.equals(user.username) && !"0".equals(settings.searchId)
                    || keyword.equals(user.phone) && !"0".equals(settings.searchPhone)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("username", user.username);
                row.put("txUserName", user.txUserName);
                row.put("nickname", user.nickname);
                row.put("avatar", user.avatar);
                row.put("isFriend", String.valueOf(ImServer.isFriend(self.txUserName, user.txUserName)));
                users.add(row);
            }
        }
        List<Map<String, String>> groups = new ArrayList<>();
        for (V2TIMGroupInfo group : ImServer.findGroups(keyword)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("groupId", group.getGroupID());
            row.put("name", group.getGroupName());
            row.put("avatar", group.getFaceUrl());
            row.put("isInGroup", String.valueOf(ImServer.isMember(group.getGroupID(), self.txUserName)));
            groups.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("user", users);
        result.put("group", groups);
        return result;
    }

    /** Hands the friend request to the IM service; refused when the user lets nobody add them. */
    private static Object addFriend(Call call) {
        Store.User from = call.named(call.need("userName"));
        Store.User to = call.named(call.need("refUserName"));
        if ("2".equals(call.store.settingsOf(to).verify)) {
            throw new Refusal("对方不允许任何人添加好友");
        }
        switch (ImServer.addFriend(from.txUserName, to.txUserName, call.param("addWording")).getResultCode()) {
            case 0:
                return "已添加为好友";
            case 6025:
                return "好友申请已发送";
            case 6023:
                throw new Refusal("你们已经是好友");
            default:
                throw new Refusal("无法添加该用户");
        }
    }

    private static Object report(Call call) {
        Store.Report report = Reply.GSON.fromJson(call.body, Store.Report.class);
        report.content = call.need("content");
        report.userName = call.user().username;
        report.id = call.store.newId();
        call.store.reports.add(0, report);
        return "举报成功，我们会尽快处理";
    }

    /** The package of a published version, "app-<code>.apk". */
    private static Object download(Call call) {
        for (Store.Version version : call.store.versions) {
            if (call.last().equals("app-" + version.code + ".apk")) {
                return Reply.file(version.apk(), "application/vnd.android.package-archive");
            }
        }
        throw new Refusal(404, "文件不存在");
    }
}
