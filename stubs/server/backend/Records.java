/*
 * Part of the stand-in for the app's backend server: a user's own records — calendar days, IVF (tube) records with
 * their stage summaries, embryos, the expense ledger, and reminders.
 */
package backend;

import backend.BackendServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Records {

    private static final String[] CALENDAR = {"menstruation", "sex", "temperature", "vitamin_b9", "status_words", "leukorrhea",
            "item_type", "test_paper", "mood_note", "remark_icon"};

    /** IVF records, the latest first; of one day, the last recorded first. */
    private static final Comparator<Row> NEWEST = Comparator.comparingLong((Row t) -> t.l("manual_time")).thenComparingLong(t -> t.l("rid")).reversed();

    static void register(BackendServer s) {
        // ---- calendar: one row a day
        s.on("/Calendar/getList", r -> {
            Row me = r.me();
            long from = BackendServer.day(r.s("start"));
            long to = r.has("end") ? BackendServer.day(r.s("end")) : from;
            List<Row> out = new ArrayList<>();
            for (Row c : own(s, "calendar", me)) {
                if (c.l("add_time") >= from && c.l("add_time") <= to) {
                    out.add(c.copy().set("add_time", c.s("add_time"), "user_id", me.i("id")));
                }
            }
            out.sort(Comparator.comparingLong(c -> c.l("add_time")));
            return out;
        });
        s.on("/Calendar/save_item", r -> {
            Row me = r.me();
            long day = BackendServer.day(r.s("add_time"));
            if (day == 0) {
                throw new Fail(0, "日期错误");
            }
            Row c = BackendServer.find(own(s, "calendar", me), "add_time", day);
            if (c == null) {
                s.table("calendar").add(c = Row.of("cid", s.newId(), "_user", me.s("id"), "add_time", day));
            }
            for (String k : CALENDAR) {
                if (r.p.containsKey(k)) {
                    c.put(k, k.equals("temperature") ? (Object) r.d(k) : k.endsWith("words") || k.equals("test_paper")
                            || k.equals("mood_note") || k.equals("remark_icon") ? (Object) r.s(k) : r.i(k, 0));
                }
            }
            r.msg = "保存成功";
            return null;
        });

        // ---- IVF records: category 1 checks, 2 stimulation, 3 retrieval and transfer, 4 pregnancy support
        s.on("/tube/save_record", r -> {
            Row me = r.me();
            if (r.i("category", 0) < 1 || r.i("sub_category", 0) < 1) {
                throw new Fail(0, "分类ID异常");
            }
            if (!r.has("record_title")) {
                throw new Fail(0, "日记标题异常");
            }
            long time = BackendServer.time(r.s("manual_time"));
            if (time == 0) {
                throw new Fail(0, "请输入时间");
            }
            List<Row> cells = new ArrayList<>();
            for (String id : r.s("cell_id").split(",")) {
                Row cell = BackendServer.find(own(s, "cells", me), "id", id.trim());
                if (cell != null && cell.i("is_trans") == 1) {
                    throw new Fail(0, "不能再次移植");
                }
                if (cell != null) {
                    cells.add(cell);
                }
            }
            String rid = s.newId();
            for (Row cell : cells) {
                cell.set("is_trans", 1, "_trans_time", time);
            }
            String pid = "";
            if (r.has("content")) {
                pid = Forum.create(s, me, Row.of("post_title", r.s("record_title"), "content", r.s("content"), "post_type", 7,
                        "is_public", r.i("is_public", 0), "_cid", "VG3VW", "diary_status", r.s("record_title"))).s("pid");
            }
            String items = r.has("items") ? r.s("items") : "[]";
            s.table("tube").add(Row.of("rid", rid, "_user", me.s("id"), "category", r.i("category", 0), "sub_category", r.i("sub_category", 0),
                    "record_title", r.s("record_title"), "item_list", items, "picture_links", r.s("picture_links"),
                    "alert_time", r.s("alert_time"), "total_price", r.s("total_price"), "manual_time", time, "warn_item", warnings(s, items),
                    "pid", pid, "hcg_time", r.i("hcg_time", 0), "cell_id", r.s("cell_id"), "weather", r.i("weather", 0), "datetime", r.l("datetime", 0)));
            if (r.d("total_price") > 0) {
                s.table("prices").add(Row.of("list_id", s.newId(), "_user", me.s("id"), "_rid", rid, "record_name", r.s("record_title"),
                        "total_price", r.s("total_price"), "manual_time", date(time)));
            }
            if (r.has("alert_time")) {
                s.table("alerts").add(Row.of("id", s.newId(), "_user", me.s("id"), "_rid", rid, "alert_time", BackendServer.time(r.s("alert_time")),
                        "alert_title", r.s("alert_title"), "remark", r.s("alert_remark")));
            }
            r.msg = "添加成功";
            return null;
        });
        s.on("/tube/getCategory", r -> {
            List<Row> out = new ArrayList<>();
            for (Row t : own(s, "tube", r.me())) {
                if (t.i("category") == r.i("category", 0) && (!r.has("sub_category") || t.i("sub_category") == r.i("sub_category", 0))) {
                    out.add(t);
                }
            }
            out.sort(NEWEST);
            return out;
        });
        s.on("/tube/delete_record", r -> {
            Row t = mineOrFail(s, "tube", "rid", r);
            s.table("tube").remove(t);
            s.table("prices").removeIf(p -> p.s("_rid").equals(t.s("rid")));
            s.table("alerts").removeIf(a -> a.s("_rid").equals(t.s("rid")));
            for (Row cell : own(s, "cells", r.me())) {
                if (("," + t.s("cell_id") + ",").contains("," + cell.s("id") + ",")) {
                    cell.put("is_trans", 0);
                }
            }
            r.msg = "删除成功";
            return null;
        });
        s.on("/tube/get_Category_Summary", r -> summary(s, r.me(), r.i("category", 1)));
        s.on("/Tube/get_trans_list", r -> {
            List<Row> out = new ArrayList<>();
            for (Row c : own(s, "cells", r.me())) {
                if (c.i("is_trans") == 1) {
                    out.add(Row.of("type", c.i("type") == 2 ? "囊胚" : "卵裂胚", "level", c.s("level"), "num", c.s("num"), "manual_time", c.l("_trans_time")));
                }
            }
            out.sort((a, b) -> Long.compare(b.l("manual_time"), a.l("manual_time")));
            return r.page(out, 20);
        });
        s.on("/Tube/records_count", r -> {
            Row me = r.me();
            int diaries = 0;
            for (Row p : s.table("posts")) {
                diaries += p.s("_user").equals(me.s("id")) && p.i("post_type") == 7 ? 1 : 0;
            }
            return Row.of("result", diaries, "price", money(total(own(s, "prices", me))));
        });

        // ---- embryos
        s.on("/Tube/cell_list", r -> own(s, "cells", r.me()));
        s.on("/Tube/edit_cell", r -> {
            Row me = r.me();
            JsonElement data = JsonParser.parseString(r.has("data") ? r.s("data") : "[]");
            for (JsonElement e : data.isJsonArray() ? data.getAsJsonArray() : new JsonArray()) {
                Row in = BackendServer.GSON.fromJson(e, Row.class);
                Row c = BackendServer.find(own(s, "cells", me), "id", in.s("id"));
                if (c == null) {
                    s.table("cells").add(c = Row.of("id", s.newId(), "_user", me.s("id"), "is_trans", 0));
                }
                c.set("type", in.i("type"), "level", in.s("level"), "num", in.s("num"), "result", in.i("result"));
            }
            r.msg = "保存成功";
            return null;
        });
        s.on("/Tube/delete_cell", r -> {
            s.table("cells").remove(mineOrFail(s, "cells", "id", r));
            r.msg = "删除成功";
            return null;
        });

        // ---- expense ledger
        s.on("/tube/price_list", r -> {
            List<Row> list = own(s, "prices", r.me());
            list.sort((a, b) -> Long.compare(BackendServer.time(b.s("manual_time")), BackendServer.time(a.s("manual_time"))));
            return r.page(list, 20).set("total_price", money(total(list)));
        });
        s.on("/tube/edit_price", r -> {
            Row me = r.me();
            if (!r.has("manual_time") || !r.has("record_title") || !r.s("total_price").matches("\\d+(\\.\\d+)?")) {
                throw new Fail(0, "请完整填写项目时间、名称和费用");
            }
            Row p = r.has("id") ? mineOrFail(s, "prices", "list_id", r) : null;
            if (p == null) {
                s.table("prices").add(p = Row.of("list_id", s.newId(), "_user", me.s("id")));
            }
            p.set("manual_time", r.s("manual_time"), "record_name", r.s("record_title"), "total_price", r.s("total_price"));
            r.msg = "保存成功";
            return null;
        });
        s.on("/tube/delete_price", r -> {
            s.table("prices").remove(mineOrFail(s, "prices", "list_id", r));
            r.msg = "删除成功";
            return null;
        });

        // ---- reminders
        s.on("/user/getMyAlert", r -> {
            List<Row> list = own(s, "alerts", r.me());
            list.sort(Comparator.comparingLong(a -> a.l("alert_time")));
            return r.page(list, 20);
        });
        s.on("/Personal/reminder", r -> {
            Row me = r.me();
            long t = BackendServer.time(r.s("alert_time"));
            if (t == 0 || !r.has("alert_title")) {
                throw new Fail(0, "请填写提醒时间和标题");
            }
            Row a = r.has("id") ? mineOrFail(s, "alerts", "id", r) : null;
            if (a == null) {
                s.table("alerts").add(a = Row.of("id", s.newId(), "_user", me.s("id")));
            }
            a.set("alert_time", t, "alert_title", r.s("alert_title"), "remark", r.s("remark"));
            return a;
        });
    }

    /** The rows of a table that belong to the user. */
    static List<Row> own(BackendServer s, String table, Row me) {
        List<Row> out = new ArrayList<>();
        for (Row x : s.table(table)) {
            if (x.s("_user").equals(me.s("id"))) {
                out.add(x);
            }
        }
        return out;
    }

    private static Row mineOrFail(BackendServer s, String table, String key, Req r) {
        Row x = BackendServer.find(own(s, table, r.me()), key, r.s("id"));
        if (x == null) {
            throw new Fail(0, "记录不存在");
        }
        return x;
    }

    /** How many items of a record's items JSON ([{name, unit, value}]) lie outside the data file's sg_ranges. */
    private static int warnings(BackendServer s, String items) {
        int warn = 0;
        JsonElement e = JsonParser.parseString(items);
        for (JsonElement i : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            Row item = BackendServer.GSON.fromJson(i, Row.class);
            for (Row range : s.data("sg_ranges")) {
                if (range.s("name").equals(item.s("name")) && range.s("unit").equals(item.s("unit"))) {
                    try {
                        double v = Double.parseDouble(item.s("value"));
                        warn += v < Double.parseDouble(range.s("min")) || v > Double.parseDouble(range.s("max")) ? 1 : 0;
                    } catch (NumberFormatException ex) {
                        // a value that is no number is not judged
                    }
                }
            }
        }
        return warn;
    }

    /** The value of a named item of a record, or "". */
    private static String item(Row record, String name) {
        JsonElement e = JsonParser.parseString(record.s("item_list").isEmpty() ? "[]" : record.s("item_list"));
        for (JsonElement i : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            Row item = BackendServer.GSON.fromJson(i, Row.class);
            if (name == null || item.s("name").equals(name)) {
                return item.s("value");
            }
        }
        return "";
    }

    /** A stage's summary as SGInfoBase reads it. */
    private static Row summary(BackendServer s, Row me, int category) {
        Row out = Row.of("warn_item", 0, "last_solution", "", "ovum_count", 0, "ovum", 0, "embryo_count", 0, "transplant", 0,
                "time", 0L, "value", "", "HCG_2", new ArrayList<Row>(), "states", 0, "good_cell", 0, "normal_cell", 0);
        List<Row> records = new ArrayList<>();
        for (Row t : own(s, "tube", me)) {
            if (t.i("category") == category) {
                records.add(t);
            }
        }
        records.sort(NEWEST);
        double price = 0;
        for (int sub = 1; sub <= 6; sub++) {
            Row latest = null;
            int n = 0;
            for (Row t : records) {
                if (t.i("sub_category") == sub) {
                    latest = latest == null ? t : latest;
                    n++;
                }
            }
            out.set("cate_" + sub, n, "cate_" + sub + "_id", latest == null ? "" : latest.s("rid"), "warn_" + sub, latest == null ? 0 : latest.i("warn_item"));
            out.put("warn_item", out.i("warn_item") + out.i("warn_" + sub));
        }
        for (Row t : records) {
            price += t.d("total_price");
            if (out.s("last_solution").isEmpty() && category == 2 && t.i("sub_category") == 1) {
                out.set("last_solution", item(t, null), "states", (int) Math.min(100, (BackendServer.now() - t.l("manual_time")) / 86400 * 100 / 14));
            }
            if (out.i("ovum_count") == 0 && category == 3 && t.i("sub_category") == 1) {
                out.set("ovum_count", (int) num(item(t, "取卵数量")), "ovum", (int) num(item(t, "成熟卵子")));
            }
        }
        if (category == 3) {
            for (Row c : own(s, "cells", me)) {
                out.set("embryo_count", out.i("embryo_count") + 1, "transplant", out.i("transplant") + c.i("is_trans"),
                        "good_cell", out.i("good_cell") + (c.i("result") == 1 ? 1 : 0), "normal_cell", out.i("normal_cell") + (c.i("result") == 2 ? 1 : 0));
            }
            out.put("cate_4", out.i("embryo_count"));
        }
        if (category == 4) {
            @SuppressWarnings("unchecked")
            List<Row> hcg = (List<Row>) out.get("HCG_2");
            for (int n = 1; n <= 5; n++) {
                Row latest = null;
                for (Row t : records) {
                    latest = latest == null && t.i("sub_category") == 2 && t.i("hcg_time") == n ? t : latest;
                }
                if (latest == null) {
                    break;
                }
                hcg.add(Row.of("time", latest.l("manual_time"), "value", item(latest, null), "hcg_time", n));
                out.set("time", latest.l("manual_time") * 1000, "value", item(latest, null));
            }
        }
        return out.set("total_price", money(price));
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double total(List<Row> prices) {
        double t = 0;
        for (Row p : prices) {
            t += p.d("total_price");
        }
        return t;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String date(long t) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(t * 1000));
    }
}
