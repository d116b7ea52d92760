/*
 * Stand-in for the app's backend, for local runs and tests (never part of the app): the stand-in
 * server's mall endpoints: store ordering (categories, discount, goods, specs, the order), rooms
 * and appointments, tickets, seckill goods and orders, the user's orders, cancel, the Alipay
 * prepay (an order string naming this server's notify address) and that notify address, where
 * Alipay's notice marks an order paid as coins that cover an order in full do on creation.
 */
package com.evvatra.yjqc.server;

import com.evvatra.yjqc.server.Db.Goods;
import com.evvatra.yjqc.server.Db.Order;
import com.evvatra.yjqc.server.Db.Room;
import com.evvatra.yjqc.server.Db.Seckill;
import com.evvatra.yjqc.server.Db.SpecGroup;
import com.evvatra.yjqc.server.Db.SpecOption;
import com.evvatra.yjqc.server.Db.Store;
import com.evvatra.yjqc.server.Db.Ticket;
import com.evvatra.yjqc.server.Db.User;
import com.evvatra.yjqc.server.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.evvatra.yjqc.server.Db.day;
import static com.evvatra.yjqc.server.Db.money;
import static com.evvatra.yjqc.server.Db.s;
import static com.evvatra.yjqc.server.Db.time;
import static com.evvatra.yjqc.server.Server.fail;
import static com.evvatra.yjqc.server.Server.obj;

class MallApi {

    static void register(Server server) {
        final Db db = server.db;

        // ---- store ordering ----
        server.route("GET", "storeOrderingGoods/categoryList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Db.Category c : db.store(r.id("storeId")).categories) {
                out.add(obj("id", s(c.id), "name", c.name));
            }
            return out;
        });
        server.route("GET", "storeOrderingGoodsDiscount/details", r -> {
            Store store = db.store(r.id("storeId"));
            User u = r.user();
            Map<String, Object> d = obj("storeId", s(store.id), "vipDiscount", vipDiscount(store, u));
            if (store.activityDiscount != null) {
                d.put("activityId", s(store.activityId));
                d.put("activityDiscount", store.activityDiscount);
            }
            return d;
        });
        server.route("GET", "storeOrderingGoods/list", r -> {
            Store store = db.store(r.id("storeId"));
            Long categoryId = r.id("categoryId");
            for (Db.Category c : store.categories) {
                if (categoryId != null && c.id == categoryId) {
                    List<Map<String, Object>> menus = new ArrayList<>();
                    for (Db.Menu m : c.menus) {
                        List<Map<String, Object>> goods = new ArrayList<>();
                        for (Goods g : m.goods) {
                            goods.add(goodsVO(db, g));
                        }
                        menus.add(obj("name", m.name, "goodsVoList", goods));
                    }
                    return menus;
                }
            }
            throw fail("分类不存在");
        });
        server.route("GET", "storeOrderingGoods/specList", r -> specs(goods(db.store(r.id("storeId")), r.id("goodsId"))));
        server.route("POST", "storeOrderingGoods/ordering", r -> ordering(db, r));

        // ---- rooms, appointments, tickets ----
        server.route("GET", "goodsRoom/roomList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Room room : db.seed.rooms) {
                out.add(obj("id", s(room.id), "storeId", s(room.storeId), "type", room.type, "name", room.name, "price", s((long) room.price),
                        "dayPrice", room.dayPrice, "coverUrl", db.url(room.coverUrl), "label", room.label == null ? "" : room.label,
                        "model", room.model, "peopleNumber", room.peopleNumber));
            }
            return out;
        });
        server.route("GET", "goodsRoom/detail", r -> {
            Room room = db.room(r.id("id"));
            String today = day(System.currentTimeMillis());
            return obj("id", s(room.id), "storeId", s(room.storeId), "name", room.name, "type", room.type, "price", room.price,
                    "dayPrice", room.dayPrice, "bigImgUrl", db.url(room.bigImgUrl), "coverUrl", db.url(room.coverUrl),
                    "address", db.store(room.storeId).address, "model", room.model,
                    "am", room.am && !db.roomTaken(room.id, today, "0"), "pm", room.pm && !db.roomTaken(room.id, today, "1"),
                    "ws", room.ws && !db.roomTaken(room.id, today, "2"));
        });
        server.route("GET", "goodsRoom/appointDetail", r -> {
            User u = r.me();
            Room room = db.room(r.id("id"));
            String when = r.need("time"), field = r.need("field");
            checkSlot(db, room, when, field);
            double price = roomPrice(db, room, "1".equals(r.q("type")), field);
            Store store = db.store(room.storeId);
            return obj("roomMap", obj("id", s(room.id), "name", room.name, "type", room.type, "price", price, "coverUrl", db.url(room.coverUrl),
                            "field", field, "appointTime", Db.normDay(when), "storeId", s(store.id), "storeName", store.name, "model", room.model),
                    "userMap", obj("nickName", u.nickName, "userName", u.mobile),
                    "walletMap", db.wallet(u));
        });
        server.route("GET", "goodsOrderRoom/appointRoom", r -> {
            User u = r.me();
            int n = 0;
            for (Ticket t : db.tickets.values()) {
                if (t.userId == u.id && t.status == 0) {
                    n++;
                }
            }
            return obj("ticketCount", n);
        });
        server.route("GET", "goodsOrderRoom/deductCoin", r -> {
            User u = r.me();
            Room room = db.room(r.id("roomId"));
            double coins = db.seed.rules.ticketPrice * 100;
            int gold = r.i("goldCoin", 0), silver = r.i("silverCoin", 0);
            if (gold + silver != coins) {
                throw fail("兑换门票需要 " + (int) coins + " 金币/银币");
            }
            db.spend(u, gold, silver, 0);
            Order o = ticketOrder(db, u, room);
            o.gold = gold;
            o.silver = silver;
            o.totalOffer = db.seed.rules.ticketPrice;
            paid(db, o);
            return s(o.id);
        });
        server.route("GET", "goodsOrderRoom/buyTicket", r -> {
            Order o = ticketOrder(db, r.me(), db.room(r.id("roomId")));
            o.totalPrice = db.seed.rules.ticketPrice;
            return s(o.id);
        });
        server.route("GET", "goodsOrderRoom/getAppointRoom", r -> {
            User u = r.me();
            Room room = db.room(r.id("roomId"));
            checkSlot(db, room, r.need("appointTime"), r.need("field"));
            for (Ticket t : db.tickets.values()) {
                if (t.userId == u.id && t.status == 0) {
                    return obj("ticketId", s(t.id));
                }
            }
            throw fail("暂无可用门票");
        });
        server.route("POST", "goodsOrderRoom/commitRoomOrder", r -> roomOrder(db, r));
        server.route("GET", "userTicket/list", r -> {
            User u = r.me();
            int tab = r.i("type", 0);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Ticket t : db.tickets.values()) {
                if (t.userId == u.id && (tab == 0) == (t.status == 0)) {
                    Order o = db.orders.get(t.orderId);
                    Map<String, Object> goods = o.goodsList.get(0);
                    long left = Math.max(0, (t.created + t.effectiveDays * 86400000L - now + 86399999L) / 86400000L);
                    out.add(0, obj("id", s(t.id), "name", goods.get("name"), "peopleNumber", t.peopleNumber,
                            "orderNumber", o.orderNumber, "effectiveDays", t.status == 0 ? left : 0,
                            "orderTime", time(t.created), "status", t.status, "coverUrl", goods.get("coverUrl")));
                }
            }
            return Server.page(out, r, 10);
        });

        // ---- seckill ----
        server.route("GET", "secondKillGoodsMakeup/newsList", r -> {
            String hours = r.str("hours", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Seckill g : db.seed.seckill) {
                if (g.hours.equals(hours)) {
                    out.add(obj("id", s(g.id), "name", g.name, "price", g.price, "discountPrice", g.discountPrice,
                            "nextPrice", g.nextPrice, "coverUrl", db.url(g.coverUrl), "number", g.stock, "hours", g.hours,
                            "generaluser", g.generaluser, "studentMember", g.studentMember, "promotionPartner", g.promotionPartner));
                }
            }
            return out;
        });
        server.route("GET", "secondKillGoodsMakeup/newsDetails", r -> {
            Seckill g = db.seckill(r.id("id"));
            return obj("id", s(g.id), "name", g.name, "summary", g.summary, "storeNames", g.storeNames, "price", g.price,
                    "nextPrice", g.nextPrice, "discountPrice", g.discountPrice, "number", g.stock, "coverUrl", db.url(g.coverUrl),
                    "hours", g.hours, "severalPeople", g.severalPeople);
        });
        server.route("GET", "secondKillGoodsMakeup/payDetail", r -> {
            Seckill g = db.seckill(r.id("id"));
            return obj("id", s(g.id), "golden", g.golden, "silver", g.silver, "copper", g.copper, "aliPay", g.aliPay, "wXPay", g.wXPay,
                    "severalPeople", g.severalPeople, "price", g.price, "nextPrice", g.nextPrice, "discountPrice", g.discountPrice);
        });
        server.route("POST", "secondKillGoodsMakeup", r -> seckillOrder(db, r));

        // ---- orders and payment ----
        server.route("GET", "userOrder/newsList", r -> {
            User u = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : db.orders.values()) {
                if (o.userId == u.id) {
                    out.add(0, obj("orderId", s(o.id), "type", o.type, "status", o.status, "storeName", o.storeName,
                            "storeAddress", o.storeAddress, "totalPrice", money(o.totalPrice), "totalOffer", money(o.totalOffer),
                            "gmtAppointment", o.gmtAppointment, "gmtCreate", time(o.created), "orderNumber", o.orderNumber,
                            "remark", o.remark, "seatNumber", o.seatNumber,
                            "countdown", "PAYMENT".equals(o.status) ? Math.max(0, o.deadline - System.currentTimeMillis()) : 0,
                            "goodsList", o.goodsList));
                }
            }
            return Server.page(out, r, 20);
        });
        server.route("POST", "userOrder/newsCancel", r -> {
            Order o = order(db, r);
            if (!"PAYMENT".equals(o.status)) {
                throw fail("当前订单不可取消");
            }
            db.close(o, "CANCEL");
            return null;
        });
        server.route("POST", "aliPay/prepay", r -> {
            Order o = order(db, r);
            if (!"PAYMENT".equals(o.status)) {
                throw fail("订单不是待支付状态");
            }
            String biz = Server.GSON.toJson(obj("out_trade_no", o.orderNumber, "total_amount", money(o.totalPrice),
                    "subject", o.goodsList.isEmpty() ? "订单" : String.valueOf(o.goodsList.get(0).get("name")),
                    "product_code", "QUICK_MSECURITY_PAY",
                    "timeout_express", Math.max(1, (o.deadline - System.currentTimeMillis()) / 60000) + "m"));
            return "app_id=" + db.seed.rules.alipayAppId + "&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url="
                    + URLEncoder.encode("http://" + r.headers.getFirst("Host") + "/aliPay/notify", "UTF-8") + "&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(time(System.currentTimeMillis()), "UTF-8") + "&version=1.0";
        });
        server.route("POST", "aliPay/notify", r -> {
            for (Order o : db.orders.values()) {
                if (o.orderNumber.equals(r.need("out_trade_no")) && "PAYMENT".equals(o.status) && "TRADE_SUCCESS".equals(r.q("trade_status"))) {
                    paid(db, o);
                }
            }
            return "success";
        });
    }

    private static double vipDiscount(Store store, User u) {
        Double d = store.vipDiscount.get(String.valueOf(u == null ? 0 : u.role));
        return d == null ? 1.0 : d;
    }

    private static Goods goods(Store store, Long id) {
        for (Db.Category c : store.categories) {
            for (Db.Menu m : c.menus) {
                for (Goods g : m.goods) {
                    if (id != null && g.id == id) {
                        return g;
                    }
                }
            }
        }
        throw fail("商品不存在");
    }

    private static List<Map<String, Object>> specs(Goods g) {
        List<Map<String, Object>> groups = new ArrayList<>();
        if (g.specs != null) {
            for (SpecGroup group : g.specs) {
                List<Map<String, Object>> options = new ArrayList<>();
                for (SpecOption o : group.options) {
                    options.add(obj("id", s(o.id), "label", o.label, "price", o.price, "stoppedSelling", o.stoppedSelling || o.stock <= 0));
                }
                groups.add(obj("label", group.label, "multi", group.multi, "paramVoList", options));
            }
        }
        return groups;
    }

    private static Map<String, Object> goodsVO(Db db, Goods g) {
        Map<String, Object> vo = obj("id", s(g.id), "name", g.name, "coverUrl", db.url(g.coverUrl), "price", g.price,
                "spec", g.specs != null && !g.specs.isEmpty(), "stoppedSelling", g.stoppedSelling || g.stock <= 0, "stock", g.stock);
        if (g.discountPrice != null) {
            vo.put("discountPrice", g.discountPrice);
        }
        if (g.specs != null && !g.specs.isEmpty()) {
            vo.put("paramList", specs(g));
        }
        return vo;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        String v = text(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw fail("参数有误: " + key);
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The ordering form: content is a URL-encoded JSON (api.md 4.9). Stock and coins are checked, then taken. */
    private static Object ordering(Db db, Req r) throws Exception {
        User u = r.me();
        String content = r.need("content");
        JsonObject form = new JsonParser().parse(content.startsWith("{") ? content : URLDecoder.decode(content, "UTF-8")).getAsJsonObject();
        Long storeId = Req.parseLong(text(form, "storeId"));
        Store store = db.store(storeId);
        JsonArray items = form.has("goodsList") && form.get("goodsList").isJsonArray() ? form.getAsJsonArray("goodsList") : new JsonArray();
        if (items.size() == 0) {
            throw fail("请选择商品");
        }
        Order o = db.newOrder(u, 1, "PAYMENT");
        db.orders.remove(o.id);
        double goodsTotal = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Goods g = goods(store, Req.parseLong(text(item, "goodsId")));
            int number = (int) num(item, "number");
            if (number <= 0) {
                throw fail("商品数量有误");
            }
            if (g.stoppedSelling || g.stock - taken(o, g) < number) {
                throw new Server.Api(Server.SOLD_OUT, g.name + " 库存不足，请重新选择");
            }
            o.stockTaken.put(g, taken(o, g) + number);
            double unit = g.discountPrice != null ? g.discountPrice : g.price;
            StringBuilder summary = new StringBuilder();
            if (item.has("paramList") && item.get("paramList").isJsonArray()) {
                for (JsonElement pe : item.getAsJsonArray("paramList")) {
                    JsonObject p = pe.getAsJsonObject();
                    SpecOption opt = option(g, Req.parseLong(text(p, "paramId")));
                    int count = Math.max(1, (int) num(p, "number"));
                    if (opt.stoppedSelling || opt.stock - taken(o, opt) < count * number) {
                        throw new Server.Api(Server.SOLD_OUT_PARAM, opt.label);
                    }
                    o.stockTaken.put(opt, taken(o, opt) + count * number);
                    unit += opt.price * count;
                    summary.append(summary.length() == 0 ? "" : "/").append(opt.label).append(count > 1 ? "×" + count : "");
                }
            }
            goodsTotal += unit * number;
            o.goodsList.add(obj("goodsId", s(g.id), "coverUrl", db.url(g.coverUrl), "name", g.name, "price", money(unit),
                    "number", number, "field", "", "severalPeople", 0, "storeNames", store.name, "summary", summary.toString()));
        }
        double factor = vipDiscount(store, u);
        Long discountId = Req.parseLong(text(form, "discountId"));
        if (discountId != null && store.activityDiscount != null && discountId.equals(store.activityId)) {
            factor *= store.activityDiscount;
        }
        double gold = num(form, "goldCoin"), silver = num(form, "silverCoin");
        double afterDiscount = round2(goodsTotal * factor);
        if ((gold + silver) / 100 > afterDiscount + 0.005) {
            throw fail("金币抵扣超出订单金额");
        }
        Long roomOrderId = Req.parseLong(text(form, "roomOrderId"));
        if (roomOrderId != null) {
            Order room = db.orders.get(roomOrderId);
            if (room == null || room.userId != u.id || room.type != 2) {
                throw fail("包房订单不存在");
            }
        }
        db.spend(u, gold, silver, 0);
        for (Map.Entry<Object, Integer> e : o.stockTaken.entrySet()) {
            if (e.getKey() instanceof Goods) {
                ((Goods) e.getKey()).stock -= e.getValue();
            } else {
                ((SpecOption) e.getKey()).stock -= e.getValue();
            }
        }
        o.gold = gold;
        o.silver = silver;
        o.totalPrice = Math.max(0, round2(afterDiscount - (gold + silver) / 100));
        o.totalOffer = round2(goodsTotal - o.totalPrice);
        if (o.totalPrice <= 0) {
            paid(db, o);
        }
        o.storeId = store.id;
        o.storeName = store.name;
        o.storeAddress = store.address;
        o.remark = text(form, "remark") == null ? "" : text(form, "remark");
        o.seatNumber = text(form, "seatNumber") == null ? "" : text(form, "seatNumber");
        o.gmtAppointment = text(form, "gmtAppointment") == null ? "" : text(form, "gmtAppointment");
        db.orders.put(o.id, o);
        return s(o.id);
    }

    private static int taken(Order o, Object stockItem) {
        Integer n = o.stockTaken.get(stockItem);
        return n == null ? 0 : n;
    }

    private static SpecOption option(Goods g, Long id) {
        if (g.specs != null) {
            for (SpecGroup group : g.specs) {
                for (SpecOption o : group.options) {
                    if (id != null && o.id == id) {
                        return o;
                    }
                }
            }
        }
        throw fail("商品规格不存在");
    }

    /** The slot (field "0".."2", or "3" the whole day) must be offered by the room, not past, and free. */
    private static void checkSlot(Db db, Room room, String when, String field) {
        boolean offered = "0".equals(field) ? room.am : "1".equals(field) ? room.pm : "2".equals(field) ? room.ws
                : "3".equals(field) && room.dayPrice > 0;
        if (!offered) {
            throw fail("该房间不开放此时段");
        }
        if (Db.normDay(when).compareTo(day(System.currentTimeMillis())) < 0) {
            throw fail("预约日期已过");
        }
        if (db.roomTaken(room.id, when, field)) {
            throw fail("该时段已被预约");
        }
    }

    /** With a ticket, rooms of the free types cost nothing; the whole day costs the day price. */
    private static double roomPrice(Db db, Room room, boolean withTicket, String field) {
        if (withTicket && db.seed.rules.freeWithTicket.contains(room.type)) {
            return 0;
        }
        return "3".equals(field) ? room.dayPrice : room.price;
    }

    private static Object roomOrder(Db db, Req r) {
        User u = r.me();
        Room room = db.room(r.id("roomId"));
        String when = r.need("appointTime"), field = r.need("field");
        checkSlot(db, room, when, field);
        Ticket ticket = null;
        if (r.id("ticketId") != null) {
            ticket = db.tickets.get(r.id("ticketId"));
            if (ticket == null || ticket.userId != u.id || ticket.status != 0) {
                throw fail("门票不可用");
            }
        }
        double price = roomPrice(db, room, ticket != null, field);
        int gold = r.i("goldCoin", 0), silver = r.i("silverCoin", 0);
        if ((gold + silver) / 100.0 > price + 0.005) {
            throw fail("金币抵扣超出订单金额");
        }
        db.spend(u, gold, silver, 0);
        Store store = db.store(room.storeId);
        Order o = db.newOrder(u, 2, "PAYMENT");
        o.gold = gold;
        o.silver = silver;
        o.totalPrice = Math.max(0, round2(price - (gold + silver) / 100.0));
        o.totalOffer = round2(price - o.totalPrice);
        if (o.totalPrice <= 0) {
            paid(db, o);
        }
        o.storeId = store.id;
        o.storeName = store.name;
        o.storeAddress = store.address;
        o.roomId = room.id;
        o.appointTime = Db.normDay(when);
        o.field = field;
        o.remark = r.str("remark", "");
        o.gmtAppointment = o.appointTime;
        String person = r.str("person", "");
        o.goodsList.add(obj("roomId", s(room.id), "coverUrl", db.url(room.coverUrl), "name", room.name, "price", money(price), "number", 1,
                "field", field, "severalPeople", Req.parseLong(person) == null ? 0 : Req.parseLong(person).intValue(),
                "storeNames", store.name, "summary", room.model, "mahFlg", r.str("mahFlg", "")));
        if (ticket != null) {
            ticket.status = 1;
            ticket.usedByOrderId = o.id;
            o.ticketId = ticket.id;
        }
        return s(o.id);
    }

    private static Order ticketOrder(Db db, User u, Room room) {
        Store store = db.store(room.storeId);
        Order o = db.newOrder(u, 0, "PAYMENT");
        o.storeId = store.id;
        o.storeName = store.name;
        o.storeAddress = store.address;
        o.roomId = room.id;
        o.goodsList.add(obj("roomId", s(room.id), "coverUrl", db.url(room.coverUrl), "name", room.name + " 门票",
                "price", money(db.seed.rules.ticketPrice), "number", 1, "field", "", "severalPeople", room.peopleNumber,
                "storeNames", store.name, "summary", db.seed.rules.ticketDays + "天内有效"));
        return o;
    }

    /**
     * An order paid, in coins on creation or by Alipay's notice: a ticket order is done, others go on to SHIP.
     * A ticket order and a seckill order issue a ticket, named and pictured by the order's goods row.
     */
    private static void paid(Db db, Order o) {
        o.status = o.type == 0 ? "DONE" : "SHIP";
        if (o.type == 0 || o.type == 3) {
            issueTicket(db, o);
        }
    }

    private static void issueTicket(Db db, Order o) {
        Ticket t = new Ticket();
        t.id = db.nextId();
        t.userId = o.userId;
        t.orderId = o.id;
        t.effectiveDays = db.seed.rules.ticketDays;
        t.peopleNumber = ((Number) o.goodsList.get(0).get("severalPeople")).intValue();
        t.created = System.currentTimeMillis();
        db.tickets.put(t.id, t);
    }

    /** A seckill order: code 400 (the app's failure screen) when the user may not buy or nothing is left. */
    private static Object seckillOrder(Db db, Req r) {
        User u = r.me();
        Seckill g = db.seckill(r.id("id"));
        boolean mayBuy = u.role == 0 ? g.generaluser : u.role == 1 ? g.studentMember : g.promotionPartner;
        if (!mayBuy) {
            throw fail("您的会员等级不能抢购该商品");
        }
        if (g.stock <= 0) {
            throw fail("商品已抢光");
        }
        for (Order o : db.orders.values()) {
            if (o.userId == u.id && o.seckillId != null && o.seckillId == g.id && !"CANCEL".equals(o.status) && !"INVALID".equals(o.status)) {
                throw fail("您已抢购过该商品");
            }
        }
        int people = r.i("severalPeople", 0);
        if (people < 0 || people > g.severalPeople) {
            throw fail("邀请人数超出上限");
        }
        int gold = r.i("goldCoin", 0), silver = r.i("silverCoin", 0), copper = r.i("copperCoin", 0);
        if (!g.golden && gold > 0 || !g.silver && silver > 0 || !g.copper && copper > 0) {
            throw fail("该商品不支持此抵扣方式");
        }
        double total = round2(g.discountPrice + people * g.nextPrice / 2);
        if ((gold + silver + copper) / 100.0 > total + 0.005) {
            throw fail("抵扣超出订单金额");
        }
        db.spend(u, gold, silver, copper);
        g.stock--;
        Order o = db.newOrder(u, 3, "PAYMENT");
        o.stockTaken.put(g, 1);
        o.seckillId = g.id;
        o.gold = gold;
        o.silver = silver;
        o.copper = copper;
        o.totalPrice = Math.max(0, round2(total - (gold + silver + copper) / 100.0));
        o.totalOffer = round2(total - o.totalPrice);
        Store store = db.store(g.storeId);
        o.storeId = store.id;
        o.storeName = store.name;
        o.storeAddress = store.address;
        o.goodsList.add(obj("goodsId", s(g.id), "coverUrl", db.url(g.coverUrl), "name", g.name, "price", money(g.discountPrice),
                "number", 1, "field", "", "severalPeople", people, "storeNames", g.storeNames, "summary", g.summary));
        if (o.totalPrice <= 0) {
            paid(db, o);
        }
        return s(o.id);
    }

    private static Order order(Db db, Req r) {
        Order o = db.orders.get(r.id("orderId"));
        if (o == null || o.userId != r.me().id) {
            throw fail("订单不存在");
        }
        return o;
    }
}
