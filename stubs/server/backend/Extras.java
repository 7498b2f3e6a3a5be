/*
 * Part of the stand-in for the app's backend server: IVF service suppliers and their cases (lists, detail,
 * appointments and notes), the Qiniu upload token, and the paths of the yinkai request services (ads, articles, tags,
 * tokens, birth tips, personal plan records, and the user paths that answer as their ApiService twins do).
 */
package backend;

import backend.BackendServer.Bare;
import backend.BackendServer.Fail;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

public class Extras {

    /** The storage keys the upload tokens are made with. */
    private static final String AK = "backend";
    /**
     * Made fresh at each start and paired with the fixed access key, so the tokens below have the
     * shape of a real Qiniu upload token (access key, URL-safe Base64 HMAC-SHA1 of the encoded put
     * policy, then the encoded policy). They are signed with keys Qiniu does not hold, so its real
     * upload service would refuse them, and no token outlives a restart of this stub.
     */
    private static final String SK = UUID.randomUUID().toString();

    static void register(BackendServer s) {
        // ---- suppliers and cases
        s.on("/Supplier/getCasesList2", r -> r.page(s.data("cases"), 10));
        s.on("/Supplier/recommendCases", r -> r.page(cases(s, null, null, true), 10));
        s.on("/Supplier/getCasesList", r -> r.page(cases(s, r.s("id"), r.s("type_id"), false), 10));
        s.on("/Supplier/getCasesType", r -> s.data("case_types"));
        s.on("/Supplier/getHospital", r -> s.data("suppliers"));
        s.on("/Supplier/getHospital2", r -> {
            List<Row> out = new ArrayList<>();
            for (Row x : s.data("suppliers")) {
                if (!r.has("local") || x.s("local").contains(r.s("local"))) {
                    out.add(x);
                }
            }
            return r.page(out, 10);
        });
        s.on("/Supplier/getCaseDetail", r -> {
            Row c = BackendServer.find(s.data("cases"), "cases_id", r.s("id"));
            if (c == null) {
                throw new Fail(0, "案例不存在");
            }
            Row x = BackendServer.find(s.data("suppliers"), "supplier_id", c.s("supplier_id"));
            return c.copy().set("banners", c.s("cases_logo"), "samples", new ArrayList<>(), "tel", x.s("supplier_tel"),
                    "local_name", x.s("local"), "doctor_intro", "", "supplier_name", x.s("supplier_name"), "supplier_intro", x.s("supplier_intro"),
                    "supplier_logo", x.s("supplier_logo"), "supplier_tel", x.s("supplier_tel"), "is_certificate", x.i("is_certificate"));
        });
        BackendServer.Handler reserve = r -> {
            Row me = r.me();
            if (!r.has("real_name") || !r.s("contract_tel").matches("1\\d{10}")) {
                throw new Fail(0, "请填写姓名和正确的手机号");
            }
            Row x = new Row();
            x.putAll(r.p);
            x.remove("token");
            s.table("reservations").add(x.set("_user", me.s("id"), "time", BackendServer.now()));
            r.msg = "提交成功，顾问会尽快联系您";
            return null;
        };
        s.on("/supplier/make_appointment", reserve);
        s.on("/Supplier/makeReservation", reserve);
        s.on("/Supplier/makeNote", reserve);

        // ---- Qiniu: an upload token for the storage bucket, valid an hour
        s.on("GET", "/qiniu/gentoken", r -> {
            Base64.Encoder b64 = Base64.getUrlEncoder();
            String policy = b64.encodeToString(BackendServer.GSON.toJson(Row.of("scope", "haoyun", "deadline", BackendServer.now() + 3600))
                    .getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Row.of("token", AK + ":" + b64.encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))) + ":" + policy);
        });

        // ---- yinkai request services
        s.on("/adv/getAdv", r -> {
            List<Row> out = new ArrayList<>();
            for (Row a : s.data("adv")) {
                if (a.s("_position").equals(r.s("position"))) {
                    out.add(a);
                }
            }
            return out;
        });
        s.on("/article/getList", r -> {
            List<Row> out = new ArrayList<>();
            for (Row p : Forum.newest(s)) {
                if (p.i("post_type") == 0 && p.i("is_public") == 1 && (p.s("_column").equals(r.s("type"))
                        || (p.s("keywords") + p.s("post_title")).contains(r.s("type")))) {
                    out.add(Row.of("article_id", p.s("pid"), "article_title", p.s("post_title"), "post_time", p.l("post_time"),
                            "click_count", p.i("click_count")));
                }
            }
            return Row.of("data", out);
        });
        s.on("/forum/getTags", r -> {
            List<String> out = new ArrayList<>();
            for (Row c : s.data("circles")) {
                if (!r.has("id") || c.s("cid").equals(r.s("id"))) {
                    for (String t : c.s("tags").split(",")) {
                        if (!out.contains(t)) {
                            out.add(t);
                        }
                    }
                }
            }
            return out;
        });
        s.on("/index/getToken", r -> Row.of("token", UUID.randomUUID().toString().replace("-", "")));
        s.on("/index/token_exist", r -> {
            if (r.meOrNull() == null || !r.has("token")) {
                throw new Fail(11, "Token失效，需要重新登录");
            }
            return null;
        });
        s.on("GET", "/index/getBirth_Tips", r -> {
            Bare out = new Bare();
            out.addAll(s.data("birth_tips"));
            return out;
        });
        s.on("/Personal/getConst", r -> {
            Bare out = new Bare();
            for (Row c : s.data("consts")) {
                if (c.s("_name").equals(r.s("name"))) {
                    out.add(c);
                }
            }
            return out;
        });
        s.on("/Personal/save_record", r -> {
            Row me = r.me();
            if (r.i("category", 0) < 1) {
                throw new Fail(0, "分类ID异常");
            }
            Row x = new Row();
            x.putAll(r.p);
            x.remove("token");
            x.remove("phone");
            s.table("personal_records").add(x.set("id", s.newId(), "_user", me.s("id"), "add_time", BackendServer.now()));
            r.msg = "保存成功";
            return null;
        });
        s.on("/Personal/getRecordList", r -> {
            List<Row> out = new ArrayList<>();
            for (Row x : Records.own(s, "personal_records", r.me())) {
                if (x.s("category").equals(r.s("category")) && (!r.has("sub_category") || x.s("sub_category").equals(r.s("sub_category")))) {
                    out.add(0, x);
                }
            }
            return out;
        });
        s.on("/user/phone_login", r -> s.route("POST", "/user/login").handle(r));
        s.on("/user/token_login", r -> {
            Row me = r.meOrNull();
            if (me == null || !r.has("token")) {
                throw new Fail(11, "Token失效，需要重新登录");
            }
            return Row.of("token", r.s("token"), "usr_info", Accounts.info(s, me, null));
        });
        s.on("/user/setJpush", r -> s.route("POST", "/user/setJpush2").handle(r));
        s.on("/user/getUsr_info", r -> s.route("POST", "/user/getUserInfo").handle(r));
        s.on("/User/is_marked", r -> s.route("POST", "/User/is_marked_android").handle(r));
        s.on("/user/updateHeadImg", r -> {
            Row me = r.me();
            if (r.files.isEmpty()) {
                throw new Fail(0, "请选择头像");
            }
            String part = r.files.keySet().iterator().next();
            me.put("head_img", s.saveFile(r, r.fileNames.get(part), r.files.get(part)));
            Accounts.award(s, me, "FIRST_HEADIMG");
            r.msg = "头像已更新";
            return Row.of("url", me.s("head_img"));
        });
        s.on("/user/getQrcode", r -> Row.of("url", s.route("POST", "/user/getShareLink").handle(r)));
    }

    private static List<Row> cases(BackendServer s, String supplier, String type, boolean recommended) {
        List<Row> out = new ArrayList<>();
        for (Row c : s.data("cases")) {
            if ((!recommended || "1".equals(c.s("is_recommend"))) && (supplier == null || supplier.isEmpty() || c.s("supplier_id").equals(supplier))
                    && (type == null || type.isEmpty() || c.s("cases_type").equals(type))) {
                out.add(c);
            }
        }
        return out;
    }
}
