/*
 * Part of the stand-in for the app's backend server: the Mine tab's counters, coupons, coins and the daily sign-in,
 * the balance (records, recharge, withdrawal to a bank card), orders and their payment, refund and deletion, and the
 * mall with its coin exchange. A payment from the balance is settled at once; one through Alipay or WeChat Pay answers an order string for
 * the app's payment SDK and stays unpaid until that payment completes (completePayment, which only a test calls).
 */
package backend;

import backend.BackendServer.Fail;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Wallet {

    /** The key payment order strings are signed with. */
    private static final String KEY = UUID.randomUUID().toString().replace("-", "");

    static void register(BackendServer s) {
        s.on("/Chunyuyisheng/getUsersInfoCenter", r -> {
            Row me = r.me();
            int unread = 0;
            for (Row p : Records.own(s, "problems", me)) {
                unread += "s".equals(p.s("status")) ? 1 : 0;
            }
            int coupons = 0;
            for (Row c : Records.own(s, "my_coupons", me)) {
                coupons += usable(c) ? 1 : 0;
            }
            return Row.of("user_name", me.s("user_name"), "head_img", me.s("head_img"), "user_money", fmt(money(me)),
                    "user_level", me.i("user_level"), "unread", String.valueOf(unread), "user_coin", me.l("coin"),
                    "activity_count", String.valueOf(coupons), "is_admin", me.i("is_admin"), "is_host", me.i("is_host"),
                    "forum_title", me.i("forum_title"));
        });

        // ---- coupons: the data file's offers; claimed ones are rows of my_coupons
        s.on("/Chunyuyisheng/getActivityList", r -> {
            Row me = r.meOrNull();
            List<Row> out = new ArrayList<>();
            for (Row c : s.data("coupons")) {
                int claimed = 0;
                boolean mine = false;
                for (Row m : s.table("my_coupons")) {
                    if (m.s("_coupon").equals(c.s("id"))) {
                        claimed++;
                        mine |= me != null && m.s("_user").equals(me.s("id"));
                    }
                }
                out.add(c.copy().set("getNum", Math.max(0, c.i("num") - claimed), "is_rece", mine ? 1 : 0, "is_used", "0"));
            }
            return BackendServer.slice(out, r.page(), r.size(20));
        });
        s.on("/Chunyuyisheng/getActivity", r -> {
            Row me = r.me();
            Row c = BackendServer.find(s.data("coupons"), "id", r.s("activityid"));
            if (c == null) {
                throw new Fail(0, "优惠券不存在");
            }
            int claimed = 0;
            for (Row m : s.table("my_coupons")) {
                if (m.s("_coupon").equals(c.s("id"))) {
                    claimed++;
                    if (m.s("_user").equals(me.s("id"))) {
                        throw new Fail(0, "您已经领取过了");
                    }
                }
            }
            if (c.l("end_time") < BackendServer.now()) {
                throw new Fail(0, "优惠券已过期");
            }
            if (claimed >= c.i("num")) {
                throw new Fail(0, "优惠券已领完");
            }
            s.table("my_coupons").add(Row.of("id", s.newId(), "_user", me.s("id"), "_coupon", c.s("id"), "name", c.s("name"),
                    "money", c.s("money"), "type", c.i("type"), "end_time", c.l("end_time"), "is_used", "0", "num", 1, "getNum", 0, "is_rece", 1));
            r.msg = "领取成功";
            return null;
        });
        s.on("/Chunyuyisheng/getMyActivity", r -> {
            List<Row> list = Records.own(s, "my_coupons", r.me());
            // usable first, then by amount
            list.sort(Comparator.comparing((Row c) -> !usable(c)).thenComparing(c -> -c.d("money")));
            return BackendServer.slice(list, r.page(), r.size(20));
        });

        // ---- coins, experience and the daily sign-in (rows of the credits table)
        s.on("/user/getCreditList", r -> {
            Row me = r.me();
            boolean coin = !"credit".equals(r.s("type"));
            List<Row> list = new ArrayList<>();
            for (Row c : Records.own(s, "credits", me)) {
                if (coin || c.i("score") > 0) {
                    list.add(0, c);
                }
            }
            int size = r.size(20);
            return Row.of("data", BackendServer.slice(list, r.page(), size), "current_page", r.page(),
                    "last_page", Math.max(1, (list.size() + size - 1) / size), "total", list.size());
        });
        s.on("/user/getMyCredit", r -> Row.of("coin", r.me().l("coin"), "credit", r.me().i("credits")));
        s.on("/User/daily_mark", r -> {
            Row me = r.me();
            if (marked(s, me, Accounts.today())) {
                throw new Fail(0, "今天已经签到过了");
            }
            Row score = Accounts.award(s, me, "SIGN");
            r.msg = "签到成功";
            return Row.of("coin", score.i("coin"), "days", days(s, me));
        });
        s.on("/User/get_mark_days", r -> {
            Row me = r.me();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Accounts.today() * 1000);
            c.set(Calendar.DAY_OF_MONTH, 1);
            List<String> month = new ArrayList<>();
            for (Row x : Records.own(s, "credits", me)) {
                if ("SIGN".equals(x.s("_rule")) && x.l("time") >= c.getTimeInMillis() / 1000) {
                    month.add(String.format(Locale.ROOT, "%tF", x.l("time") * 1000));
                }
            }
            return Row.of("days", days(s, me), "list", month, "is_marked", marked(s, me, Accounts.today()) ? 1 : 0);
        });
        s.on("/User/is_marked_android", r -> marked(s, r.me(), Accounts.today()) ? 1 : 0);

        // ---- balance and bank cards (amounts in yuan)
        s.on("/Chunyupay/balanceList", r -> {
            Row me = r.me();
            List<Row> list = Records.own(s, "balances", me);
            Collections.reverse(list);
            list.sort(Comparator.comparingLong((Row b) -> b.l("balance_time")).reversed());
            return Row.of("data", BackendServer.slice(list, r.page(), r.size(20)), "myMoney", fmt(money(me)));
        });
        s.on("/Tubepay/balancePlus", r -> {
            Row me = r.me();
            double amount = Math.floor(r.d("amount") * 100) / 100;
            if (amount <= 0) {
                throw new Fail(0, "请输入正确的金额");
            }
            if (!r.s("pay_type").matches("[124]")) {
                throw new Fail(0, "请选择支付方式");
            }
            Row p = payment(s, me, null, null, amount, r.s("pay_type"));
            return orderString(p, "余额充值");
        });
        s.on("/Chunyupay/addCard", r -> {
            Row me = r.me();
            if (!r.s("idcard_num").matches("\\d{12,19}")) {
                throw new Fail(0, "请输入正确的银行卡号");
            }
            if (!r.has("idcard_name") || !r.has("username") || !r.has("mobile")) {
                throw new Fail(0, "请完整填写银行卡信息");
            }
            Row card = Row.of("cardid", s.newId(), "_user", me.s("id"), "idcard_num", r.s("idcard_num"), "idcard_name", r.s("idcard_name"),
                    "user_name", r.s("username"), "phone", r.s("mobile"));
            s.table("cards").add(card);
            return card;
        });
        s.on("/Chunyupay/forwardPayment", r -> {
            Row me = r.me();
            Row card = BackendServer.find(Records.own(s, "cards", me), "cardid", r.s("cardid"));
            double v = Math.floor(r.d("money") * 100) / 100;
            if (card == null) {
                throw new Fail(0, "请添加提现的银行卡");
            }
            if (v <= 0) {
                throw new Fail(0, "提现金额不能为零");
            }
            if (v > money(me)) {
                throw new Fail(0, "提现金额超过余额");
            }
            String num = card.s("idcard_num");
            addMoney(s, me, -v, "提现到" + card.s("idcard_name") + "(" + num.substring(num.length() - 4) + ")");
            r.msg = "提现申请已提交";
            return null;
        });

        // ---- orders: type 1 consultation, 2 goods, 3 apartment; pay_status 0 unpaid, 1 paid, 3 refund applied, 4 refunded, 5 refund refused
        s.on("/Chunyupay/myOrderList", r -> {
            Row me = r.me();
            List<Row> out = new ArrayList<>();
            for (Row o : Records.own(s, "orders", me)) {
                Apartments.refresh(o);
                out.add(0, o.copy().set("activity", coupon(s, me, o) ? "1" : "0"));
            }
            return BackendServer.slice(out, r.page(), r.size(20));
        });
        s.on("/Chunyupay/myOrderPages", r -> order(s, r.me(), "id", r.s("orderid")));
        s.on("/Chunyupay/deleteOrder", r -> {
            Row o = order(s, r.me(), "id", r.s("orderid"));
            if (!o.s("pay_status").matches("[045]") || o.i("order_type") == 3) {
                throw new Fail(0, "订单进行中，不能删除");
            }
            s.table("orders").remove(o);
            r.msg = "删除成功";
            return null;
        });
        s.on("/Shopmall/myGoodsRefund", r -> {
            Row o = order(s, r.me(), "id", r.s("order_id"));
            if (!"1".equals(o.s("pay_status"))) {
                throw new Fail(0, "该订单不能退款");
            }
            // the shop reviews it
            o.set("pay_status", "3", "refund_start_time", BackendServer.now(), "desc", "用户申请退款");
            r.msg = "退款申请已提交";
            return null;
        });
        s.on("/Chunyuyisheng/myProblemRefund", r -> {
            Row me = r.me();
            Row o = order(s, me, "order_sn", r.s("order_sn"));
            Row p = BackendServer.find(s.table("problems"), "id", o.s("problem_id"));
            if (!"1".equals(o.s("pay_status")) || p == null) {
                throw new Fail(0, "该订单不能退款");
            }
            if (Doctors.replied(p)) {
                throw new Fail(0, "医生已回复，不能退款");
            }
            // nobody answered yet: refunded at once
            refund(s, me, o, "用户申请退款");
            p.set("status", "c", "t", 2);
            r.msg = "退款成功";
            return null;
        });
        s.on("/Chunyupay/getMyCreditsOrders", r -> {
            List<Row> list = Records.own(s, "exchanges", r.me());
            Collections.reverse(list);
            list.sort(Comparator.comparingLong((Row x) -> x.l("create_time")).reversed());
            return BackendServer.slice(list, r.page(), r.size(20));
        });
        s.on("/Tubepay/appPays", r -> {
            Row me = r.me();
            Row o = null;
            for (Row x : Records.own(s, "orders", me)) {
                o = x.i("order_type") == 1 && x.s("problem_id").equals(r.s("problem_id")) ? x : o;
            }
            if (o == null) {
                throw new Fail(0, "订单不存在");
            }
            return pay(s, me, o, r.s("activityid"), r.s("pay_type"));
        });

        // ---- mall
        s.on("/Shopmall/index", r -> s.data("goods"));
        s.on("/Market/getList", r -> {
            List<Row> out = new ArrayList<>();
            for (Row g : s.data("goods")) {
                out.add(g.copy().set("price", g.s("prices")));
            }
            return r.page(out, 10);
        });
        // the coin-exchange mall's pages exchange goods for coins; the app lists the records (getMyCreditsOrders)
        s.on("/Market/exchange", r -> {
            Row me = r.me();
            Row g = BackendServer.find(s.data("goods"), "goods_id", r.s("goods_id"));
            if (g == null || g.l("coin") <= 0) {
                throw new Fail(0, "商品不存在");
            }
            if (g.l("coin") > me.l("coin")) {
                throw new Fail(0, "您的好孕币不足哦");
            }
            long now = BackendServer.now();
            me.put("coin", me.l("coin") - g.l("coin"));
            s.table("credits").add(Row.of("_user", me.s("id"), "_rule", "EXCHANGE", "type", "coin", "name", "兑换" + g.s("goods_name"),
                    "score", -g.l("coin"), "time", now));
            Row x = Row.of("_user", me.s("id"), "order_id", s.newId(), "goods_name", g.s("goods_name"), "main_picture", g.s("main_picture"),
                    "total_price", String.valueOf(g.l("coin")), "create_time", now);
            s.table("exchanges").add(x);
            r.msg = "兑换成功";
            return x;
        });
        s.on("/Shopmall/shopPayMoney", r -> {
            Row me = r.me();
            Row o = r.has("order_id") ? BackendServer.find(Records.own(s, "orders", me), "order_sn", r.s("order_id")) : null;
            if (o == null) {
                // an order placed on the mall page: made here on its first payment
                Row g = BackendServer.find(s.data("goods"), "goods_id", r.s("goods_id"));
                if (g == null) {
                    throw new Fail(0, "商品不存在");
                }
                if (g.i("goods_stock") <= 0) {
                    throw new Fail(0, "商品已售罄");
                }
                o = newOrder(s, me, 2, g.s("goods_name"), g.d("prices")).set("goods_id", g.s("goods_id"), "desc", g.s("sub_title"));
                if (r.has("order_id")) {
                    o.set("order_sn", r.s("order_id"), "order_id", r.s("order_id"));
                }
            }
            return pay(s, me, o, r.s("activityid"), r.s("pay_type"));
        });
    }

    // ---- helpers other domains use

    static double money(Row u) {
        return u.d("_money");
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Changes the user's balance and records it. */
    static void addMoney(BackendServer s, Row u, double v, String name) {
        u.put("_money", Math.round((money(u) + v) * 100) / 100.0);
        s.table("balances").add(Row.of("_user", u.s("id"), "balance_name", name, "balance_money", fmt(Math.abs(v)),
                "balance_time", BackendServer.now(), "balance_type", v >= 0 ? "+" : "-"));
    }

    /** A new unpaid order of the user (type 1 consultation, 2 goods, 3 apartment) for a total in yuan. */
    static Row newOrder(BackendServer s, Row me, int type, String name, double total) {
        String id = s.newId();
        String sn = String.format(Locale.ROOT, "HY%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%2$s", System.currentTimeMillis(), id);
        Row o = Row.of("id", id, "order_sn", sn, "order_id", sn, "order_type", type, "pay_name", name, "pay_price", fmt(total),
                "pay_status", "0", "create_at", BackendServer.now(), "problem_id", "0", "problem_ids", "", "goods_id", "0", "hotel_id", "",
                "status_name", "", "pay_times", 0L, "refund_start_time", 0L, "refund_finsh_time", 0L, "verify_time", 0L, "flish_time", 0L,
                "is_flish", "0", "doctor_doed", "0", "doctor_doed_time", 0L, "send_status", "0", "send_goods_time", 0L,
                "shinpping_name", "", "shinpping_number", "", "desc", "", "msg", "", "_user", me.s("id"), "_total", total);
        s.table("orders").add(o);
        return o;
    }

    /** The user's order whose field has the value, or a failure. */
    static Row order(BackendServer s, Row me, String field, String value) {
        Row o = BackendServer.find(Records.own(s, "orders", me), field, value);
        if (o == null) {
            throw new Fail(0, "订单不存在");
        }
        return o;
    }

    /**
     * Pays an unpaid order with an optional coupon of the user: pay_type 3 from the balance at once, 1 Alipay or 2/4
     * WeChat Pay with an order string for the app's payment SDK. Answers PaysResult {pay_type, data}.
     */
    static Row pay(BackendServer s, Row me, Row o, String couponId, String payType) {
        if (!"0".equals(o.s("pay_status"))) {
            throw new Fail(0, "订单已支付");
        }
        double amount = o.d("_total");
        Row c = null;
        if (!couponId.isEmpty()) {
            c = BackendServer.find(Records.own(s, "my_coupons", me), "id", couponId);
            if (c == null || !usable(c) || c.i("type") != 0 && c.i("type") != o.i("order_type")) {
                throw new Fail(0, "优惠券不可用");
            }
            amount = Math.max(0, Math.round((amount - c.d("money")) * 100) / 100.0);
        }
        if ("3".equals(payType) && money(me) < amount) {
            throw new Fail(0, "余额不足");
        }
        if (!payType.matches("[1234]")) {
            throw new Fail(0, "请选择支付方式");
        }
        Row p = payment(s, me, o, c, amount, payType);
        if ("3".equals(payType)) {
            addMoney(s, me, -amount, "支付 " + o.s("pay_name"));
            settle(s, p);
            Apartments.refresh(o);
            return Row.of("pay_type", "3", "data", "");
        }
        return Row.of("pay_type", "1".equals(payType) ? "1" : "2", "data", orderString(p, o.s("pay_name")));
    }

    /** Completes a payment made through Alipay or WeChat Pay (test hook); false if there is no such unpaid payment. */
    static boolean complete(BackendServer s, String tradeNo) {
        Row p = BackendServer.find(s.table("payments"), "trade_no", tradeNo);
        if (p == null || p.i("paid") == 1) {
            return false;
        }
        Row o = BackendServer.find(s.table("orders"), "id", p.s("_order"));
        if (o != null) {
            Apartments.refresh(o);
            if (!"0".equals(o.s("pay_status")) || o.i("order_type") == 3 && o.i("status") != 0) {
                return false;
            }
        }
        settle(s, p);
        if (o == null) {
            addMoney(s, BackendServer.find(s.table("users"), "id", p.s("_user")), p.d("amount"), "余额充值");
        } else {
            Apartments.refresh(o);
        }
        return true;
    }

    /** The trade number of the last payment begun (test hook), or null. */
    static String lastTrade(BackendServer s) {
        List<Row> t = s.table("payments");
        return t.isEmpty() ? null : t.get(t.size() - 1).s("trade_no");
    }

    /** Refunds a paid order: to the balance if it was paid from it (else back the way it was paid). */
    static void refund(BackendServer s, Row me, Row o, String reason) {
        long now = BackendServer.now();
        if ("3".equals(o.s("_pay_type"))) {
            addMoney(s, me, o.d("pay_price"), "退款 " + o.s("pay_name"));
        }
        o.set("pay_status", "4", "refund_start_time", now, "verify_time", now, "refund_finsh_time", now, "flish_time", now,
                "is_flish", "1", "desc", reason);
    }

    // ---- inside

    private static Row payment(BackendServer s, Row me, Row o, Row c, double amount, String payType) {
        Row p = Row.of("trade_no", "T" + s.newId() + System.currentTimeMillis() % 100000, "_user", me.s("id"),
                "_order", o == null ? "" : o.s("id"), "_coupon", c == null ? "" : c.s("id"), "amount", amount, "pay_type", payType,
                "paid", 0, "time", BackendServer.now());
        s.table("payments").add(p);
        return p;
    }

    private static void settle(BackendServer s, Row p) {
        p.put("paid", 1);
        Row c = BackendServer.find(s.table("my_coupons"), "id", p.s("_coupon"));
        if (c != null) {
            c.put("is_used", "1");
        }
        Row o = BackendServer.find(s.table("orders"), "id", p.s("_order"));
        if (o == null) {
            return;
        }
        o.set("pay_status", "1", "pay_times", BackendServer.now(), "pay_price", fmt(p.d("amount")), "_pay_type", p.s("pay_type"));
        if (o.i("order_type") == 1) {
            Doctors.paid(s, BackendServer.find(s.table("problems"), "id", o.s("problem_id")));
        } else if (o.i("order_type") == 3) {
            o.put("status", 1);
        }
    }

    /** Whether a claimed coupon is unused and not expired. */
    private static boolean usable(Row c) {
        return "0".equals(c.s("is_used")) && c.l("end_time") > BackendServer.now();
    }

    /** Whether the user has a coupon usable for the order. */
    static boolean coupon(BackendServer s, Row me, Row o) {
        for (Row c : Records.own(s, "my_coupons", me)) {
            if (usable(c) && (c.i("type") == 0 || c.i("type") == o.i("order_type"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean marked(BackendServer s, Row me, long day) {
        for (Row c : Records.own(s, "credits", me)) {
            if ("SIGN".equals(c.s("_rule")) && c.l("time") >= day && c.l("time") < day + 86400) {
                return true;
            }
        }
        return false;
    }

    /** Days signed in a row, up to today (or yesterday, before today's sign-in). */
    private static int days(BackendServer s, Row me) {
        long day = Accounts.today();
        if (!marked(s, me, day)) {
            day -= 86400;
        }
        int n = 0;
        for (; marked(s, me, day); day -= 86400) {
            n++;
        }
        return n;
    }

    /** An Alipay (pay_type 1) or WeChat Pay order string for the payment, signed with the server's key. */
    private static String orderString(Row p, String subject) {
        String no = p.s("trade_no");
        String q;
        if ("1".equals(p.s("pay_type"))) {
            String biz = BackendServer.GSON.toJson(Row.of("out_trade_no", no, "total_amount", fmt(p.d("amount")), "subject", subject,
                    "product_code", "QUICK_MSECURITY_PAY"));
            q = "app_id=backend&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + no + "&timestamp=" + p.l("time") + "&version=1.0";
        } else {
            q = "appid=YOUR_WECHAT_APP_ID&noncestr=" + UUID.randomUUID().toString().substring(0, 8) + "&package=WXPay&partnerid=backend"
                    + "&prepayid=" + no + "&timestamp=" + p.l("time");
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((q + "&key=" + KEY).getBytes(StandardCharsets.UTF_8));
            return q + "&sign=" + String.format("%032X", new BigInteger(1, md5));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
