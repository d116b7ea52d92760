/*
 * Stand-in for the app's backend, for local runs and tests (never part of the app): the stand-in
 * server's social endpoints: home carousel and dictionaries, the hot, nearby, follow and search
 * feeds, posts (publish, repost, share, delete, complain), likes and collects, comments and
 * replies, follows, circles and membership, store dynamics, activities and the update check.
 */
package com.evvatra.yjqc.server;

import com.evvatra.yjqc.server.Db.Circle;
import com.evvatra.yjqc.server.Db.Comment;
import com.evvatra.yjqc.server.Db.Custom;
import com.evvatra.yjqc.server.Db.Dict;
import com.evvatra.yjqc.server.Db.Dyn;
import com.evvatra.yjqc.server.Db.Follow;
import com.evvatra.yjqc.server.Db.Upload;
import com.evvatra.yjqc.server.Db.User;
import com.evvatra.yjqc.server.Server.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evvatra.yjqc.server.Db.day;
import static com.evvatra.yjqc.server.Db.s;
import static com.evvatra.yjqc.server.Db.time;
import static com.evvatra.yjqc.server.Server.fail;
import static com.evvatra.yjqc.server.Server.obj;
import static com.evvatra.yjqc.server.Server.page;

class FeedApi {

    static void register(Server server) {
        final Db db = server.db;

        // ---- dictionaries, carousel, update check ----
        server.route("GET", "toolDict/list", r -> dict(db, r.str("labelKey", "index")));
        server.route("GET", "index/carousel", r -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Db.Banner b : db.seed.banners) {
                banners.add(obj("id", s(b.id), "imgUrl", db.url(b.imgUrl), "url", b.url, "title", b.title));
            }
            return obj("labelList", dict(db, "index"), "bannerList", banners);
        });
        server.route("GET", "toolHairPlate", r -> {
            Db.AppVersion v = db.seed.appVersion;
            if (v == null || !v.device.equalsIgnoreCase(r.str("device", ""))) {
                return null;
            }
            return obj("device", v.device, "version", v.version, "coercive", v.coercive, "apkUrl", db.url(v.apkUrl), "instructions", v.instructions);
        });

        // ---- feeds ----
        server.route("GET", "index/hot", r -> {
            String value = r.str("labelValue", "");
            Dict tag = null;
            for (Dict d : db.seed.dict) {
                if ("index".equals(d.labelKey) && d.value.equals(value)) {
                    tag = d;
                }
            }
            final Dict t = tag;
            List<Dyn> list = db.visibleDyns(r.user(), d -> t == null || "all".equals(t.kind)
                    || ("video".equals(t.kind) ? d.type == 2 : d.typeId != null && d.typeId == t.id));
            list.sort(Comparator.comparingInt((Dyn d) -> -heat(db, d)));
            return page(db.dynVOs(list, r.user()), r, 10);
        });
        server.route("GET", "index/nearby", r -> {
            Double lng = r.d("lng"), lat = r.d("lat");
            Double range = r.d("distance");
            List<Object[]> near = new ArrayList<>();
            if (lng != null && lat != null) {
                for (Dyn d : db.visibleDyns(r.user(), d -> d.lng != null && d.lat != null)) {
                    double m = metres(lat, lng, d.lat, d.lng);
                    if ((range == null || m <= range) && Boolean.TRUE.equals(db.users.get(d.userId).privacy.get("location"))) {
                        near.add(new Object[]{m, d});
                    }
                }
            }
            near.sort(Comparator.comparingDouble(o -> (Double) o[0]));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] o : near) {
                double m = (Double) o[0];
                Map<String, Object> vo = db.dynVO((Dyn) o[1], r.user());
                vo.put("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
                out.add(vo);
            }
            return page(out, r, 10).get("records");
        });
        server.route("GET", "index/follow", r -> {
            User me = r.user();
            List<Map<String, Object>> followList = new ArrayList<>();
            List<Dyn> list = new ArrayList<>();
            if (me != null) {
                final List<Long> ids = db.following(me.id);
                for (Long id : ids) {
                    followList.add(db.userBrief(db.users.get(id)));
                }
                final Long only = r.id("followUserId");
                list = db.visibleDyns(me, d -> only != null ? d.userId == only : ids.contains(d.userId));
            }
            return obj("followList", followList, "dynamicList", page(db.dynVOs(list, me), r, 10));
        });
        server.route("GET", "index/search", r -> {
            final String word = r.str("content", "").trim();
            List<Dyn> list = db.visibleDyns(r.user(), d -> !word.isEmpty() && d.content.contains(word));
            List<Map<String, Object>> users = new ArrayList<>();
            for (User u : db.users.values()) {
                if (!word.isEmpty() && u.nickName.contains(word)) {
                    users.add(db.userBrief(u));
                }
            }
            Map<String, Object> page = page(db.dynVOs(list, r.user()), r, 10);
            page.put("followList", users);
            return page;
        });

        // ---- posts ----
        server.route("GET", "userDynamic", r -> {
            User me = r.user();
            Dyn d = db.dyn(r.id("id"));
            if (!db.visible(d, me)) {
                throw fail("作者设置了可见范围，无法查看");
            }
            Map<String, Object> vo = db.dynVO(d, me);
            vo.put("follow", me != null && db.follows(me.id, d.userId) ? 1 : 0);
            List<Comment> tops = new ArrayList<>();
            for (Comment c : db.comments.values()) {
                if (c.dynId == d.id && c.rootId == null) {
                    tops.add(0, c);
                }
            }
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Comment c : tops) {
                vos.add(db.commentVO(c, true));
            }
            vo.put("commentVOList", vos);
            return vo;
        });
        server.route("DELETE", "userDynamic", r -> {
            Dyn d = db.dyn(r.id("id"));
            if (d.userId != r.me().id) {
                throw fail("只能删除自己的动态");
            }
            db.dyns.remove(d.id);
            db.comments.values().removeIf(c -> c.dynId == d.id);
            db.customs.removeIf(c -> c.dynId == d.id);
            return null;
        });
        server.route("GET", "userDynamic/list", r -> {
            Long visit = r.id("visitUserId");
            final User u = visit == null ? r.me() : db.user(visit);
            return page(db.dynVOs(db.visibleDyns(r.user(), d -> d.userId == u.id), r.user()), r, 20);
        });
        server.route("GET", "userDynamic/share", r -> {
            db.dyn(r.id("userDynamicId")).transmitCount++;
            return null;
        });
        server.route("POST", "userDynamic/saveContentImages", r -> {
            List<String> urls = new ArrayList<>();
            for (String id : r.str("uploadIds", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    urls.add(upload(db, r, Server.Req.parseLong(id)).url);
                }
            }
            return publish(db, r, urls.isEmpty() ? 0 : 1, urls);
        });
        server.route("POST", "userDynamic/saveContentVideo", r -> {
            List<String> urls = new ArrayList<>();
            urls.add(upload(db, r, r.id("uploadId")).url);
            return publish(db, r, 2, urls);
        });
        server.route("POST", "userDynamic/saveContent", r -> publish(db, r, 0, new ArrayList<>()));
        server.route("POST", "userDynamic/saveContentTransmit", r -> {
            Dyn original = db.dyn(r.id("userDynamicId"));
            if (!db.visible(original, r.me())) {
                throw fail("无法转发该动态");
            }
            Dyn d = newDyn(db, r.me(), 0, r.str("content", "").trim(), new ArrayList<>());
            d.originalId = original.id;
            original.transmitCount++;
            return s(d.id);
        });
        server.route("POST", "userDynamicComplain", r -> {
            User me = r.me();
            Dyn d = db.dyn(r.id("userDynamicId"));
            String label = r.need("labelValue");
            if (dictEntry(db, "complain", label) == null) {
                throw fail("投诉类型有误");
            }
            db.complaints.add(obj("id", s(db.nextId()), "userId", s(me.id), "userDynamicId", s(d.id), "labelValue", label,
                    "gmtCreate", time(System.currentTimeMillis())));
            return null;
        });

        // ---- likes and collects ----
        server.route("POST", "userCustom", r -> {
            User me = r.me();
            Dyn d = db.dyn(r.id("userDynamicId"));
            int type = r.i("type", 0);
            if (type != 0 && type != 1) {
                throw fail("类型有误");
            }
            Custom c = db.custom(me.id, d.id, type);
            if (r.i("check", 1) == 1 && c == null) {
                c = new Custom();
                c.userId = me.id;
                c.dynId = d.id;
                c.type = type;
                c.created = System.currentTimeMillis();
                db.customs.add(c);
            } else if (r.i("check", 1) == 0 && c != null) {
                db.customs.remove(c);
            }
            return obj("praiseCount", db.customCount(d.id, 0), "collectCount", db.customCount(d.id, 1));
        });
        server.route("GET", "userCustom/list", r -> {
            Long visit = r.id("visitUserId");
            return page(customDyns(db, visit == null ? r.me() : db.user(visit), 1, r.user()), r, 20);
        });
        server.route("GET", "userCustom/listForMyPraise", r -> page(customDyns(db, r.me(), 0, r.me()), r, 10));
        server.route("GET", "userCustom/listForOthers", r -> {
            User me = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Custom c : db.customs) {
                Dyn d = db.dyns.get(c.dynId);
                if (d != null && d.userId == me.id && c.userId != me.id) {
                    User u = db.users.get(c.userId);
                    out.add(0, obj("userId", s(u.id), "nickName", u.nickName, "avatarUrl", u.avatarUrl, "gmtCreate", time(c.created),
                            "type", c.type, "userDynamicId", s(d.id), "content", d.content, "url", d.urls.isEmpty() ? "" : d.urls.get(0)));
                }
            }
            return page(out, r, 20);
        });

        // ---- comments ----
        server.route("POST", "userComment", r -> {
            User me = r.me();
            Dyn d = db.dyn(r.id("userDynamicId"));
            String content = r.need("content");
            if (!db.visible(d, me) || !db.allowed(db.users.get(d.userId), me, "comment")) {
                throw fail("作者设置了评论权限，暂时无法评论");
            }
            Comment c = new Comment();
            c.id = db.nextId();
            c.dynId = d.id;
            c.userId = me.id;
            c.content = content;
            c.created = System.currentTimeMillis();
            if (r.id("parentId") != null) {
                Comment parent = db.comments.get(r.id("parentId"));
                if (parent == null || parent.dynId != d.id) {
                    throw fail("评论不存在或已删除");
                }
                c.parentId = parent.id;
                c.rootId = parent.rootId != null ? parent.rootId : parent.id;
            }
            db.comments.put(c.id, c);
            return db.commentVO(c, false);
        });
        server.route("DELETE", "userComment", r -> {
            User me = r.me();
            Comment c = db.comments.get(r.id("id"));
            if (c == null) {
                throw fail("评论不存在或已删除");
            }
            Dyn d = db.dyns.get(c.dynId);
            if (c.userId != me.id && (d == null || d.userId != me.id)) {
                throw fail("只能删除自己的评论");
            }
            db.comments.values().removeIf(x -> x.id == c.id || x.rootId != null && x.rootId == c.id);
            return null;
        });
        server.route("GET", "userComment/details", r -> {
            Comment c = db.comments.get(r.id("id"));
            if (c == null) {
                throw fail("评论不存在或已删除");
            }
            return db.commentVO(c.rootId != null ? db.comments.get(c.rootId) : c, true);
        });

        // ---- follows ----
        server.route("POST", "userFollow", r -> {
            User me = r.me();
            User to = db.user(r.id("followUserId"));
            if (to.id == me.id) {
                throw fail("不能关注自己");
            }
            boolean now = db.follows(me.id, to.id);
            if (r.i("check", 1) == 1 && !now) {
                Follow f = new Follow();
                f.from = me.id;
                f.to = to.id;
                f.created = System.currentTimeMillis();
                db.follows.add(f);
            } else if (r.i("check", 1) == 0) {
                db.follows.removeIf(f -> f.from == me.id && f.to == to.id);
            }
            return null;
        });
        server.route("GET", "userFollow/list", r -> {
            User me = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Long id : r.i("type", 0) == 0 ? db.following(me.id) : db.fans(me.id)) {
                Map<String, Object> row = db.userBrief(db.users.get(id));
                row.put("follow", db.follows(me.id, id) ? 1 : 0);
                out.add(row);
            }
            return page(out, r, 20);
        });

        // ---- circles ----
        server.route("GET", "circle/listByType", r -> {
            String name = r.str("name", "").trim();
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Circle c : db.seed.circles) {
                if (name.isEmpty() || c.typeName.equals(name)) {
                    groups.computeIfAbsent(c.typeName, k -> new ArrayList<>()).add(circle(db, c, r.user()));
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
                out.add(obj("name", g.getKey(), "list", g.getValue()));
            }
            return out;
        });
        server.route("GET", "circle/search", r -> {
            String word = r.str("content", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Circle c : db.seed.circles) {
                if (!word.isEmpty() && (c.name.contains(word) || c.typeName.contains(word))) {
                    Map<String, Object> row = circle(db, c, r.user());
                    row.put("content", c.name);
                    out.add(row);
                }
            }
            return out;
        });
        server.route("GET", "circle/details", r -> circle(db, db.circle(r.id("circleId")), r.user()));
        server.route("GET", "circle/list", r -> {
            final Circle c = db.circle(r.id("circleId"));
            return page(db.dynVOs(db.visibleDyns(r.user(), d -> d.circleId != null && d.circleId == c.id), r.user()), r, 10);
        });
        server.route("POST", "circleJoin", r -> {
            Circle c = db.circle(r.id("circleId"));
            if (!db.joins.add(r.me().id + ":" + c.id)) {
                throw fail("已加入该话题圈");
            }
            return null;
        });
        server.route("DELETE", "circleJoin", r -> {
            Circle c = db.circle(r.id("circleId"));
            db.joins.remove(r.me().id + ":" + c.id);
            return null;
        });
        server.route("GET", "user/circleList", r -> {
            Long id = r.id("userId");
            User u = id == null ? r.me() : db.user(id);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String join : db.joins) {
                if (join.startsWith(u.id + ":")) {
                    out.add(0, circle(db, db.circle(Long.valueOf(join.substring(join.indexOf(':') + 1))), r.user()));
                }
            }
            return page(out, r, 20);
        });

        // ---- store dynamics and activities ----
        server.route("GET", "storeDynamic/list", r -> page(articles(db, db.seed.storeDynamics, null), r, 10));
        server.route("GET", "operateActivity/list", r -> page(articles(db, db.seed.activities, false), r, 15));
        server.route("GET", "operateActivity/listPast", r -> page(articles(db, db.seed.activities, true), r, 15));
    }

    private static List<Map<String, Object>> dict(Db db, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Dict d : db.seed.dict) {
            if (d.labelKey.equals(key)) {
                out.add(obj("id", s(d.id), "label", d.label, "value", d.value));
            }
        }
        return out;
    }

    private static Dict dictEntry(Db db, String key, String value) {
        for (Dict d : db.seed.dict) {
            if (d.labelKey.equals(key) && (d.value.equals(value) || s(d.id).equals(value))) {
                return d;
            }
        }
        return null;
    }

    /** How much a post is talked about: likes, collects, comments and reposts. */
    private static int heat(Db db, Dyn d) {
        return 2 * db.customCount(d.id, 0) + 2 * db.customCount(d.id, 1) + 3 * db.commentCount(d.id) + 3 * d.transmitCount;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Upload upload(Db db, Req r, Long id) {
        Upload up = id == null ? null : db.uploads.get(id);
        if (up == null || up.userId != r.me().id) {
            throw fail("上传的文件不存在");
        }
        return up;
    }

    private static Object publish(Db db, Req r, int type, List<String> urls) {
        User me = r.me();
        String content = r.str("content", "").trim();
        if (content.isEmpty() && urls.isEmpty()) {
            throw fail("请输入内容");
        }
        String browse = r.str("browse", "ALL");
        if (!browse.matches("ALL|FOLLOW|FANS")) {
            throw fail("可见范围有误");
        }
        Long typeId = r.id("typeId");
        if (typeId != null && dictEntry(db, "index", s(typeId)) == null) {
            throw fail("话题标签不存在");
        }
        Long circleId = r.id("circleId");
        if (circleId != null) {
            db.circle(circleId);
        }
        Dyn d = newDyn(db, me, type, content, urls);
        d.typeId = typeId;
        d.circleId = circleId;
        d.browse = browse;
        d.lng = r.d("lng");
        d.lat = r.d("lat");
        d.address = r.str("address", "");
        return s(d.id);
    }

    private static Dyn newDyn(Db db, User me, int type, String content, List<String> urls) {
        Dyn d = new Dyn();
        d.id = db.nextId();
        d.userId = me.id;
        d.type = type;
        d.content = content;
        d.urls = urls;
        d.created = System.currentTimeMillis();
        db.dyns.put(d.id, d);
        return d;
    }

    /** Posts user praised (type 0) or collected (type 1), latest first, as viewer sees them. */
    private static List<Map<String, Object>> customDyns(Db db, User user, int type, User viewer) {
        List<Dyn> list = new ArrayList<>();
        for (Custom c : db.customs) {
            Dyn d = db.dyns.get(c.dynId);
            if (c.userId == user.id && c.type == type && d != null && db.visible(d, viewer)) {
                list.add(0, d);
            }
        }
        return db.dynVOs(list, viewer);
    }

    private static Map<String, Object> circle(Db db, Circle c, User viewer) {
        int members = 0, posts = 0;
        for (String join : db.joins) {
            if (join.endsWith(":" + c.id)) {
                members++;
            }
        }
        for (Dyn d : db.dyns.values()) {
            if (d.circleId != null && d.circleId == c.id) {
                posts++;
            }
        }
        return obj("id", s(c.id), "name", c.name, "typeName", c.typeName, "coverUrl", db.url(c.coverUrl),
                "join", viewer != null && db.joins.contains(viewer.id + ":" + c.id), "joinCount", members, "dynamicCount", posts);
    }

    /** Store dynamics (past == null) or activities still running (past false) or over (past true). */
    private static List<Map<String, Object>> articles(Db db, List<Db.Article> list, Boolean past) {
        String today = day(System.currentTimeMillis());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Db.Article a : list) {
            if (past == null || past == (a.endDate.compareTo(today) < 0)) {
                out.add(obj("id", s(a.id), "title", a.title == null ? "" : a.title, "summary", a.summary == null ? "" : a.summary,
                        "coverUrl", db.url(a.coverUrl), "url", a.url, "endDate", a.endDate == null ? "" : a.endDate));
            }
        }
        return out;
    }
}
