/*
 * Part of the stand-in for the app's backend server: apartments near hospitals (regions, hospitals, search by dates,
 * detail, booked days), bookings (order, payment, cancellation and refund) and reviews. Each apartment is one unit
 * let by the night; prices are in cents. A booking is an order of type 3 in the orders table.
 */
package backend;

import backend.BackendServer.Fail;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Apartments {

    /** Booking status: 0 unpaid, 1 paid, 2 unpaid and timed out, 3 refund applied, 4 deleted, 5 cancelled unpaid,
     * 6 checked in, 7 checked in and cancellation applied, 8 finished, 9 cancelled and refunded. */
    private static final String[] STATUS = {"待支付", "预定成功", "已取消", "退款中", "已删除", "已取消", "已入住", "退订中", "已完成", "已退订"};
    /** Seconds an unpaid booking is held. */
    private static final long TIMER = 900;
    private static final String[] VOTES = {"votes", "votes_local", "votes_service", "votes_facilities", "votes_health"};

    static void register(BackendServer s) {
        s.on("GET", "/Hotel/get_regions", r -> {
            Map<String, Row> out = new LinkedHashMap<>();
            for (Row a : s.data("apartments")) {
                Row region = BackendServer.find(s.data("regions"), "id", a.s("region"));
                if (region != null) {
                    out.put(region.s("id"), Row.of("id", region.s("id"), "name", region.s("name")));
                }
            }
            return new ArrayList<>(out.values());
        });
        s.on("/Hotel/get_hospital", r -> {
            Map<String, Row> out = new LinkedHashMap<>();
            for (Row a : s.data("apartments")) {
                if (!r.has("id") || a.s("region").equals(r.s("id"))) {
                    out.put(a.s("hospital_id"), Row.of("hospital_id", a.s("hospital_id"), "hospital_name", a.s("hospital_name")));
                }
            }
            return new ArrayList<>(out.values());
        });
        // sort 0 default, 1 price low to high, 2 high to low, 3 nearest, 4 best rated; status 1 all, 2 free for the dates
        s.on("/Hotel/get_list", r -> {
            long start = r.has("start") ? BackendServer.day(r.s("start")) : Accounts.today();
            long end = r.has("end") ? BackendServer.day(r.s("end")) : start + 86400;
            List<Row> list = new ArrayList<>();
            for (Row a : s.data("apartments")) {
                boolean placed = placed(s, a.s("id"), start, end);
                if ((!r.has("region") || a.s("region").equals(r.s("region"))) && (!r.has("hospital_id") || a.s("hospital_id").equals(r.s("hospital_id")))
                        && !(placed && r.i("status", 1) == 2)) {
                    Row v = scores(s, a.s("id"));
                    list.add(Row.of("id", a.s("id"), "title", a.s("title"), "image", a.s("image"), "address", a.s("address"),
                            "hospital_name", a.s("hospital_name"), "distance", a.i("distance"), "price", a.s("price"),
                            "evaluate", v.i("vote_count"), "grade", v.s("votes"), "is_placed", placed ? 1 : 0));
                }
            }
            int sort = r.i("sort", 0);
            if (sort == 1 || sort == 2) {
                list.sort(Comparator.comparingLong((Row a) -> (sort == 1 ? 1 : -1) * a.l("price")));
            } else if (sort == 3) {
                list.sort(Comparator.comparingInt((Row a) -> a.i("distance")));
            } else if (sort == 4) {
                list.sort(Comparator.comparingDouble((Row a) -> -a.d("grade")));
            }
            return r.page(list, 10);
        });
        s.on("/Hotel/get_detail", r -> {
            Row a = apartment(s, r.s("id"));
            Row v = scores(s, a.s("id"));
            List<Row> votes = votes(s, a.s("id"));
            Row out = a.copy().set("vote_count", v.s("vote_count"), "vote_list", BackendServer.slice(votes, 1, 3));
            for (String k : VOTES) {
                out.put(k, v.s(k));
            }
            return out;
        });
        s.on("/Hotel/is_empty", r -> {
            Row a = apartment(s, r.s("sku_id"));
            long start = BackendServer.day(r.s("start_date"));
            long end = BackendServer.day(r.s("end_date"));
            if (start == 0 || end <= start) {
                throw new Fail(0, "离店日期需晚于入住日期");
            }
            if (placed(s, a.s("id"), start, end)) {
                throw new Fail(0, "该时段已被预约");
            }
            return null;
        });
        s.on("/Hotel/placed_days", r -> {
            long from = r.has("start_date") ? BackendServer.day(r.s("start_date")) : Accounts.today();
            List<Row> out = new ArrayList<>();
            for (Row o : bookings(s, apartment(s, r.s("sku_id")).s("id"))) {
                if (o.l("end_date") > from) {
                    out.add(Row.of("start_date", o.l("start_date"), "end_date", o.l("end_date")));
                }
            }
            out.sort(Comparator.comparingLong((Row o) -> o.l("start_date")));
            return out;
        });
        s.on("GET", "/hotel/extend_config", r -> s.data("hotel_config"));

        // ---- bookings
        s.on("/hotel/save_order", r -> {
            Row me = r.me();
            Row a = apartment(s, r.s("sku_id"));
            long start = BackendServer.day(r.s("start_date"));
            long end = BackendServer.day(r.s("end_date"));
            if (start == 0 || end <= start) {
                throw new Fail(0, "离店日期需晚于入住日期");
            }
            if (start < Accounts.today()) {
                throw new Fail(0, "入住日期不能早于今天");
            }
            if (!r.has("user_name")) {
                throw new Fail(0, "请填写真实姓名");
            }
            if (!r.s("telephone").matches("1\\d{10}")) {
                throw new Fail(0, "请输入正确的电话号码");
            }
            String extend = r.has("extend") ? r.s("extend") : "[]";
            for (Row c : s.data("hotel_config")) {
                if (c.i("is_required") == 1 && !extend.contains("\"" + c.s("name") + "\"")) {
                    throw new Fail(0, (c.i("type") == 0 ? "请填写" : "请选择") + c.s("name"));
                }
            }
            if (placed(s, a.s("id"), start, end)) {
                throw new Fail(0, "该时段已被预约，请重选时间");
            }
            long nights = Math.round((end - start) / 86400.0);
            long total = nights * a.l("price");
            Row o = Wallet.newOrder(s, me, 3, a.s("title"), total / 100.0);
            o.set("hotel_id", o.s("id"), "pay_id", o.s("id"), "sn", o.s("order_sn"), "creat_time", o.l("create_at"), "sku_id", a.s("id"),
                    "sku_name", a.s("title"), "price", a.s("price"), "total_price", String.valueOf(total), "start_date", start, "end_date", end,
                    "user_name", r.s("user_name"), "tel_num", r.s("telephone"), "extend", JsonParser.parseString(extend).toString(),
                    "address", a.s("address"), "map_location", a.s("map_location"), "tels", a.s("tels"), "status", 0,
                    "refund_status", -1, "timer", TIMER);
            refresh(o);
            return Row.of("id", o.s("id"));
        });
        s.on("/hotel/order_detail", r -> {
            Row o = booking(s, r, "id", r.s("id"));
            return o.copy().set("server_time", BackendServer.now());
        });
        s.on("/Hotel/paid_result", r -> {
            Row me = r.me();
            Row o = booking(s, r, "pay_id", r.s("pay_id"));
            if (o.i("status") != 0) {
                throw new Fail(0, o.i("status") == 2 ? "订单已超时，请重新预订" : "订单当前状态不能支付");
            }
            return Wallet.pay(s, me, o, "", r.s("pay_type"));
        });
        s.on("/hotel/cancel_order", r -> {
            Row me = r.me();
            Row o = booking(s, r, "id", r.s("id"));
            String reason = r.has("reason") ? r.s("reason") : "用户取消";
            switch (o.i("status")) {
                case 0:
                    o.put("status", 5);
                    break;
                case 1:
                    // before the stay: refunded at once
                    Wallet.refund(s, me, o, reason);
                    o.set("status", 9, "refund_status", 1, "_result", "退款" + o.s("pay_price") + ("3".equals(o.s("_pay_type")) ? "元已退回账户余额" : "元已原路退回"));
                    break;
                case 6:
                    // during the stay: the apartment reviews it
                    o.set("status", 7, "refund_status", 0, "pay_status", "3", "refund_start_time", BackendServer.now(), "desc", reason,
                            "_result", "退订申请已提交，等待公寓审核");
                    break;
                default:
                    throw new Fail(0, "订单当前状态不能取消");
            }
            refresh(o);
            r.msg = "提交成功";
            return null;
        });
        s.on("/Hotel/get_cancel", r -> {
            Row o = booking(s, r, "id", r.s("id"));
            if (o.i("refund_status") == -1) {
                throw new Fail(0, "没有退订记录");
            }
            return Row.of("status", o.i("refund_status"), "result", o.s("_result"));
        });

        // ---- reviews
        s.on("/hotel/vote_list", r -> {
            Row a = apartment(s, r.s("id"));
            Row page = r.page(votes(s, a.s("id")), 10);
            Row v = scores(s, a.s("id"));
            v.remove("vote_count");
            return page.set("data", v, "page", r.page());
        });
        s.on("/hotel/add_vote", r -> {
            Row me = r.me();
            Row o = booking(s, r, "id", r.s("id"));
            if (o.i("status") != 6 && o.i("status") != 7) {
                throw new Fail(0, "入住后才能评价");
            }
            if (BackendServer.find(s.table("hotel_votes"), "_order", o.s("id")) != null) {
                throw new Fail(0, "您已经评价过了");
            }
            if (r.s("content").length() < 15) {
                throw new Fail(0, "请输入评价，最少15个字");
            }
            Row v = Row.of("_apt", o.s("sku_id"), "_order", o.s("id"), "user_name", me.s("user_name"), "head_img", me.s("head_img"),
                    "content", r.s("content"), "pictures_url", r.s("pictures_url"), "timeline", BackendServer.now());
            for (String k : VOTES) {
                if (r.i(k, 0) < 1 || r.i(k, 0) > 5) {
                    throw new Fail(0, "请为各项打分");
                }
                v.put(k, String.valueOf(r.i(k, 0)));
            }
            s.table("hotel_votes").add(v);
            if (BackendServer.now() >= o.l("end_date") && o.i("status") == 6) {
                o.put("status", 8);
            }
            refresh(o);
            r.msg = "提交成功～";
            return null;
        });
    }

    /** Moves a booking on with time: unpaid past its timer times out, paid checks in on its first day. */
    static void refresh(Row o) {
        if (o.i("order_type") != 3) {
            return;
        }
        long now = BackendServer.now();
        if (o.i("status") == 0 && now >= o.l("create_at") + o.l("timer")) {
            o.put("status", 2);
        }
        if (o.i("status") == 1 && now >= o.l("start_date")) {
            o.put("status", 6);
        }
        o.put("status_name", STATUS[o.i("status")]);
    }

    private static Row apartment(BackendServer s, String id) {
        Row a = BackendServer.find(s.data("apartments"), "id", id);
        if (a == null) {
            throw new Fail(0, "公寓不存在");
        }
        return a;
    }

    private static Row booking(BackendServer s, Req r, String field, String value) {
        Row o = Wallet.order(s, r.me(), field, value);
        if (o.i("order_type") != 3) {
            throw new Fail(0, "订单不存在");
        }
        refresh(o);
        return o;
    }

    /** The bookings of an apartment that hold its nights (unpaid within the timer, paid, or staying). */
    private static List<Row> bookings(BackendServer s, String id) {
        List<Row> out = new ArrayList<>();
        for (Row o : s.table("orders")) {
            refresh(o);
            if (o.i("order_type") == 3 && o.s("sku_id").equals(id) && (o.i("status") <= 1 || o.i("status") == 6 || o.i("status") == 7)) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean placed(BackendServer s, String id, long start, long end) {
        for (Row o : bookings(s, id)) {
            if (o.l("start_date") < end && start < o.l("end_date")) {
                return true;
            }
        }
        return false;
    }

    private static List<Row> votes(BackendServer s, String id) {
        List<Row> out = new ArrayList<>();
        for (Row v : s.table("hotel_votes")) {
            if (v.s("_apt").equals(id)) {
                out.add(0, v);
            }
        }
        return out;
    }

    /** The average of each score ("0.0" with no reviews) and vote_count. */
    private static Row scores(BackendServer s, String id) {
        List<Row> votes = votes(s, id);
        Row out = Row.of("vote_count", votes.size());
        for (String k : VOTES) {
            double sum = 0;
            for (Row v : votes) {
                sum += v.d(k);
            }
            out.put(k, String.format(Locale.ROOT, "%.1f", votes.isEmpty() ? 0 : sum / votes.size()));
        }
        return out;
    }
}
