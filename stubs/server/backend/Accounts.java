/*
 * Part of the stand-in for the app's backend server: accounts (SMS code, register and log in by code, password,
 * WeChat or QQ id, token refresh, bind, password, log out), profile, status and extended info, follows and fans,
 * today's tasks, and uploads.
 */
package backend;

import backend.BackendServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Accounts {

    static void register(BackendServer s) {
        s.on("/index/send_code", r -> {
            if (!r.s("phone").matches("\\d{11}")) {
                throw new Fail(0, "请输入正确的手机号");
            }
            s.sendSmsCode(r.s("phone"));
            r.msg = "验证码已发送";
            return null;
        });
        s.on("/User/code_check", r -> {
            checkCode(r);
            return null;
        });
        s.on("/User/login_code_check", r -> {
            if (user(s, r.s("phone")) != null) {
                throw new Fail(0, "该号码已注册");
            }
            r.msg = "该号码未注册";
            return null;
        });
        s.on("GET", "/user/login", r -> Row.of("token", newToken()));
        s.on("POST", "/user/login", r -> r.p.containsKey("code") ? codeLogin(s, r) : Row.of("token", refresh(r)));
        s.on("/User/password_login", r -> {
            Row u = user(s, r.s("phone"));
            if (u == null) {
                throw new Fail(-1, "该手机号尚未注册");
            }
            if (u.s("_password").isEmpty() || !u.s("_password").equals(r.s("password"))) {
                throw new Fail(0, "密码错误");
            }
            return login(s, u);
        });
        s.on("/user/weixin_login", r -> thirdLogin(s, "_wx", r.s("wx_code"), "微信用户"));
        s.on("/user/qq_login", r -> thirdLogin(s, "_qq", r.s("qq_code"), "QQ用户"));
        s.on("/user/set_password", r -> {
            checkCode(r);
            if (r.i("verify", 0) == 1) {
                return null;
            }
            Row u = user(s, r.s("phone"));
            if (u == null) {
                throw new Fail(0, "该手机号尚未注册");
            }
            String pwd = r.s("password");
            if (pwd.length() < 6 || pwd.length() > 16) {
                throw new Fail(0, "密码必须为6-16位字符组合");
            }
            u.put("_password", pwd);
            r.msg = "密码设置成功";
            return null;
        });
        s.on("/index/destroy_token", r -> {
            tokens(r.me()).remove(r.s("token"));
            return null;
        });
        s.on("/user/setJpush2", r -> {
            r.me().set("_jpush", r.s("jpush_id"), "_channel", r.s("channel"));
            return null;
        });

        // ---- profile and status
        s.on("/user/getMyInfo", r -> info(s, r.me(), r.me()));
        s.on("/user/getUserInfo", r -> {
            Row u = BackendServer.find(s.table("users"), "id", r.s("id"));
            if (u == null) {
                throw new Fail(0, "用户不存在");
            }
            return info(s, u, r.meOrNull());
        });
        s.on("/user/get_user_id", r -> {
            Row u = user(s, r.s("phone2"));
            if (u == null) {
                throw new Fail(0, "用户不存在");
            }
            return u.s("id");
        });
        s.on("/user/saveInfo", r -> {
            Row u = r.me();
            for (String k : new String[]{"user_name", "head_img", "user_province", "user_city", "user_district", "birthday", "user_tel"}) {
                if (r.has(k)) {
                    u.put(k, k.equals("birthday") ? (Object) BackendServer.time(r.s(k)) : r.s(k));
                }
            }
            if (r.has("user_gender")) {
                u.put("user_gender", r.i("user_gender", 0));
            }
            if (!u.s("user_name").isEmpty() && !u.s("head_img").isEmpty()) {
                u.put("profile_complete", 1);
                award(s, u, "FIRST_PROFILE");
            }
            if (r.has("head_img")) {
                award(s, u, "FIRST_HEADIMG");
            }
            r.msg = "保存成功";
            return null;
        });
        s.on("/user/getExtend", r -> extend(r.me()));
        s.on("/user/save_extend", r -> {
            Row u = r.me();
            extend(u);
            Row e = (Row) u.get("_extend");
            for (String k : new String[]{"menstruation_cycle", "menstruation_days", "last_menstruation", "preparation", "tube_situation"}) {
                if (r.p.containsKey(k)) {
                    e.put(k, k.equals("menstruation_cycle") || k.equals("tube_situation") ? (Object) r.s(k) : r.l(k, 0));
                }
            }
            e.remove("noData");
            u.put("last_menstruation", e.l("last_menstruation"));
            return extend(u);
        });
        s.on("/user/setProgress", r -> {
            r.me().set("user_progress", r.s("text"), "progress_type", r.i("progress_type", 0), "hospital_id", r.s("hospital_id"));
            return null;
        });
        s.on("/User/situation_list", r -> s.data("situations"));
        s.on("/user/saveTags", r -> {
            r.me().put("_tags", r.s("tags"));
            r.msg = "保存成功";
            return s.data("interest_tags");
        });
        s.on("/user/getShareLink", r -> BackendServer.SELF + "/index/invite?uid=" + r.me().s("id"));
        s.on("/user/shareSuccess", r -> award(s, r.me(), "SHARE"));
        s.on("/user/gatherTodayInfo2", r -> {
            Row u = r.me();
            List<Row> out = new ArrayList<>();
            for (Row rule : s.data("coin_rules")) {
                int done = 0;
                for (Row c : s.table("credits")) {
                    if (c.s("_user").equals(u.s("id")) && c.s("_rule").equals(rule.s("rule_name"))
                            && (rule.i("rule_type") == 1 || c.l("time") >= today())) {
                        done++;
                    }
                }
                out.add(rule.copy().set("finish", done));
            }
            return out;
        });

        // ---- follows and fans
        s.on("/user/follow", r -> {
            Row me = r.me();
            Row to = BackendServer.find(s.table("users"), "id", r.s("usrid"));
            if (to == null || to == me) {
                throw new Fail(0, "不能关注该用户");
            }
            Row f = follow(s, me, to);
            if (f != null) {
                s.table("follows").remove(f);
                r.msg = "已取消关注";
            } else {
                s.table("follows").add(Row.of("_from", me.s("id"), "_to", to.s("id"), "_time", BackendServer.now()));
                Home.notify(s, to, me, 2, "新的粉丝", me.s("user_name") + " 关注了你", "");
                r.msg = "关注成功";
            }
            return null;
        });
        s.on("/user/my_fans", r -> relations(s, r, r.me(), 0));
        s.on("/user/my_follow", r -> relations(s, r, r.me(), 1));
        s.on("/user/getRelateList", r -> {
            Row u = BackendServer.find(s.table("users"), "id", r.s("id"));
            if (u == null) {
                throw new Fail(0, "用户不存在");
            }
            return relations(s, r, u, r.i("type", 0));
        });

        // ---- uploads (multipart: token, phone, file part image)
        s.on("/index/upload", r -> {
            r.me();
            String part = r.files.containsKey("image") ? "image" : r.files.isEmpty() ? null : r.files.keySet().iterator().next();
            if (part == null) {
                throw new Fail(0, "请选择文件");
            }
            return Row.of("url", s.saveFile(r, r.fileNames.get(part), r.files.get(part)));
        });
    }

    // ---- helpers other domains use

    /** The user with this phone, or null. */
    public static Row user(BackendServer s, String phone) {
        return phone.isEmpty() ? null : BackendServer.find(s.table("users"), "phone", phone);
    }

    /** The user whose session has this token, or null. */
    public static Row byToken(BackendServer s, String token) {
        for (Row u : s.table("users")) {
            if (tokens(u).contains(token)) {
                return u;
            }
        }
        return null;
    }

    /**
     * A user's public fields as UserInfo reads them, seen by viewer (null when logged out); the phone is left out and
     * relate_count sent for oneself only (the profile then shows one's own status as the app keeps it).
     */
    public static Row info(BackendServer s, Row u, Row viewer) {
        int fans = 0;
        int follows = 0;
        for (Row f : s.table("follows")) {
            fans += f.s("_to").equals(u.s("id")) ? 1 : 0;
            follows += f.s("_from").equals(u.s("id")) ? 1 : 0;
        }
        return u.copy().set("phone", u == viewer ? "" : u.s("phone"), "fans", fans, "follow", follows,
                "relate_count", u == viewer ? Row.of("fans", fans, "follow", follows) : null,
                "is_followed", viewer != null && follow(s, viewer, u) != null);
    }

    /** The short author fields that lists of posts, replies and users carry. */
    public static Row author(Row u) {
        return Row.of("user_id", u.s("id"), "user_name", u.s("user_name"), "head_img", u.s("head_img"),
                "user_level", u.i("user_level"), "user_progress", u.s("user_progress"), "progress_type", u.i("progress_type"),
                "role", u.i("role"), "forum_title", u.i("forum_title"), "is_admin", u.i("is_admin"), "is_host", u.i("is_host"));
    }

    /** The follow row from a to b, or null. */
    public static Row follow(BackendServer s, Row a, Row b) {
        for (Row f : s.table("follows")) {
            if (f.s("_from").equals(a.s("id")) && f.s("_to").equals(b.s("id"))) {
                return f;
            }
        }
        return null;
    }

    /**
     * Gives the coins and experience of a rule of the data file's coin_rules (a FIRST_ rule once, others up to their
     * daily max_score) and records them; returns {coin, exp} as ScoreEntity reads it.
     */
    public static Row award(BackendServer s, Row u, String ruleName) {
        Row rule = BackendServer.find(s.data("coin_rules"), "rule_name", ruleName);
        int coin = 0;
        if (rule != null) {
            int earned = 0;
            for (Row c : s.table("credits")) {
                if (c.s("_user").equals(u.s("id")) && c.s("_rule").equals(ruleName) && (ruleName.startsWith("FIRST") || c.l("time") >= today())) {
                    earned += c.i("score");
                }
            }
            coin = ruleName.startsWith("FIRST") && earned > 0 || rule.i("max_score") > 0 && earned >= rule.i("max_score") ? 0 : rule.i("score");
        }
        if (coin > 0) {
            u.put("coin", u.l("coin") + coin);
            u.put("credits", u.i("credits") + coin);
            u.put("user_level", Math.min(7, 1 + u.i("credits") / 200));
            s.table("credits").add(Row.of("_user", u.s("id"), "_rule", ruleName, "type", "coin", "name", rule.s("name"), "score", coin, "time", BackendServer.now()));
        }
        return Row.of("coin", coin, "exp", coin);
    }

    /** Epoch seconds of today's start. */
    public static long today() {
        return BackendServer.day(String.valueOf(BackendServer.now()));
    }

    // ---- accounts

    @SuppressWarnings("unchecked")
    private static List<String> tokens(Row u) {
        List<String> t = (List<String>) u.get("_tokens");
        if (t == null) {
            u.put("_tokens", t = new ArrayList<>());
        }
        return t;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void checkCode(Req r) {
        if (!r.server.checkSmsCode(r.s("phone"), r.s("code"))) {
            throw new Fail(0, "验证码错误");
        }
    }

    /** Token refresh: the session's token while it is valid, else a new token of no account. */
    private static String refresh(Req r) {
        return r.has("token") && r.meOrNull() != null ? r.s("token") : newToken();
    }

    /** A session for the user, answered as User: {id, token, name, head_image, userInfo}. */
    private static Row login(BackendServer s, Row u) {
        String token = newToken();
        tokens(u).add(token);
        Row info = info(s, u, null);
        return Row.of("id", u.s("id"), "token", token, "name", u.s("user_name"), "head_image", u.s("head_img"),
                "userInfo", info, "usr_info", info);
    }

    /** Log in (and register) with phone and SMS code; with wx_id or qq_id it also binds that account to the phone. */
    private static Row codeLogin(BackendServer s, Req r) {
        checkCode(r);
        String phone = r.s("phone");
        String field = r.has("wx_id") ? "_wx" : r.has("qq_id") ? "_qq" : null;
        String id = field == null ? "" : r.s(field.equals("_wx") ? "wx_id" : "qq_id");
        Row u = user(s, phone);
        if (u != null && field != null && r.i("merge_trd", 0) != 1 && (u.has("_wx") || u.has("_qq")) && !id.equals(u.s(field))) {
            throw new Fail(10, "当前手机号码已绑定第三方账号");
        }
        if (u == null) {
            u = Row.of("id", s.newId(), "phone", phone, "user_name", r.has("nickname") ? r.s("nickname") : "用户" + phone.substring(phone.length() - 4),
                    "head_img", r.s("head_image"), "user_city", "", "user_province", "", "user_district", "", "user_gender", 0,
                    "birthday", 0L, "full_name", "", "user_tel", "", "user_level", 1, "role", 0, "user_progress", "",
                    "profile_complete", 0, "hospital_id", "", "is_admin", 0, "is_host", 0, "forum_title", 0,
                    "last_menstruation", 0L, "progress_type", 0, "credits", 0, "coin", 0L);
            s.table("users").add(u);
        }
        if (field != null) {
            for (Row o : s.table("users")) {
                if (id.equals(o.get(field))) {
                    o.remove(field);
                }
            }
            u.put(field, id);
        }
        return login(s, u);
    }

    /** Log in with a WeChat or QQ account id; an id bound to no phone answers code 0 with the account to bind. */
    private static Row thirdLogin(BackendServer s, String field, String id, String name) {
        if (id.isEmpty()) {
            throw new Fail(-1, "授权失败");
        }
        Row u = BackendServer.find(s.table("users"), field, id);
        if (u == null) {
            throw new Fail(0, "请绑定手机号", Row.of("id", id, "name", name, "head_image", ""));
        }
        return login(s, u);
    }

    /** The user's extended info (kept in _extend) as ExtendInfo reads it. */
    private static Row extend(Row u) {
        Row e = (Row) u.get("_extend");
        if (e == null) {
            u.put("_extend", e = Row.of("noData", true, "menstruation_cycle", "0.00", "menstruation_days", 0,
                    "last_menstruation", 0L, "preparation", 0L, "tube_situation", ""));
        }
        return e.copy().set("user_credits", u.s("credits"), "user_coin", u.l("coin"));
    }

    /** Fans (type 0) or follows (type 1) of a user, as FocusOrFanss reads them. */
    private static Row relations(BackendServer s, Req r, Row u, int type) {
        List<Row> out = new ArrayList<>();
        List<Row> users = s.table("users");
        for (int i = s.table("follows").size() - 1; i >= 0; i--) {
            Row f = s.table("follows").get(i);
            if (f.s(type == 0 ? "_to" : "_from").equals(u.s("id"))) {
                Row other = BackendServer.find(users, "id", f.s(type == 0 ? "_from" : "_to"));
                Row i2 = info(s, other, null);
                out.add(Row.of("from_uid", f.s("_from"), "to_uid", f.s("_to"), "user_name", other.s("user_name"),
                        "head_img", other.s("head_img"), "user_level", other.i("user_level"), "fans_count", i2.i("fans"),
                        "follow_count", i2.i("follow"), "eachother", follow(s, other, u) != null && follow(s, u, other) != null));
            }
        }
        return r.page(out, 20);
    }
}
