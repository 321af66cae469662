// Stands in for the app's backend: its data, kept in memory, and the calls only tests make (credit, goods, notices, versions).
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Everything the server knows. Records are written to JSON as they are. Lists keep the newest
 * record first. Handlers run holding this object's lock; the methods tests call take it too.
 */
public class Store {

    /** A user, as UserInfo reads it; the password stays on the server. */
    public static class User {
        public String username;
        public String nickname;
        public String avatar;
        public String phone;
        public String sex = "0";
        public String address;
        public String signature;
        /** "1" once the identity check is done. */
        public String state = "0";
        /** "1" normal, "2" banned. */
        public String status = "1";
        public String workNo;
        public String txUserName;
        /** Follows the verify setting: 0 anyone may add the user, 1 with verification, 2 nobody. */
        public int allowType = 1;
        transient String password;
    }

    /** A user's privacy settings, as UserSettingBeen reads them. */
    public static class Settings {
        public String id;
        public String userName;
        public String verify = "1";
        public String searchPhone = "1";
        public String searchId = "1";
        public String showId = "1";
        public String showQrCode = "1";
    }

    public static class Favorite {
        public String id;
        public String collectMessage;
        public int collectMessageType;
        public String collectStandby;
        public String createBy;
        public String userId;
    }

    public static class Goods {
        public String id;
        public String name;
        public int points;
    }

    /** A purchase, as Order reads it. */
    public static class Order {
        public int status = 1;
        public String oderId;
        public int quantity;
        public long createTimestamp;
        public int points;
        public String productName;
        public String userName;
        public String contactName;
        public String contactTel;
        public String contactAddress;
    }

    /** A balance of one type (1: points), or a change of it: the amount it changed by. */
    public static class Balance {
        public int type = 1;
        public String amount;
        public transient String userName;
    }

    public static class Notice {
        public String id;
        public String title;
        public String content;
        public transient int type;
    }

    /** A moments post, as both feed beans read it (the poster under "userid" and "username"). */
    public static class Post {
        public String id;
        public String userid;
        public String username;
        public String nickname;
        public String avatar;
        public String content;
        public int type;
        public String image;
        public String video;
        public String videoImg;
        public String createTime;
        /** Its likes and comments, oldest first. */
        public final transient List<Remark> remarks = new ArrayList<>();
    }

    /** A comment (type 0; a reply when comId names the comment it hangs under) or a like (1) of a post. */
    public static class Remark {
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
    }

    /**
     * A notice to a user (owner) of what userName did: on a moments post (TOPIC_PYQ; type 1 like, 2
     * comment, 3 reply) or on a video (TOPIC_VIDEO; 11 like, 12 comment, 13 reply), the item contentId
     * with its picture (image) or video.
     */
    public static class FeedNotice {
        public String id;
        public String topic;
        public String contentId;
        public String type;
        public String userName;
        public String nickName;
        public String avatar;
        public String content;
        public String createTime;
        public String image;
        public String video;
        public transient String owner;
        public transient boolean read;
    }

    /** A short video; status "2" is taken down. linkGroupId names the group it links to. */
    public static class Video {
        public String id;
        public String userName;
        public String userNick;
        public String userAvatar;
        public String workNo;
        public String about;
        public String url;
        public String cover;
        public String width;
        public String heigh;
        public String linkGroupId;
        public String linkGroupName;
        public String createTime;
        public transient String status = "1";
        public final transient Set<String> likes = new TreeSet<>();
        public final transient Set<String> collects = new TreeSet<>();
        public transient int shares;
        public transient int looks;

        boolean shown() {
            return !"2".equals(status);
        }
    }

    /** A comment on a video (type 1, refId the video) or a reply (2, refId the comment). */
    public static class VideoComment {
        public String id;
        public String refId;
        public String videoId;
        public int type;
        public String userName;
        public String userNick;
        public String userAvatar;
        public String content;
        public String createTime;
        public final transient Set<String> likes = new TreeSet<>();
    }

    /** A watch of a video: tab "1" when it starts, "2" when it ends, with the part seen. */
    public static class WatchLog {
        public String videoId;
        public String userName;
        public String time;
        public String percentage;
        public String tab;
    }

    public static class Version {
        int code;
        String name;
        String content;
        boolean mustUpdate;

        /** Its package: a stand-in file of 64 KB naming the version. */
        byte[] apk() {
            return ("APK " + name + "\n").repeat(65536 / (name.length() + 5)).getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A report of a user (type 2) or a video (3), refId naming it; cause 1-6, or 255 for another. */
    public static class Report {
        public String id;
        public String cause;
        public String content;
        public String picture1;
        public String phone;
        public String type;
        public String refId;
        public String userName;
    }

    /** The server's own base URL. */
    public final String url;
    /** The server lines the splash offers; this server's own first. */
    public final List<String> lines = new ArrayList<>();
    /** App config by item name. */
    public final Map<String, String> config = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, Settings> settings = new HashMap<>();
    public final Map<String, Call.Part> files = new HashMap<>();
    public final Map<String, Set<LocalDate>> signs = new HashMap<>();
    public final List<Favorite> favorites = new ArrayList<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final Map<String, Long> balances = new HashMap<>();
    public final List<Balance> balanceChanges = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Version> versions = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    /** Moments posts, newest first, and the notices they gave. */
    public final List<Post> posts = new ArrayList<>();
    public final List<FeedNotice> feedNotices = new ArrayList<>();
    /** Short videos, newest first, their comments, watches, and who follows whom. */
    public final List<Video> videos = new ArrayList<>();
    public final List<VideoComment> videoComments = new ArrayList<>();
    public final List<WatchLog> watchLogs = new ArrayList<>();
    public final Map<String, Set<String>> follows = new HashMap<>();
    final String secret = UUID.randomUUID().toString();
    private long lastId = System.currentTimeMillis();

    Store(String url) {
        this.url = url;
        lines.add(url);
        String[] pages = {"YONGHUXIEYI", "YINSITIAOKUAN", "FULIZHONGXINGUIZE", "GUANYUBOKE", "QIANBAOGUIZE", "APP_DOWNLOAD"};
        for (String page : pages) {
            config.put("H5_" + page, url + "h5/" + page.toLowerCase() + ".html");
        }
    }

    /** The time now, as records give their createTime. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A new record id. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    public synchronized User userOfToken(String token) {
        return token == null ? null : users.get(tokens.get(token));
    }

    public synchronized User userOfPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone != null && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user's settings, made with the defaults on first use. */
    public synchronized Settings settingsOf(User user) {
        return settings.computeIfAbsent(user.username, name -> {
            Settings made = new Settings();
            made.id = newId();
            made.userName = name;
            return made;
        });
    }

    public synchronized long balance(String userName) {
        return balances.getOrDefault(userName, 0L);
    }

    /** Changes the user's points by amount (less than 0 spends) and logs the change. */
    public synchronized void credit(String userName, long amount) {
        balances.put(userName, balance(userName) + amount);
        Balance change = new Balance();
        change.amount = String.valueOf(amount);
        change.userName = userName;
        balanceChanges.add(0, change);
    }

    public synchronized Goods addGoods(String name, int points) {
        Goods added = new Goods();
        added.id = newId();
        added.name = name;
        added.points = points;
        goods.put(added.id, added);
        return added;
    }

    public synchronized Notice addNotice(int type, String title, String content) {
        Notice notice = new Notice();
        notice.id = newId();
        notice.type = type;
        notice.title = title;
        notice.content = content;
        notices.add(0, notice);
        return notice;
    }

    /** Publishes a version of the app; mustUpdate makes every older one update. */
    public synchronized void publishVersion(int code, String name, String content, boolean mustUpdate) {
        Version version = new Version();
        version.code = code;
        version.name = name;
        version.content = content;
        version.mustUpdate = mustUpdate;
        versions.add(0, version);
    }

    /** Tells owner (unless it is sender) what sender did on an item. */
    public synchronized void notice(String topic, String type, String contentId, User sender, String owner, String content,
                                    String image, String video) {
        if (owner.equals(sender.username)) {
            return;
        }
        FeedNotice notice = new FeedNotice();
        notice.id = newId();
        notice.topic = topic;
        notice.type = type;
        notice.contentId = contentId;
        notice.userName = sender.username;
        notice.nickName = sender.nickname;
        notice.avatar = sender.avatar;
        notice.content = content;
        notice.createTime = now();
        notice.image = image;
        notice.video = video;
        notice.owner = owner;
        feedNotices.add(0, notice);
    }

    /** Publishes a video of user, as the app's upload would; returns it. */
    public synchronized Video addVideo(User user, String about, String url, String cover) {
        Video video = new Video();
        video.id = newId();
        video.userName = user.username;
        video.userNick = user.nickname;
        video.userAvatar = user.avatar;
        video.workNo = user.workNo;
        video.about = about;
        video.url = url;
        video.cover = cover;
        video.width = "720";
        video.heigh = "1280";
        video.createTime = now();
        videos.add(0, video);
        return video;
    }

    /** Days signed in a row up to today, or up to yesterday while today is not signed. */
    public synchronized int signDays(String userName) {
        Set<LocalDate> days = signs.getOrDefault(userName, new TreeSet<>());
        LocalDate day = LocalDate.now();
        if (!days.contains(day)) {
            day = day.minusDays(1);
        }
        int count = 0;
        while (days.contains(day)) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }
}
