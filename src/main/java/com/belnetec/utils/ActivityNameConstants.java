/*
 * Holds the fully qualified class names of the app's screens as string constants, grouped by the
 * package each class sits in: demo, main, other, chat and hx, hospital and forum, plus one under a
 * different root package. The values are plain strings, so the compiler never checks them against
 * the real classes. Moving or renaming any of these classes means editing the matching string by
 * hand, and a mismatch only shows up when the name is used at run time. The class has no methods
 * or state beyond these constants.
 */
package com.belnetec.utils;

/**
 * 跳转到的 Activity name 管理
 */
public class ActivityNameConstants {

    /**
     * The only entry in the demo package. Its constant name matches the simple class name, as it
     * does for most entries below.
     */
    public static final String AActivity = "com.belnetec.activity.demo.AActivity";

    /**
     * Start of the main package group. Every value from here through MainActivity begins with
     * com.belnetec.activity.main, except the two SG entries that point into the hospital package.
     */
    public static final String LoginActivity = "com.belnetec.activity.main.LoginActivity";
    public static final String PersonalActivity = "com.belnetec.activity.main.PersonalActivity";
    public static final String HyCoinActivity = "com.belnetec.activity.main.HyCoinActivity";
    public static final String HyGradeActivity = "com.belnetec.activity.main.HyGradeActivity";
    public static final String MyAlertActivity = "com.belnetec.activity.main.MyAlertActivity";
    public static final String AddAlertActivity = "com.belnetec.activity.main.AddAlertActivity";
    public static final String BookActivity = "com.belnetec.activity.main.BookActivity";
    public static final String SuperBookActivity = "com.belnetec.activity.main.SuperBookActivity";
    public static final String AboutActivity = "com.belnetec.activity.main.AboutActivity";
    public static final String HelpActivity = "com.belnetec.activity.main.HelpActivity";
    public static final String UserInfoActivity = "com.belnetec.activity.main.UserInfoActivity";
    public static final String FeedbackActivity = "com.belnetec.activity.main.FeedbackActivity";
    public static final String CompleteUserInfoActivity = "com.belnetec.activity.main.CompleteUserInfoActivity";
    public static final String CalendarActivity = "com.belnetec.activity.main.CalendarActivity";
    /**
     * Sits among the main entries, but its value names the hospital package, so position in this
     * list is no guide to where the class lives.
     */
    public static final String SGAddListActivity = "com.belnetec.activity.hospital.SGAddListActivity";
    public static final String AddSGActivity = "com.belnetec.activity.main.AddSGActivity";
    /**
     * Also resolves into the hospital package, while the similarly named SGBalanceUpdateActivity
     * just below resolves into main.
     */
    public static final String SGBalanceActivity = "com.belnetec.activity.hospital.SGBalanceActivity";
    public static final String SGBalanceUpdateActivity = "com.belnetec.activity.main.SGBalanceUpdateActivity";
    /**
     * The four AddSGPlan entries differ only in the trailing digit, and each value repeats that
     * digit in its class name.
     */
    public static final String AddSGPlan1Activity = "com.belnetec.activity.main.AddSGPlan1Activity";
    public static final String AddSGPlan2Activity = "com.belnetec.activity.main.AddSGPlan2Activity";
    public static final String AddSGPlan3Activity = "com.belnetec.activity.main.AddSGPlan3Activity";
    public static final String AddSGPlan4Activity = "com.belnetec.activity.main.AddSGPlan4Activity";
    public static final String MainMoreActivity = "com.belnetec.activity.main.MainMoreActivity";
    public static final String FocusActivity = "com.belnetec.activity.main.FocusActivity";
    /**
     * This entry and ServiceHospitalDetailX5WebActivity carry X5 in the class name. The string
     * must keep that exact spelling and case, since Java class names are case-sensitive.
     */
    public static final String BrowserBridgeX5Activity = "com.belnetec.activity.main.BrowserBridgeX5Activity";
    public static final String TagActivity = "com.belnetec.activity.main.TagActivity";
    public static final String WebActivity = "com.belnetec.activity.main.WebActivity";
    public static final String HotForumActivity = "com.belnetec.activity.main.HotForumActivity";
    public static final String NotifyActivity = "com.belnetec.activity.main.NotifyActivity";
    public static final String ServiceHospitalDetailX5WebActivity = "com.belnetec.activity.main.ServiceHospitalDetailX5WebActivity";
    public static final String SettingActivity = "com.belnetec.activity.main.SettingActivity";
    public static final String VideoPlayerActivity = "com.belnetec.activity.main.VideoPlayerActivity";
    public static final String SignInActivity = "com.belnetec.activity.main.SignInActivity";
    public static final String ChangeActivity = "com.belnetec.activity.main.ChangeActivity";
    public static final String MainActivity = "com.belnetec.activity.main.MainActivity";

    /**
     * Start of the other group. Values here use com.belnetec.activity.other, apart from
     * ArticleActivity and AdvisoryActivity.
     */
    public static final String SplashActivity = "com.belnetec.activity.other.SplashActivity";
    public static final String ExpertQAActivity = "com.belnetec.activity.other.ExpertQAActivity";
    public static final String ShowImagesActivity = "com.belnetec.activity.other.ShowImagesActivity";
    public static final String ShowImageActivity = "com.belnetec.activity.other.ShowImageActivity";
    public static final String GuideActivity = "com.belnetec.activity.other.GuideActivity";
    public static final String LaunchActivity = "com.belnetec.activity.other.LaunchActivity";
    /**
     * Points outside com.belnetec.activity entirely, under com.belnetec.yinkai.main.article.
     */
    public static final String ArticleActivity = "com.belnetec.yinkai.main.article.ArticleActivity";
    /**
     * Shares its simple class name with the class in ChatUserActivity_Chat. The two differ only by
     * the extra hx segment in the package, so the full string is what tells them apart.
     */
    public static final String ChatUserActivity = "com.belnetec.activity.other.ChatUserActivity";
    /**
     * The only entry in the chat package.
     */
    public static final String AdvisoryActivity = "com.belnetec.activity.chat.AdvisoryActivity";

    /**
     * The suffix after the underscore belongs to the constant name only; the value's class is
     * still ChatUserActivity, inside other.hx.
     */
    public static final String ChatUserActivity_Chat = "com.belnetec.activity.other.hx.ChatUserActivity";
    /**
     * The constant name and its target differ: the value names ChatGroupActivity, not
     * ChatUserActivity.
     */
    public static final String ChatUserActivity_Group = "com.belnetec.activity.other.hx.ChatGroupActivity";

    /**
     * Start of the hospital group. Every value from here through PickCouponActivity uses
     * com.belnetec.activity.hospital.
     */
    public static final String ChooseClassActivity = "com.belnetec.activity.hospital.ChooseClassActivity";
    public static final String HospitalAdvisoryActivity = "com.belnetec.activity.hospital.HospitalAdvisoryActivity";
    public static final String HospitalSearchActivity = "com.belnetec.activity.hospital.HospitalSearchActivity";
    public static final String QuickAskActivity = "com.belnetec.activity.hospital.QuickAskActivity";
    public static final String DoctorRecommendActivity = "com.belnetec.activity.hospital.DoctorRecommendActivity";
    public static final String HospitalDetailActivity = "com.belnetec.activity.hospital.HospitalDetailActivity";
    public static final String MyOrderActivity = "com.belnetec.activity.hospital.MyOrderActivity";
    public static final String DoctorDetailActivity = "com.belnetec.activity.hospital.DoctorDetailActivity";
    public static final String HospitalLocationActivity = "com.belnetec.activity.hospital.HospitalLocationActivity";
    public static final String ChooseRecordInfoActivity = "com.belnetec.activity.hospital.ChooseRecordInfoActivity";
    public static final String AddRecordInfoActivity = "com.belnetec.activity.hospital.AddRecordInfoActivity";
    public static final String PayOrderActivity = "com.belnetec.activity.hospital.PayOrderActivity";
    public static final String PayOrderRechargeActivity = "com.belnetec.activity.hospital.PayOrderRechargeActivity";
    public static final String AccountBalanceActivity = "com.belnetec.activity.hospital.AccountBalanceActivity";
    public static final String AddCardActivity = "com.belnetec.activity.hospital.AddCardActivity";
    public static final String BalanceCashActivity = "com.belnetec.activity.hospital.BalanceCashActivity";
    public static final String ChargeResultActivity = "com.belnetec.activity.hospital.ChargeResultActivity";
    public static final String MyDoctorActivity = "com.belnetec.activity.hospital.MyDoctorActivity";
    public static final String BindHospitalCardActivity = "com.belnetec.activity.hospital.BindHospitalCardActivity";
    public static final String OrderDetailActivity = "com.belnetec.activity.hospital.OrderDetailActivity";
    public static final String UserCommentActivity = "com.belnetec.activity.hospital.UserCommentActivity";
    public static final String DoctorSubscribeAddActivity = "com.belnetec.activity.hospital.DoctorSubscribeAddActivity";
    public static final String DoctorSubscribeResultActivity = "com.belnetec.activity.hospital.DoctorSubscribeResultActivity";
    public static final String DoctorSubscribeListActivity = "com.belnetec.activity.hospital.DoctorSubscribeListActivity";
    /**
     * A separate class from HospitalSearchActivity above, with its own name and string.
     */
    public static final String HospitalSearchTrueActivity = "com.belnetec.activity.hospital.HospitalSearchTrueActivity";
    public static final String MarkDoctorActivity = "com.belnetec.activity.hospital.MarkDoctorActivity";
    public static final String HospitalReportSearchActivity = "com.belnetec.activity.hospital.HospitalReportSearchActivity";
    public static final String UserAdvisoryActivity = "com.belnetec.activity.hospital.UserAdvisoryActivity";
    public static final String MyAdvisoryActivity = "com.belnetec.activity.hospital.MyAdvisoryActivity";
    public static final String MyCouponActivity = "com.belnetec.activity.hospital.MyCouponActivity";
    public static final String PickCouponActivity = "com.belnetec.activity.hospital.PickCouponActivity";

    /**
     * Start of the forum group. Every value through ForumUserActivity uses
     * com.belnetec.activity.forum.
     */
    public static final String MyForumActivity = "com.belnetec.activity.forum.MyForumActivity";
    public static final String MyDiaryActivity = "com.belnetec.activity.forum.MyDiaryActivity";
    public static final String MyCollectActivity = "com.belnetec.activity.forum.MyCollectActivity";
    public static final String MyCommentActivity = "com.belnetec.activity.forum.MyCommentActivity";
    public static final String CircleTagActivity = "com.belnetec.activity.forum.CircleTagActivity";
    public static final String AddForumActivity = "com.belnetec.activity.forum.AddForumActivity";
    public static final String SearchForumActivity = "com.belnetec.activity.forum.SearchForumActivity";
    /**
     * Separate from SearchForumActivity just above; each points at its own class.
     */
    public static final String SearchForumAndArticleActivity = "com.belnetec.activity.forum.SearchForumAndArticleActivity";
    public static final String AddDiaryActivity = "com.belnetec.activity.forum.AddDiaryActivity";
    public static final String ForumUserActivity = "com.belnetec.activity.forum.ForumUserActivity";

}
