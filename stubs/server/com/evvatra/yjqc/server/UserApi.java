/*
 * Stand-in for the app's backend, for local runs and tests (never part of the app): the stand-in
 * server's account endpoints: SMS codes, register, login (session cookie), password and phone,
 * profile, roles, merchant and idea forms, privacy, addresses, uploads, sign-in, wallet, letters.
 */
package com.evvatra.yjqc.server;

import com.evvatra.yjqc.server.Db.Address;
import com.evvatra.yjqc.server.Db.Letter;
import com.evvatra.yjqc.server.Db.SignIn;
import com.evvatra.yjqc.server.Db.Upload;
import com.evvatra.yjqc.server.Db.User;
import com.evvatra.yjqc.server.Server.Req;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evvatra.yjqc.server.Db.day;
import static com.evvatra.yjqc.server.Db.s;
import static com.evvatra.yjqc.server.Db.time;
import static com.evvatra.yjqc.server.Server.fail;
import static com.evvatra.yjqc.server.Server.obj;

class UserApi {

    static void register(Server server) {
        final Db db = server.db;

        // ---- auth ----
        server.route("POST", "shortMessage", r -> {
            String mobile = mobile(r.need("mobile"));
            int type = r.i("type", 0);
            if (type == 0 && db.byMobile(mobile) != null) {
                throw fail("该手机号已注册");
            }
            if ((type == 1) && db.byMobile(mobile) == null) {
                throw fail("该手机号未注册");
            }
            if (type == 4 && (r.user() == null || db.byMobile(mobile) != null)) {
                throw r.user() == null ? new Server.Api(Server.NOT_LOGGED_IN, "请先登录") : fail("该手机号已被使用");
            }
            // The code goes back in data too: there is no SMS gateway here (the app ignores data).
            return db.issueCode(mobile, type);
        });
        server.route("POST", "user", r -> {
            String mobile = mobile(r.need("username"));
            String password = r.need("password");
            if (db.byMobile(mobile) != null) {
                throw fail("该手机号已注册");
            }
            if (password.length() < 6) {
                throw fail("密码至少6位");
            }
            db.checkCode(mobile, 0, r.q("code"));
            User referrer = null;
            String referee = r.str("refereeCode", "").trim();
            if (!referee.isEmpty()) {
                for (User u : db.users.values()) {
                    if (u.refereeCode.equalsIgnoreCase(referee)) {
                        referrer = u;
                    }
                }
                if (referrer == null) {
                    throw fail("邀请码不存在");
                }
            }
            User u = new User();
            u.id = db.nextId();
            u.created = System.currentTimeMillis();
            u.mobile = mobile;
            u.passwordHash = Db.hash(password);
            u.nickName = "用户" + mobile.substring(mobile.length() - 4);
            u.refereeCode = refereeCode(db);
            u.gold = db.seed.rules.newUserGold;
            u.silver = db.seed.rules.newUserSilver;
            db.users.put(u.id, u);
            if (referrer != null) {
                u.referrerId = referrer.id;
                referrer.copper += db.seed.rules.referralCopper;
                referrer.rewards.add(0, obj("message", "邀请好友 " + mobile.substring(0, 3) + "****" + mobile.substring(7) + " 注册",
                        "copperCoin", db.seed.rules.referralCopper, "gmtCreate", time(u.created), "userId", s(u.id)));
            }
            r.newSession = db.newSession(u);
            return db.userLogin(u);
        });
        server.route("POST", "login", r -> {
            String mobile = r.need("username").trim();
            User u = db.byMobile(mobile);
            if (r.q("password") != null && !r.q("password").isEmpty()) {
                if (u == null || !u.passwordHash.equals(Db.hash(r.q("password")))) {
                    throw fail("手机号或密码错误");
                }
            } else {
                if (u == null) {
                    throw fail("该手机号未注册");
                }
                db.checkCode(mobile, 1, r.q("code"));
            }
            r.newSession = db.newSession(u);
            return db.userLogin(u);
        });
        server.route("DELETE", "logoff", r -> {
            r.me();
            db.sessions.remove(r.session());
            return null;
        });
        server.route("PUT", "user/changePassword", r -> {
            User u = r.me();
            if (!u.passwordHash.equals(Db.hash(r.str("originalPassword", "")))) {
                throw fail("原密码错误");
            }
            String password = r.need("password");
            if (password.length() < 6) {
                throw fail("密码至少6位");
            }
            u.passwordHash = Db.hash(password);
            return null;
        });
        server.route("PUT", "user/changePhone", r -> {
            User u = r.me();
            String mobile = mobile(r.need("username"));
            if (db.byMobile(mobile) != null) {
                throw fail("该手机号已被使用");
            }
            db.checkCode(mobile, 4, r.q("code"));
            u.mobile = mobile;
            return null;
        });

        // ---- profile ----
        server.route("POST", "userInfo/update", r -> {
            User u = r.me();
            if (r.q("nickName") != null) {
                u.nickName = r.need("nickName");
            }
            if (r.q("gender") != null) {
                int gender = r.i("gender", 0);
                if (gender != 1 && gender != 2) {
                    throw fail("性别有误");
                }
                u.gender = gender;
            }
            if (r.q("avatarUrl") != null) {
                u.avatarUrl = r.q("avatarUrl");
            }
            if (r.q("provinceId") != null) {
                u.provinceId = r.id("provinceId");
                u.cityId = r.id("cityId");
                u.areaId = r.id("areaId");
                u.address = r.str("address", db.regionName(u.provinceId) + db.regionName(u.cityId) + db.regionName(u.areaId));
            } else if (r.q("address") != null) {
                u.address = r.q("address");
            }
            return db.userLogin(u);
        });
        server.route("GET", "userInfo/index", r -> {
            User viewer = r.user();
            Long visit = r.id("visitUserId");
            User u = visit == null ? r.me() : db.user(visit);
            int praised = 0;
            for (Db.Custom c : db.customs) {
                Db.Dyn d = db.dyns.get(c.dynId);
                if (c.type == 0 && d != null && d.userId == u.id) {
                    praised++;
                }
            }
            boolean self = viewer != null && viewer.id == u.id;
            return obj("userId", s(u.id), "signIn", signedToday(u), "visit", !self, "nickName", u.nickName,
                    "avatarUrl", u.avatarUrl, "role", u.role, "gender", u.gender, "address", u.address,
                    "fansCount", db.fans(u.id).size(), "followCount", db.following(u.id).size(), "praiseCount", praised,
                    "follow", viewer != null && !self && db.follows(viewer.id, u.id));
        });
        server.route("GET", "userInfo/refereeList", r -> new ArrayList<>(r.me().rewards));
        server.route("POST", "canrea/getAccessToken", r -> {
            User u = r.me();
            u.liveToken = db.token(20);
            return obj("appkey", db.seed.live.appkey, "accessToken", u.liveToken,
                    "liveAddress", db.seed.live.liveAddress, "hdAddress", db.seed.live.hdAddress);
        });

        // ---- roles, merchant, ideas ----
        server.route("GET", "userRoleAuth/list", r -> {
            User u = r.me();
            Map<String, Object> auth = db.roleAuths.get(u.id);
            return auth == null ? obj("role", u.role, "status", 2) : auth;
        });
        server.route("POST", "userRoleAuth/student", r -> roleAuth(db, r, 1, obj("studentIdUrl", r.need("studentIdUrl"),
                "name", r.need("name"), "studentCode", r.need("studentCode"))));
        server.route("POST", "userRoleAuth/partner", r -> {
            String urls = r.need("idCardUrl");
            if (urls.split(",").length != 2) {
                throw fail("请上传身份证正反面");
            }
            return roleAuth(db, r, 2, obj("idCardUrl", urls));
        });
        server.route("POST", "merchant/save", r -> {
            User u = r.me();
            Map<String, Object> form = obj("id", s(db.nextId()), "userId", s(u.id), "status", 1, "gmtCreate", time(System.currentTimeMillis()));
            for (String k : new String[]{"enterpriseName", "storeName", "type", "legal", "realName", "idcard", "idcardFronturl",
                    "idcardBackurl", "mobile", "registNumber", "orgCode", "licenseUrl", "businessLicenseNumber"}) {
                form.put(k, r.str(k, ""));
            }
            if (form.get("storeName").toString().isEmpty() || form.get("mobile").toString().isEmpty()) {
                throw fail("请填写完整的商家信息");
            }
            db.merchants.add(form);
            return null;
        });
        server.route("POST", "userIdea", r -> {
            User u = r.me();
            Map<String, Object> idea = obj("id", s(db.nextId()), "userId", s(u.id), "gmtCreate", time(System.currentTimeMillis()));
            for (String k : new String[]{"labelValue", "name", "gender", "school", "age", "speciality", "telephone", "described"}) {
                idea.put(k, r.str(k, ""));
            }
            db.ideas.add(idea);
            return null;
        });

        // ---- privacy ----
        server.route("GET", "userPrivacySettings", r -> new LinkedHashMap<>(r.me().privacy));
        server.route("PUT", "userPrivacySettings", r -> {
            User u = r.me();
            for (String k : new String[]{"comment", "ate", "letter"}) {
                if (r.q(k) != null) {
                    if (!r.q(k).matches("ALL|FOLLOW|FANS")) {
                        throw fail("设置有误");
                    }
                    u.privacy.put(k, r.q(k));
                }
            }
            if (r.q("location") != null) {
                u.privacy.put("location", Boolean.parseBoolean(r.q("location")));
            }
            return new LinkedHashMap<>(u.privacy);
        });

        // ---- addresses ----
        server.route("GET", "userAddress/list", r -> {
            User u = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Address a : db.addresses.values()) {
                if (a.userId == u.id) {
                    Map<String, Object> row = obj("id", s(a.id), "nickName", a.nickName, "mobile", a.mobile,
                            "provinceId", a.provinceId == null ? "" : s(a.provinceId), "cityId", a.cityId == null ? "" : s(a.cityId),
                            "areaId", a.areaId == null ? "" : s(a.areaId), "provinceName", db.regionName(a.provinceId),
                            "cityName", db.regionName(a.cityId), "areaName", db.regionName(a.areaId), "address", a.address,
                            "defaultAddress", a.isDefault);
                    if (a.isDefault) {
                        out.add(0, row);
                    } else {
                        out.add(row);
                    }
                }
            }
            return out;
        });
        server.route("POST", "userAddress", r -> {
            User u = r.me();
            Address a = new Address();
            a.id = db.nextId();
            a.userId = u.id;
            a.nickName = r.need("nickName");
            a.mobile = mobile(r.need("mobile"));
            a.provinceId = r.id("provinceId");
            a.cityId = r.id("cityId");
            a.areaId = r.id("areaId");
            a.address = r.need("address");
            a.isDefault = true;
            for (Address other : db.addresses.values()) {
                if (other.userId == u.id) {
                    a.isDefault = false;
                }
            }
            db.addresses.put(a.id, a);
            return s(a.id);
        });
        server.route("DELETE", "userAddress", r -> {
            Address a = address(db, r);
            db.addresses.remove(a.id);
            if (a.isDefault) {
                for (Address other : db.addresses.values()) {
                    if (other.userId == a.userId) {
                        other.isDefault = true;
                        break;
                    }
                }
            }
            return null;
        });
        server.route("PUT", "userAddress/updateDefault", r -> {
            Address a = address(db, r);
            for (Address other : db.addresses.values()) {
                if (other.userId == a.userId) {
                    other.isDefault = other == a;
                }
            }
            return null;
        });

        // ---- uploads ----
        server.route("POST", "userUpload", r -> {
            User u = r.me();
            if (r.fileBytes == null || r.fileBytes.length == 0) {
                throw fail("请选择文件");
            }
            Upload up = new Upload();
            up.id = db.nextId();
            up.userId = u.id;
            up.type = r.i("type", 4);
            up.created = System.currentTimeMillis();
            up.name = r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            up.contentType = r.fileType;
            up.bytes = r.fileBytes;
            up.url = db.base + "files/" + up.id + "/" + up.name;
            db.uploads.put(up.id, up);
            if (up.type == 0) {
                u.avatarUrl = up.url;
            }
            return r.i("responseType", 1) == 0 ? s(up.id) : up.url;
        });
        server.route("GET", "userUpload/list", r -> {
            Long visit = r.id("visitUserId");
            User u = visit == null ? r.me() : db.user(visit);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Upload up : db.uploads.values()) {
                if (up.userId == u.id && up.type == 4 && up.contentType.startsWith("image/")) {
                    out.add(0, obj("id", s(up.id), "url", up.url, "gmtCreate", time(up.created)));
                }
            }
            return Server.page(out, r, 20);
        });

        // ---- sign-in and wallet ----
        server.route("GET", "userSignIn", r -> signInState(db, r.me()));
        server.route("POST", "userSignIn", r -> {
            User u = r.me();
            if (signedToday(u)) {
                throw fail("今天已经签到过了");
            }
            SignIn in = new SignIn();
            in.date = day(System.currentTimeMillis());
            in.copper = reward(db, streakBeforeToday(u) + 1);
            u.signIns.add(in);
            u.copper += in.copper;
            return signInState(db, u);
        });
        server.route("GET", "userWallet/coupon", r -> db.wallet(r.me()));

        // ---- letters ----
        server.route("GET", "userLetter/letterList", r -> {
            User me = r.me();
            Map<Long, Letter> latest = new LinkedHashMap<>();
            Map<Long, Integer> unread = new LinkedHashMap<>();
            int unreadCount = 0;
            for (int i = db.letters.size() - 1; i >= 0; i--) {
                Letter l = db.letters.get(i);
                if (l.from != me.id && l.to != me.id) {
                    continue;
                }
                long partner = l.from == me.id ? l.to : l.from;
                if (!latest.containsKey(partner)) {
                    latest.put(partner, l);
                }
                if (l.to == me.id && !l.read) {
                    unreadCount++;
                    unread.put(partner, unread.getOrDefault(partner, 0) + 1);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Letter> e : latest.entrySet()) {
                User p = db.users.get(e.getKey());
                list.add(obj("sendUserId", s(p.id), "nickName", p.nickName, "avatarUrl", p.avatarUrl,
                        "letterContent", e.getValue().content, "sendTime", time(e.getValue().created),
                        "unReadCount", unread.getOrDefault(p.id, 0)));
            }
            return obj("unReadCount", unreadCount, "letterList", list);
        });
        server.route("GET", "userLetter/letterInfo", r -> {
            User me = r.me();
            long partner = db.user(r.needId("sendUserId")).id;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = db.letters.size() - 1; i >= 0; i--) {
                Letter l = db.letters.get(i);
                if (l.from == me.id && l.to == partner || l.from == partner && l.to == me.id) {
                    if (l.to == me.id) {
                        l.read = true;
                    }
                    list.add(obj("id", s(l.id), "user_id_send", s(l.from), "user_id_accept", s(l.to),
                            "letter_content", l.content, "gmt_create", time(l.created)));
                }
            }
            return list;
        });
        server.route("POST", "userLetter/sendInfo", r -> {
            User me = r.me();
            User to = db.user(r.id("acceptUserId"));
            String content = r.need("letterContent");
            if (to.id == me.id) {
                throw fail("不能给自己发私信");
            }
            if (!db.allowed(to, me, "letter")) {
                throw fail("对方设置了私信权限，暂时无法发送");
            }
            Letter l = new Letter();
            l.id = db.nextId();
            l.from = me.id;
            l.to = to.id;
            l.content = content;
            l.created = System.currentTimeMillis();
            db.letters.add(l);
            return s(l.id);
        });
    }

    private static String mobile(String value) {
        String m = value.trim();
        if (!m.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        return m;
    }

    private static String refereeCode(Db db) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            String digits = db.digits(12);
            for (int i = 0; i < 6; i++) {
                code.append(alphabet.charAt(Integer.parseInt(digits.substring(2 * i, 2 * i + 2)) % alphabet.length()));
            }
            boolean taken = false;
            for (User u : db.users.values()) {
                taken |= code.toString().equals(u.refereeCode);
            }
            if (!taken) {
                return code.toString();
            }
        }
    }

    private static Object roleAuth(Db db, Req r, int role, Map<String, Object> form) {
        User u = r.me();
        Map<String, Object> current = db.roleAuths.get(u.id);
        if (current != null && ((Number) current.get("status")).intValue() == 0) {
            throw fail("申请审核中，请耐心等待");
        }
        form.put("role", role);
        form.put("status", 0);
        form.put("gmtCreate", time(System.currentTimeMillis()));
        db.roleAuths.put(u.id, form);
        return null;
    }

    private static Address address(Db db, Req r) {
        Address a = db.addresses.get(r.needId("id"));
        if (a == null || a.userId != r.me().id) {
            throw fail("地址不存在");
        }
        return a;
    }

    static boolean signedToday(User u) {
        return !u.signIns.isEmpty() && u.signIns.get(u.signIns.size() - 1).date.equals(day(System.currentTimeMillis()));
    }

    /** Days signed in a row up to yesterday (today's record, if any, not counted). */
    private static int streakBeforeToday(User u) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        int n = 0;
        for (int i = u.signIns.size() - (signedToday(u) ? 2 : 1); i >= 0; i--) {
            if (!u.signIns.get(i).date.equals(day(c.getTimeInMillis()))) {
                break;
            }
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** Coins of the nth day in a row: base + step × (n − 1), at most max. */
    private static double reward(Db db, int n) {
        return Math.min(db.seed.rules.signMax, db.seed.rules.signBase + db.seed.rules.signStep * (n - 1));
    }

    private static Map<String, Object> signInState(Db db, User u) {
        boolean today = signedToday(u);
        int streak = streakBeforeToday(u) + (today ? 1 : 0);
        double earned = 0;
        for (int i = u.signIns.size() - streak; i < u.signIns.size(); i++) {
            earned += u.signIns.get(i).copper;
        }
        String month = day(System.currentTimeMillis()).substring(0, 7);
        List<Map<String, Object>> list = new ArrayList<>();
        for (SignIn in : u.signIns) {
            if (in.date.startsWith(month)) {
                list.add(obj("gmtCreate", in.date, "copperCoin", in.copper));
            }
        }
        return obj("check", today, "nowCopperCoin", today ? u.signIns.get(u.signIns.size() - 1).copper : reward(db, streak + 1),
                "continuityNail", streak, "continuityCopperCoin", earned, "copperCoin", u.copper, "list", list);
    }
}
