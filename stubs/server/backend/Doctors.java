/*
 * Part of the stand-in for the app's backend server: doctors (search, recommendations, detail, reviews), hospitals
 * (search, detail, cards, registrations, reports), patients and paid picture-and-text consultations (order,
 * follow-ups, rating, my consultations and doctors, the public ones). Doctors answer through the test hook
 * doctorReply, as the outside consultation service would.
 */
package backend;

import backend.BackendServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Doctors {

    private static final List<String> LEVELS = Arrays.asList("三级甲等", "三级乙等", "二级甲等", "二级乙等");
    /** Follow-ups a consultation allows, and how long it stays open after payment (seconds). */
    private static final int ROUNDS = 20;
    private static final long OPEN = 48 * 3600;

    static void register(BackendServer s) {
        // ---- doctors
        s.on("/chunyuyisheng/indexBanner", r -> adv(s, "doctor"));
        s.on("/Chunyuyisheng/getRecommendedDoctorsList", r -> doctors(s, d -> d.i("is_recommend") == 1));
        s.on("/Chunyuyisheng/getDoctorsLists", r -> {
            String key = r.s("doctorsearch");
            // doctortype 2: the recommended doctors, 1: all
            return BackendServer.slice(doctors(s, d -> (r.i("doctortype", 1) != 2 || d.i("is_recommend") == 1)
                    && (d.s("name") + d.s("hospital_name") + d.s("good_at") + d.s("clinic")).contains(key)), r.page(), r.size(10));
        });
        s.on("/doctor/get_doctor_list", r -> {
            String key = r.s("keywords");
            List<Row> list = doctors(s, d -> (d.s("name") + d.s("hospital_name") + d.s("good_at")).contains(key)
                    && (!r.has("province") || d.s("province").equals(r.s("province")))
                    && (!r.has("clinic") || d.s("clinic").equals(r.s("clinic")))
                    && (!r.has("good_at") || ("," + d.s("symptoms") + ",").contains("," + r.s("good_at") + ",")));
            return BackendServer.page(list, r.page(), 10).set("keywords", key);
        });
        s.on("/doctor/province_list", r -> distinct(s, null, null, "province"));
        s.on("/doctor/clinic_list", r -> distinct(s, r.s("province"), null, "clinic"));
        s.on("/doctor/symptom_list", r -> distinct(s, r.s("province"), r.s("clinic"), "symptoms"));
        s.on("/doctor/get_search_tags", r -> config(s, "doctor_search_tags"));
        s.on("/doctor/getLastPrice", r -> Row.of("price", config(s, "quick_ask_price"), "discount", config(s, "quick_ask_discount")));
        s.on("/Chunyuyisheng/myDoctoreDtail", r -> {
            Row d = doctor(s, r.s("doctor_id"));
            List<Row> assess = assess(s, d);
            List<Row> posts = new ArrayList<>();
            for (Row p : open(s, p -> p.s("doctor_id").equals(d.s("doctor_id")))) {
                posts.add(advisory(s, p));
            }
            return d.copy().set("recommend_rate", rate(d, assess), "doctorAssess", BackendServer.slice(assess, 1, 3),
                    "doctorPost", BackendServer.slice(posts, 1, 3));
        });
        s.on("/hospital/get_doctor_brief", r -> doctor(s, r.s("id")));
        s.on("/Chunyuyisheng/getUserDoctorAssess", r -> BackendServer.slice(assess(s, doctor(s, r.s("doctor_id"))), r.page(), r.size(10)));
        s.on("/Chunyuyisheng/getUserConsultInfo", r -> advisories(s, r, p -> p.s("doctor_id").equals(r.s("doctor_id"))));
        s.on("/Chunyuyisheng/getConsultInfo", r -> advisories(s, r, p -> true));
        s.on("/Chunyuyisheng/searchProblemList", r -> {
            String key = r.s("contents");
            List<Row> out = new ArrayList<>();
            for (Row p : open(s, p -> (p.s("ask") + text(p, "d")).contains(key))) {
                List<Map<String, Object>> c = content(p);
                out.add(advisory(s, p).set("ask", c.get(c.size() - 1).get("content")));
            }
            return BackendServer.slice(out, r.page(), r.size(10));
        });
        s.on("/hospital/index_data", r -> {
            List<Row> problems = new ArrayList<>();
            for (Row p : open(s, p -> true)) {
                problems.add(advisory(s, p));
            }
            return Row.of("doctorList", doctors(s, d -> d.i("is_recommend") == 1), "problemList", BackendServer.slice(problems, 1, 5),
                    "goodsList", s.data("goods"));
        });

        // ---- patients (the people a consultation is for)
        s.on("/Chunyuyisheng/getSelfInfo", r -> Records.own(s, "patients", r.me()));
        s.on("/Chunyuyisheng/setSelfInfo", r -> {
            Row me = r.me();
            long birth = BackendServer.time(r.s("age"));
            if (!r.has("username")) {
                throw new Fail(0, "请输入称呼");
            }
            if (birth == 0 || birth > BackendServer.now()) {
                throw new Fail(0, "请输入出生日期");
            }
            Row rec = r.has("doc_id") ? BackendServer.find(Records.own(s, "patients", me), "doc_id", r.s("doc_id")) : null;
            if (rec == null) {
                s.table("patients").add(rec = Row.of("doc_id", s.newId(), "_user", me.s("id")));
            }
            Calendar now = Calendar.getInstance();
            Calendar born = Calendar.getInstance();
            born.setTimeInMillis(birth * 1000);
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR) - (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
            return rec.set("user_name", r.s("username"), "gender", "1".equals(r.s("gender")) ? "1" : "0", "age", String.valueOf(age), "_birthday", birth);
        });
        s.on("/Chunyuyisheng/deleteUserInfo", r -> {
            s.table("patients").remove(BackendServer.find(Records.own(s, "patients", r.me()), "doc_id", r.s("doc_id")));
            return null;
        });

        // ---- consultations: status i unpaid, n waiting for a doctor, a waiting for the doctor's reply, s replied,
        // v reply seen, c closed (t 2: refunded)
        s.on("/Chunyuyisheng/createMyProblem", r -> {
            Row me = r.me();
            String text = r.s("contents");
            if (text.length() < 10 || text.length() > 1000) {
                throw new Fail(0, "请至少输入10个字");
            }
            Row rec = BackendServer.find(Records.own(s, "patients", me), "doc_id", r.s("doc_id"));
            if (rec == null) {
                throw new Fail(0, "请选择就诊人");
            }
            Row d = r.has("doctor_ids") ? doctor(s, r.s("doctor_ids").split(",")[0]) : null;
            double price = d == null ? Double.parseDouble(config(s, "quick_ask_discount")) : d.d("price");
            long ms = System.currentTimeMillis();
            List<Object> content = new ArrayList<>();
            content.add(Row.of("type", "p", "created_time_ms", ms, "content", parts(text, r.s("images"))));
            Row p = Row.of("id", s.newId(), "_user", me.s("id"), "_doc", rec.s("doc_id"), "doctor_id", d == null ? "" : d.s("doctor_id"),
                    "status", "i", "t", 0, "ask", text, "created_time_ms", ms, "interaction", ROUNDS, "_deadline", 0L, "is_viewed", false,
                    "content", content);
            s.table("problems").add(p);
            Row o = Wallet.newOrder(s, me, 1, d == null ? "快速提问" : "图文咨询 · " + d.s("name"), price)
                    .set("problem_id", p.s("id"), "problem_ids", p.s("id"), "desc", "图文咨询服务");
            return Row.of("type", "1", "allPay", Wallet.fmt(price), "pay_price", Wallet.fmt(price), "activityid", "", "money", "",
                    "order_sn", o.s("order_sn"), "pay_name", o.s("pay_name"), "users_id", me.s("id"), "problem_id", p.s("id"),
                    "activity", Wallet.coupon(s, me, o) ? "1" : "0", "myMoney", Wallet.fmt(Wallet.money(me)));
        });
        s.on("/Chunyuyisheng/myProblemList", r -> {
            // this list pages from 0
            List<Row> out = new ArrayList<>();
            for (Row p : Records.own(s, "problems", r.me())) {
                if (!"i".equals(p.s("status")) && !p.has("_deleted")) {
                    Row d = BackendServer.find(s.data("doctors"), "doctor_id", p.s("doctor_id"));
                    out.add(0, Row.of("problem", Row.of("id", p.s("id"), "ask", p.s("ask"), "created_time_ms", p.l("created_time_ms"),
                            "status", p.s("status"), "t", p.i("t"), "is_viewed", p.get("is_viewed")),
                            "doctor", d == null ? null : Row.of("id", d.s("doctor_id"), "name", d.s("name"), "image", d.s("image"))));
                }
            }
            return BackendServer.slice(out, r.i("page", 0) + 1, r.size(10));
        });
        s.on("/Chunyuyisheng/myProblemView", r -> {
            Row p = mine(s, r);
            // is_viewed marks a reply not yet seen (the list shows its dot for s with is_viewed)
            p.put("is_viewed", false);
            if ("s".equals(p.s("status"))) {
                p.put("status", "v");
            }
            return null;
        });
        s.on("/Chunyuyisheng/myProblemDelete", r -> {
            mine(s, r).put("_deleted", 1);
            r.msg = "删除成功";
            return null;
        });
        s.on("/Chunyuyisheng/myProblemDetail", r -> {
            Row p;
            if (r.has("myask")) {
                p = mine(s, r);
            } else {
                p = BackendServer.find(open(s, x -> true), "id", r.s("problem_id"));
                if (p == null) {
                    throw new Fail(0, "问题不存在");
                }
            }
            Row d = BackendServer.find(s.data("doctors"), "doctor_id", p.s("doctor_id"));
            long left = p.l("_deadline") - BackendServer.now();
            return Row.of("content", content(p), "doctor", d == null ? null : Row.of("doctor_id", d.s("doctor_id"), "name", d.s("name"),
                    "title", d.s("title"), "image", d.s("image"), "hospital_name", d.s("hospital_name"), "good_at", d.s("good_at")),
                    "problem", Row.of("status", p.s("status"), "interaction", p.i("interaction"), "overtime", Math.max(0, left)));
        });
        s.on("/Chunyuyisheng/myProblemIng", r -> {
            Row p = mine(s, r);
            if (!p.s("status").matches("[asv]")) {
                throw new Fail(0, "n".equals(p.s("status")) ? "请等待医生接诊" : "问题已关闭");
            }
            if (p.i("interaction") <= 0) {
                throw new Fail(0, "追问次数已用完");
            }
            if (p.l("_deadline") <= BackendServer.now()) {
                throw new Fail(0, "问题已超时关闭");
            }
            if (!r.has("contents") && !r.has("images")) {
                throw new Fail(0, "请输入内容");
            }
            content(p).add(Row.of("type", "p", "created_time_ms", System.currentTimeMillis(), "content", parts(r.s("contents"), r.s("images"))));
            p.set("interaction", p.i("interaction") - 1, "status", "a");
            return null;
        });
        s.on("/Chunyuyisheng/myDoctorProblemAssess", r -> {
            Row me = r.me();
            Row p = mine(s, r);
            if (!replied(p)) {
                throw new Fail(0, "请等待医生回复");
            }
            if (BackendServer.find(s.table("assess"), "_problem", p.s("id")) != null) {
                throw new Fail(0, "您已经评价过了");
            }
            s.table("assess").add(Row.of("_doctor", p.s("doctor_id"), "_problem", p.s("id"), "phone", me.s("phone"),
                    "content", r.s("contents"), "content_star", r.s("contents_star"), "create_at", BackendServer.now()));
            p.put("status", "c");
            Row o = BackendServer.find(s.table("orders"), "problem_id", p.s("id"));
            if (o != null) {
                o.set("is_flish", "1", "flish_time", BackendServer.now());
            }
            r.msg = "评价成功";
            return null;
        });
        s.on("/Chunyuyisheng/myDoctors", r -> {
            Set<String> ids = new LinkedHashSet<>();
            List<Row> mine = Records.own(s, "problems", r.me());
            for (int i = mine.size() - 1; i >= 0; i--) {
                if (!"i".equals(mine.get(i).s("status")) && mine.get(i).has("doctor_id")) {
                    ids.add(mine.get(i).s("doctor_id"));
                }
            }
            List<Row> out = new ArrayList<>();
            for (String id : ids) {
                out.add(doctor(s, id));
            }
            return BackendServer.slice(out, r.page(), r.size(10));
        });

        // ---- hospitals
        s.on("/Hospital/getList", r -> {
            String local = r.s("local").replaceAll("[省市]$", "");
            String key = r.s("keyword");
            List<Row> list = new ArrayList<>();
            for (Row h : s.data("hospitals")) {
                if ((local.isEmpty() || h.s("province").startsWith(local) || h.s("city").startsWith(local))
                        && (h.s("hospital_name") + h.s("hospital_tags") + h.s("hospital_intro")).contains(key)) {
                    list.add(h);
                }
            }
            if ("vote".equals(r.s("sort"))) {
                list.sort(Comparator.comparingInt((Row h) -> h.i("vote")).reversed());
            } else if ("level".equals(r.s("sort"))) {
                list.sort(Comparator.comparingInt((Row h) -> LEVELS.indexOf(h.s("hospital_level")) & 0xff));
            }
            Row page = BackendServer.page(list, r.page(), 10);
            page.put("isNext", page.get("is_next"));
            return page;
        });
        s.on("/Hospital/get_Hospital_Name", r -> {
            Row h = hospital(s, r.s("id"));
            return Row.of("hospital_name", h.s("hospital_name"), "logo", h.s("logo"));
        });
        s.on("/Hospital/getInfo", r -> {
            Row h = hospital(s, r.s("id"));
            Row me = r.meOrNull();
            List<Row> doctors = doctors(s, d -> d.s("hospital_id").equals(h.s("hospital_id")));
            List<Row> posts = new ArrayList<>();
            for (Row p : Forum.newest(s)) {
                Row a = BackendServer.find(s.table("users"), "id", p.s("_user"));
                if (posts.size() < 3 && p.i("is_public") == 1 && a != null && a.s("hospital_id").equals(h.s("hospital_id"))) {
                    posts.add(Forum.view(s, p, me));
                }
            }
            List<Row> points = new ArrayList<>();
            if (me != null) {
                for (Row p : Records.own(s, "points", me)) {
                    if (p.s("_hospital").equals(h.s("hospital_id"))) {
                        points.add(p);
                    }
                }
            }
            return h.copy().set("doctors", doctors, "posts", posts, "reservation", Row.of("list", points),
                    "hospitalCard", me == null ? null : card(s, me, h.s("hospital_id")));
        });
        s.on("/Hospital/bind_card", r -> {
            Row me = r.me();
            Row h = hospital(s, r.s("hospital"));
            if (!r.has("card_sn") || !r.has("name")) {
                throw new Fail(0, "请填写就诊卡号和姓名");
            }
            if (card(s, me, h.s("hospital_id")) != null) {
                throw new Fail(0, "您已绑定该医院的就诊卡");
            }
            s.table("hospital_cards").add(Row.of("card_id", s.newId(), "_user", me.s("id"), "_hospital", h.s("hospital_id"), "card_sn", r.s("card_sn"),
                    "name", r.s("name"), "user_gender", r.s("gender"), "id_sn", r.s("id_num"), "phone", r.s("phone_num")));
            r.msg = "绑定成功";
            return null;
        });
        s.on("/Hospital/get_hospital_card", r -> card(s, r.me(), r.s("hospital_id")));
        s.on("/Hospital/unbind_card", r -> {
            Row c = BackendServer.find(Records.own(s, "hospital_cards", r.me()), "card_id", r.s("id"));
            if (c == null) {
                throw new Fail(0, "就诊卡不存在");
            }
            s.table("hospital_cards").remove(c);
            r.msg = "解绑成功";
            return null;
        });
        s.on("/Hospital/get_my_report", r -> {
            Row c = card(s, r.me(), r.s("hospital_id"));
            List<Row> out = new ArrayList<>();
            for (Row x : s.data("reports")) {
                if (c != null && x.s("card_sn").equals(c.s("card_sn")) && x.s("_hospital").equals(c.s("_hospital"))
                        && (x.s("doctor_note") + x.s("user_name")).contains(r.s("key"))) {
                    out.add(x);
                }
            }
            Row page = BackendServer.page(out, r.page(), 10);
            page.put("isNext", page.get("is_next"));
            return page;
        });

        // ---- registrations: each doctor sees 10 patients a half day (time_type 1 morning, 2 afternoon) for the next 7 days
        s.on("/Hospital/get_office_list", r -> {
            Row h = hospital(s, r.s("id"));
            List<Row> out = new ArrayList<>();
            String[] offices = h.s("_offices").split(",");
            for (int i = 0; i < offices.length; i++) {
                out.add(Row.of("id", h.s("hospital_id") + "-" + i, "office_name", offices[i]));
            }
            return out;
        });
        s.on("/Hospital/get_rev_list", r -> {
            Row h = hospital(s, r.s("hospital_id"));
            String office = office(h, r.s("office_id"));
            List<Row> days = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                String date = String.format(Locale.ROOT, "%tF", (Accounts.today() + i * 86400L) * 1000);
                List<Row> list = new ArrayList<>();
                for (Row d : doctors(s, d -> d.s("hospital_id").equals(h.s("hospital_id")) && d.s("clinic").equals(office))) {
                    for (int t = 1; t <= 2; t++) {
                        String rid = d.s("doctor_id") + "_" + date + "_" + t;
                        list.add(Row.of("rid", rid, "doctor_id", d.s("doctor_id"), "name", d.s("name"), "image", d.s("image"),
                                "time_type", t, "rest_count", 10 - booked(s, rid)));
                    }
                }
                days.add(Row.of("date", date, "doctors", list));
            }
            return Row.of("hospital_name", h.s("hospital_name"), "office_name", office, "day_type", 7, "list", days);
        });
        s.on("/Hospital/make_point", r -> {
            Row me = r.me();
            String[] rid = r.s("rid").split("_");
            Row d = rid.length == 3 ? BackendServer.find(s.data("doctors"), "doctor_id", rid[0]) : null;
            long day = rid.length == 3 ? BackendServer.day(rid[1]) : 0;
            if (d == null || day <= Accounts.today() || day > Accounts.today() + 7 * 86400L) {
                throw new Fail(0, "号源不存在");
            }
            if (!r.has("name") || !r.s("user_phone").matches("\\d{11}")) {
                throw new Fail(0, "请填写就诊人姓名和手机号");
            }
            for (Row p : Records.own(s, "points", me)) {
                if (p.s("_rid").equals(r.s("rid"))) {
                    throw new Fail(0, "您已预约该时段");
                }
            }
            if (booked(s, r.s("rid")) >= 10) {
                throw new Fail(0, "该时段已约满");
            }
            int type = Integer.parseInt(rid[2]);
            Row p = Row.of("record_id", s.newId(), "_user", me.s("id"), "_rid", r.s("rid"), "_hospital", d.s("hospital_id"),
                    "hospital_name", d.s("hospital_name"), "office_name", d.s("clinic"), "doctor_name", d.s("name"), "time_type", type,
                    "timeline", rid[1], "order_time", String.format(Locale.ROOT, "%tF %<tR", System.currentTimeMillis()),
                    "name", r.s("name"), "gender", r.s("gender"), "id_sn", r.s("id"), "phone", r.s("user_phone"), "card_sn", r.s("hospital_card"));
            s.table("points").add(p);
            r.msg = "预约成功";
            return Row.of("hospital_name", d.s("hospital_name"), "office_name", d.s("clinic"), "doctor_name", d.s("name"),
                    "order_time", day, "time", rid[1], "time_type", type);
        });
        s.on("/hospital/cancel_point", r -> {
            Row p = BackendServer.find(Records.own(s, "points", r.me()), "record_id", r.s("record_id"));
            if (p == null) {
                throw new Fail(0, "预约不存在");
            }
            s.table("points").remove(p);
            r.msg = "取消成功";
            return null;
        });
    }

    // ---- helpers other domains use

    /** A paid consultation waits for a doctor (n), or for its chosen doctor's reply (a), for OPEN seconds. */
    static void paid(BackendServer s, Row p) {
        if (p != null) {
            p.set("status", p.has("doctor_id") ? "a" : "n", "_deadline", BackendServer.now() + OPEN);
        }
    }

    /** Whether a doctor has answered the consultation. */
    static boolean replied(Row p) {
        for (Map<String, Object> c : content(p)) {
            if ("d".equals(c.get("type"))) {
                return true;
            }
        }
        return false;
    }

    /** A doctor's reply to an open consultation (test hook); doctorId takes an unassigned one. False if it cannot. */
    static boolean reply(BackendServer s, String problemId, String doctorId, String text) {
        Row p = BackendServer.find(s.table("problems"), "id", problemId);
        if (p == null || !p.s("status").matches("[nasv]") || p.l("_deadline") <= BackendServer.now()) {
            return false;
        }
        if (!p.has("doctor_id")) {
            if (BackendServer.find(s.data("doctors"), "doctor_id", doctorId) == null) {
                return false;
            }
            p.put("doctor_id", doctorId);
        }
        content(p).add(Row.of("type", "d", "created_time_ms", System.currentTimeMillis(), "content", parts(text, "")));
        p.set("status", "s", "is_viewed", true);
        Row o = BackendServer.find(s.table("orders"), "problem_id", problemId);
        if (o != null && "0".equals(o.s("doctor_doed"))) {
            o.set("doctor_doed", "1", "doctor_doed_time", BackendServer.now());
        }
        Row d = BackendServer.find(s.data("doctors"), "doctor_id", p.s("doctor_id"));
        Home.notify(s, BackendServer.find(s.table("users"), "id", p.s("_user")), null, 3, "医生回复了您的问题",
                d.s("name") + "：" + text, "").set("nid", problemId);
        return true;
    }

    // ---- inside

    private static List<Row> adv(BackendServer s, String position) {
        List<Row> out = new ArrayList<>();
        for (Row a : s.data("adv")) {
            if (a.s("_position").equals(position)) {
                out.add(a);
            }
        }
        return out;
    }

    private static String config(BackendServer s, String name) {
        Row c = BackendServer.find(s.data("config"), "name", name);
        return c == null ? "" : c.s("value");
    }

    private static List<Row> doctors(BackendServer s, Predicate<Row> filter) {
        List<Row> out = new ArrayList<>();
        for (Row d : s.data("doctors")) {
            if (filter.test(d)) {
                out.add(d.copy().set("id", d.s("doctor_id")));
            }
        }
        return out;
    }

    private static Row doctor(BackendServer s, String id) {
        List<Row> d = doctors(s, x -> x.s("doctor_id").equals(id));
        if (d.isEmpty()) {
            throw new Fail(0, "医生不存在");
        }
        return d.get(0);
    }

    private static Row hospital(BackendServer s, String id) {
        Row h = BackendServer.find(s.data("hospitals"), "hospital_id", id);
        if (h == null) {
            throw new Fail(0, "医院不存在");
        }
        return h;
    }

    private static String office(Row h, String officeId) {
        String[] offices = h.s("_offices").split(",");
        try {
            return offices[Integer.parseInt(officeId.substring(officeId.lastIndexOf('-') + 1))];
        } catch (RuntimeException e) {
            throw new Fail(0, "科室不存在");
        }
    }

    private static int booked(BackendServer s, String rid) {
        int n = 0;
        for (Row p : s.table("points")) {
            n += p.s("_rid").equals(rid) ? 1 : 0;
        }
        return n;
    }

    private static Row card(BackendServer s, Row me, String hospitalId) {
        for (Row c : Records.own(s, "hospital_cards", me)) {
            if (c.s("_hospital").equals(hospitalId)) {
                return c;
            }
        }
        return null;
    }

    /** Distinct values of a doctor field (comma lists split) among the doctors of a province and clinic. */
    private static List<String> distinct(BackendServer s, String province, String clinic, String field) {
        Set<String> out = new LinkedHashSet<>();
        for (Row d : s.data("doctors")) {
            if ((province == null || province.isEmpty() || d.s("province").equals(province)) && (clinic == null || clinic.isEmpty() || d.s("clinic").equals(clinic))) {
                out.addAll(Arrays.asList(d.s(field).split(",")));
            }
        }
        return new ArrayList<>(out);
    }

    private static List<Row> assess(BackendServer s, Row d) {
        List<Row> out = new ArrayList<>();
        for (Row a : s.table("assess")) {
            if (a.s("_doctor").equals(d.s("doctor_id"))) {
                out.add(0, a);
            }
        }
        return out;
    }

    /** The recommendation rate: from the reviews (best 100, good 80, bad 40), else the doctor's own. */
    private static int rate(Row d, List<Row> assess) {
        if (assess.isEmpty()) {
            return d.i("recommend_rate");
        }
        int sum = 0;
        for (Row a : assess) {
            sum += a.s("content_star").contains("best") ? 100 : a.s("content_star").contains("good") ? 80 : 40;
        }
        return sum / assess.size();
    }

    /** Answered consultations (public, anonymous), newest first. */
    private static List<Row> open(BackendServer s, Predicate<Row> filter) {
        List<Row> out = new ArrayList<>();
        for (Row p : s.table("problems")) {
            if (replied(p) && p.i("t") != 2 && filter.test(p)) {
                out.add(0, p);
            }
        }
        return out;
    }

    private static Row advisory(BackendServer s, Row p) {
        Row d = BackendServer.find(s.data("doctors"), "doctor_id", p.s("doctor_id"));
        String reply = text(p, "d");
        return Row.of("problem_id", p.s("id"), "titles", p.s("ask"), "send_contents", reply, "image", d.s("image"), "name", d.s("name"),
                "title", d.s("title"));
    }

    private static List<Row> advisories(BackendServer s, Req r, Predicate<Row> filter) {
        List<Row> out = new ArrayList<>();
        for (Row p : open(s, filter)) {
            out.add(advisory(s, p));
        }
        return BackendServer.slice(out, r.page(), r.size(10));
    }

    private static Row mine(BackendServer s, Req r) {
        Row p = BackendServer.find(Records.own(s, "problems", r.me()), "id", r.s("problem_id"));
        if (p == null) {
            throw new Fail(0, "问题不存在");
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> content(Row p) {
        return (List<Map<String, Object>>) p.get("content");
    }

    /** A message as the consultation keeps it: a JSON array of text and image parts. */
    private static String parts(String text, String images) {
        JsonArray a = new JsonArray();
        if (!text.isEmpty()) {
            JsonObject t = new JsonObject();
            t.addProperty("type", "text");
            t.addProperty("text", text);
            a.add(t);
        }
        for (String url : images.split(",")) {
            if (!url.trim().isEmpty()) {
                JsonObject i = new JsonObject();
                i.addProperty("type", "image");
                i.addProperty("file", url.trim());
                a.add(i);
            }
        }
        return a.toString();
    }

    /** The text of the messages of one side (p or d). */
    private static String text(Row p, String side) {
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> c : content(p)) {
            if (side.equals(c.get("type"))) {
                for (JsonElement e : JsonParser.parseString(String.valueOf(c.get("content"))).getAsJsonArray()) {
                    b.append(e.getAsJsonObject().has("text") ? e.getAsJsonObject().get("text").getAsString() : "[图片]");
                }
            }
        }
        return b.toString();
    }
}
