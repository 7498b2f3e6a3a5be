/*
 * Part of the stand-in for the app's backend server: circles (join, members, ranking, tags), topic collections, posts and diaries,
 * replies, likes, blessings, collections, search and hot words, and the post lists of the circle and home screens.
 */
package backend;

import backend.BackendServer.Fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Forum {

    /** Post types: 0 article, 1 post, 2 ask for help, 3 video, 4 good news, 5 case, 6 experience, 7 diary. */
    private static final String[] TYPES = {"文章", "帖子", "求助", "视频", "报喜", "案例", "经验", "日记"};
    private static final String[] COLORS = {"#4A90E2", "#FF6E97", "#F5A623", "#7ED321", "#FF4E6A", "#9B59B6", "#50E3C2", "#F8A0B8"};
    private static final Pattern IMG = Pattern.compile("<img[^>]*src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    /** The getPosts categories of one's own posts and of one's collections. */
    private static final String MINE = "W2dmv";
    private static final String COLLECTED = "vq5gv";

    static void register(BackendServer s) {
        // ---- circles
        s.on("/forum/getConfig", r -> {
            Row me = r.meOrNull();
            List<Row> hot = new ArrayList<>();
            for (Row c : s.data("circles")) {
                hot.add(c.copy().set("joined", member(s, c.s("cid"), me) != null ? "1" : "0"));
            }
            return Row.of("hot_forum", hot, "nav_forum", s.data("nav_forum"));
        });
        s.on("/forum/getHotConfig", r -> {
            Row c = circle(s, r.s("id"));
            Row me = r.meOrNull();
            List<Row> top = new ArrayList<>();
            int total = 0;
            for (Row p : newest(s)) {
                if (p.s("_cid").equals(c.s("cid")) && p.i("is_public") == 1) {
                    total++;
                    if (p.i("is_top") == 1) {
                        top.add(Row.of("pid", p.s("pid"), "post_title", p.s("post_title")));
                    }
                }
            }
            List<String> msgs = new ArrayList<>();
            for (Row m : s.table("group_msgs")) {
                if (m.s("_cid").equals(c.s("cid"))) {
                    msgs.add(0, m.s("msg"));
                }
            }
            Row rank = rank(s, c, 1, me, 1);
            return Row.of("cid", c.s("cid"), "icon", c.s("icon_path"), "tags_config", c.s("tags_config"),
                    "joined", member(s, c.s("cid"), me) != null ? "1" : "0", "total", String.valueOf(total),
                    "user", String.valueOf(members(s, c.s("cid")).size()), "top_posts", top,
                    "last_msg", msgs.subList(0, Math.min(5, msgs.size())), "chat_group", c.s("chat_group"),
                    "rank_list", BackendServer.slice((List<?>) rank.get("list"), 1, 5));
        });
        s.on("/forum/joinIn", r -> {
            Row me = r.me();
            Row c = circle(s, r.s("id"));
            if (member(s, c.s("cid"), me) == null) {
                s.table("members").add(Row.of("_cid", c.s("cid"), "_user", me.s("id"), "time", BackendServer.now()));
            }
            r.msg = "加入成功";
            return null;
        });
        s.on("/forum/joinOut", r -> {
            s.table("members").remove(member(s, circle(s, r.s("id")).s("cid"), r.me()));
            r.msg = "已退出";
            return null;
        });
        s.on("/forum/get_list", r -> {
            Row c = circle(s, r.s("id"));
            String tag = r.s("tag");
            Comparator<Row> order = "2".equals(r.s("list_type")) ? byHeat(s)
                    : "1".equals(r.s("order")) ? byTime() : Comparator.comparingLong((Row p) -> p.l("_last_reply")).reversed();
            return posts(r, p -> p.s("_cid").equals(c.s("cid")) && p.i("is_public") == 1
                    && (tag.isEmpty() || ("," + p.s("keywords") + ",").contains("," + tag + ",")), order);
        });
        s.on("/forum/forum_rank", r -> {
            Row me = r.meOrNull();
            return rank(s, circle(s, r.s("id")), r.i("type", 1), me == null ? Accounts.user(s, r.s("phone")) : me, r.page());
        });
        s.on("/forum/getForumUsers", r -> {
            Row c = circle(s, r.s("id"));
            List<Row> out = new ArrayList<>();
            for (Row m : members(s, c.s("cid"))) {
                Row u = BackendServer.find(s.table("users"), "id", m.s("_user"));
                boolean host = u.s("id").equals(c.s("host_id"));
                out.add(Row.of("user_id", u.s("id"), "user_name", u.s("user_name"), "head_img", u.s("head_img"),
                        "is_admin", u.i("is_admin") == 1 ? "1" : "0", "is_host", host ? "1" : "0"));
            }
            out.sort(Comparator.comparing((Row u) -> u.s("is_host") + u.s("is_admin")).reversed());
            return r.page(out, 20);
        });
        s.on("/forum/getForumTags", r -> {
            List<Row> out = new ArrayList<>();
            for (Row c : s.data("circles")) {
                if (!r.has("id") || c.s("cid").equals(r.s("id"))) {
                    out.add(Row.of("cid", c.s("cid"), "category_name", c.s("category_name"), "tags_config", c.s("tags_config")));
                }
            }
            return out;
        });
        s.on("/forum/forumTags", r -> {
            List<Row> out = new ArrayList<>();
            for (Row t : s.data("interest_tags")) {
                if (!r.has("id") || t.s("tag_id").equals(r.s("id"))) {
                    out.add(t);
                }
            }
            return out;
        });
        s.on("/forum/getAssemble", r -> s.data("assembles"));
        s.on("/forum/getTagDetail", r -> {
            Row a = BackendServer.find(s.data("assembles"), "tag_id", r.s("id"));
            if (a == null) {
                throw new Fail(0, "参数异常");
            }
            return a.s("_keys");
        });

        // ---- post lists
        s.on("/forum/hot_list", r -> posts(r, p -> p.i("is_public") == 1 && p.i("post_type") != 7, byHeat(s)));
        s.on("/forum/newest_list", r -> posts(r, p -> p.i("is_public") == 1 && p.i("post_type") == 2, byTime()));
        s.on("/forum/great_news_list", r -> posts(r, p -> p.i("is_public") == 1 && p.i("post_type") == 4, byTime()));
        s.on("/forum/newest_diaries", r -> posts(r, p -> p.i("is_public") == 1 && p.i("post_type") == 7, byTime()));
        s.on("/forum/get_v_List", r -> posts(r, p -> p.i("is_public") == 1 && p.i("post_type") == 3, byTime()));
        s.on("/Hospital/get_posts_list", r -> posts(r, p -> p.i("is_public") == 1 && r.s("id").equals(author(s, p).s("hospital_id")), byTime()));
        s.on("/forum/getGreatNews", r -> {
            List<Row> out = new ArrayList<>();
            for (Row p : newest(s)) {
                if (out.size() < 5 && p.i("is_public") == 1 && p.i("post_type") == 4) {
                    out.add(Row.of("pid", p.s("pid"), "post_title", p.s("post_title"), "user_name", author(s, p).s("user_name")));
                }
            }
            return out;
        });
        s.on("/forum/getLastQuestion", r -> {
            for (Row p : newest(s)) {
                if (p.i("is_public") == 1 && p.i("post_type") == 2) {
                    return Row.of("pid", p.s("pid"), "post_title", p.s("post_title"), "winner_price", p.s("winner_price"));
                }
            }
            return null;
        });
        s.on("/forum/getPosts", r -> {
            String sub = r.s("sub_category");
            if (COLLECTED.equals(r.s("category"))) {
                Row me = r.me();
                List<Row> out = new ArrayList<>();
                for (int i = s.table("collects").size() - 1; i >= 0; i--) {
                    Row c = s.table("collects").get(i);
                    Row p = BackendServer.find(s.table("posts"), "pid", c.s("_pid"));
                    int type = p == null ? -1 : p.i("post_type");
                    if (c.s("_user").equals(me.s("id")) && p != null && (sub.isEmpty() || "0".equals(sub) && type == 0
                            || "3".equals(sub) && type == 3 || "1".equals(sub) && type != 0 && type != 3)) {
                        out.add(view(s, p, me).set("collect_id", c.s("collect_id"), "collect_time", c.l("collect_time")));
                    }
                }
                return r.page(out, 10);
            }
            if (MINE.equals(r.s("category"))) {
                Row me = r.meOrNull();
                Row u = r.has("user_id") ? BackendServer.find(s.table("users"), "id", r.s("user_id")) : r.me();
                boolean self = u == me;
                return posts(r, p -> u != null && p.s("_user").equals(u.s("id")) && (self || p.i("is_public") == 1)
                                && ("1".equals(sub) ? p.i("is_digest") == 1 : !"3".equals(sub) || p.i("post_type") == 2),
                        "2".equals(sub) ? Comparator.comparingLong((Row p) -> p.l("_last_reply")).reversed() : byTime());
            }
            return posts(r, p -> p.s("_cid").equals(r.s("category")) && p.i("is_public") == 1 && (sub.isEmpty() || p.s("post_type").equals(sub)), byTime());
        });
        s.on("/forum/get_my_posts", r -> {
            Row me = r.me();
            return posts(r, p -> p.s("_user").equals(me.s("id")), byTime());
        });
        s.on("/forum/get_else_posts", r -> posts(r, p -> p.s("_user").equals(r.s("id")) && p.i("is_public") == 1, byTime()));
        s.on("/forum/getMyDiary", r -> {
            Row me = r.me();
            List<Row> out = new ArrayList<>();
            for (Row p : newest(s)) {
                if (p.s("_user").equals(me.s("id")) && p.i("post_type") == 7 && p.i("is_public") == r.i("is_public", 1)) {
                    out.add(view(s, p, me));
                }
            }
            return BackendServer.page(out, 1, out.size() + 1);
        });
        s.on("/forum/search", r -> {
            String key = r.s("key").toLowerCase(Locale.ROOT);
            if (key.isEmpty()) {
                throw new Fail(0, "搜索关键字不能为空");
            }
            if (r.page() == 1) {
                Row k = BackendServer.find(s.table("searches"), "key", key);
                if (k == null) {
                    s.table("searches").add(k = Row.of("key", key, "count", 0));
                }
                k.put("count", k.i("count") + 1);
            }
            String cat = r.s("category");
            return posts(r, p -> p.i("is_public") == 1 && ("article".equals(cat) ? p.i("post_type") == 0 : "video".equals(cat) ? p.i("post_type") == 3
                    : p.i("post_type") != 0 && p.i("post_type") != 3) && matches(p, key), byTime());
        });
        s.on("/forum/getHotwords", r -> {
            List<Row> keys = new ArrayList<>(s.table("searches"));
            keys.sort(Comparator.comparingInt((Row k) -> k.i("count")).reversed());
            List<String> words = new ArrayList<>();
            for (Row k : keys) {
                words.add(k.s("key"));
            }
            Row seed = BackendServer.find(s.data("config"), "name", "hot_words");
            for (String w : seed == null ? new String[0] : seed.s("value").split(",")) {
                if (!words.contains(w)) {
                    words.add(w);
                }
            }
            return String.join(",", words.subList(0, Math.min(10, words.size())));
        });

        // ---- writing
        s.on("/forum/save_post", r -> {
            Row me = r.me();
            int type = r.i("type", 1);
            Row c = r.has("category") ? BackendServer.find(s.data("circles"), "cid", r.s("category")) : null;
            if (c == null) {
                throw new Fail(0, "请选择发布到的圈子");
            }
            if (type != 7 && (r.s("title").length() < 10 || r.s("title").length() > 45)) {
                throw new Fail(0, r.s("title").isEmpty() ? "请输入标题" : "标题字数应为10-45个");
            }
            if (text(r.s("content")).length() < 15 && !IMG.matcher(r.s("content")).find()) {
                throw new Fail(0, "内容字数最少15个");
            }
            int price = type == 2 ? r.i("winner_price", 0) : 0;
            if (price < 0 || price > me.l("coin")) {
                throw new Fail(0, price < 0 ? "好孕币数量填写错误" : "您的好孕币不足哦");
            }
            Row p = create(s, me, Row.of("post_title", r.s("title"), "content", r.s("content"), "keywords", r.s("keywords"),
                    "post_type", type, "is_public", r.i("is_public", 1), "winner_price", String.valueOf(price), "_cid", c.s("cid"),
                    "diary_status", type == 7 ? r.s("title") : ""));
            if (price > 0) {
                me.put("coin", me.l("coin") - price);
                s.table("credits").add(Row.of("_user", me.s("id"), "_rule", "REWARD", "type", "coin", "name", "求助悬赏", "score", -price, "time", BackendServer.now()));
            }
            Row score = Accounts.award(s, me, "FIRST_POST");
            Row more = Accounts.award(s, me, "POST");
            r.msg = "发布成功";
            return score.set("coin", score.i("coin") + more.i("coin"), "exp", score.i("exp") + more.i("exp"), "pid", p.s("pid"));
        });
        s.on("/forum/add_comment", r -> {
            Row me = r.me();
            Row p = post(s, r.s("pid"));
            String content = r.s("content");
            if (content.isEmpty() && r.s("picture_urls").isEmpty()) {
                throw new Fail(0, "请输入内容再提交");
            }
            if (content.length() > 150) {
                throw new Fail(0, "最多只能回复150个字符");
            }
            Row parent = r.i("is_reply", 0) == 1 ? BackendServer.find(s.table("comments"), "id", r.s("cid")) : null;
            Row c = Row.of("id", s.newId(), "pid", p.s("pid"), "is_reply", parent == null ? 0 : 1, "cid", parent == null ? "" : parent.s("id"),
                    "content", content, "picture_urls", r.s("picture_urls"), "timeline", BackendServer.now(), "_user", me.s("id"));
            s.table("comments").add(c);
            p.put("_last_reply", BackendServer.now());
            Row to = parent != null ? BackendServer.find(s.table("users"), "id", parent.s("_user")) : author(s, p);
            if (to != null && to != me && to.has("id")) {
                Home.notify(s, to, me, 2, parent != null ? "回复了你的评论" : "回复了你的帖子", me.s("user_name") + "：" + content, threadUrl(p))
                        .set("cid", p.s("pid"));
            }
            Accounts.award(s, me, "FIRST_REPLY");
            Accounts.award(s, me, "REPLY");
            r.msg = "回复成功";
            return comment(s, c);
        });
        s.on("/Forum/getMyComments", r -> {
            Row me = r.me();
            List<Row> out = new ArrayList<>();
            for (int i = s.table("comments").size() - 1; i >= 0; i--) {
                Row c = s.table("comments").get(i);
                Row p = BackendServer.find(s.table("posts"), "pid", c.s("pid"));
                Row parent = BackendServer.find(s.table("comments"), "id", c.s("cid"));
                boolean sent = c.s("_user").equals(me.s("id"));
                boolean received = !sent && (parent != null ? parent.s("_user").equals(me.s("id")) : p != null && p.s("_user").equals(me.s("id")));
                if (p != null && (r.i("type", 1) == 2 ? sent : received)) {
                    out.add(comment(s, c));
                }
            }
            return r.page(out, 20);
        });
        s.on("/forum/apply", r -> {
            Row p = own(s, r, "pid");
            String field = "2".equals(r.s("request_type")) ? "is_top" : "is_digest";
            if (p.i(field) == 1 || p.s("_apply").contains(field)) {
                throw new Fail(0, "已经申请过了");
            }
            p.put("_apply", p.s("_apply") + field + ",");
            r.msg = "操作成功";
            return null;
        });
        s.on("/forum/open_diary", r -> {
            own(s, r, "id").put("is_public", 1);
            r.msg = "操作成功";
            return null;
        });
        s.on("/forum/delete_post", r -> {
            Row p = own(s, r, "id");
            s.table("posts").remove(p);
            s.table("collects").removeIf(c -> c.s("_pid").equals(p.s("pid")));
            r.msg = "操作成功";
            return null;
        });

        // ---- likes, blessings, collections (the thread page collects with /forum/collect)
        s.on("/forum/good_post", r -> {
            Row me = r.me();
            Row p = post(s, r.s("pid"));
            List<String> likes = list(p, "_likes");
            if (!likes.remove(me.s("id"))) {
                likes.add(me.s("id"));
                if (author(s, p) != me && author(s, p).has("id")) {
                    Home.notify(s, author(s, p), me, 2, "赞了你的帖子", me.s("user_name") + " 赞了 " + p.s("post_title"), threadUrl(p));
                }
            }
            return null;
        });
        s.on("/forum/is_good_post", r -> list(post(s, r.s("pid")), "_likes").contains(r.me().s("id")) ? 1 : 0);
        s.on("/forum/jiezhufu", r -> {
            Row me = r.me();
            Row p = post(s, r.s("pid"));
            if (p.i("post_type") != 4) {
                throw new Fail(0, "只能给报喜帖送祝福");
            }
            if (!blessing(p, me).isEmpty()) {
                throw new Fail(0, "您已经送过祝福了");
            }
            list(p, "_blessings").add(me.s("id") + ":" + r.s("content"));
            if (author(s, p) != me && author(s, p).has("id")) {
                Home.notify(s, author(s, p), me, 2, "送来了祝福", me.s("user_name") + "：" + r.s("content"), threadUrl(p));
            }
            return Accounts.award(s, me, "BLESS");
        });
        s.on("/forum/collect", r -> {
            Row me = r.me();
            Row p = post(s, r.s("pid"));
            Row c = collect(s, me, p);
            if (c != null) {
                s.table("collects").remove(c);
                r.msg = "已取消收藏";
                return 0;
            }
            s.table("collects").add(Row.of("collect_id", s.newId(), "_user", me.s("id"), "_pid", p.s("pid"), "collect_time", BackendServer.now()));
            r.msg = "收藏成功";
            return 1;
        });
        s.on("/Forum/lookup", r -> {
            Row me = r.me();
            Row p = post(s, r.s("post_id"));
            p.put("click_count", p.i("click_count") + 1);
            Row to = BackendServer.find(s.table("users"), "id", r.s("follow_id"));
            return Row.of("collect", collect(s, me, p) != null ? 1 : 0, "follow", to != null && Accounts.follow(s, me, to) != null ? 1 : 0);
        });
    }

    // ---- helpers other domains use

    /** Posts newest first. */
    public static List<Row> newest(BackendServer s) {
        List<Row> l = new ArrayList<>(s.table("posts"));
        l.sort(byTime());
        return l;
    }

    /** The post with this pid, or fails. */
    public static Row post(BackendServer s, String pid) {
        Row p = BackendServer.find(s.table("posts"), "pid", pid);
        if (p == null) {
            throw new Fail(0, "帖子不存在");
        }
        return p;
    }

    /** A new post of the user with the given fields over the defaults. */
    public static Row create(BackendServer s, Row user, Row fields) {
        long now = BackendServer.now();
        Row p = Row.of("pid", s.newId(), "post_title", "", "post_time", now, "keywords", "", "click_count", 0, "post_imgs", "",
                "is_top", 0, "is_digest", 0, "is_editor", 0, "is_public", 1, "is_banner", 0, "content", "", "post_type", 1,
                "winner_price", "0", "adv_url", "", "resource_url", "", "tag_extend_1", "", "manual_order", 0, "click_count_base", 0,
                "diary_status", "", "_user", user.s("id"), "_cid", "VG3VW", "_last_reply", now);
        p.putAll(fields);
        s.table("posts").add(p);
        return p;
    }

    /** A post as the app's lists read it (yinkai Post), seen by viewer (null when logged out). */
    public static Row view(BackendServer s, Row p, Row viewer) {
        Row u = author(s, p);
        Row c = BackendServer.find(s.data("circles"), "cid", p.s("_cid"));
        int type = Math.max(0, Math.min(TYPES.length - 1, p.i("post_type")));
        int comments = 0;
        String best = "";
        for (Row x : s.table("comments")) {
            if (x.s("pid").equals(p.s("pid"))) {
                best = comments++ == 0 ? text(x.s("content")) : best;
            }
        }
        List<String> imgs = new ArrayList<>();
        for (Matcher m = IMG.matcher(p.s("content")); m.find() && imgs.size() < 3; ) {
            imgs.add(m.group(1));
        }
        String content = text(p.s("content"));
        Row ext = (Row) u.get("_extend");
        return p.copy().set(
                "user_id", u.s("id"), "user_name", u.s("user_name"), "head_img", u.s("head_img"), "user_level", u.i("user_level"),
                "user_progress", u.s("user_progress"), "progress_type", u.i("progress_type"), "role", u.i("role"), "level_title", u.i("forum_title"),
                "forum_role", c != null && u.s("id").equals(c.s("host_id")) ? 1 : 0, "content", content.length() > 80 ? content.substring(0, 80) : content,
                "post_imgs", p.has("post_imgs") ? p.s("post_imgs") : String.join(",", imgs), "comment", comments, "reply", comments,
                "good_count", list(p, "_likes").size(), "category_name", c == null ? "" : c.s("category_name"), "type_name", TYPES[type],
                "tag_color", COLORS[type], "best_reply_content", type == 2 ? best : "", "my_content", viewer == null ? "" : blessing(p, viewer),
                "news_count", String.valueOf(list(p, "_blessings").size()),
                "header_show", 0, "last_menstruation", ext == null ? "" : ext.s("last_menstruation"), "preparation", ext == null ? "" : ext.s("preparation"));
    }

    // ---- inner helpers

    private static Comparator<Row> byTime() {
        return Comparator.comparingLong((Row p) -> p.l("post_time")).thenComparingLong(p -> p.l("pid")).reversed();
    }

    /** A page (10 a page) of the posts that pass, in the given order, as the viewer sees them. */
    private static Row posts(Req r, Predicate<Row> keep, Comparator<Row> order) {
        Row me = r.meOrNull();
        List<Row> out = new ArrayList<>();
        for (Row p : r.server.table("posts")) {
            if (keep.test(p)) {
                out.add(p);
            }
        }
        out.sort(order);
        Row page = r.page(out, 10);
        List<Row> views = new ArrayList<>();
        for (Object p : (List<?>) page.get("list")) {
            views.add(view(r.server, (Row) p, me));
        }
        return page.set("list", views);
    }

    /** Hot lists: replies, likes and reads, and newer first among equals (50 points that fade over 50 days). */
    private static Comparator<Row> byHeat(BackendServer s) {
        return Comparator.comparingLong((Row p) -> {
            long replies = s.table("comments").stream().filter(c -> c.s("pid").equals(p.s("pid"))).count();
            return replies * 3 + list(p, "_likes").size() * 2 + p.i("click_count") / 10 + Math.max(0, 50 - (BackendServer.now() - p.l("post_time")) / 86400);
        }).reversed();
    }

    private static boolean matches(Row p, String key) {
        String all = (p.s("post_title") + " " + text(p.s("content")) + " " + p.s("keywords")).toLowerCase(Locale.ROOT);
        for (String w : key.split("\\s+")) {
            if (!all.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** Text of HTML content. */
    private static String text(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    /** The author of a post (an empty row if the account is gone). */
    private static Row author(BackendServer s, Row p) {
        Row u = BackendServer.find(s.table("users"), "id", p.s("_user"));
        return u == null ? new Row() : u;
    }

    @SuppressWarnings("unchecked")
    private static List<String> list(Row p, String key) {
        List<String> l = (List<String>) p.get(key);
        if (l == null) {
            p.put(key, l = new ArrayList<>());
        }
        return l;
    }

    private static String blessing(Row p, Row u) {
        for (String b : list(p, "_blessings")) {
            if (b.startsWith(u.s("id") + ":")) {
                return b.substring(b.indexOf(':') + 1);
            }
        }
        return "";
    }

    private static Row collect(BackendServer s, Row u, Row p) {
        for (Row c : s.table("collects")) {
            if (c.s("_user").equals(u.s("id")) && c.s("_pid").equals(p.s("pid"))) {
                return c;
            }
        }
        return null;
    }

    /** The post of the id parameter, which must be the user's own. */
    private static Row own(BackendServer s, Req r, String param) {
        Row p = post(s, r.s(param));
        if (!p.s("_user").equals(r.me().s("id"))) {
            throw new Fail(0, "只能操作自己的帖子");
        }
        return p;
    }

    private static String threadUrl(Row p) {
        return BackendServer.SELF + "/forum/thread/id/" + p.s("pid");
    }

    private static Row comment(BackendServer s, Row c) {
        Row u = BackendServer.find(s.table("users"), "id", c.s("_user"));
        Row p = BackendServer.find(s.table("posts"), "pid", c.s("pid"));
        Row parent = BackendServer.find(s.table("comments"), "id", c.s("cid"));
        Row v = c.copy();
        v.putAll(Accounts.author(u == null ? new Row() : u));
        return v.set("post_title", p == null ? "" : p.s("post_title"), "reply_content", parent == null ? "" : parent.s("content"));
    }

    private static Row circle(BackendServer s, String cid) {
        Row c = BackendServer.find(s.data("circles"), "cid", cid);
        if (c == null) {
            throw new Fail(0, "参数异常");
        }
        return c;
    }

    private static List<Row> members(BackendServer s, String cid) {
        List<Row> out = new ArrayList<>();
        for (Row m : s.table("members")) {
            if (m.s("_cid").equals(cid)) {
                out.add(m);
            }
        }
        return out;
    }

    private static Row member(BackendServer s, String cid, Row u) {
        for (Row m : members(s, cid)) {
            if (u != null && m.s("_user").equals(u.s("id"))) {
                return m;
            }
        }
        return null;
    }

    /** Members ranked by the coins they earned in the last week (type 1) or month (type 2). */
    private static Row rank(BackendServer s, Row c, int type, Row viewer, int page) {
        long since = BackendServer.now() - (type == 2 ? 30 : 7) * 86400L;
        List<Row> out = new ArrayList<>();
        for (Row m : members(s, c.s("cid"))) {
            Row u = BackendServer.find(s.table("users"), "id", m.s("_user"));
            int total = 0;
            for (Row cr : s.table("credits")) {
                total += cr.s("_user").equals(u.s("id")) && cr.l("time") >= since && cr.i("score") > 0 ? cr.i("score") : 0;
            }
            out.add(Row.of("user_id", u.s("id"), "user_name", u.s("user_name"), "head_img", u.s("head_img"), "user_level", u.i("user_level"),
                    "forum_title", u.i("forum_title"), "total_credit", String.valueOf(total),
                    "is_follow", viewer != null && Accounts.follow(s, viewer, u) != null ? 1 : 0));
        }
        out.sort(Comparator.comparingInt((Row x) -> x.i("total_credit")).reversed());
        int rank = 0;
        int mine = 0;
        for (int i = 0; i < out.size(); i++) {
            if (viewer != null && out.get(i).s("user_id").equals(viewer.s("id"))) {
                rank = i + 1;
                mine = out.get(i).i("total_credit");
            }
        }
        return BackendServer.page(out, page, 20).set("rank", rank, "mine", mine);
    }
}
