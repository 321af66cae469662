// Stands in for the app's backend: server lines, profiles, settings, uploads, app config and pages, upgrade, sign-in, notices, favourites.
package backend;

import com.tencent.imsdk.v2.ImServer;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

class UserHandlers {

    static void register(BackendServer server) {
        server.route("POST", "domain/returnHttpInfo", call -> Map.of("domainNameGroup", call.store.lines));
        server.route("PUT", "sys/user/appEdit", UserHandlers::editProfile);
        server.route("GET", "sys/sysUserSetting/queryByUserName",
                call -> call.store.settingsOf(call.named(call.need("userName"))));
        server.route("PUT", "sys/sysUserSetting/edit", UserHandlers::editSettings);
        server.route("POST", "sys/common/upload", UserHandlers::upload);
        server.route("GET", "sys/common/static/*", UserHandlers::uploaded);
        server.route("GET", "sys/appConfig/getAppConfig", UserHandlers::appConfig);
        server.route("GET", "h5/*", UserHandlers::page);
        server.route("GET", "sys/appVersion/upgrade", UserHandlers::upgrade);
        server.route("POST", "sys/userSign/signDay", UserHandlers::signDay);
        server.route("GET", "sys/userSign/getSignInfo", UserHandlers::signInfo);
        server.route("GET", "common/noticeMessage/chatNoticeList", UserHandlers::chatNotices);
        server.route("POST", "im/favorite/favorite", UserHandlers::favorite);
        server.route("GET", "im/favorite/requestFavoriteList",
                call -> call.ownPage(call.store.favorites, favorite -> favorite.userId));
        server.route("POST", "im/favorite/deleteFavorite", UserHandlers::deleteFavorite);
    }

    /**
     * Takes the profile fields the body has, the nickname and avatar into the IM profile as well; the
     * rest of it (a whole UserInfo, from one screen) is left.
     */
    private static Object editProfile(Call call) {
        Store.User user = call.user();
        user.nickname = take(call, "nickname", user.nickname);
        user.avatar = take(call, "avatar", user.avatar);
        user.sex = take(call, "sex", user.sex);
        user.address = take(call, "address", user.address);
        user.signature = take(call, "signature", user.signature);
        ImServer.setProfile(user.txUserName, user.nickname, user.avatar);
        return Reply.done("编辑成功");
    }

    /** Takes the settings the body has and answers the whole record; verify also sets the user's allowType. */
    private static Object editSettings(Call call) {
        Store.User user = call.user();
        Store.Settings settings = call.store.settingsOf(user);
        String verify = take(call, "verify", settings.verify);
        user.allowType = Integer.parseInt(verify);
        settings.verify = verify;
        settings.searchPhone = take(call, "searchPhone", settings.searchPhone);
        settings.searchId = take(call, "searchId", settings.searchId);
        settings.showId = take(call, "showId", settings.showId);
        settings.showQrCode = take(call, "showQrCode", settings.showQrCode);
        return settings;
    }

    private static String take(Call call, String name, String old) {
        String value = call.param(name);
        return value == null ? old : value;
    }

    /** Keeps the part "file" and answers its URL in the message. */
    private static Object upload(Call call) {
        call.user();
        Call.Part file = call.part("file");
        if (file == null) {
            throw new Refusal("缺少文件");
        }
        String name = file.fileName == null ? "" : file.fileName;
        name = call.store.newId() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        call.store.files.put(name, file);
        return Reply.done(call.store.url + "sys/common/static/" + name);
    }

    private static Object uploaded(Call call) {
        Call.Part file = call.store.files.get(call.last());
        if (file == null) {
            throw new Refusal(404, "文件不存在");
        }
        return Reply.file(file.bytes, file.type == null ? "application/octet-stream" : file.type);
    }

    /** One string per item name asked for, "" for an item that isn't set. */
    private static Object appConfig(Call call) {
        Map<String, String> items = new LinkedHashMap<>();
        for (String name : call.need("itemNames").split(",")) {
            items.put(name, call.store.config.getOrDefault(name, ""));
        }
        return items;
    }

    /** The H5 pages the config links to. */
    private static Object page(Call call) {
        String name = call.last().replace(".html", "");
        if (!call.store.config.containsValue(call.store.url + call.path)) {
            throw new Refusal(404, "页面不存在");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + "</h1></body></html>";
        return Reply.file(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    /** The newest version above the app's; it must be installed when any version above the app's says so. */
    private static Object upgrade(Call call) {
        int current = call.intParam("versionCode", 0);
        Store.Version newest = null;
        boolean must = false;
        for (Store.Version version : call.store.versions) {
            if (version.code > current) {
                must |= version.mustUpdate;
                newest = newest == null || version.code > newest.code ? version : newest;
            }
        }
        if (newest == null) {
            throw new Refusal("已是最新版本");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("mustUpdate", must);
        result.put("versionNum", String.valueOf(newest.code));
        result.put("showVersionNum", newest.name);
        result.put("versionContent", newest.content);
        result.put("type", 2);
        result.put("fileUrl", call.store.url + "download/app-" + newest.code + ".apk");
        result.put("url", call.store.config.get("H5_APP_DOWNLOAD"));
        return result;
    }

    private static Object signDay(Call call) {
        Store.User user = call.user();
        if (!call.store.signs.computeIfAbsent(user.username, name -> new TreeSet<>()).add(LocalDate.now())) {
            throw new Refusal("今天已签到");
        }
        return Reply.done("签到成功");
    }

    private static Object signInfo(Call call) {
        Store.User user = call.user();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("signDays", call.store.signDays(user.username));
        info.put("todaySigned", call.store.signs.getOrDefault(user.username, new TreeSet<>()).contains(LocalDate.now()));
        return info;
    }

    private static Object chatNotices(Call call) {
        int type = call.intParam("type", 0);
        return call.page(call.store.notices.stream().filter(notice -> notice.type == type).collect(Collectors.toList()));
    }

    /** Answers the favourite's id. */
    private static Object favorite(Call call) {
        Store.Favorite favorite = Reply.GSON.fromJson(call.body, Store.Favorite.class);
        favorite.id = call.store.newId();
        favorite.userId = call.user().username;
        call.store.favorites.add(0, favorite);
        return favorite.id;
    }

    private static Object deleteFavorite(Call call) {
        String userName = call.user().username;
        String id = call.need("id");
        if (!call.store.favorites.removeIf(favorite -> favorite.id.equals(id) && favorite.userId.equals(userName))) {
            throw new Refusal("收藏不存在");
        }
        return Reply.done("已删除");
    }
}
