/*
 * Part of the stand-in for the app's backend server: launch and home (splash, update check, headline feed, tools
 * row, today's tips, top ads, configuration, regions, busy words), chat last messages, feedback, and the
 * notification centre with its unread counts.
 */
package backend;

import backend.BackendServer.Fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers route handlers on a BackendServer for launch, home, feedback, chat and notification
 * calls; each handler reads seed rows through s.data or mutable tables through s.table, then
 * returns a row, list, page or text, or throws Fail with a message. A per-token row from seen()
 * records the headline pids already handed out and a tips offset, so repeated toutiao_list and
 * today_tips calls move on instead of repeating. Reminders live in the notifications table, keyed
 * by _user; notify() adds them, and getNotify, getCount, changeNotify and the delete routes read
 * or change them through mine(). System notices keep no read flag of their own: a user's read ids
 * are held as a comma list in that user's _read field, which read() checks.
 */
public class Home {

    static void register(BackendServer s) {
        s.on("/index/get_splash", r -> {
            long now = BackendServer.now();
            for (Row sp : s.data("splash")) {
                if (sp.l("adv_start") <= now && now <= sp.l("adv_end")) {
                    return sp;
                }
            }
            return null;
        });
        s.on("index/get_Update_Tube", r -> {
            Row u = s.data("update").get(0);
            return u.copy().set("hasUpdate", compareVersions(u.s("versionName"), r.s("version_code")) > 0);
        });
        s.on("/Forum/toutiao_list", r -> {
            // each call brings the headlines this token has not been given yet, newest first
            Row seen = seen(s, r.s("token"));
            @SuppressWarnings("unchecked")
            List<String> given = (List<String>) seen.get("_pids");
            List<Row> out = new ArrayList<>();
            Row me = r.meOrNull();
            for (Row p : Forum.newest(s)) {
                if (out.size() < 10 && p.i("is_public") == 1 && p.i("post_type") != 7 && !given.contains(p.s("pid"))
                        && !p.s("_disliked").contains("," + r.s("token") + ",")) {
                    given.add(p.s("pid"));
                    out.add(Forum.view(s, p, me));
                }
            }
            return BackendServer.page(out, 1, out.size() + 1);
        });
        s.on("/Forum/dislike", r -> {
            Row p = Forum.post(s, r.s("id"));
            p.put("_disliked", (p.has("_disliked") ? p.s("_disliked") : ",") + r.s("token") + ",");
            p.put("_dislike_reason", r.s("reason"));
            return null;
        });
        s.on("/index/getLocal", r -> {
            // type 1, 2 or 3 (the home row, by stage): the row the user saved, else the stage's tools;
            // another type (0, which the tools screen asks its full list with): every tool, to choose from
            int type = r.i("type", 1);
            Row u = Accounts.user(s, r.s("phone"));
            String saved = u == null || type < 1 || type > 3 ? "" : u.s("_tools");
            List<Row> out = new ArrayList<>();
            for (Row t : s.data("tools")) {
                if (type < 1 || type > 3 || (saved.isEmpty() ? ("," + t.s("_types") + ",").contains("," + type + ",") : ("," + saved + ",").contains("," + t.s("id") + ","))) {
                    out.add(t);
                }
            }
            out.sort((a, b) -> a.i("tool_order") - b.i("tool_order"));
            return out;
        });
        s.on("/index/saveLocal", r -> {
            Row u = Accounts.user(s, r.s("phone"));
            if (u == null) {
                throw new Fail(-1, "请先登录");
            }
            u.put("_tools", r.s("val"));
            return null;
        });
        s.on("/Forum/today_tips", r -> {
            // three tips of the user's stage, moving on by three on every call ("换一换")
            Row me = r.meOrNull();
            int stage = me == null ? 3 : me.i("progress_type") >= 30 || me.i("progress_type") == 0 ? 3 : me.i("progress_type");
            List<Row> tips = new ArrayList<>();
            for (Row t : s.data("tips")) {
                if (t.i("_stage") == stage) {
                    tips.add(t);
                }
            }
            Row seen = seen(s, r.s("token"));
            int from = seen.i("_tips");
            seen.put("_tips", from + 3);
            List<Row> out = new ArrayList<>();
            for (int i = 0; i < Math.min(3, tips.size()); i++) {
                out.add(tips.get((from + i) % tips.size()));
            }
            return Row.of("data", out);
        });
        s.on("/index/top_adv", r -> s.data("top_adv"));
        s.on("/index/getTips", r -> {
            List<Row> out = new ArrayList<>();
            for (Row t : s.data("status_tips")) {
                if (t.i("_type") == r.i("type", 0) && (r.i("stage", 0) == 0 || t.i("tips_stage") == r.i("stage", 0))) {
                    out.add(t);
                }
            }
            return out;
        });
        s.on("/index/getConfig", r -> {
            Row c = BackendServer.find(s.data("config"), "name", r.s("name"));
            if (c == null) {
                throw new Fail(0, "配置不存在");
            }
            return c.s("value");
        });
        // the helpdesk's welcome text of the tenant, which the app asks the helpdesk's own host for (tests route it here)
        s.on("GET", "/v1/tenantapi/welcome", r -> new BackendServer.Text(BackendServer.find(s.data("config"), "name", "kefu_welcome").s("value")));
        s.on("/index/getBusyWords", r -> s.data("busy_words").get(0));
        s.on("/index/send_advisor", r -> {
            Row me = r.me();
            s.table("advisor_requests").add(Row.of("_user", me.s("id"), "time", BackendServer.now()));
            notify(s, me, null, 2, "客服留言", "客服正忙，稍后会主动联系您", "");
            return null;
        });
        s.on("/index/getRegion", r -> {
            String parent = r.has("id") ? r.s("id") : "0";
            List<Row> out = new ArrayList<>();
            for (Row a : s.data("regions")) {
                if (a.s("_parent").equals(parent)) {
                    out.add(a);
                }
            }
            return out;
        });
        s.on("/index/block_words", r -> {
            Row c = BackendServer.find(s.data("config"), "name", "block_words");
            return c == null ? new ArrayList<String>() : Arrays.asList(c.s("value").split(","));
        });
        s.on("/index/feedback", r -> {
            if (r.s("content").isEmpty()) {
                throw new Fail(0, "请留下宝贵的意见或建议再提交");
            }
            Row me = r.meOrNull();
            s.table("feedback").add(Row.of("_user", me == null ? "" : me.s("id"), "phone", r.s("phone"), "content", r.s("content"),
                    "wechat", r.s("wechat"), "qq", r.s("qq"), "time", BackendServer.now()));
            r.msg = "谢谢您的反馈";
            return null;
        });
        s.on("/Index/update_chat", r -> {
            s.table("chat_msgs").add(Row.of("_from", r.s("phone"), "_to", r.s("uid"), "msg", r.s("msg"), "time", BackendServer.now()));
            return null;
        });
        s.on("/forum/save_last_group_msg", r -> {
            Row u = Accounts.user(s, r.s("phone"));
            s.table("group_msgs").add(Row.of("_cid", r.s("id"), "msg", (u == null ? "" : u.s("user_name") + "：") + r.s("msg"), "time", BackendServer.now()));
            return null;
        });

        // ---- notifications: type 2 reminders of the user (and 3, consultation replies), type 3 section = system notices
        s.on("/Notification/getNotify", r -> {
            List<Row> out = new ArrayList<>();
            if (r.i("type", 2) == 3) {
                Row me = r.meOrNull();
                for (Row n : s.data("notices")) {
                    if (n.l("timeline") > r.l("timelines", 0)) {
                        out.add(n.copy().set("is_read", me != null && read(me, n.s("id")) ? 1 : 0));
                    }
                }
            } else {
                out.addAll(mine(s, r.me()));
            }
            out.sort((a, b) -> Long.compare(b.l("timeline"), a.l("timeline")));
            Row page = BackendServer.page(out, r.has("timelines") ? 1 : r.page(), r.has("timelines") ? 100 : 20);
            page.put("lists", page.remove("list"));
            return page;
        });
        s.on("/Notification/getCount", r -> {
            Row me = r.me();
            int notice = 0;
            for (Row n : mine(s, me)) {
                notice += n.i("is_read") == 1 ? 0 : 1;
            }
            int notify = 0;
            for (Row n : s.data("notices")) {
                notify += read(me, n.s("id")) ? 0 : 1;
            }
            return Row.of("notice", notice, "notify", notify);
        });
        s.on("/Notification/changeNotify", r -> {
            Row me = r.me();
            Row n = BackendServer.find(mine(s, me), "id", r.s("id"));
            if (n != null) {
                n.put("is_read", 1);
            } else {
                me.put("_read", me.s("_read") + "," + r.s("id"));
            }
            return null;
        });
        s.on("/Notification/click", r -> {
            Row n = BackendServer.find(s.data("notices"), "nid", r.s("id"));
            if (n != null) {
                n.put("_clicks", n.i("_clicks") + 1);
            }
            return null;
        });
        s.on("/Notification/delNotify", r -> {
            s.table("notifications").remove(BackendServer.find(mine(s, r.me()), "id", r.s("id")));
            return null;
        });
        s.on("/Notification/delAllNotify", r -> {
            s.table("notifications").removeAll(mine(s, r.me()));
            return null;
        });
    }

    /**
     * Adds a reminder to a user's notifications, from a user (or null): notify_type 2, or 3 for a consultation reply
     * (then give it nid, the problem id).
     */
    public static Row notify(BackendServer s, Row to, Row from, int type, String title, String intro, String openUrl) {
        Row n = Row.of("id", s.newId(), "nid", "", "cid", "", "title", title, "intro", intro, "content", intro,
                "is_read", 0, "notify_type", type, "open_url", openUrl, "timeline", BackendServer.now(),
                "usr_head_img", from == null ? "" : from.s("head_img"), "_user", to.s("id"));
        s.table("notifications").add(n);
        return n;
    }

    /** The numbers of a version, compared part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0) - (i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static List<Row> mine(BackendServer s, Row me) {
        List<Row> out = new ArrayList<>();
        for (Row n : s.table("notifications")) {
            if (n.s("_user").equals(me.s("id"))) {
                out.add(n);
            }
        }
        return out;
    }

    private static boolean read(Row me, String id) {
        return (me.s("_read") + ",").contains("," + id + ",");
    }

    /** What a client (by token) has been given: headline pids and the tips offset. */
    private static Row seen(BackendServer s, String token) {
        Row seen = BackendServer.find(s.table("seen"), "_token", token);
        if (seen == null) {
            s.table("seen").add(seen = Row.of("_token", token, "_pids", new ArrayList<String>(), "_tips", 0));
        }
        return seen;
    }
}
