/*
 * Stand-in for the app's backend, for local runs and tests (never part of the app): the in-memory
 * state of the stand-in server (users, sessions, posts, comments, likes, follows, letters,
 * uploads, addresses, wallet, tickets, orders), the catalogue read from seed.json, and the
 * record shapes the app reads (api.md section 6), built from that state for the asking user.
 */
package com.evvatra.yjqc.server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.evvatra.yjqc.server.Server.fail;
import static com.evvatra.yjqc.server.Server.obj;

class Db {

    static final String COOKIE = "JSESSIONID";
    static final String SEED = "stubs/server/com/evvatra/yjqc/server/seed.json";
    static final String REGIONS = "src/main/assets/address.json";

    // ---- catalogue (seed.json) ----

    static class Seed {
        Rules rules;
        List<Store> stores;
        List<Dict> dict;
        List<Banner> banners;
        List<Circle> circles;
        List<Room> rooms;
        List<Seckill> seckill;
        List<Article> storeDynamics, activities;
        AppVersion appVersion;
        Live live;
    }

    static class Rules {
        double newUserGold, newUserSilver, referralCopper, ticketPrice, signBase, signStep, signMax;
        int ticketDays, payMinutes, smsMinutes;
        List<String> freeWithTicket;
        String alipayAppId;
    }

    static class Store {
        long id;
        String name, address;
        Map<String, Double> vipDiscount;
        Long activityId;
        Double activityDiscount;
        List<Category> categories;
    }

    static class Category {
        long id;
        String name;
        List<Menu> menus;
    }

    static class Menu {
        String name;
        List<Goods> goods;
    }

    static class Goods {
        long id;
        String name, coverUrl;
        double price;
        Double discountPrice;
        int stock;
        boolean stoppedSelling;
        List<SpecGroup> specs;
    }

    static class SpecGroup {
        String label;
        boolean multi;
        List<SpecOption> options;
    }

    static class SpecOption {
        long id;
        String label;
        double price;
        int stock;
        boolean stoppedSelling;
    }

    static class Dict {
        long id;
        String labelKey, label, value, kind;
    }

    static class Banner {
        long id;
        String imgUrl, url, title;
    }

    static class Circle {
        long id;
        String typeName, name, coverUrl;
    }

    static class Room {
        long id, storeId;
        String type, name, coverUrl, bigImgUrl, label, model;
        double price, dayPrice;
        boolean am, pm, ws;
        int peopleNumber;
    }

    static class Seckill {
        long id, storeId;
        String hours, name, summary, storeNames, coverUrl;
        double price, nextPrice, discountPrice;
        int stock, severalPeople;
        boolean generaluser, studentMember, promotionPartner, golden, silver, copper, aliPay, wXPay;
    }

    static class Article {
        long id;
        String title, summary, coverUrl, url, endDate;
    }

    static class AppVersion {
        String device, version, apkUrl, instructions;
        boolean coercive;
    }

    static class Live {
        String appkey, liveAddress, hdAddress;
    }

    static class Region {
        String id, name;
        List<Region> city, area;
    }

    // ---- state ----

    static class User {
        long id, created;
        String mobile, passwordHash, nickName, avatarUrl = "", address = "", refereeCode, liveToken;
        int gender, role;
        Long provinceId, cityId, areaId, referrerId;
        double gold, silver, copper;
        final Map<String, Object> privacy = obj("comment", "ALL", "ate", "ALL", "letter", "ALL", "location", true);
        final List<SignIn> signIns = new ArrayList<>();
        final List<Map<String, Object>> rewards = new ArrayList<>();
    }

    static class SignIn {
        String date;
        double copper;
    }

    static class Dyn {
        long id, userId, created;
        Long typeId, circleId, originalId;
        int type, transmitCount;
        String content = "", address = "", browse = "ALL";
        List<String> urls = new ArrayList<>();
        Double lng, lat;
    }

    static class Comment {
        long id, dynId, userId, created;
        Long parentId, rootId;
        String content;
    }

    static class Custom {
        long userId, dynId, created;
        int type;
    }

    static class Follow {
        long from, to, created;
    }

    static class Letter {
        long id, from, to, created;
        String content;
        boolean read;
    }

    static class Upload {
        long id, userId, created;
        int type;
        String name, contentType, url;
        byte[] bytes;
    }

    static class Address {
        long id, userId;
        Long provinceId, cityId, areaId;
        String nickName, mobile, address;
        boolean isDefault;
    }

    static class Ticket {
        long id, userId, orderId, created;
        Long usedByOrderId;
        int status, effectiveDays, peopleNumber;
    }

    static class Order {
        long id, userId, created, deadline;
        int type;
        String orderNumber, status, storeName = "", storeAddress = "", remark = "", seatNumber = "", gmtAppointment = "";
        double totalPrice, totalOffer, gold, silver, copper;
        Long storeId, roomId, ticketId, seckillId;
        String appointTime, field;
        final List<Map<String, Object>> goodsList = new ArrayList<>();
        /** Stock taken by the order, given back when it is cancelled or lapses: goods, spec options, seckill goods. */
        final Map<Object, Integer> stockTaken = new LinkedHashMap<>();
    }

    final String base;
    final Seed seed;
    final Map<String, String> regionNames = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Dyn> dyns = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final List<Custom> customs = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final Set<String> joins = new LinkedHashSet<>();
    final List<Letter> letters = new ArrayList<>();
    final Map<Long, Upload> uploads = new LinkedHashMap<>();
    final Map<Long, Address> addresses = new LinkedHashMap<>();
    final Map<Long, Ticket> tickets = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> roleAuths = new HashMap<>();
    final List<Map<String, Object>> complaints = new ArrayList<>(), ideas = new ArrayList<>(), merchants = new ArrayList<>();

    Db(String base) {
        this.base = base;
        this.seed = Server.GSON.fromJson(read(SEED, "seed.json"), Seed.class);
        String regions = read(REGIONS, "/address.json");
        if (regions != null) {
            List<Region> provinces = Server.GSON.fromJson(regions, new TypeToken<List<Region>>() { }.getType());
            collectRegions(provinces);
        }
    }

    /** A data file by its path from the project root, else from the class path next to this class; null if neither. */
    private static String read(String path, String resource) {
        try {
            File file = new File(path);
            if (file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            try (InputStream in = Db.class.getResourceAsStream(resource)) {
                if (in == null) {
                    return null;
                }
                StringBuilder text = new StringBuilder();
                char[] buf = new char[4096];
                InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                for (int n; (n = reader.read(buf)) > 0; ) {
                    text.append(buf, 0, n);
                }
                return text.toString();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    private void collectRegions(List<Region> list) {
        if (list != null) {
            for (Region region : list) {
                regionNames.put(region.id, region.name);
                collectRegions(region.city);
                collectRegions(region.area);
            }
        }
    }

    String regionName(Long id) {
        String name = id == null ? null : regionNames.get(String.valueOf(id));
        return name == null ? "" : name;
    }

    long nextId() {
        return ++seq;
    }

    String token(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            s.append(String.format("%02x", random.nextInt(256)));
        }
        return s.toString();
    }

    String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("yjqc:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String s(long id) {
        return String.valueOf(id);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** An absolute URL for a seed path ("static/x.png"); absolute URLs stay. */
    String url(String path) {
        return path == null ? "" : path.startsWith("http") ? path : base + path;
    }

    // ---- sessions and SMS codes ----

    User sessionUser(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    String newSession(User user) {
        String token = token(16);
        sessions.put(token, user.id);
        return token;
    }

    String issueCode(String mobile, int type) {
        String code = digits(6);
        smsCodes.put(mobile + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + seed.rules.smsMinutes * 60000L)});
        return code;
    }

    /** Consumes the code last sent to mobile for type; code 400 when it is wrong or expired. */
    void checkCode(String mobile, int type, String code) {
        String[] sent = smsCodes.get(mobile + "|" + type);
        if (sent == null || code == null || !sent[0].equals(code.trim()) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw fail("验证码错误或已过期");
        }
        smsCodes.remove(mobile + "|" + type);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User user(Long id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    // ---- social graph ----

    boolean follows(long from, long to) {
        for (Follow f : follows) {
            if (f.from == from && f.to == to) {
                return true;
            }
        }
        return false;
    }

    List<Long> following(long userId) {
        List<Long> ids = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).from == userId) {
                ids.add(follows.get(i).to);
            }
        }
        return ids;
    }

    List<Long> fans(long userId) {
        List<Long> ids = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).to == userId) {
                ids.add(follows.get(i).from);
            }
        }
        return ids;
    }

    /** Whether viewer may see a post under its author's visibility: ALL, FOLLOW (people the author follows), FANS. */
    boolean visible(Dyn d, User viewer) {
        if (viewer != null && viewer.id == d.userId || "ALL".equals(d.browse)) {
            return true;
        }
        if (viewer == null) {
            return false;
        }
        return "FOLLOW".equals(d.browse) ? follows(d.userId, viewer.id) : "FANS".equals(d.browse) && follows(viewer.id, d.userId);
    }

    /** Whether the privacy setting key ("comment", "letter") of owner lets actor act. */
    boolean allowed(User owner, User actor, String key) {
        Object rule = owner.privacy.get(key);
        return owner.id == actor.id || "ALL".equals(rule) || "FOLLOW".equals(rule) && follows(owner.id, actor.id)
                || "FANS".equals(rule) && follows(actor.id, owner.id);
    }

    Custom custom(long userId, long dynId, int type) {
        for (Custom c : customs) {
            if (c.userId == userId && c.dynId == dynId && c.type == type) {
                return c;
            }
        }
        return null;
    }

    int customCount(long dynId, int type) {
        int n = 0;
        for (Custom c : customs) {
            if (c.dynId == dynId && c.type == type) {
                n++;
            }
        }
        return n;
    }

    int commentCount(long dynId) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.dynId == dynId) {
                n++;
            }
        }
        return n;
    }

    Dyn dyn(Long id) {
        Dyn d = id == null ? null : dyns.get(id);
        if (d == null) {
            throw fail("动态不存在或已删除");
        }
        return d;
    }

    Circle circle(Long id) {
        for (Circle c : seed.circles) {
            if (id != null && c.id == id) {
                return c;
            }
        }
        throw fail("话题圈不存在");
    }

    // ---- record shapes ----

    Map<String, Object> userBrief(User u) {
        return obj("userId", s(u.id), "nickName", u.nickName, "avatarUrl", u.avatarUrl);
    }

    /** UserLogin (api.md 6.1). */
    Map<String, Object> userLogin(User u) {
        return obj("userId", s(u.id), "nickName", u.nickName, "avatarUrl", u.avatarUrl, "address", u.address,
                "gender", u.gender, "role", u.role, "refereeCode", u.refereeCode, "mobile", u.mobile);
    }

    /** DynamicVO (api.md 6.3) as viewer sees it. */
    Map<String, Object> dynVO(Dyn d, User viewer) {
        User author = users.get(d.userId);
        Map<String, Object> vo = obj("id", s(d.id), "userId", s(d.userId), "nickName", author.nickName,
                "avatarUrl", author.avatarUrl, "content", d.content, "gmtCreate", time(d.created), "address", d.address,
                "type", d.type, "url", d.urls.isEmpty() ? "" : d.urls.get(0), "urlList", new ArrayList<>(d.urls),
                "praise", viewer != null && custom(viewer.id, d.id, 0) != null ? 1 : 0,
                "collect", viewer != null && custom(viewer.id, d.id, 1) != null ? 1 : 0,
                "praiseCount", customCount(d.id, 0), "collectCount", customCount(d.id, 1),
                "commentCount", commentCount(d.id), "transmitCount", d.transmitCount, "browse", d.browse);
        if (d.typeId != null) {
            vo.put("typeId", s(d.typeId));
        }
        if (d.circleId != null) {
            vo.put("circleId", s(d.circleId));
        }
        if (d.originalId != null) {
            vo.put("originalId", s(d.originalId));
        }
        return vo;
    }

    List<Map<String, Object>> dynVOs(List<Dyn> list, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Dyn d : list) {
            out.add(dynVO(d, viewer));
        }
        return out;
    }

    /** Posts viewer may see, newest first, that pass the filter. */
    List<Dyn> visibleDyns(User viewer, java.util.function.Predicate<Dyn> filter) {
        List<Dyn> out = new ArrayList<>();
        for (Dyn d : dyns.values()) {
            if (visible(d, viewer) && filter.test(d)) {
                out.add(0, d);
            }
        }
        return out;
    }

    /** CommentVO (api.md 6.4): a top-level comment with its replies, oldest reply first. */
    Map<String, Object> commentVO(Comment c, boolean withReplies) {
        User author = users.get(c.userId);
        Map<String, Object> vo = obj("id", s(c.id), "userId", s(c.userId), "nickName", author.nickName,
                "avatarUrl", author.avatarUrl, "content", c.content, "gmtCreate", time(c.created),
                "userDynamicId", s(c.dynId), "parentId", c.parentId == null ? "" : s(c.parentId));
        if (c.parentId != null) {
            Comment parent = comments.get(c.parentId);
            vo.put("replyNickName", parent == null ? "" : users.get(parent.userId).nickName);
        }
        if (withReplies) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Comment r : comments.values()) {
                if (r.rootId != null && r.rootId == c.id) {
                    replies.add(commentVO(r, false));
                }
            }
            vo.put("commentVOList", replies);
        }
        return vo;
    }

    // ---- wallet ----

    Map<String, Object> wallet(User u) {
        return obj("goldCoin", u.gold, "silverCoin", u.silver, "copperCoin", u.copper);
    }

    /** Takes coins from the wallet; code 400 when a balance is short. */
    void spend(User u, double gold, double silver, double copper) {
        if (gold < 0 || silver < 0 || copper < 0) {
            throw fail("金币数量有误");
        }
        if (u.gold < gold || u.silver < silver || u.copper < copper) {
            throw fail("余额不足");
        }
        u.gold -= gold;
        u.silver -= silver;
        u.copper -= copper;
    }

    // ---- orders ----

    Order newOrder(User u, int type, String status) {
        Order o = new Order();
        o.id = nextId();
        o.userId = u.id;
        o.type = type;
        o.status = status;
        o.created = System.currentTimeMillis();
        o.deadline = o.created + seed.rules.payMinutes * 60000L;
        o.orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + o.id;
        orders.put(o.id, o);
        return o;
    }

    Store store(Long id) {
        for (Store s : seed.stores) {
            if (id != null && s.id == id) {
                return s;
            }
        }
        throw fail("门店不存在");
    }

    Room room(Long id) {
        for (Room r : seed.rooms) {
            if (id != null && r.id == id) {
                return r;
            }
        }
        throw fail("房间不存在");
    }

    Seckill seckill(Long id) {
        for (Seckill g : seed.seckill) {
            if (id != null && g.id == id) {
                return g;
            }
        }
        throw fail("商品不存在");
    }

    /** Ends an unpaid order (CANCEL or INVALID): coins, stock and the ticket it used come back. */
    void close(Order o, String status) {
        o.status = status;
        User u = users.get(o.userId);
        u.gold += o.gold;
        u.silver += o.silver;
        u.copper += o.copper;
        o.gold = o.silver = o.copper = 0;
        for (Map.Entry<Object, Integer> e : o.stockTaken.entrySet()) {
            if (e.getKey() instanceof Goods) {
                ((Goods) e.getKey()).stock += e.getValue();
            } else if (e.getKey() instanceof SpecOption) {
                ((SpecOption) e.getKey()).stock += e.getValue();
            } else if (e.getKey() instanceof Seckill) {
                ((Seckill) e.getKey()).stock += e.getValue();
            }
        }
        o.stockTaken.clear();
        if (o.ticketId != null && tickets.containsKey(o.ticketId)) {
            Ticket t = tickets.get(o.ticketId);
            if (t.usedByOrderId != null && t.usedByOrderId == o.id) {
                t.status = 0;
                t.usedByOrderId = null;
            }
        }
    }

    /** Unpaid orders past their payment time lapse; tickets past their days expire. */
    void expireOrders() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if ("PAYMENT".equals(o.status) && o.deadline < now) {
                close(o, "INVALID");
            }
        }
        for (Ticket t : tickets.values()) {
            if (t.status == 0 && t.created + t.effectiveDays * 86400000L < now) {
                t.status = 2;
            }
        }
    }

    /** Whether an active room order holds roomId on day/field (field "3" = the whole day overlaps every slot). */
    boolean roomTaken(long roomId, String day, String field) {
        for (Order o : orders.values()) {
            if (o.type == 2 && o.roomId != null && o.roomId == roomId && sameDay(o.appointTime, day)
                    && !"CANCEL".equals(o.status) && !"INVALID".equals(o.status)
                    && (String.valueOf(o.field).equals(field) || "3".equals(o.field) || "3".equals(field))) {
                return true;
            }
        }
        return false;
    }

    /** "2024-3-5" and "2024-03-05 10:00" name the same day. */
    static boolean sameDay(String a, String b) {
        return a != null && b != null && normDay(a).equals(normDay(b));
    }

    static String normDay(String d) {
        String[] p = d.trim().split("[ T]")[0].split("-");
        if (p.length != 3) {
            return d.trim();
        }
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            return d.trim();
        }
    }
}
