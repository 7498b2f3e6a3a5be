/*
 * Declares the Retrofit contract the app uses to reach its backend: Retrofit builds the
 * implementation at runtime from these annotations, and each method maps to one HTTP endpoint.
 * Almost every method is a form-encoded POST, where each parameter becomes one form field under
 * its @Field key; a few are bare GETs or POSTs with no fields. Every method returns an unexecuted
 * Call wrapping a Result of the response type. Nothing is sent until the caller runs execute or
 * enqueue, and a Call can run only once unless it is cloned. Most user-scoped calls send a token
 * field and a phone field together, but the two appear in different orders from method to method.
 */
package com.belnetec.engine.net;

import com.belnetec.entity.Alerts;
import com.belnetec.entity.Area;
import com.belnetec.entity.Articles;
import com.belnetec.entity.Assemble;
import com.belnetec.entity.Baike;
import com.belnetec.entity.Banner;
import com.belnetec.entity.BusyWords;
import com.belnetec.entity.CalendarEvent;
import com.belnetec.entity.Comments;
import com.belnetec.entity.Credit;
import com.belnetec.entity.DailyMark;
import com.belnetec.entity.ExchangeRecord;
import com.belnetec.entity.ExtendInfo;
import com.belnetec.entity.FocusOrFanss;
import com.belnetec.entity.ForumCircle;
import com.belnetec.entity.ForumLookupInfo;
import com.belnetec.entity.ForumPart;
import com.belnetec.entity.ForumTag;
import com.belnetec.entity.ForumTags;
import com.belnetec.entity.ForumUserList;
import com.belnetec.entity.GoodNews;
import com.belnetec.entity.GoodsList;
import com.belnetec.entity.HotConfig;
import com.belnetec.entity.ItemMall;
import com.belnetec.entity.LastQuestion;
import com.belnetec.entity.MarkDay;
import com.belnetec.entity.More;
import com.belnetec.entity.Notifies;
import com.belnetec.entity.PaysResult;
import com.belnetec.entity.Posts;
import com.belnetec.entity.QiNiuToken;
import com.belnetec.entity.RankItemList;
import com.belnetec.entity.RecordList;
import com.belnetec.entity.Result;
import com.belnetec.entity.SGInfoBase;
import com.belnetec.entity.SGRecords;
import com.belnetec.entity.SGStatusReport;
import com.belnetec.entity.ScoreEntity;
import com.belnetec.entity.Splash;
import com.belnetec.entity.StatusTips;
import com.belnetec.entity.TodayInfo;
import com.belnetec.entity.TodayTips;
import com.belnetec.entity.Token;
import com.belnetec.entity.TopAdv;
import com.belnetec.entity.TubeAddItem;
import com.belnetec.entity.TubeAddItemYZList;
import com.belnetec.entity.TubePriceList;
import com.belnetec.entity.UnReadCount;
import com.belnetec.entity.UpdateInfo;
import com.belnetec.entity.User;
import com.belnetec.entity.UserInfo;
import com.belnetec.entity.UsersInfoCenter;
import com.belnetec.entity._Cell;
import com.belnetec.entity.apartment.ApartmentCancel;
import com.belnetec.entity.apartment.ApartmentConfig;
import com.belnetec.entity.apartment.ApartmentDetail;
import com.belnetec.entity.apartment.ApartmentHospital;
import com.belnetec.entity.apartment.ApartmentList;
import com.belnetec.entity.apartment.ApartmentOrder;
import com.belnetec.entity.apartment.ApartmentPrePay;
import com.belnetec.entity.apartment.ApartmentRegions;
import com.belnetec.entity.apartment.ApartmentSE;
import com.belnetec.entity.apartment.ApartmentVoteList;
import com.belnetec.entity.hospital.AddCard;
import com.belnetec.entity.hospital.AdvisoryInfo;
import com.belnetec.entity.hospital.BalanceList;
import com.belnetec.entity.hospital.BindCardHospitalInfo;
import com.belnetec.entity.hospital.DoctorAdvisory;
import com.belnetec.entity.hospital.DoctorAsk;
import com.belnetec.entity.hospital.DoctorAssess;
import com.belnetec.entity.hospital.DoctorDetail;
import com.belnetec.entity.hospital.DoctorInfo;
import com.belnetec.entity.hospital.DoctorInfoList;
import com.belnetec.entity.hospital.HospitalCard;
import com.belnetec.entity.hospital.HospitalIndex;
import com.belnetec.entity.hospital.HospitalMakePoint;
import com.belnetec.entity.hospital.HospitalMaster;
import com.belnetec.entity.hospital.HospitalOffice;
import com.belnetec.entity.hospital.HospitalPlan;
import com.belnetec.entity.hospital.HospitalReportList;
import com.belnetec.entity.hospital.HospitalTrueDetail;
import com.belnetec.entity.hospital.HospitalTrueList;
import com.belnetec.entity.hospital.LastPrice;
import com.belnetec.entity.hospital.MyActivity;
import com.belnetec.entity.hospital.MyDoctor;
import com.belnetec.entity.hospital.MyOrder;
import com.belnetec.entity.hospital.MyProblem;
import com.belnetec.entity.hospital.MyRecordInfo;
import com.belnetec.entity.hospital.OrderDetail;
import com.belnetec.entity.hospital.PayOrder;
import com.belnetec.entity.hospital.ServiceCasesList;
import com.belnetec.entity.hospital.ServiceHospitalList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit implements this interface with a dynamic proxy, so behaviour comes only from the
 * annotations. A String field that is null is left out of the form entirely. An int, long or
 * double parameter is always sent as its decimal text, so 0 goes out as "0" rather than being
 * omitted. Many methods take several String parameters in a row, so swapped arguments still
 * compile but send each value under the wrong key.
 */
public interface ApiService {
    /* pay gateway */
    @FormUrlEncoded
    @POST("/Chunyupay/addCard")
    Call<Result<AddCard>> add_card(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("idcard_num") String idcard_num,
        @Field("idcard_name") String idcard_name,
        @Field("username") String username,
        @Field("mobile") String mobile);

    /**
     * is_reply is a primitive int, so it is always in the form, even as 0. cid and picture_urls
     * are Strings: a caller with no value for them can pass null, and those keys are then not sent
     * at all. The payload is typed Object, so callers can rely on the Result wrapper but not on
     * any payload shape.
     */
    @FormUrlEncoded
    @POST("/forum/add_comment")
    Call<Result<Object>> add_comment(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("pid") String pid,
        @Field("is_reply") int is_reply,
        @Field("cid") String cid,
        @Field("content") String content,
        @Field("picture_urls") String picture_urls);

    /**
     * Returns a typed PaysResult, the same type paid_result and shop_pay_money return. activityid
     * and problem_id are both String fields, and either one can be null to keep that key out of
     * the form. terminal and pay_type use the same keys as the other payment calls.
     */
    @FormUrlEncoded
    @POST("/Tubepay/appPays")
    Call<Result<PaysResult>> app_pays(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("activityid") String activityid,
        @Field("problem_id") String problem_id,
        @Field("terminal") String terminal,
        @Field("pay_type") String pay_type);

    /**
     * request_type and pid are plain strings. The payload is untyped, so the caller reads only the
     * Result wrapper.
     */
    @FormUrlEncoded
    @POST("/forum/apply")
    Call<Result<Object>> apply_post(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("request_type") String request_type,
        @Field("pid") String pid);

    /**
     * amount is passed as text rather than a number, so the caller decides its formatting. For
     * example, a value formatted as "10.00" reaches the server as exactly those five characters.
     * The payload comes back as a bare String.
     */
    @FormUrlEncoded
    @POST("/Tubepay/balancePlus")
    Call<Result<String>> balance_plus(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("amount") String amount,
        @Field("terminal") String terminal,
        @Field("pay_type") String pay_type);

    /**
     * This is one of several methods mapped to /user/login. Nothing in the path tells them apart;
     * they differ only in the form keys they send. This variant sends the third-party ids plus
     * merge_trd, head_image and nickname. type, channel and merge_trd are ints, so all three are
     * present even when 0.
     */
    @FormUrlEncoded
    @POST("/user/login")
    Call<Result<User>> bindUserForLogin(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("type") int type,
        @Field("code") String code,
        @Field("channel") int channel,
        @Field("wx_id") String wx_id,
        @Field("qq_id") String qq_id,
        @Field("qq_token") String qq_token,
        @Field("merge_trd") int merge_trd,
        @Field("head_image") String head_image,
        @Field("nickname") String nickname);

    /**
     * phone and phone_num are separate keys. The first travels with token as elsewhere; the second
     * is its own value in the form. All eight parameters are Strings, so passing one in the
     * other's place compiles without complaint.
     */
    @FormUrlEncoded
    @POST("/Hospital/bind_card")
    Call<Result<Object>> bind_hospital_card(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("hospital") String hospital,
        @Field("card_sn") String card_sn,
        @Field("name") String name,
        @Field("gender") String gender,
        @Field("id_num") String id_num,
        @Field("phone_num") String phone_num);

    // 禁用词
    @GET("/index/block_words")
    Call<Result<List<String>>> block_words();

    /**
     * Uses the lowercase /hospital prefix, as get_doctor_brief and index_data do, while most
     * hospital calls use /Hospital. Retrofit sends the path exactly as written, so its case must
     * be kept if the server treats paths case-sensitively. record_id is the only key naming the
     * appointment.
     */
    @FormUrlEncoded
    @POST("/hospital/cancel_point")
    Call<Result<Object>> cancel_point(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("record_id") String record_id);

    /**
     * Returns a list of _Cell entries. edit_cell and delete_cell work under the same /Tube prefix.
     */
    @FormUrlEncoded
    @POST("/Tube/cell_list")
    Call<Result<List<_Cell>>> cell_list(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Sends the notification id together with token and phone. clickNotification sends the id with
     * neither token nor phone.
     */
    @FormUrlEncoded
    @POST("/Notification/changeNotify")
    Call<Result<Object>> change_notify(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * Another /user/login variant. Unlike checkBindXxxxx it has no merge_trd parameter, so its
     * form never carries that key. code, wx_id, qq_id and qq_token each drop out when null.
     */
    @FormUrlEncoded
    @POST("/user/login")
    Call<Result<User>> checkBindCode(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("code") String code,
        @Field("wx_id") String wx_id,
        @Field("qq_id") String qq_id,
        @Field("qq_token") String qq_token);

    /**
     * Identical to checkBindCode except for the trailing merge_trd int. Because an int is always
     * sent, passing 0 does not reproduce checkBindCode's form; a caller that wants the form
     * without merge_trd must call the other method.
     */
    @FormUrlEncoded
    @POST("/user/login")
    Call<Result<User>> checkBindXxxxx(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("code") String code,
        @Field("wx_id") String wx_id,
        @Field("qq_id") String qq_id,
        @Field("qq_token") String qq_token,
        @Field("merge_trd") int merge_trd);

    /**
     * Sends only the id, with no token or phone. The request carries no user identity of its own.
     */
    @FormUrlEncoded
    @POST("/Notification/click")
    Call<Result<Object>> clickNotification(
        @Field("id") String id);

    /**
     * Checks a code against a phone number without a token. login_code_check sends the same two
     * keys to a different path, so the method chosen decides which endpoint checks the code.
     */
    @FormUrlEncoded
    @POST("/User/code_check")
    Call<Result<Object>> code_check(
        @Field("phone") String phone,
        @Field("code") String code);

    /**
     * doctor_ids and images are single String fields, so several values must be joined into one
     * string by the caller before this call. price is text as well. The response is parsed into a
     * PayOrder.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/createMyProblem")
    Call<Result<PayOrder>> create_my_problem(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("contents") String contents,
        @Field("doc_id") String doc_id,
        @Field("paynametype") String paynametype,
        @Field("images") String images,
        @Field("doctor_ids") String doctor_ids,
        @Field("price") String price);

    /**
     * Returns a DailyMark. is_marked and get_mark_days read related state on their own paths, one
     * under /User and one under /User as well, with matching token and phone keys.
     */
    @FormUrlEncoded
    @POST("/User/daily_mark")
    Call<Result<DailyMark>> daily_mark(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Unlike delete_notify, this sends no id, so the request names only the user.
     */
    @FormUrlEncoded
    @POST("/Notification/delAllNotify")
    Call<Result<Object>> del_all_notify(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * id picks the cell. Like the other /Tube cell calls, it sends token before phone.
     */
    @FormUrlEncoded
    @POST("/Tube/delete_cell")
    Call<Result<Object>> delete_cell(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * The key is orderid with no underscore, matching get_order_detail. my_goods_refund sends
     * order_id instead; the keys must match character for character.
     */
    @FormUrlEncoded
    @POST("/Chunyupay/deleteOrder")
    Call<Result<Object>> delete_my_order(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("orderid") String orderid);

    /**
     * Parameter order is phone then token, the reverse of change_notify. Both are Strings, so a
     * call copied from the other method compiles but sends each value under the wrong key.
     */
    @FormUrlEncoded
    @POST("/Notification/delNotify")
    Call<Result<Object>> delete_notify(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("id") String id);

    /**
     * id names the post. The payload is untyped.
     */
    @FormUrlEncoded
    @POST("/forum/delete_post")
    Call<Result<Object>> delete_post(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * Pairs with edit_sg_price and get_price_list under the lowercase /tube prefix. id is the
     * price entry's id.
     */
    @FormUrlEncoded
    @POST("/tube/delete_price")
    Call<Result<Object>> delete_sg_price(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * Takes phone before token, like delete_notify. A copied call from a token-first method still
     * compiles.
     */
    @FormUrlEncoded
    @POST("/tube/delete_record")
    Call<Result<Object>> delete_tube_record(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("id") String id);

    /**
     * Keyed by doc_id, the same key that set_self_info and create_my_problem send.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/deleteUserInfo")
    Call<Result<Object>> delete_user_info(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("doc_id") String doc_id);

    /**
     * phone comes before token here. The payload is untyped, so only the Result wrapper reports
     * the outcome.
     */
    @FormUrlEncoded
    @POST("/index/destroy_token")
    Call<Result<Object>> destroy_token(
        @Field("phone") String phone,
        @Field("token") String token);

    /**
     * Sends token but no phone. reason is free text and is left out when null.
     */
    @FormUrlEncoded
    @POST("/Forum/dislike")
    Call<Result<Object>> dislike(
        @Field("token") String token,
        @Field("id") String id,
        @Field("reason") String reason);

    /**
     * All edited values travel in the single data string, so the caller must serialize them into
     * one value before the call.
     */
    @FormUrlEncoded
    @POST("/Tube/edit_cell")
    Call<Result<Object>> edit_cell(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("data") String data);

    /**
     * manual_time and total_price are strings, so their formats are left entirely to the caller.
     * Each of the four optional strings drops out of the form when null.
     */
    @FormUrlEncoded
    @POST("/tube/edit_price")
    Call<Result<Object>> edit_sg_price(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id,
        @Field("manual_time") String manual_time,
        @Field("record_title") String record_title,
        @Field("total_price") String total_price);

    /**
     * wechat and qq are Strings, so a null value keeps that contact key out of the request.
     * content carries the message itself.
     */
    @FormUrlEncoded
    @POST("/index/feedback")
    Call<Result<Object>> feedback(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("content") String content,
        @Field("wechat") String wechat,
        @Field("qq") String qq);

    /**
     * money and cardid are both strings, and the payload is untyped. The caller formats the amount
     * text.
     */
    @FormUrlEncoded
    @POST("/Chunyupay/forwardPayment")
    Call<Result<Object>> forward_payment(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("money") String money,
        @Field("cardid") String cardid);
        
    /**
     * Returns a ForumCircle from /forum/getConfig. Index-level config is fetched separately,
     * through get_calendar_status_events on /index/getConfig.
     */
    @FormUrlEncoded
    @POST("/forum/getConfig")
    Call<Result<ForumCircle>> getForumConfig(
        @Field("token") String token,
        @Field("phone") String phone);
        
    /**
     * Takes phone then token. get_user_info returns the same UserInfo type for a given id.
     */
    @FormUrlEncoded
    @POST("/user/getMyInfo")
    Call<Result<UserInfo>> getMyInfo(
        @Field("phone") String phone,
        @Field("token") String token);

    /**
     * Returns DoctorInfo elements, the same element type get_doctors_list returns, but takes no
     * search or paging fields.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getRecommendedDoctorsList")
    Call<Result<List<DoctorInfo>>> getRecommendedDoctorsList(
        @Field("token") String token,
        @Field("phone") String phone);

        /* 省市区 */
    @FormUrlEncoded
    @POST("/index/getRegion")
    Call<Result<List<Area>>> getRegion(
        @Field("id") String id);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path;
     * every other path here starts with a slash and replaces that path. With a base URL ending in
     * /api/, for example, this request goes to /api/index/get_Update_Tube, while the others go
     * straight to the host root. system and channel are ints and always sent.
     */
    @FormUrlEncoded
    @POST("index/get_Update_Tube")
    Call<Result<UpdateInfo>> getVersion(
        @Field("version_code") String version_code,
        @Field("system") int system,
        @Field("channel") int channel,
        @Field("relate_info") String relate_info);

    /**
     * category is an int and always sent. get_Category_list takes the same category plus
     * sub_category.
     */
    @FormUrlEncoded
    @POST("/tube/get_Category_Summary")
    Call<Result<SGInfoBase>> get_Category_Summary(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("category") int category);

    /**
     * category and sub_category are both ints, so a caller cannot omit either; 0 is sent as "0".
     */
    @FormUrlEncoded
    @POST("/tube/getCategory")
    Call<Result<List<TubeAddItem>>> get_Category_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("category") int category,
        @Field("sub_category") int sub_category);

    /**
     * activityid is the only key beyond token and phone. The payload is untyped.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getActivity")
    Call<Result<Object>> get_activity(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("activityid") String activityid);

    /**
     * page and num form the paging pair. get_my_activity has an identical signature and element
     * type but a different path.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getActivityList")
    Call<Result<List<MyActivity>>> get_activity_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page,
        @Field("num") int num);

        /* 话题 */
    @FormUrlEncoded
    @POST("/forum/getAssemble")
    Call<Result<List<Assemble>>> get_assemble(
        @Field("token") String token);

    /**
     * Sends only an id, with no token. The detail arrives as a bare String.
     */
    @FormUrlEncoded
    @POST("/forum/getTagDetail")
    Call<Result<String>> get_assemble_detail(@Field("id") String id);

    /**
     * token is the only field. A null token sends an empty form.
     */
    @FormUrlEncoded
    @POST("/forum/Baike")
    Call<Result<List<Baike>>> get_bai_ke(@Field("token") String token);

    /**
     * Pages with page and num. Unlike the other list calls in this group, it returns a single
     * BalanceList wrapper rather than a list.
     */
    @FormUrlEncoded
    @POST("/Chunyupay/balanceList")
    Call<Result<BalanceList>> get_balance_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page,
        @Field("num") int num);

    @POST("/index/getBusyWords")
    Call<Result<BusyWords>> get_busy_words();

    /**
     * start and end bound the range as strings, so the caller chooses their date format.
     */
    @FormUrlEncoded
    @POST("/Calendar/getList")
    Call<Result<List<CalendarEvent>>> get_calendar_events(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("start") String start,
        @Field("end") String end);

    /**
     * The Java parameter is named type, but the form key is name. The key comes from the
     * annotation, so renaming the parameter changes nothing on the wire. The result is a bare
     * String.
     */
    @FormUrlEncoded
    @POST("/index/getConfig")
    Call<Result<String>> get_calendar_status_events(
        @Field("token") String token,
        @Field("name") String type);

    /**
     * Only an id is sent. The payload is parsed as a list of ForumTag, the same element type the
     * one-argument get_forum_tags and save_tags return.
     */
    @FormUrlEncoded
    @POST("/Supplier/getCaseDetail")
    Call<Result<List<ForumTag>>> get_case_detail(@Field("id") String id);

    /**
     * province is the only filter. get_symptom_list takes the same province key and adds clinic.
     */
    @FormUrlEncoded
    @POST("/doctor/clinic_list")
    Call<Result<List<String>>> get_clinic_list(
        @Field("province") String province);

    /**
     * type is a String here, while most type fields in this interface are ints. A null type
     * therefore drops out of the form.
     */
    @FormUrlEncoded
    @POST("/user/getCreditList")
    Call<Result<RecordList>> get_credit_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("type") String type,
        @Field("page") int page);

    /**
     * One of the few hospital calls on the lowercase /hospital prefix. It is keyed only by id.
     */
    @FormUrlEncoded
    @POST("/hospital/get_doctor_brief")
    Call<Result<HospitalMaster>> get_doctor_brief(
        @Field("id") String id);

    /**
     * doctortype, page and num are ints, so they are always sent. doctorsearch drops out when
     * null.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getDoctorsLists")
    Call<Result<List<DoctorInfo>>> get_doctors_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("doctorsearch") String doctorsearch,
        @Field("doctortype") int doctortype,
        @Field("page") int page,
        @Field("num") int num);

    /**
     * Every filter is a String and is left out when null. Passing null for keywords, province,
     * good_at and clinic sends only page.
     */
    @FormUrlEncoded
    @POST("/doctor/get_doctor_list")
    Call<Result<DoctorInfoList>> get_doctors_list_new(
        @Field("keywords") String keywords,
        @Field("province") String province,
        @Field("good_at") String good_at,
        @Field("clinic") String clinic,
        @Field("page") int page);

    /**
     * id and page are the only fields; no token or phone is sent.
     */
    @FormUrlEncoded
    @POST("/forum/get_else_posts")
    Call<Result<Posts>> get_else_posts(@Field("id") String id,
        @Field("page") int page);

    /**
     * Returns the same ExtendInfo type that both save_extend_yj_info overloads return.
     */
    @FormUrlEncoded
    @POST("/user/getExtend")
    Call<Result<ExtendInfo>> get_extend_yj_info(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Keyed by id alone.
     */
    @FormUrlEncoded
    @POST("/forum/getForum")
    Call<Result<ForumPart>> get_forum_part(
        @Field("id") String id);

    /**
     * type and page are ints and always go out. phone is the only user field, and there is no
     * token.
     */
    @FormUrlEncoded
    @POST("/forum/forum_rank")
    Call<Result<RankItemList>> get_forum_rank(
        @Field("id") String id
        , @Field("type") int type
        , @Field("phone") String phone
        , @Field("page") int page
    );

    /**
     * Overloaded by arity with the next method, which hits a different path and returns ForumTags.
     * One argument selects /forum/forumTags; two arguments select /forum/getForumTags.
     */
    @FormUrlEncoded
    @POST("/forum/forumTags")
    Call<Result<List<ForumTag>>> get_forum_tags(@Field("id") String id);

    /**
     * The two-argument overload. It returns a list of ForumTags rather than ForumTag, so the
     * element types of the two overloads are not interchangeable.
     */
    @FormUrlEncoded
    @POST("/forum/getForumTags")
    Call<Result<List<ForumTags>>> get_forum_tags(
        @Field("token") String token,
        @Field("id") String id);

    /**
     * page is a String here, unlike the int page fields elsewhere, so a caller passes text such as
     * "2". Being a String, it can also be null and then be left out.
     */
    @FormUrlEncoded
    @POST("/forum/getForumUsers")
    Call<Result<ForumUserList>> get_forum_users(
        @Field("token") String token,
        @Field("id") String id,
        @Field("page") String page);

    /**
     * token is the only field, and the result is a list of GoodNews.
     */
    @FormUrlEncoded
    @POST("/forum/getGreatNews")
    Call<Result<List<GoodNews>>> get_good_news(@Field("token") String token);

    /**
     * Pages by page. The response type is the Posts wrapper shared by many forum lists.
     */
    @FormUrlEncoded
    @POST("/forum/great_news_list")
    Call<Result<Posts>> get_great_news_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page);

    /**
     * hospital_id selects which card is returned. bind_hospital_card uses the key hospital for the
     * same kind of value.
     */
    @FormUrlEncoded
    @POST("/Hospital/get_hospital_card")
    Call<Result<HospitalCard>> get_hospital_card(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("hospital_id") String hospital_id);

    /**
     * Keyed by id alone, without user fields.
     */
    @FormUrlEncoded
    @POST("/Hospital/get_Hospital_Name")
    Call<Result<BindCardHospitalInfo>> get_hospital_name_logo(
        @Field("id") String id);

    /**
     * Returns the shared Posts wrapper, paged by page for the hospital given by id.
     */
    @FormUrlEncoded
    @POST("/Hospital/get_posts_list")
    Call<Result<Posts>> get_hospital_posts_list(
        @Field("id") String id,
        @Field("page") int page);

    /**
     * id comes first, before token and phone. A null token or phone simply leaves that key out.
     */
    @FormUrlEncoded
    @POST("/Hospital/getInfo")
    Call<Result<HospitalTrueDetail>> get_hospital_true_detail(
        @Field("id") String id,
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Sends no token or phone. sort, local and keyword are strings that drop out when null, while
     * page is always sent.
     */
    @FormUrlEncoded
    @POST("/Hospital/getList")
    Call<Result<HospitalTrueList>> get_hospital_true_list(
        @Field("sort") String sort,
        @Field("local") String local,
        @Field("keyword") String keyword,
        @Field("page") int page);

    /**
     * id is sent together with token and phone, and the result is a HotConfig.
     */
    @FormUrlEncoded
    @POST("/forum/getHotConfig")
    Call<Result<HotConfig>> get_hot_config(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * Has the same fields and order as get_newest_list; only the path differs. progress_type is an
     * int and always present.
     */
    @FormUrlEncoded
    @POST("/forum/hot_list")
    Call<Result<Posts>> get_hot_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("progress_type") int progress_type,
        @Field("page") int page);

    /**
     * A GET with no query parameters. The payload is a String.
     */
    @GET("/forum/getHotwords")
    Call<Result<String>> get_hot_words();

    /**
     * Keyed by id alone.
     */
    @FormUrlEncoded
    @POST("/Hotel/get_detail")
    Call<Result<ApartmentDetail>> get_hotel_detail(
        @Field("id") String id);

    /**
     * A GET with no parameters, returning a list of ApartmentConfig.
     */
    @GET("/hotel/extend_config")
    Call<Result<List<ApartmentConfig>>> get_hotel_extend_config();

    /**
     * id selects the entry whose hospitals are listed.
     */
    @FormUrlEncoded
    @POST("/Hotel/get_hospital")
    Call<Result<List<ApartmentHospital>>> get_hotel_hospital_list(
        @Field("id") String id);

    /**
     * sort, status and page are ints and always sent, while start, end, region and hospital_id
     * drop out when null. token and phone come last here, unlike in most methods.
     */
    @FormUrlEncoded
    @POST("/Hotel/get_list")
    Call<Result<ApartmentList>> get_hotel_list(
        @Field("start") String start,
        @Field("end") String end,
        @Field("region") String region,
        @Field("sort") int sort,
        @Field("hospital_id") String hospital_id,
        @Field("status") int status,
        @Field("page") int page,
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * id selects the order. The result is an ApartmentOrder.
     */
    @FormUrlEncoded
    @POST("/hotel/order_detail")
    Call<Result<ApartmentOrder>> get_hotel_order_detail(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * A GET with no parameters.
     */
    @GET("/Hotel/get_regions")
    Call<Result<List<ApartmentRegions>>> get_hotel_regions_list();

    /**
     * id and page only, with no user fields.
     */
    @FormUrlEncoded
    @POST("/hotel/vote_list")
    Call<Result<ApartmentVoteList>> get_hotel_vote_list(
        @Field("id") String id,
        @Field("page") int page);

    /**
     * token is the only field.
     */
    @FormUrlEncoded
    @POST("/chunyuyisheng/indexBanner")
    Call<Result<List<Banner>>> get_index_banner(@Field("token") String token);

    /**
     * Sends token and phone, and returns a LastPrice.
     */
    @FormUrlEncoded
    @POST("/doctor/getLastPrice")
    Call<Result<LastPrice>> get_last_price(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * A GET with no parameters.
     */
    @GET("/forum/getLastQuestion")
    Call<Result<LastQuestion>> get_last_question();

    /**
     * Returns a MarkDay. daily_mark and is_marked use the same token and phone keys.
     */
    @FormUrlEncoded
    @POST("/User/get_mark_days")
    Call<Result<MarkDay>> get_mark_days(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Paged by page alone. The form carries no user identity.
     */
    @FormUrlEncoded
    @POST("/Market/getList")
    Call<Result<GoodsList>> get_market_list(@Field("page") int page);

        /* 首页 更多 */
    @FormUrlEncoded
    @POST("/index/getLocal")
    Call<Result<List<More>>> get_mian_more(
        @Field("phone") String phone,
        @Field("type") int type,
        @Field("version") String version);

        /* 活动 */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getMyActivity")
    Call<Result<List<MyActivity>>> get_my_activity(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page,
        @Field("num") int num);

    /**
     * Sends phone and page only, with no token.
     */
    @FormUrlEncoded
    @POST("/user/getMyAlert")
    Call<Result<Alerts>> get_my_alert(
        @Field("phone") String phone,
        @Field("page") int page);

    /**
     * type and page are ints and always sent. phone is the only user field.
     */
    @FormUrlEncoded
    @POST("/Forum/getMyComments")
    Call<Result<Comments>> get_my_comments(
        @Field("phone") String phone,
        @Field("type") int type,
        @Field("page") int page);

    /**
     * token and phone only.
     */
    @FormUrlEncoded
    @POST("/user/getMyCredit")
    Call<Result<Credit>> get_my_credit(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * is_public is an int flag and always present, so a caller cannot leave it unset.
     */
    @FormUrlEncoded
    @POST("/forum/getMyDiary")
    Call<Result<Posts>> get_my_diary(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("is_public") int is_public);

    /**
     * Pages with a count key where get_activity_list uses num. The key text must match the server
     * exactly.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myDoctors")
    Call<Result<List<MyDoctor>>> get_my_doctor_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page,
        @Field("count") int count);

    /**
     * Uses the same page and count pair as get_my_doctor_list.
     */
    @FormUrlEncoded
    @POST("/Chunyupay/getMyCreditsOrders")
    Call<Result<List<ExchangeRecord>>> get_my_exchange_record_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page,
        @Field("count") int count);

    /**
     * Has the same signature and response type as get_my_follow; only the path tells them apart.
     * phone precedes token.
     */
    @FormUrlEncoded
    @POST("/user/my_fans")
    Call<Result<FocusOrFanss>> get_my_fans(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("page") int page);

    /**
     * Mirror of get_my_fans on the /user/my_follow path.
     */
    @FormUrlEncoded
    @POST("/user/my_follow")
    Call<Result<FocusOrFanss>> get_my_follow(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("page") int page);

    /**
     * Pages with page and num. The result is a list of MyOrder.
     */
    @FormUrlEncoded
    @POST("/Chunyupay/myOrderList")
    Call<Result<List<MyOrder>>> get_my_order_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page,
        @Field("num") int num);

    /**
     * Returns the shared Posts wrapper.
     */
    @FormUrlEncoded
    @POST("/forum/get_my_posts")
    Call<Result<Posts>> get_my_posts(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page);

    /**
     * Pages with page and count.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myProblemList")
    Call<Result<List<MyProblem>>> get_my_problem_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page,
        @Field("count") int count);

    /**
     * key is a plain form field literally named key, and null omits it. hospital_id narrows the
     * reports.
     */
    @FormUrlEncoded
    @POST("/Hospital/get_my_report")
    Call<Result<HospitalReportList>> get_my_report(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("hospital_id") String hospital_id,
        @Field("key") String key,
        @Field("page") int page);

    /**
     * Paged by page, with token and phone.
     */
    @FormUrlEncoded
    @POST("/forum/newest_diaries")
    Call<Result<Posts>> get_newest_diaries(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page);

    /**
     * Same fields as get_hot_list.
     */
    @FormUrlEncoded
    @POST("/forum/newest_list")
    Call<Result<Posts>> get_newest_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("progress_type") int progress_type,
        @Field("page") int page);

    /**
     * Overloaded with the next method on the same path. Java picks this one when the third
     * argument is an int, so get_notify(phone, 1, 2) sends page=2, while get_notify(phone, 1, 2L)
     * selects the timelines variant.
     */
    @FormUrlEncoded
    @POST("/Notification/getNotify")
    Call<Result<Notifies>> get_notify(
        @Field("phone") String phone,
        @Field("type") int type,
        @Field("page") int page);

    /**
     * The cursor variant. timelines is a long sent as its decimal digits. No page key is sent, so
     * which slice comes back depends only on the value the caller passes.
     */
    @FormUrlEncoded
    @POST("/Notification/getNotify")
    Call<Result<Notifies>> get_notify( //  (翻页) 最后一条的数据
                                       @Field("phone") String phone,
                                       @Field("type") int type
        , @Field("timelines") long timelines
    );

    /**
     * Keyed by id alone.
     */
    @FormUrlEncoded
    @POST("/Hospital/get_office_list")
    Call<Result<List<HospitalOffice>>> get_office_list(
        @Field("id") String id);

    /**
     * ordertype is text sent alongside orderid, and both drop out when null.
     */
    @FormUrlEncoded
    @POST("/Chunyupay/myOrderPages")
    Call<Result<OrderDetail>> get_order_detail(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("orderid") String orderid,
        @Field("ordertype") String ordertype);

    /**
     * Overloaded with the next method, which uses a different path. Three arguments (String, int,
     * int) pick /Forum/toutiao_list; six pick /forum/getPosts.
     */
    @FormUrlEncoded
    @POST("/Forum/toutiao_list")
    Call<Result<Posts>> get_posts(
        @Field("token") String token,
        @Field("first") int first,
        @Field("progress_type") int progress_type);

    /**
     * category and sub_category are Strings here but ints in get_Category_list. user_id drops out
     * when null.
     */
    @FormUrlEncoded
    @POST("/forum/getPosts")
    Call<Result<Posts>> get_posts(
        @Field("token") String token,
        @Field("category") String category,
        @Field("page") int page,
        @Field("sub_category") String sub_category,
        @Field("phone") String phone,
        @Field("user_id") String user_id);

    /**
     * Four string filters plus page. Any null filter is left out.
     */
    @FormUrlEncoded
    @POST("/forum/get_list")
    Call<Result<Posts>> get_posts_list(
        @Field("id") String id,
        @Field("list_type") String list_type,
        @Field("tag") String tag,
        @Field("order") String order,
        @Field("page") int page);

    /**
     * Paged by page under /tube.
     */
    @FormUrlEncoded
    @POST("/tube/price_list")
    Call<Result<TubePriceList>> get_price_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page);

    /**
     * Keyed by id alone, returning AdvisoryInfo elements.
     */
    @FormUrlEncoded
    @POST("/hospital/get_problem_bid")
    Call<Result<List<AdvisoryInfo>>> get_problem_bid(@Field("id") String id);

        /* 医生问详情 have  登陆的 */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myProblemDetail")
    Call<Result<DoctorAdvisory>> get_problem_detail_myask(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("problem_id") String problem_id,
        @Field("myask") String myask);

        /* 医生问详情 no have */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myProblemDetail")
    Call<Result<DoctorAdvisory>> get_problem_detail_nologin(
        @Field("problem_id") String problem_id);

    /**
     * token is the only field, and the result is a list of plain strings.
     */
    @FormUrlEncoded
    @POST("/doctor/province_list")
    Call<Result<List<String>>> get_province_list(@Field("token") String token);

    @GET("/qiniu/gentoken")
    Call<Result<QiNiuToken>> get_qiniu_token();

    /**
     * type comes first, before token and phone. The result is the FocusOrFanss type shared with
     * get_my_fans and get_my_follow.
     */
    @FormUrlEncoded
    @POST("/user/getRelateList")
    Call<Result<FocusOrFanss>> get_relate_list(
        @Field("type") int type,
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id,
        @Field("page") int page);

    /**
     * Neither key carries user identity.
     */
    @FormUrlEncoded
    @POST("/Hospital/get_rev_list")
    Call<Result<HospitalPlan>> get_rev_list(
        @Field("hospital_id") String hospital_id,
        @Field("office_id") String office_id);

        /* 精华帖搜索 */
    @FormUrlEncoded
    @POST("/forum/search")
    Call<Result<Articles>> get_search_article(
        @Field("key") String key,
        @Field("category") String category,
        @Field("page") int page);

        /* 搜索 帖子 */
    @FormUrlEncoded
    @POST("/forum/search")
    Call<Result<Posts>> get_search_posts(
        @Field("key") String key,
        @Field("category") String category,
        @Field("page") int page);

    /**
     * token is the only field, and the result is one String.
     */
    @FormUrlEncoded
    @POST("/doctor/get_search_tags")
    Call<Result<String>> get_search_tags(@Field("token") String token);

    /**
     * Returns a list of MyRecordInfo. set_self_info returns a single one.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getSelfInfo")
    Call<Result<List<MyRecordInfo>>> get_self_info(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Paged by page with token, and no phone.
     */
    @FormUrlEncoded
    @POST("/Supplier/getCasesList2")
    Call<Result<ServiceCasesList>> get_service_cases_list(
        @Field("token") String token,
        @Field("page") int page);

    /**
     * local drops out when null, while page is always sent.
     */
    @FormUrlEncoded
    @POST("/Supplier/getHospital2")
    Call<Result<ServiceHospitalList>> get_service_hospital_list(
        @Field("token") String token,
        @Field("page") int page,
        @Field("local") String local);

    /**
     * The link arrives as a bare String.
     */
    @FormUrlEncoded
    @POST("/user/getShareLink")
    Call<Result<String>> get_share_link(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * token only.
     */
    @FormUrlEncoded
    @POST("/Shopmall/index")
    Call<Result<List<ItemMall>>> get_shop_mall(@Field("token") String token);

    /**
     * token only, returning a single Splash.
     */
    @FormUrlEncoded
    @POST("/index/get_splash")
    Call<Result<Splash>> get_splash(@Field("token") String token);

    /**
     * type and stage are ints, so both always go out, even as 0.
     */
    @FormUrlEncoded
    @POST("/index/getTips")
    Call<Result<List<StatusTips>>> get_status_tips(
        @Field("token") String token,
        @Field("type") int type,
        @Field("stage") int stage);

    /**
     * Takes the province from get_clinic_list's key and adds clinic.
     */
    @FormUrlEncoded
    @POST("/doctor/symptom_list")
    Call<Result<List<String>>> get_symptom_list(
        @Field("province") String province,
        @Field("clinic") String clinic);

    /**
     * Returns a list of TodayInfo.
     */
    @FormUrlEncoded
    @POST("/user/gatherTodayInfo2")
    Call<Result<List<TodayInfo>>> get_today_info(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * A GET on /user/login with no parameters, returning a Token. The POST variants on the same
     * path return User, except get_token_login, which also returns a Token.
     */
    @GET("/user/login")
    Call<Result<Token>> get_token();

    /**
     * The POST form of the token request. It takes phone then token.
     */
    @FormUrlEncoded
    @POST("/user/login")
    Call<Result<Token>> get_token_login(
        @Field("phone") String phone,
        @Field("token") String token);

    /**
     * Pages by page and returns a TubeAddItemYZList.
     */
    @FormUrlEncoded
    @POST("/Tube/get_trans_list")
    Call<Result<TubeAddItemYZList>> get_trans_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page);

    /**
     * phone precedes token.
     */
    @FormUrlEncoded
    @POST("/Notification/getCount")
    Call<Result<UnReadCount>> get_un_read_count(
        @Field("phone") String phone,
        @Field("token") String token);

    /**
     * Pages with page and num.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getConsultInfo")
    Call<Result<List<AdvisoryInfo>>> get_user_advisory_list(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("page") int page,
        @Field("num") int num);

    /**
     * Takes doctor_id and token but no phone.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getUserConsultInfo")
    Call<Result<List<AdvisoryInfo>>> get_user_consult_info(
        @Field("token") String token,
        @Field("doctor_id") String doctor_id,
        @Field("page") int page,
        @Field("num") int num);

    /**
     * Same field layout as get_user_consult_info, but the elements are DoctorAssess.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getUserDoctorAssess")
    Call<Result<List<DoctorAssess>>> get_user_doctor_assess(
        @Field("token") String token,
        @Field("doctor_id") String doctor_id,
        @Field("page") int page,
        @Field("num") int num);

    /**
     * phone and phone2 are separate keys, and both are Strings. The id comes back as a bare
     * String.
     */
    @FormUrlEncoded
    @POST("/user/get_user_id")
    Call<Result<String>> get_user_id(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("phone2") String phone2);

    /**
     * id comes before phone and token.
     */
    @FormUrlEncoded
    @POST("/user/getUserInfo")
    Call<Result<UserInfo>> get_user_info(
        @Field("id") String id,
        @Field("phone") String phone,
        @Field("token") String token);

    /**
     * token and phone only.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/getUsersInfoCenter")
    Call<Result<UsersInfoCenter>> get_users_info_center(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Paged by page alone.
     */
    @FormUrlEncoded
    @POST("/forum/get_v_List")
    Call<Result<Posts>> get_v_List(@Field("page") int page);

    /**
     * Sends pid and phone only, with no token. is_good_post takes the same pair and returns an
     * Integer.
     */
    @FormUrlEncoded
    @POST("/forum/good_post")
    Call<Result<Object>> good_post(
        @Field("pid") String pid,
        @Field("phone") String phone);

    /**
     * All eight parameters are Strings. phone and user_phone are separate keys, as are id and rid,
     * so a swapped argument would silently exchange them.
     */
    @FormUrlEncoded
    @POST("/Hospital/make_point")
    Call<Result<HospitalMakePoint>> hospital_make_point(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("rid") String rid,
        @Field("name") String name,
        @Field("gender") String gender,
        @Field("id") String id,
        @Field("user_phone") String user_phone,
        @Field("hospital_card") String hospital_card);

    /**
     * The five votes fields are ints and always sent, so an unset score goes out as 0 rather than
     * being left out. pictures_url is one string.
     */
    @FormUrlEncoded
    @POST("/hotel/add_vote")
    Call<Result<Object>> hotel_add_vote(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id,
        @Field("content") String content,
        @Field("pictures_url") String pictures_url,
        @Field("votes") int votes,
        @Field("votes_local") int votes_local,
        @Field("votes_service") int votes_service,
        @Field("votes_facilities") int votes_facilities,
        @Field("votes_health") int votes_health);

    /**
     * reason drops out when null.
     */
    @FormUrlEncoded
    @POST("/hotel/cancel_order")
    Call<Result<Object>> hotel_cancel_order(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id,
        @Field("reason") String reason);

    /**
     * id selects the entry, and the result is an ApartmentCancel.
     */
    @FormUrlEncoded
    @POST("/Hotel/get_cancel")
    Call<Result<ApartmentCancel>> hotel_get_cancel(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * sku_id, start_date and end_date are all text, so the caller chooses the date format.
     */
    @FormUrlEncoded
    @POST("/Hotel/is_empty")
    Call<Result<Object>> hotel_is_empty(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("sku_id") String sku_id,
        @Field("start_date") String start_date,
        @Field("end_date") String end_date);

        /* 首页数据 */
    @FormUrlEncoded
    @POST("/hospital/index_data")
    Call<Result<HospitalIndex>> index_data(
        @Field("token") String token);

    /**
     * Same pair of keys as good_post. The payload is an Integer.
     */
    @FormUrlEncoded
    @POST("/forum/is_good_post")
    Call<Result<Integer>> is_good_post(
        @Field("pid") String pid,
        @Field("phone") String phone);

    /**
     * The payload is an Integer. The path ends in _android.
     */
    @FormUrlEncoded
    @POST("/User/is_marked_android")
    Call<Result<Integer>> is_marked(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Returns a ScoreEntity, the same type save_post and share_success return.
     */
    @FormUrlEncoded
    @POST("/forum/jiezhufu")
    Call<Result<ScoreEntity>> jiezhufu(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("content") String content,
        @Field("pid") String pid);

    /**
     * id names the forum.
     */
    @FormUrlEncoded
    @POST("/forum/joinIn")
    Call<Result<Object>> join_in_forum(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * Mirror of join_in_forum with the same fields.
     */
    @FormUrlEncoded
    @POST("/forum/joinOut")
    Call<Result<Object>> join_out_forum(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * This /user/login variant sends type, code, channel and device, and no third-party ids. type
     * and channel are ints and always present.
     */
    @FormUrlEncoded
    @POST("/user/login")
    Call<Result<User>> login(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("type") int type,
        @Field("code") String code,
        @Field("channel") int channel,
        @Field("device") String device);

    /**
     * Same two keys as code_check, on a different path.
     */
    @FormUrlEncoded
    @POST("/User/login_code_check")
    Call<Result<Object>> login_code_check(
        @Field("phone") String phone,
        @Field("code") String code);

    /**
     * Posts to /User/password_login with a capital U, while the code logins use /user/login.
     * channel is an int.
     */
    @FormUrlEncoded
    @POST("/User/password_login")
    Call<Result<User>> login_pwd(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("password") String password,
        @Field("channel") int channel);

    /**
     * Sends no phone. qq_code, qq_token and keyid go with token and channel.
     */
    @FormUrlEncoded
    @POST("/user/qq_login")
    Call<Result<User>> login_qq(
        @Field("qq_code") String qq_code,
        @Field("qq_token") String qq_token,
        @Field("token") String token,
        @Field("keyid") String keyid,
        @Field("channel") int channel);

    /**
     * Sends token, wx_code and channel only.
     */
    @FormUrlEncoded
    @POST("/user/weixin_login")
    Call<Result<User>> login_wx(
        @Field("token") String token,
        @Field("wx_code") String wx_code,
        @Field("channel") int channel);

    /**
     * reserve_time, province, city and case_id are strings that are left out when null.
     */
    @FormUrlEncoded
    @POST("/supplier/make_appointment")
    Call<Result<Object>> make_reservation(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("service_id") String service_id,
        @Field("real_name") String real_name,
        @Field("contract_tel") String contract_tel,
        @Field("reserve_time") String reserve_time,
        @Field("province") String province,
        @Field("city") String city,
        @Field("case_id") String case_id);

    /**
     * token and doctor_id only.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myDoctoreDtail")
    Call<Result<DoctorDetail>> my_doctor_detail(
        @Field("token") String token,
        @Field("doctor_id") String doctor_id);

    /**
     * Uses order_id with an underscore.
     */
    @FormUrlEncoded
    @POST("/Shopmall/myGoodsRefund")
    Call<Result<Object>> my_goods_refund(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("order_id") String order_id);

    /**
     * problem_id names the entry.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myProblemDelete")
    Call<Result<Object>> my_problem_delete(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("problem_id") String problem_id);

    /**
     * problem_ids is one string, so several ids must be combined by the caller.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myProblemRefund")
    Call<Result<Object>> my_problem_refund(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("order_sn") String order_sn,
        @Field("problem_ids") String problem_ids);

    /**
     * Same fields as my_problem_delete.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myProblemView")
    Call<Result<Object>> my_problem_view(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("problem_id") String problem_id);

    /**
     * id names the diary.
     */
    @FormUrlEncoded
    @POST("/forum/open_diary")
    Call<Result<Object>> open_diary(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * is_tube is an int and always sent. pay_type and terminal use the same keys as app_pays and
     * shop_pay_money.
     */
    @FormUrlEncoded
    @POST("/Hotel/paid_result")
    Call<Result<PaysResult>> paid_result(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("pay_id") String pay_id,
        @Field("terminal") String terminal,
        @Field("pay_type") String pay_type,
        @Field("is_tube") int is_tube);

    /**
     * Sends only a start_date, while hotel_is_empty also sends end_date for the same sku_id.
     */
    @FormUrlEncoded
    @POST("/Hotel/placed_days")
    Call<Result<List<ApartmentSE>>> placed_days(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("sku_id") String sku_id,
        @Field("start_date") String start_date);

        /* 帖子详情数据 */
    @FormUrlEncoded
    @POST("/Forum/lookup")
    Call<Result<ForumLookupInfo>> post_lookup(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("post_id") String post_id,
        @Field("follow_id") String follow_id);

    /**
     * token and phone only, returning SGRecords.
     */
    @FormUrlEncoded
    @POST("/Tube/records_count")
    Call<Result<SGRecords>> records_count(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * alert_time is text. remark and id drop out when null.
     */
    @FormUrlEncoded
    @POST("/Personal/reminder")
    Call<Result<Object>> reminder(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("alert_time") String alert_time,
        @Field("alert_title") String alert_title,
        @Field("remark") String remark,
        @Field("id") String id);

    /**
     * user_gender is an int, so it is always sent. The other fields are Strings and are skipped
     * when null. saveInfo_head_name hits the same path with only the name and image.
     */
    @FormUrlEncoded
    @POST("/user/saveInfo")
    Call<Result<Object>> saveInfo(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("user_name") String user_name,
        @Field("head_img") String head_img,
        @Field("user_province") String user_province,
        @Field("user_city") String user_city,
        @Field("user_district") String user_district,
        @Field("user_gender") int user_gender,
        @Field("birthday") String birthday,
        @Field("user_tel") String user_tel);

        // 只更新 1个 昵称/头像
    @FormUrlEncoded
    @POST("/user/saveInfo")
    Call<Result<Object>> saveInfo_head_name(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("user_name") String user_name,
        @Field("head_img") String head_img);

    /**
     * extend is a single string. hotel_is_empty takes the same sku_id and date keys.
     */
    @FormUrlEncoded
    @POST("/hotel/save_order")
    Call<Result<ApartmentPrePay>> save_apartment_order(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("sku_id") String sku_id,
        @Field("start_date") String start_date,
        @Field("end_date") String end_date,
        @Field("user_name") String user_name,
        @Field("telephone") String telephone,
        @Field("extend") String extend);

    /**
     * temperature is a double sent as its decimal text, so 36.5 goes out as "36.5" and an unset
     * value as "0.0". sex, vitamin_b9, leukorrhea and menstruation are ints and always sent.
     */
    @FormUrlEncoded
    @POST("/Calendar/save_item")
    Call<Result<Object>> save_calendar_event_item(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("sex") int sex,
        @Field("temperature") double temperature,
        @Field("vitamin_b9") int vitamin_b9,
        @Field("status_words") String status_words,
        @Field("leukorrhea") int leukorrhea,
        @Field("add_time") String add_time,
        @Field("menstruation") int menstruation);

    /**
     * last_menstruation and preparation are longs sent as decimal digits. This method is
     * overloaded by arity with the next one.
     */
    @FormUrlEncoded
    @POST("/user/save_extend")
    Call<Result<ExtendInfo>> save_extend_yj_info(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("menstruation_cycle") int menstruation_cycle,
        @Field("menstruation_days") int menstruation_days,
        @Field("last_menstruation") long last_menstruation,
        @Field("preparation") long preparation);

    /**
     * Adds tube_situation. Seven arguments pick this overload and six pick the previous one.
     * Because tube_situation is a String, passing null sends the same form as the six-argument
     * version.
     */
    @FormUrlEncoded
    @POST("/user/save_extend")
    Call<Result<ExtendInfo>> save_extend_yj_info(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("menstruation_cycle") int menstruation_cycle,
        @Field("menstruation_days") int menstruation_days,
        @Field("last_menstruation") long last_menstruation,
        @Field("preparation") long preparation,
        @Field("tube_situation") String tube_situation);

        /* 跟新服务器上 单聊 ,保存 最后一条数据 */
    @FormUrlEncoded
    @POST("/Index/update_chat")
    Call<Result<Object>> save_last_chat_msg(
        @Field("uid") String uid,  //  最后一条数据 接收者的 id 
        @Field("phone") String phone, // 发送者的id 
        @Field("msg") String msg// 最后一条数据  文本数据  key:big_img,media_video,media_audio,emoji,text
    );

        /* 跟新服务器上 群聊, 保存 最后一条数据 */
    @FormUrlEncoded
    @POST("/forum/save_last_group_msg")
    Call<Result<Object>> save_last_group_msg(
        @Field("id") String id,  //  群聊天 群的id 
        @Field("phone") String phone, // 发送者的id 
        @Field("msg") String msg// 最后一条数据  文本数据  key:big_img,media_video,media_audio,emoji,text
    );

    /**
     * Sends the same phone and type keys as get_mian_more, plus val as one string.
     */
    @FormUrlEncoded
    @POST("/index/saveLocal")
    Call<Result<Object>> save_mian_more(
        @Field("phone") String phone,
        @Field("type") int type,
        @Field("val") String val);

    /**
     * is_public and type are ints, always sent. winner_price is a String and drops out when null.
     */
    @FormUrlEncoded
    @POST("/forum/save_post")
    Call<Result<ScoreEntity>> save_post(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("title") String title,
        @Field("category") String category,
        @Field("keywords") String keywords,
        @Field("is_public") int is_public,
        @Field("type") int type,
        @Field("content") String content,
        @Field("winner_price") String winner_price);

    /**
     * The largest form here, with eighteen fields. category, sub_category, is_public, hcg_time and
     * weather are ints and datetime is a long, so those six always go out, even as 0, while the
     * string fields drop out when null. items and picture_links are single strings, so lists must
     * be encoded by the caller.
     */
    @FormUrlEncoded
    @POST("/tube/save_record")
    Call<Result<Object>> save_record(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("items") String items,
        @Field("category") int category,
        @Field("sub_category") int sub_category,
        @Field("record_title") String record_title,
        @Field("content") String content,
        @Field("picture_links") String picture_links,
        @Field("alert_time") String alert_time,
        @Field("total_price") String total_price,
        @Field("is_public") int is_public,
        @Field("manual_time") String manual_time,
        @Field("alert_title") String alert_title,
        @Field("alert_remark") String alert_remark,
        @Field("hcg_time") int hcg_time,
        @Field("cell_id") String cell_id,
        @Field("weather") int weather,
        @Field("datetime") long datetime);

    /**
     * tags is one string. The response returns the saved ForumTag list.
     */
    @FormUrlEncoded
    @POST("/user/saveTags")
    Call<Result<List<ForumTag>>> save_tags(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("tags") String tags);

    /**
     * Pages with page and num. contents is the search text.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/searchProblemList")
    Call<Result<List<DoctorAsk>>> search_problem_List(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("contents") String contents,
        @Field("page") int page,
        @Field("num") int num);

    /**
     * token and phone only.
     */
    @FormUrlEncoded
    @POST("/index/send_advisor")
    Call<Result<Object>> send_advisor(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * phone precedes token.
     */
    @FormUrlEncoded
    @POST("/index/send_code")
    Call<Result<Object>> send_code(
        @Field("phone") String phone,
        @Field("token") String token);

    /**
     * Same path as set_password but without verify. code comes before password here and after it
     * in set_password, so positional arguments are not interchangeable between the two.
     */
    @FormUrlEncoded
    @POST("/user/set_password")
    Call<Result<Object>> setUserPassword(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("code") String code,
        @Field("password") String password);

        /* 设置极光 */
    @FormUrlEncoded
    @POST("/user/setJpush2")
    Call<Result<Object>> set_jpush(
        @Field("channel") String channel,
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("jpush_id") String jpush_id,
        @Field("progress_type") int progress_type);

    /**
     * verify is an int and always goes out.
     */
    @FormUrlEncoded
    @POST("/user/set_password")
    Call<Result<Object>> set_password(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("password") String password,
        @Field("code") String code,
        @Field("verify") int verify);

    /**
     * progress_type is an int and always sent. hospital_id drops out when null.
     */
    @FormUrlEncoded
    @POST("/user/setProgress")
    Call<Result<Object>> set_progress(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("text") String text,
        @Field("progress_type") int progress_type,
        @Field("hospital_id") String hospital_id);

    /**
     * gender and age are strings here, whereas saveInfo sends user_gender as an int.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/setSelfInfo")
    Call<Result<MyRecordInfo>> set_self_info(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("gender") String gender,
        @Field("age") String age,
        @Field("doc_id") String doc_id,
        @Field("username") String username);

    /**
     * Returns a ScoreEntity.
     */
    @FormUrlEncoded
    @POST("/user/shareSuccess")
    Call<Result<ScoreEntity>> share_success(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * goods_id, order_id and activityid are each left out when null.
     */
    @FormUrlEncoded
    @POST("/Shopmall/shopPayMoney")
    Call<Result<PaysResult>> shop_pay_money(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("goods_id") String goods_id,
        @Field("terminal") String terminal,
        @Field("pay_type") String pay_type,
        @Field("order_id") String order_id,
        @Field("activityid") String activityid);

    /**
     * A GET with no parameters.
     */
    @GET("/User/situation_list")
    Call<Result<List<SGStatusReport>>> situation_list();

    /**
     * contents_star is a string, so the rating's format is up to the caller.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myDoctorProblemAssess")
    Call<Result<Object>> submit_doctor_problem_assess(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("contents") String contents,
        @Field("doctor_id") String doctor_id,
        @Field("contents_star") String contents_star,
        @Field("problem_id") String problem_id);

    /**
     * images is one string holding whatever the caller joined.
     */
    @FormUrlEncoded
    @POST("/Chunyuyisheng/myProblemIng")
    Call<Result<Object>> submit_problem_ing(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("problem_id") String problem_id,
        @Field("contents") String contents,
        @Field("images") String images);

    /**
     * token and phone only.
     */
    @FormUrlEncoded
    @POST("/Forum/today_tips")
    Call<Result<TodayTips>> today_tips(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Returns a list of TopAdv.
     */
    @FormUrlEncoded
    @POST("/index/top_adv")
    Call<Result<List<TopAdv>>> top_adv(
        @Field("token") String token,
        @Field("phone") String phone);

    /**
     * Takes a single id, while bind_hospital_card sends the full card details.
     */
    @FormUrlEncoded
    @POST("/Hospital/unbind_card")
    Call<Result<Object>> unbind_hospital_card(
        @Field("token") String token,
        @Field("phone") String phone,
        @Field("id") String id);

    /**
     * The key text usrid is what goes on the wire, whatever the parameter is named. phone precedes
     * token.
     */
    @FormUrlEncoded
    @POST("/user/follow")
    Call<Result<Object>> user_follow(
        @Field("phone") String phone,
        @Field("token") String token,
        @Field("usrid") String usrid);

}
