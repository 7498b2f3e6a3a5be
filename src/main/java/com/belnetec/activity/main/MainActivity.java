/*
 * Hosts the app's four bottom-navigation tabs and acts as the callback target for every fragment
 * and dialog they open. Tab fragments are created lazily on first use and kept in the container;
 * tabs are switched by hiding and showing them, so each tab keeps its state. Actions that need an
 * account check login first. If the user is logged out, the login screen opens with a request
 * code, and the intended screen is resumed in onActivityResult or in the login-callback event
 * handler. The class also runs QQ sharing, the unread badge count, push registration, entry to
 * customer chat, and the load-edit-save cycle of the status/progress dialog. initVariables must
 * run before initViews, which attaches the listener it builds, and initViews must run before
 * anything that uses progressDialog or the database helper.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.sina.weibo.sdk.api.TextObject;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.base.GlobalVariable;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Credit;
import com.belnetec.entity.Event_GotoAddPost;
import com.belnetec.entity.ExtendInfo;
import com.belnetec.entity.Result;
import com.belnetec.entity.UnReadCount;
import com.belnetec.entity.User;
import com.belnetec.entity.common.Event_LoginSucceedCallback;
import com.belnetec.entity.event.Event_ChangeStatus;
import com.belnetec.entity.event.Event_FirstLoginInitSucceed;
import com.belnetec.entity.event.Event_LoadUserInfo;
import com.belnetec.entity.event.Event_LoginOrLogoutSucceed;
import com.belnetec.entity.event.Event_Notification;
import com.belnetec.entity.event.Event_Share_Ok;
import com.belnetec.entity.event.Event_UpdateUserInfo;
import com.belnetec.entity.event.Event_UseCoupon;
import com.belnetec.entity.json.Json_DoctorReply;
import com.belnetec.fragment.AddPostMainButtonDialog;
import com.belnetec.fragment.AdvisoryFragment;
import com.belnetec.fragment.CalendarInfoDialog;
import com.belnetec.fragment.GoodCircleFragment;
import com.belnetec.fragment.HospitalFragment;
import com.belnetec.fragment.HospitalNewFragment;
import com.belnetec.fragment.LuckyCircleFragment;
import com.belnetec.fragment.MainFragment;
import com.belnetec.fragment.MineFragment;
import com.belnetec.fragment.ShareDialogFragment;
import com.belnetec.fragment.TestTubeCountryFragment;
import com.belnetec.fragment.TestTubeFragment;
import com.belnetec.fragment.TestTubeRecommendFragment;
import com.belnetec.interfaces.IMainHandle;
import com.belnetec.receiver.NetworkChangeReceiver;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.HMSPushHelper;
import com.belnetec.utils.HandlerUtils;
import com.belnetec.utils.HxHelper;
import com.belnetec.utils.Navigator;
import com.belnetec.utils.NumberUtils;
import com.belnetec.utils.StatusProgressUtils;
import com.belnetec.utils.ThreadManager;
import com.belnetec.utils.UpdateUtils;
import com.belnetec.utils.UserStatusDBUtil;
import com.belnetec.utils.dialog.CommonDialogFragment;
import com.belnetec.utils.dialog.DialogFragmentHelper;
import com.belnetec.widget.searchview.RecordSQLiteOpenHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.SnackbarHelper;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 主页面
 */

public class MainActivity
        extends AppBaseActivity
        implements MineFragment.OnFragmentByMineFragmentInteractionListener
        , AdvisoryFragment.OnFragmentByAdvisoryInteractionListener
        , MainFragment.OnMainFragmentListener
        , MainFragment.OnFragmentByMainInteractionListener
        , ShareDialogFragment.IShare//分享
        , CalendarInfoDialog.ICalendarInfoDialog //日历
        , HospitalFragment.OnFragmentByHospitalFragmentInteractionListener
        , HospitalNewFragment.OnFragmentByAskDoctorFragmentInteractionListener
        , TestTubeFragment.OnFragmentByTestTubeFragmentInteractionListener
        , LuckyCircleFragment.OnFragmentByLuckyCircleFragmentInteractionListener
        , TestTubeRecommendFragment.OnFragmentByTestTubeFragmentInteractionListener
        , TestTubeCountryFragment.OnFragmentByTestTubeFragmentInteractionListener
        , TestTubeFragment.ITestTube
        , AddPostMainButtonDialog.IClickAction
        , IMainHandle
{

    /**
     * Built in initVariables and attached to the navigation view in initViews. If initViews ran
     * first, the navigation would get a null listener and tab taps would do nothing.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener;

    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;
    /**
     * The single container that every tab fragment is added to. switchFragment hides and shows
     * fragments inside it; it never replaces them.
     */
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Root view used as the Snackbar anchor for share and post results, and as the Handler for the
     * delayed rating prompt posted in onCreate.
     */
    @BindView(R.id.main_container)
    View main_container;

    /**
     * Cached tab fragments. getFragment creates them on first use, initViews recovers them from
     * the fragment manager after recreation, and onDestroy sets them to null. Every other caller
     * checks for null, because a tab the user never opened has no instance yet.
     */
    private MainFragment mainFragment;
    private MineFragment mineFragment;
    private HospitalNewFragment hospitalFragment;
    private GoodCircleFragment goodCircleFragment;

    /**
     * The fragment that is visible now. It is null until the first switchFragment call, which
     * takes a separate add-and-show path for that case.
     */
    private Fragment currentFragment;

    /**
     * Points to the most recently created MainActivity. getInstance returns null if onCreate has
     * never run.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Network listener registered in loadData and removed in onDestroy. A change to wifi or mobile
     * schedules a version check 3 seconds later. Every such change schedules a new check. No
     * network is only logged, and the "other" type is ignored.
     */
    private NetworkChangeReceiver.OnNetWorkChange home_onChange = new NetworkChangeReceiver.OnNetWorkChange() {
        @Override
        public void onChange(int wifiType, int mobileType, int noNetworkType, int otherType, int networkType) {
            if (networkType == noNetworkType) {
                LogUtils.i("NetworkChangeReceiver ： 没有网络");
            } else if (networkType == otherType) {

            } else if (networkType == wifiType || networkType == mobileType) {
                LogUtils.i("NetworkChangeReceiver ： 有网络");

                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The completion Runnable is empty, so nothing in this class follows the
                        // version check.
                        UpdateUtils.initVersion(true, 998, MainActivity.this, new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, "com.belnetec.activity.main.MainActivity");
                    }
                }, 3000);

            }
        }
    };

    /**
     * Each REQUEST_LOGIN_REDIRECT_* code is handed to the login screen so that, after login, the
     * activity knows which screen the user was heading to. All values in this block, together with
     * the literal codes 1 and 666 used below, must stay distinct, because onActivityResult and the
     * login-callback handler switch on them directly.
     */
    public static final int REQUEST_CHANGE_STATUS_ACTIVITY = 79;
    private static final int REQUEST_LOGIN_REDIRECT_ASK_RELOGIN = 81;
    private static final int REQUEST_LOGIN_REDIRECT_MY_ACCOUNT_BALANCE_RELOGIN = 82;
    private static final int REQUEST_LOGIN_REDIRECT_MY_COUPON_RELOGIN = 83;
    private static final int REQUEST_LOGIN_REDIRECT_MY_DOCTOR_RELOGIN = 84;
    private static final int REQUEST_LOGIN_REDIRECT_MY_ADVISORY_RELOGIN = 85;
    private static final int REQUEST_LOGIN_REDIRECT_MY_HY_COIN_RELOGIN = 86;
    private static final int REQUEST_LOGIN_REDIRECT_MY_ORDER_RELOGIN = 87;
    private static final int REQUEST_LOGIN_REDIRECT_NOTIFY_RELOGIN = 88;
    private static final int REQUEST_LOGIN_REDIRECT_MARKET_RELOGIN = 89;
    private static final int REQUEST_LOGIN_REDIRECT_MY_COMMENT_RELOGIN = 90;
    private static final int REQUEST_LOGIN_REDIRECT_MY_ALERT_RELOGIN = 91;
    private static final int REQUEST_LOGIN_REDIRECT_MY_DIARY_RELOGIN = 92;
    private static final int REQUEST_LOGIN_REDIRECT_MY_COLLECT_RELOGIN = 93;
    private static final int REQUEST_LOGIN_REDIRECT_MY_FORUM_RELOGIN = 94;
    private static final int REQUEST_LOGIN_REDIRECT_CHANGE_STATE_RELOGIN = 96;
    private static final int REQUEST_LOGIN_REDIRECT_SIGN_RELOGIN = 97;

    private static final int REQUEST_LOGIN_REDIRECT_HOSPITAL_RELOGIN = 98;

    /**
     * Result code that only reloads the home and mine tabs through updateState.
     */
    private static final int REQUEST_CHANGE_STATE_RELOAD = 95;
    /**
     * onTestTubeAdvisory sends this code with the login intent, but the RESULT_OK branch of
     * onActivityResult deliberately does nothing for it.
     */
    public static final int REQUEST_LOGIN_REDIRECT_HX_RELOGIN = 99;
    /**
     * Sent together with an action id by clickAction. onActivityResult has no case for it; only
     * the Event_LoginSucceedCallback handler resumes it, by replaying clickAction with the stored
     * id.
     */
    public static final int REQUEST_LOGIN_REDIRECT_BOTTOM_NAV = 80;
    /**
     * Used when SGStatusReportActivity is started from updateSGstatusSub. Its "data" result extra
     * is saved through UserStatusDBUtil.
     */
    public static final int REQUEST_SG_RESEARCH= 78;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.LogUtils.dTag("app_debug", "MainActivity onCreate 'Bundle '" + savedInstanceState);
        // Set before anything else so other classes can reach this activity through getInstance
        // during the rest of startup.
        instance = this;
        // Rating prompt. Each launch with a logged-in user where Navigator.isGrade() is true
        // raises that phone's login count by one. Once the count reaches 3, and the phone has not
        // been marked as evaluated, the prompt is scheduled. For example, counts 1 and 2 do
        // nothing and count 3 schedules it.
        if (UserShared.with(this).isLogin() && Navigator.isGrade()) {
            UserShared.with(this).addLoginCount(UserShared.with(this).getUser().getUserInfo().getPhone());
            if (UserShared.with(this).getLoginCount(UserShared.with(this).getUser().getUserInfo().getPhone()) >= 3 && !UserShared.with(this).isEvaluate(UserShared.with(this).getUser().getUserInfo().getPhone())) {
                // The 10-second delay lets startup settle. The dialog is shown only if
                // MainActivity is still the top activity by then, so it never appears over another
                // screen.
                main_container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.getTopActivity() instanceof MainActivity) {
                            Fragment guidanceView = DialogFragmentHelper.showGuidanceView(getSupportFragmentManager(), null, new CommonDialogFragment.OnGuidanceListener() {
                                @Override
                                public void onFeedback() {
                                    navigateTo("com.belnetec.activity.main.FeedbackActivity", new Intent());
                                }

                                @Override
                                public void onEvaluate() {
                                    Navigator.openInMarket(MainActivity.this);
                                }

                                @Override
                                public void onClosed() {

                                }
                            });

                            // The phone is marked as evaluated only when a dialog fragment was
                            // actually returned. If showGuidanceView returns null, the prompt is
                            // tried again on a later launch, as long as the count condition still
                            // holds.
                            if (guidanceView != null) {
                                UserShared.with(MainActivity.this).setEvaluate(UserShared.with(MainActivity.this).getUser().getUserInfo().getPhone());
                            }
                        }
                    }
                }, 1000 * 10);
            }
        }

        // Connects the HMS push helper on every create of this activity.
        HMSPushHelper.getInstance().connectHMS(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only super is called. setIntent is never called, so getIntent() still returns the intent
        // that first created the activity.
        super.onNewIntent(intent);
    }

    @Override
    protected void initVariables() {

        // Maps navigation items to tabs and sets the status bar mode. Home and mine use dark
        // status-bar icons (light mode off); service and circle use light mode. Returning true
        // lets the item show as selected.
        mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_nav_home:
                        BarUtils.setStatusBarLightMode(MainActivity.this, false);
                        switchFragment(getFragment(GlobalVariable.FragmentType.MAIN));
                        // Tapping home again scrolls the main feed to the top. Any exception from
                        // gotoTop is swallowed, so the tab switch still counts as handled.
                        if (mainFragment != null) {
                            try {
                                mainFragment.gotoTop();
                            } catch (Exception ee) {
                            }
                        }
                        return true;
                    case R.id.item_nav_service:
                        BarUtils.setStatusBarLightMode(MainActivity.this, true);
                        switchFragment(getFragment(GlobalVariable.FragmentType.SERVICE));
                        return true;
                    case R.id.item_nav_circle:
                        BarUtils.setStatusBarLightMode(MainActivity.this, true);

                        switchFragment(getFragment(GlobalVariable.FragmentType.CIRCLE));
                        return true;
                    case R.id.item_nav_mine:
                        BarUtils.setStatusBarLightMode(MainActivity.this, false);

                        switchFragment(getFragment(GlobalVariable.FragmentType.MINE));
                        return true;
                    // The centre placeholder item opens the action dialog instead of a tab.
                    // Returning false keeps it from becoming the selected item, so the previous
                    // tab stays highlighted.
                    case R.id.i_empty:
                        showMultipleActions();
                        return false;
                }
                return false;
            }
        };
    }

    private void showMultipleActions() {
        // Looks up the tag first so that repeated taps on the centre button or the FAB do not
        // stack a second action dialog on top of the first.
        if (getSupportFragmentManager().findFragmentByTag("multiple_actions") == null) {
            AddPostMainButtonDialog.newInstance().show(getSupportFragmentManager(), "multiple_actions");
        }
    }

    @OnClick(R.id.fab_main_show_multiple_actions)
    public void onFabShowMultipleActions() {
        showMultipleActions();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks up the ids in
        // the layout that has just been inflated.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), null);


        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Animation and both shifting modes are turned off so that every item keeps a fixed width
        // and its label stays visible.
        navigation.enableAnimation(false);

        navigation.enableShiftingMode(false);

        navigation.enableItemShiftingMode(false);


        // After recreation the fragment manager restores the tab fragments by itself. The
        // references are therefore taken back from its list; creating new instances here would add
        // duplicate fragments into fl_content.
        if (savedInstanceState != null) {
            List<Fragment> mFragmentList = getSupportFragmentManager().getFragments();
            for (Fragment f : mFragmentList) {
                if (f != null) {
                    if (f instanceof MainFragment) {
                        mainFragment = (MainFragment) f;
                    } else if (f instanceof GoodCircleFragment) {
                        goodCircleFragment = (GoodCircleFragment) f;
                    } else if (f instanceof HospitalFragment) {
                        hospitalFragment = (HospitalNewFragment) f;
                    } else if (f instanceof MineFragment) {
                        mineFragment = (MineFragment) f;
                    }

                }
            }
            // Whatever fragment the manager reports for fl_content is taken as the current one, so
            // the next switch hides it.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);

        } else {
            // On a fresh start the home tab is shown through the first-call path of
            // switchFragment, which uses commit().
            this.switchFragment(getFragment(GlobalVariable.FragmentType.MAIN));
        }


        // Single shared loading dialog, used by chat entry, invites, progress loading and the
        // IMainHandle hooks. It cannot be cancelled, so the user cannot dismiss it while a request
        // is still running.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // Registered here and unregistered in onDestroy. All @Subscribe handlers below run on the
        // main thread, so they can touch views directly.
        EventBus.getDefault().register(this);

        // Must run before reloadRedPoint, because getLocalData reads through this helper.
        initDb();
    }

    @Override
    protected void loadData() {
        // The network listener is added here and removed in onDestroy.
        NetworkChangeReceiver.getInstance().setOnNetWorkChange(home_onChange);
        HxHelper.getInstance().loadHx();

        // The force tag is set to true the first time it is found false. Later calls leave it as
        // it is.
        if (!UserShared.with(this).getForceTag()) {
            UserShared.with(this).setForceTag(true);
        }
    }

    /**
     * Created lazily on the main thread by the share methods and released in onDestroy.
     */
    private Tencent tencent;
    /**
     * Result listener shared by QQ and QZone shares. A response whose text is exactly "{}" is
     * ignored. Any other response, including null, posts Event_Share_Ok(2), which shows the
     * success snackbar. Cancel and error are silent.
     */
    private IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (null != response) {
                if ("{}".equals(response.toString())) {
                    return;
                }
            }

            EventBus.getDefault().post(new Event_Share_Ok(2));
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError e) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.d("进入首页的回调了：" + requestCode + "---" + resultCode);

        // Share results are passed to the Tencent SDK before anything else, so qZoneShareListener
        // fires no matter what the request code is. The listed request and result codes are
        // additionally handled through handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, intent, qZoneShareListener);
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(intent, qZoneShareListener);
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);

        // Only successful results are routed; a cancelled login does nothing. Worked path: a
        // logged-out user taps My Order, onMyOrder starts login with 87, login returns RESULT_OK,
        // updateUserInfo refreshes the mine tab, and gotoMyOrder opens the order screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 666 is the request code used when the post and diary editors are opened from
                // gotoQz and clickAction. Their result intent is handed to SnackbarHelper, with
                // main_container as the anchor.
                case 666:
                    SnackbarHelper.with(this).showRequest666(intent, main_container);
                    break;
                case REQUEST_LOGIN_REDIRECT_ASK_RELOGIN:
                    updateUserInfo();
                    gotoFastQuestion();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_ACCOUNT_BALANCE_RELOGIN:
                    updateUserInfo();
                    gotoMyAccountBalance();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_COUPON_RELOGIN:
                    updateUserInfo();
                    gotoMyCoupon();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_DOCTOR_RELOGIN:
                    updateUserInfo();
                    gotoMyDoctor();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_ADVISORY_RELOGIN:
                    updateUserInfo();
                    gotoMyAdvisory();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_HY_COIN_RELOGIN:
                    updateUserInfo();
                    gotoMyHyCoin();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_ORDER_RELOGIN:
                    updateUserInfo();
                    gotoMyOrder();
                    break;
                case REQUEST_LOGIN_REDIRECT_NOTIFY_RELOGIN:
                    updateUserInfo();
                    gotoNotify();
                    break;
                case REQUEST_LOGIN_REDIRECT_MARKET_RELOGIN:
                    updateUserInfo();
                    gotoMarket();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_COMMENT_RELOGIN:
                    updateUserInfo();
                    gotoMyComment();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_ALERT_RELOGIN:
                    updateUserInfo();
                    gotoMyAlert();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_DIARY_RELOGIN:
                    updateUserInfo();
                    gotoMyDiary();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_COLLECT_RELOGIN:
                    updateUserInfo();
                    gotoMyCollect();
                    break;
                case REQUEST_LOGIN_REDIRECT_MY_FORUM_RELOGIN:
                    updateUserInfo();
                    gotoMyForum();
                    break;
                // After a login started from onChangeProgress, only the user info is refreshed;
                // the progress dialog is not reopened.
                case REQUEST_LOGIN_REDIRECT_CHANGE_STATE_RELOGIN:
                    updateUserInfo();
                    break;
                case REQUEST_LOGIN_REDIRECT_SIGN_RELOGIN:
                    // The sign-in path continues through onStore, which opens the market now that
                    // the user is logged in.
                    updateUserInfo();
                    onStore();
                    break;
                case REQUEST_LOGIN_REDIRECT_HX_RELOGIN:
                    break;
                case REQUEST_LOGIN_REDIRECT_HOSPITAL_RELOGIN:
                    updateUserInfo();
                    gotoHospital();
                    break;

                case REQUEST_CHANGE_STATE_RELOAD:
                    updateState();
                    break;
                case REQUEST_CHANGE_STATUS_ACTIVITY:
                    // Returning from the change-status screen re-runs the follow-up for the
                    // SHI_GUAN status.
                    updateSGstatusSub();
                    break;
                case REQUEST_SG_RESEARCH:
                    // Reads the "data" extra from the returned intent and stores it with an empty
                    // second argument.
                    UserStatusDBUtil.with(this).saveSGInfo(intent.getStringExtra("data"), "");
                    break;
                // Code 1 comes from onUserInfo and onLoginOrUserInfo. After login the user lands
                // back on the home tab, with the navigation item kept in sync.
                case 1:
                    updateUserInfo();
                    switchFragment(getFragment(GlobalVariable.FragmentType.MAIN));
                    navigation.setSelectedItemId(R.id.item_nav_home);
                    break;
                default:
                    LogUtils.d("登录成功啦，什么都不做。。。。");
                    break;
            }
        }
    }

    /**
     * 首页切换。。。未登陆设置状态
     */
    private void updateSGstatusSub() {
        // Acts only when the stored status is SHI_GUAN. A logged-in user gets the progress dialog
        // after 400 ms. A logged-out user who has not entered SG info yet gets the report screen,
        // and its result is saved in onActivityResult. onChangeProgress throttles on
        // firstBackPressedTime, so the delayed call is dropped if that field was set within the
        // previous 2 seconds.
        if (UserShared.SHI_GUAN == UserStatusDBUtil.with(this).getUserStatusByDb()) {
            if (UserShared.with(this).isLogin()) {
                navigation.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onChangeProgress();
                    }
                }, 400);
            } else {
                if (!UserStatusDBUtil.with(this).isEnterSGInfo("")) {
                    SGStatusReportActivity.startActivity(this, REQUEST_SG_RESEARCH);
                }
            }
        }
    }

    public void updateState(){
        // Both fragments may not exist yet, because tabs are created only when first opened.
        if (mainFragment != null)
            mainFragment.loadAllData(false);
        if (mineFragment != null)
            mineFragment.updateStatusView();
    }

    /**
     * Three cases. On the first call the target is added and shown with commit(). Switching to the
     * already current fragment does nothing. Otherwise the target is added if needed, and then the
     * current fragment is hidden and the target shown. Fragments are never removed, so each tab
     * keeps its view. commitAllowingStateLoss lets a switch that happens after state saving go
     * ahead without throwing.
     */
    private void switchFragment(Fragment toFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (currentFragment == null) {
            if (!toFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.fl_content, toFragment).show(toFragment).commit();
            }
            currentFragment = toFragment;
            return;
        }
        if (currentFragment == toFragment) {
            if (currentFragment.isHidden()) {
                LogUtils.i("currentFragment   is    hidden..........");
            }
            return;
        }
        if (!toFragment.isAdded()) {
            // The add and the hide/show are two transactions. They are committed in order, so the
            // target is already in the container when it is shown.
            fragmentManager.beginTransaction().add(R.id.fl_content, toFragment).commitAllowingStateLoss();
        }
        fragmentManager.beginTransaction().hide(currentFragment).show(toFragment).commitAllowingStateLoss();
        currentFragment = toFragment;
    }

    /**
     * Entry point from IMainHandle. setSelectedItemId also fires the navigation listener, whose
     * own switchFragment call returns early because the target is already current. MAIN falls to
     * the default branch and does nothing here.
     */
    @Override
    public void switchFragment(GlobalVariable.FragmentType fragmentType) {
        switch (fragmentType) {
            case SERVICE:
                switchFragment(getFragment(GlobalVariable.FragmentType.SERVICE));
                navigation.setSelectedItemId(R.id.item_nav_service);
                break;
            case CIRCLE:
                switchFragment(getFragment(GlobalVariable.FragmentType.CIRCLE));
                navigation.setSelectedItemId(R.id.item_nav_circle);
                break;
            case MINE:
                switchFragment(getFragment(GlobalVariable.FragmentType.MINE));
                navigation.setSelectedItemId(R.id.item_nav_mine);
                break;
            default:
                break;
        }
    }

    /**
     * Creates each tab fragment once and then returns the cached instance. Any type not listed
     * returns null.
     */
    private Fragment getFragment(GlobalVariable.FragmentType fragmentType) {
        Fragment fragment = null;
        switch (fragmentType) {
            case MAIN:
                if (mainFragment == null)
                    mainFragment = MainFragment.newInstance();
                fragment = mainFragment;
                break;
            case SERVICE:
                if (hospitalFragment == null)
                    hospitalFragment = HospitalNewFragment.newInstance();
                fragment = hospitalFragment;
                break;
            case CIRCLE:
                if (goodCircleFragment == null)
                    goodCircleFragment = GoodCircleFragment.newInstance();
                fragment = goodCircleFragment;
                break;
            case MINE:
                if (mineFragment == null)
                    mineFragment = MineFragment.newInstance();
                fragment = mineFragment;
                break;
        }
        return fragment;
    }

    private void updateUserInfo() {
        if (mineFragment != null)
            mineFragment.updateView();
    }

    /**
     * Shared by onBackPressed and onChangeProgress as a timestamp for their 2-second windows, so
     * an action in one affects the other.
     */
    private long firstBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Press-twice-to-exit. The first press shows the toast and stores the time T. A second
        // press before T+2000 ms moves the task to the background without finishing the activity.
        // Passing false means the task moves only if this activity is the root of its task.
        if ((currentTimeMillis - firstBackPressedTime) > 2000) {
            ToastUtils.with(this).show(R.string.press_back_again_to_exit);
            firstBackPressedTime = currentTimeMillis;
        } else {
            moveTaskToBack(false);
        }
    }


    /**
     * A logged-in user goes to the market through onStore. Otherwise login runs with the sign
     * code, and its result continues to the market as well.
     */
    public void onSignIn() {
        if (UserShared.with(MainActivity.this).isLogin())
            onStore();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_SIGN_RELOGIN);
    }

    @Override
    public void gotoQz() {
        // Opens the forum editor with type 2 under request code 666, so the result appears as a
        // snackbar on return.
        navigateTo("com.belnetec.activity.forum.AddForumActivity", new Intent().putExtra("type", 2),666);
    }

    @Override
    public void gotoQuestion() {
        String url = "http://app.fertility.example/forum/all_help";

        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", "大家帮"));
    }

    @Override
    public void gotoNav(String url, String title) {
        // The caller's path is concatenated directly to the fixed host, so it must bring its own
        // leading slash.
        url = "http://app.fertility.example" + url;
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", title));
    }

    @Override
    public void gotoPostDetal(String flag, String title) {
        // The post page URL carries the thread id from flag, plus the user's phone and token as
        // query parameters. This requires a cached user with user info.
        String url = "http://app.fertility.example/forum/thread/id/" + flag + "?phone=" + UserShared.with(MainActivity.this).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(MainActivity.this).getToken();
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", title));
    }

    @Override
    public void onLoginReload() {
        updateUserInfo();
    }

    @Override
    public void onGotoSign() {
        onSignIn();
    }

    @Override
    public void onNotify() {
        gotoNotify();
    }

    @Override
    public void onTestTubeAdvisory() {
        // A logged-in user enters chat at once. Otherwise login opens with NeedCallback under the
        // HX code, whose RESULT_OK branch does nothing further.
        if (UserShared.with(this).isLogin()) {
            toChatActivity_fix();
        } else {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("NeedCallback", true);
            this.startActivityForResult(loginIntent, REQUEST_LOGIN_REDIRECT_HX_RELOGIN);
        }
    }

    /**
     * 结果跳转
     */
    private void gotoFastQuestion() {
        // gotoFastQuestion and gotoHospital both open the quick-ask screen.
        navigateTo("com.belnetec.activity.hospital.QuickAskActivity", new Intent());
    }

    private void gotoNotify() {
        navigateTo("com.belnetec.activity.main.NotifyActivity", new Intent());
    }

    private void gotoHospital() {
        navigateTo("com.belnetec.activity.hospital.QuickAskActivity", new Intent());
    }

    private void gotoSign() {
        navigateTo("com.belnetec.activity.main.SignInActivity", new Intent().putExtra("NeedCallback", true));
    }

    private void gotoChangeState() {
        // Started for a result, so returning from this screen triggers updateSGstatusSub through
        // onActivityResult.
        navigateTo("com.belnetec.activity.main.ChangeActivity", new Intent(),REQUEST_CHANGE_STATUS_ACTIVITY);
    }

    private void gotoMyCollect() {
        navigateTo("com.belnetec.activity.forum.MyCollectActivity", new Intent());
    }

    private void gotoMyForum() {
        navigateTo("com.belnetec.activity.forum.MyForumActivity", new Intent());
    }

    private void gotoMyDiary() {
        navigateTo("com.belnetec.activity.forum.MyDiaryActivity", new Intent());
    }

    private void gotoMyAlert() {
        navigateTo("com.belnetec.activity.main.MyAlertActivity", new Intent());
    }

    private void gotoMyAdvisory() {
        navigateTo("com.belnetec.activity.hospital.MyAdvisoryActivity", new Intent());
    }

    private void gotoMyHyCoin() {
        navigateTo("com.belnetec.activity.main.HyCoinActivity", new Intent());
    }

    private void gotoMyUserInfo() {
        navigateTo("com.belnetec.activity.main.UserInfoActivity", new Intent().putExtra("UserId", ""));
    }

    private void gotoMyCoupon() {
        // Both flags are true, so the coupon list opens in view mode showing all coupons.
        navigateTo("com.belnetec.activity.hospital.MyCouponActivity", new Intent().putExtra("isSee", true).putExtra("isAll", true));
    }

    private void gotoMyAccountBalance() {
        navigateTo("com.belnetec.activity.hospital.AccountBalanceActivity", new Intent());
    }

    private void gotoMyOrder() {
        navigateTo("com.belnetec.activity.hospital.MyOrderActivity", new Intent());
    }

    private void gotoMyDoctor() {
        navigateTo("com.belnetec.activity.hospital.MyDoctorActivity", new Intent());
    }

    private void gotoMyComment() {
        navigateTo("com.belnetec.activity.forum.MyCommentActivity", new Intent());
    }

    private void gotoMarket() {
        // Market URL. The phone appears twice, once as a path segment and once as a query
        // parameter, next to the token.
        String url = "http://app.fertility.example/market/index/phone/" + UserShared.with(this).getUser().getUserInfo().getPhone() + "?token=" + UserShared.with(this).getToken() + "&phone=" +
                UserShared.with(this).getUser().getUserInfo().getPhone();
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", "兑换商城"));
    }




    @Override
    public void reLoadRedPoint() {
        reloadRedPoint();
    }


    /******************************************** 分享 ********************************************/

    @Override
    public void onClickQQ(String link, String title, String content, String imgUrl) {
        shareToQQ(link, title, content, imgUrl);
    }


    @Override
    public void onClickQZone(String link, String title, String content, String imgUrl) {
        shareToQZone(link, title, content, imgUrl);
    }


    @Override
    public void onClickWeibo(String link, String title, String content, String imgUrl) {
        // Weibo sharing only shows a toast; no share is sent.
        com.blankj.utilcode.util.ToastUtils.showLong("暂停使用");
    }

    /**
     * Builds the QQ share bundle and posts the SDK call to the main handler. The Tencent instance
     * is created there on first use, and the call reports back through qZoneShareListener by way
     * of onActivityResult.
     */
    private void shareToQQ(String link, String title, String content, String imgUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", link);
        params.putString("imageUrl", imgUrl);
        params.putString("cflag", "其它附加功能");

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null == tencent) {
                    tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getApplicationContext());
                }
                tencent.shareToQQ(MainActivity.this, params, qZoneShareListener);
            }
        });
    }

    /**
     * Same flow as shareToQQ, but the QZone call takes its image under "imageUrl" as a string
     * list, so the single URL is wrapped in a one-element ArrayList.
     */
    private void shareToQZone(String link, String title, String content, String imgUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", link);

        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgUrl);
        params.putStringArrayList("imageUrl", imageUrls);

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null == tencent) {
                    tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getApplicationContext());
                }
                tencent.shareToQzone(MainActivity.this, params, qZoneShareListener);
            }
        });
    }


    private TextObject getWeiboTextObj(String link) {
        TextObject textObject = new TextObject();
        // The text is the title sentence with the link appended. actionUrl carries the same link
        // on its own.
        textObject.text = "备孕怀孕神器，" + getResources().getString(R.string.app_internal_title_name) + "是一个专为准妈妈群体提供备孕、怀孕、试管婴儿交流分享的社区平台~" + link;
        textObject.title = "备孕怀孕神器，" + getResources().getString(R.string.app_internal_title_name) + "是一个专为准妈妈群体提供备孕、怀孕、试管婴儿交流分享的社区平台~";
        textObject.actionUrl = link;
        return textObject;
    }


    /**
     * Releases the QQ SDK, detaches the network listener and unregisters from EventBus. The
     * isRegistered guard prevents an unregister when initViews never reached its register call.
     * The fragment references are then set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != tencent) {
            tencent.releaseResource();
        }

        NetworkChangeReceiver.getInstance().delOnNetWorkChange(home_onChange);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        mineFragment = null;
        mainFragment = null;
        hospitalFragment = null;
        goodCircleFragment = null;
    }

    /**************************************** 显示分享 ****************************************/
    private void showShareDialog(String link, String icon, String title, String content) {
        // Fills in defaults and truncates before building the dialog. An empty title becomes the
        // app name. Content is trimmed. Anything over 30 characters is cut to 30 plus "...", so a
        // 35-character title becomes 33 characters. Content left empty is replaced by the app name
        // when the dialog is created.
        if (TextUtils.isEmpty(title)) {
            title =getResources().getString(R.string.app_internal_title_name);
        }

        if (TextUtils.isEmpty(content)) {
            content = "";
        } else {
            content = content.trim();
        }

        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 30) {
                title = title.substring(0, 30) + "...";
            }
        }

        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 30) {
                content = content.substring(0, 30) + "...";
            }
        }

        ShareDialogFragment
                .newInstance(link, icon, title, TextUtils.isEmpty(content) ? getResources().getString(R.string.app_internal_title_name) : content)
                .show(getSupportFragmentManager(), "shareDialog");
    }

    private void toChatActivityBeforeLogin() {
        // If the chat client has no session yet, it logs in using the phone as both credentials
        // and opens chat once that succeeds. The success callback moves to the UI thread first,
        // because toChatActivity_fix shows a dialog.
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            LogUtils.i("toChatActivityBeforeLogin -> 未登录");
            ChatClient.getInstance().login(UserShared.with(this).getUser().getUserInfo().getPhone(), UserShared.with(this).getUser().getUserInfo().getPhone(), new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toChatActivity_fix();
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    ToastUtils.with(MainActivity.this).show("联系客服异常，登录聊天系统异常 - " + i);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } else {
            LogUtils.i("toChatActivityBeforeLogin -> 已登录");
            toChatActivity_fix();
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Chat entry runs as a chain. The loading dialog is shown, the welcome text is fetched, and
     * then the agent work status is queried; only after both succeed does the advisory screen open
     * with the status and the welcome text. The OkHttp and chat callbacks arrive off the main
     * thread, so every UI step goes through runOnUiThread. Every failure branch dismisses the
     * dialog.
     */
    private void toChatActivity_fix() {
        progressDialog.show();

        //先获取企业欢迎语，再查询客服在线状态后进入咨询页
        StringBuffer getUrl = new StringBuffer("http://kefu.easemob.com/v1/tenantapi/welcome?");

        getUrl.append("tenantId=").append("EASEMOB_TENANT_ID");
        LogUtils.d("企业欢迎语: Url" + getUrl.toString());

        ApiClient.getDataAsync(getUrl.toString(), new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.with(MainActivity.this).show("网络异常,请稍后再试。");

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {

                    LogUtils.d("企业欢迎语: 获取数据成功了");
                    LogUtils.d("企业欢迎语: response.code()==" + response.code());
                    // The body is read into a String here, off the main thread, and the inner
                    // Runnable captures that String. A response body can only be consumed once.
                    String strWelcome = response.body().string();
                    LogUtils.d("企业欢迎语: response.body().string()==" + strWelcome);

                    ChatClient.getInstance().leaveMsgManager().getWorkStatus("EASEMOB_SERVICE_IM_ID", new ValueCallBack<String>() {
                        @Override
                        public void onSuccess(String status) {
                            LogUtils.d("客服在线: ==" + status);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Dismissal is skipped while the activity is finishing, but
                                    // navigation is still attempted.
                                    if (!isFinishing())
                                        progressDialog.dismiss();

                                    navigateTo("com.belnetec.activity.chat.AdvisoryActivity", new Intent().putExtra("isSpirit", true).
                                            putExtra("NeedCallback", true).putExtra("s", status)
                                            //欢迎语
                                            .putExtra("strWelcome", strWelcome));
                                }
                            });
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When the status query fails, the dialog is dismissed and a
                                    // logged-in user is logged back into the chat client silently.
                                    // Chat is not reopened; the user has to tap again.
                                    progressDialog.dismiss();
                                    if (UserShared.with(MainActivity.this).isLogin()) {
                                        ChatClient.getInstance().login(UserShared.with(MainActivity.this).getUser().getUserInfo().getPhone(), UserShared.with(MainActivity.this).getUser().getUserInfo().getPhone(), new com.hyphenate.helpdesk.callback.Callback() {
                                            @Override
                                            public void onSuccess() {
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                            }

                                            @Override
                                            public void onProgress(int i, String s) {
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });

                } else {
                    // A non-success response is closed explicitly to release its connection. On
                    // the success branch, string() consumes the body.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();


        // Push registration runs on every resume, and registerPushCount limits how many times it
        // is tried.
        registerPushId();

        JPushInterface.resumePush(getApplicationContext());
    }

    int count = 0;

    /**
     * Counts every logged-in resume, including ones where the registration ID was still empty.
     * After 10 attempts, for example from the 11th resume on, this activity instance sends no more
     * registration requests.
     */
    private int registerPushCount = 0;

    private void registerPushId() {
        if (UserShared.with(this).isLogin() && registerPushCount < 10) {
            String id = JPushInterface.getRegistrationID(this);
            // JPush may not have an ID yet. In that case no request is sent, but the attempt is
            // still counted below.
            if (!TextUtils.isEmpty(id)) {
                String phone = UserShared.with(this).getUser().getUserInfo().getPhone();
                // The server's reply is ignored on both success and failure.
                ApiClient.service.set_jpush(
                        5 + "",
                        phone,
                        UserShared.with(this).getToken(),
                        id, UserStatusDBUtil.with(this).getUserStatusByDb(phone)
                ).enqueue(new retrofit2.Callback<Result<Object>>() {
                    @Override
                    public void onResponse(retrofit2.Call<Result<Object>> call, retrofit2.Response<Result<Object>> response) {
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Result<Object>> call, Throwable t) {

                    }
                });
            }

            registerPushCount++;
        }
    }


    public void reloadRedPoint() {
        // Unread badge total = server notice count + chat unread messages + local notification
        // rows with is_read = 0. For example, 2 notices, 3 chat messages and 1 local row push 6 to
        // both the home and mine fragments. A logged-out user gets no update.
        if (UserShared.with(this).isLogin()) {
            ApiClient.service.get_un_read_count(UserShared.with(this).getUser().getUserInfo().getPhone(), UserShared.with(this).getToken())
                    .enqueue(new DefaultCallback<Result<UnReadCount>>(this) {
                        @Override
                        public boolean onResultOk(int code, Headers headers, Result<UnReadCount> response) {
                            //当前未读消息 =互动未读 + 聊天未读消息 + 系统推送未读消息
                            int logined = 0;
                            // A missing data object counts as 0 server notices rather than
                            // cancelling the update.
                            if (response.getData() != null) {
                                logined = logined + response.getData().getNotice();
                            }

                            int localNum = EMClient.getInstance().chatManager().getUnreadMessageCount() + getLocalData();

                            setBadgeNotify(logined + localNum);
                            return super.onResultOk(code, headers, response);
                        }
                    });
        }
    }

    private RecordSQLiteOpenHelper helper;

    private void initDb() {
        helper = new RecordSQLiteOpenHelper(this);
    }

    private int getLocalData() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Counts the matching rows only. It needs the helper that initDb creates.
        Cursor cursor = db.rawQuery("select nid from notification where is_read = ?", new String[]{"0"});
        return cursor.getCount();
    }

    private QBadgeView badgeNavAdv;

    private QBadgeView getBadge() {
        // Built once. Text size and offsets are given in dp, the second argument true, and the
        // badge sits at the top-end corner.
        if (badgeNavAdv == null) {
            badgeNavAdv = new QBadgeView(this);
            badgeNavAdv.setBadgeTextSize(8, true);
            badgeNavAdv.setBadgeGravity(Gravity.END | Gravity.TOP);

            badgeNavAdv.setGravityOffset(10, 2, true);
        }
        return badgeNavAdv;
    }

    private void setBadge(int badgeNavAdvCount) {
    }

    private void setBadgeNotify(int badgeNavAdvCount) {
        // Each fragment that exists receives the same total; a tab that was never opened gets
        // nothing.
        if (mainFragment != null) {
            mainFragment.setBadge(badgeNavAdvCount);
        }

        if (mineFragment != null) {
            mineFragment.setBadge(badgeNavAdvCount);
        }
    }


    /**************************************** 我的联动 ****************************************/
    @Override
    public void changeAdviser() {

    }

    /**
     * Pattern shared by the "my" entries below. A logged-in user goes straight to the screen;
     * otherwise login starts with that entry's code, and the same goto method runs after login
     * through onActivityResult or the login-callback event.
     */
    @Override
    public void onMyPost() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyForum();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_FORUM_RELOGIN);
    }

    @Override
    public void onMyDiary() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyDiary();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_DIARY_RELOGIN);
    }

    @Override
    public void onMyCollect() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyCollect();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_COLLECT_RELOGIN);
    }

    @Override
    public void onMyComment() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyComment();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_COMMENT_RELOGIN);
    }


    @Override
    public void onGoodMaster() {
        // No login check here; the token and phone are read from the cached user directly.
        String link = "http://app.fertility.example/index/manStrategy" + "?token=" + UserShared.with(MainActivity.this).getToken() +
                "&phone=" + UserShared.with(MainActivity.this).getUser().getUserInfo().getPhone();
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", link).putExtra("EXTRAS_TITLE", "好孕达人"));
    }


    @Override
    public void onStore() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMarket();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MARKET_RELOGIN);
    }

    @Override
    public void onInvite() {
        // The dialog is shown before the share-link request, and onFinish dismisses it. On an OK
        // result the share dialog opens with the returned link and fixed invite text.
        progressDialog.show();

        ApiClient.service.get_share_link(
                UserShared.with(MainActivity.this).getToken(),
                UserShared.with(MainActivity.this).getUser().getUserInfo().getPhone()
        ).enqueue(new DefaultCallback<Result<String>>(MainActivity.this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<String> response) {
                showShareDialog(response.getData(), "http://www.fertility.example/images/AppIconlogo.png", "我正在使用这款关注备孕怀孕健康的应用：" + getResources().getString(R.string.app_internal_title_name),
                        "三甲名医在线解答，帮你解决备孕、怀孕、试管期间的一切难题");
                return super.onResultOk(code, headers, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onSetting() {
        navigateTo("com.belnetec.activity.main.SettingActivity", new Intent());
    }

    @Override
    public void onMyAdvisory() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyAdvisory();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_ADVISORY_RELOGIN);
    }

    @Override
    public void onMyDoctor() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyDoctor();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_DOCTOR_RELOGIN);
    }

    @Override
    public void onMyOrder() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyOrder();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_ORDER_RELOGIN);
    }


    @Override
    public void onAccountBalance() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyAccountBalance();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_ACCOUNT_BALANCE_RELOGIN);
    }

    @Override
    public void onMyCoupon() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyCoupon();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_COUPON_RELOGIN);
    }

    @Override
    public void onMyCoin() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyHyCoin();
        else
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_MY_HY_COIN_RELOGIN);
    }

    @Override
    public void onFeedback() {
        navigateTo("com.belnetec.activity.main.FeedbackActivity", new Intent());
    }

    @Override
    public void onUserInfo() {
        // Logged-out users log in under code 1, which brings them back to the home tab rather than
        // to the profile.
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyUserInfo();
        else
            LoginActivity.startActivity(MainActivity.this, 1);
    }

    @Override
    public void onLoginOrUserInfo() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoMyUserInfo();
        else
            LoginActivity.startActivity(MainActivity.this, 1);
    }

    /**
     * 试管阶段下标（progress_type 为 3 或 30 及以上时取 progress_type - 30，最小为 0）
     */
    private int dialogIndex = -1;

    @Override
    public void onChangeStatus() {
        gotoChangeState();
    }

    @Override
    public void onChangeProgress() {
        // Logged-in calls are throttled to one every 2 seconds through firstBackPressedTime.
        // Pressing back just before this call therefore suppresses it. Logged-out users are sent
        // to login under the change-state code.
        if (UserShared.with(MainActivity.this).isLogin()) {
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis - firstBackPressedTime) < 2000) {
                return;
            }
            firstBackPressedTime = currentTimeMillis;
            loadDataProgress();
        } else {
            navigateTo("com.belnetec.activity.main.LoginActivity", new Intent().putExtra("NeedCallback", true), REQUEST_LOGIN_REDIRECT_CHANGE_STATE_RELOGIN);
        }
    }

    @Override
    public void onQuickAsk() {
        if (UserShared.with(MainActivity.this).isLogin())
            gotoFastQuestion();
        else
            LoginActivity.startActivity(MainActivity.this, REQUEST_LOGIN_REDIRECT_ASK_RELOGIN);
    }

    @Override
    public void onDoctorAdvisory(String priceType) {
        // priceType is passed on as the problem_id extra, with the open and secret flags set.
        navigateTo("com.belnetec.activity.hospital.HospitalAdvisoryActivity", new Intent().putExtra("isOpen", true).putExtra("isSecret", true).putExtra("problem_id", priceType));
    }

    /**
     * State of the progress dialog. loadDataProgress fills it and the commit* callbacks change it.
     * The cycle and day count default to 28 and 5. dialogPreparation starts at 0, because
     * dialogSelectedStartTime is still 0 when this initializer runs.
     */
    private int chooseState = UserShared.SHI_GUAN;
    private long dialogSelectedStartTime;
    private int dialogSelectedCycle = 28;
    private int dialogSelectedDayNum = 5;
    private long dialogPreparation = dialogSelectedStartTime;
    /**
     * Set only by commitSG. It is stored on the user and sent to set_progress, and an empty value
     * is saved as "".
     */
    private String hospitalId;

    private void onLoadDataProgress() {

        CalendarInfoDialog calendarInfoDialog = null;

        // The dialog variant follows the stored status. BEI_YUN gets the full cycle form, HUAI_YUN
        // gets only the start time, and every other status gets the index form built from
        // dialogIndex.
        int userStatusByDb = UserStatusDBUtil.with(this).getUserStatusByDb();
        switch (userStatusByDb) {
            case UserShared.BEI_YUN:
                calendarInfoDialog = CalendarInfoDialog.newInstance(
                        dialogSelectedCycle,
                        dialogSelectedDayNum,
                        dialogSelectedStartTime,
                        dialogPreparation, true);
                break;
            case UserShared.HUAI_YUN:
                calendarInfoDialog = CalendarInfoDialog.newInstance(dialogSelectedStartTime);
                break;
            default:
                calendarInfoDialog = CalendarInfoDialog.newInstance(dialogIndex);
                break;
        }

        if (calendarInfoDialog != null)
            calendarInfoDialog.show(getSupportFragmentManager(), "calendarInfoDialog");
    }

    private void loadDataProgress() {

        // A logged-out user sees the dialog filled from the values already held in the fields,
        // with no request.
        if (!UserShared.with(this).isLogin()) {
            onLoadDataProgress();
            return;
        }

        progressDialog.show();

        ApiClient.service.get_extend_yj_info(UserShared.with(MainActivity.this).getToken(), UserShared.with(MainActivity.this).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<ExtendInfo>>(MainActivity.this) {

            @Override
            public boolean onResultOk(int code, Headers headers, Result<ExtendInfo> response) {
                ExtendInfo info = response.getData();
                try {
                    //获取经期数据
                    if (info.getLast_menstruation() == 0) {
                        dialogSelectedStartTime = System.currentTimeMillis();
                    } else {
                        dialogSelectedStartTime = info.getLast_menstruation() * 1000L;
                    }
                    // The cycle arrives as a decimal string and is truncated, so "28.5" becomes
                    // 28. The strings "0.0" and "0.00" keep the previous value.
                    if (NumberUtils.isDouble(info.getMenstruation_cycle()) && !"0.0".equals(info.getMenstruation_cycle()) && !"0.00".equals(info.getMenstruation_cycle())) {
                        try {
                            dialogSelectedCycle = (int) Double.parseDouble(info.getMenstruation_cycle());
                        } catch (Exception e) {
                        }
                    }
                    if (info.getMenstruation_days() != 0) {
                        dialogSelectedDayNum = info.getMenstruation_days();
                    }
                    if (info.getPreparation() == 0) {
                        dialogPreparation = System.currentTimeMillis();
                    } else {
                        dialogPreparation = info.getPreparation() * 1000L;
                    }
                    // The status comes from the cached user, not from the response.
                    int progressType = UserShared.with(MainActivity.this).getUser().getUserInfo().getProgress_type();

                    switch (progressType) {
                        case UserShared.BEI_YUN:
                            chooseState = UserShared.BEI_YUN;
                            break;
                        case UserShared.HUAI_YUN:
                            chooseState = UserShared.HUAI_YUN;
                            break;
                        default:
                            chooseState = UserShared.SHI_GUAN;

                            // Maps the SHI_GUAN status to a dialog index by subtracting 30 and
                            // clamping at 0. For example, 32 gives index 2 and 30 gives 0. Any
                            // other status below 30 leaves dialogIndex as it was.
                            if (UserShared.SHI_GUAN == progressType || 30 <= progressType) {
                                int i = progressType - 30;
                                dialogIndex = i < 0 ? 0 : i;
                            }
                            break;
                    }
                    // Runs inside the try, so a missing field in the response skips the dialog
                    // instead of crashing. onFinish still dismisses the loading dialog.
                    onLoadDataProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.onResultOk(code, headers, response);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void commitSG(int index, String service) {
        dialogIndex = index;
        // Converts the millisecond values held since loadDataProgress back to seconds before
        // saving. For example, 5,000 ms becomes 5.
        this.dialogSelectedStartTime = dialogSelectedStartTime / 1000;
        this.dialogPreparation = dialogPreparation / 1000;
        hospitalId = service;
        commit();
    }

    @Override
    public void commitHY(long selectedStartTime) {
        // The HY start time is stored exactly as the dialog returns it. Only the preparation value
        // is converted from ms to seconds here.
        this.dialogSelectedStartTime = selectedStartTime;
        this.dialogPreparation = dialogPreparation / 1000;
        commit();
    }

    @Override
    public void commitBY(int cycle, int dayNum, long selectedStartTime, long preparation) {
        this.dialogSelectedCycle = cycle;
        this.dialogSelectedDayNum = dayNum;
        this.dialogSelectedStartTime = selectedStartTime;
        this.dialogPreparation = preparation;
        commit();
    }

    private void commit() {

        // Logged-out users save locally only. Logged-in users save to the server first, and the
        // local update runs only after an OK result.
        if (!UserShared.with(this).isLogin()) {
            ToastUtils.with(MainActivity.this).show("保存成功");

            updateStateSuccess();

        } else {
            ApiClient.service.save_extend_yj_info(UserShared.with(MainActivity.this).getToken(), UserShared.with(MainActivity.this).getUser().getUserInfo().getPhone(), dialogSelectedCycle, dialogSelectedDayNum, dialogSelectedStartTime, dialogPreparation).enqueue(new DefaultCallback<Result<ExtendInfo>>(MainActivity.this) {

                @Override
                public boolean onResultOk(int code, Headers headers, Result<ExtendInfo> response) {

                    ToastUtils.with(MainActivity.this).show("保存成功");

                    updateStateSuccess();

                    return super.onResultOk(code, headers, response);
                }
            });
        }
    }

    /**
     * 保存经期信息，按当前状态计算进度并同步到本地与服务端
     */
    private void updateStateSuccess() {
        // Saves the cycle values locally under the user's phone, then builds the progress text
        // from the stored status. The saved times are multiplied by 1000 back to ms for that
        // calculation.
        UserShared.with(this).saveMenstruationInfo(dialogSelectedCycle, dialogSelectedDayNum, dialogSelectedStartTime, dialogPreparation, UserShared.with(this).getUser().getUserInfo().getPhone());

        String progress;
        int progressType;
        int userStatusByDb = UserStatusDBUtil.with(this).getUserStatusByDb();
        switch (userStatusByDb) {
            case UserShared.BEI_YUN:
                progress = StatusProgressUtils.with(this).getBeiyunProgress(dialogPreparation * 1000L);
                com.blankj.utilcode.util.LogUtils.dTag("app_debug", "dialogPreparation :" + dialogPreparation);
                progressType = UserShared.BEI_YUN;
                break;
            case UserShared.HUAI_YUN:
                progress = StatusProgressUtils.with(this).getHuaiYunProgress(dialogSelectedStartTime * 1000L);
                progressType = UserShared.HUAI_YUN;
                break;
            default:
                progress = StatusProgressUtils.with(this).getShiguanProgress(dialogIndex);
                // Reverses the mapping in loadDataProgress: dialog index 2 becomes progress type
                // 32.
                progressType = dialogIndex + 30;
                break;
        }

        User user = UserShared.with(this).getUser();
        user.getUserInfo().setUser_progress(progress);
        user.getUserInfo().setProgress_type(progressType);
        if (!StringUtils.isEmpty(hospitalId)) {
            user.getUserInfo().setHospitalId(hospitalId);
        } else {
            user.getUserInfo().setHospitalId("");
        }
        // The cached user and the status database are both updated before the server request, so
        // local screens reflect the change even if set_progress fails.
        UserShared.with(this).update(user);
        UserStatusDBUtil.with(this).saveUserStatusByDb(progressType, UserShared.with(this).getUser().getUserInfo().getPhone());

        ApiClient.service.set_progress(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), progress, progressType, hospitalId)
                .enqueue(new DefaultCallback<>(this));

        // Event_ChangeStatus refreshes both tabs and selects home; see the handler below.
        EventBus.getDefault().post(new Event_ChangeStatus());
    }

    private void relaodCredit() {
        if (UserShared.with(this).isLogin()) {
            // A logged-in user's credits and coin are copied into the cached user. An empty data
            // object leaves the cached user unchanged.
            ApiClient.service.get_my_credit(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone())
                    .enqueue(new DefaultCallback<Result<Credit>>(this) {
                        @Override
                        public boolean onResultOk(int code, Headers headers, Result<Credit> response) {
                            if (response.getData() != null) {
                                User user = UserShared.with(MainActivity.this).getUser();
                                user.getUserInfo().setCredits(response.getData().getCredit());
                                user.getUserInfo().setCoin(response.getData().getCoin());
                                UserShared.with(MainActivity.this).update(user);
                            }
                            return super.onResultOk(code, headers, response);
                        }
                    });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_Notification event) {
        LogUtils.i("收到了通知，更新小红点。。。");
        reloadRedPoint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_LoginSucceed(Event_LoginOrLogoutSucceed event) {
        LogUtils.i("登录成功，更新数据。。。");
        //登录成功更新

        if (mineFragment != null)
            mineFragment.updateView();

        if (mainFragment != null)
            mainFragment.loadAllData(false);

        //获取数据库设置。。
        if (UserShared.SHI_GUAN == UserStatusDBUtil.with(this).getUserStatusByDb() && !event.isReportFlag()) {
            updateSGstatusSub();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_ChangeStatus(Event_ChangeStatus event) {
        LogUtils.i("切换了状态，更新数据。。。");
        if (mineFragment != null)
            mineFragment.updateStatusView();

        if (mainFragment != null) {
            // The page is reset to 1 before reloading, so the home feed starts again from its
            // first page. Selecting home afterwards also fires the navigation listener, which
            // switches to the main tab and scrolls it to the top.
            mainFragment.setPage(1);
            mainFragment.loadAllData(false);
        }

        navigation.setSelectedItemId(R.id.item_nav_home);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_UpdateUserInfo(Event_UpdateUserInfo event) {
        LogUtils.i("修改了资料，更新数据。。。");
        if (mineFragment != null)
            mineFragment.updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_FirstLoginInit(Event_FirstLoginInitSucceed event) {
        LogUtils.i("首次登录，跳转选择状态。。。");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_DoctorReply(Json_DoctorReply event) {
        LogUtils.i("收到了医生回复，现在开始刷新页面。。。。");
        if (mineFragment != null)
            mineFragment.loadUserInfo(false);
    }

    /**
     * EventBus picks a handler by its parameter type, so the two methods that share this name
     * receive different events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_DoctorReply(Event_UseCoupon event) {
        LogUtils.i("立即使用优惠券");
        // The navigation check covers events delivered before the views are bound.
        if (navigation != null)
            navigation.setSelectedItemId(R.id.item_nav_service);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_LoadUserInfo(Event_LoadUserInfo event) {
        LogUtils.i("领取了优惠券，现在开始刷新页面。。。。");
        if (mineFragment != null)
            mineFragment.loadUserInfo(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_GotoAddPost(Event_GotoAddPost event) {
        LogUtils.i("做任务，去好孕圈");
        if (navigation != null)
            navigation.setSelectedItemId(R.id.item_nav_circle);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_Share_Ok(Event_Share_Ok event) {
        //分享成功
        SnackbarUtils.with(main_container).setMessage("分享成功~").showSuccess();
    }

    /**
     * 登录成功后根据标记继续跳转
     *
     * @param event 带有标记的返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_Share_Ok(Event_LoginSucceedCallback event) {
        // Resumes the same destinations as onActivityResult but without calling updateUserInfo.
        // The sign-in code goes straight to the market. Codes not listed here, such as notify or
        // alert, are ignored on this path.
        switch (event.getCode()) {
            case REQUEST_LOGIN_REDIRECT_BOTTOM_NAV:
                //底部点击事件
                clickAction(event.getExtFlag());
                break;
            case 1:
                switchFragment(getFragment(GlobalVariable.FragmentType.MAIN));
                navigation.setSelectedItemId(R.id.item_nav_home);

                break;
            case REQUEST_LOGIN_REDIRECT_ASK_RELOGIN:
                gotoFastQuestion();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_ACCOUNT_BALANCE_RELOGIN:
                gotoMyAccountBalance();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_COUPON_RELOGIN:
                gotoMyCoupon();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_DOCTOR_RELOGIN:
                gotoMyDoctor();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_ADVISORY_RELOGIN:
                gotoMyAdvisory();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_HY_COIN_RELOGIN:
                gotoMyHyCoin();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_ORDER_RELOGIN:
                gotoMyOrder();
                break;
            case REQUEST_LOGIN_REDIRECT_MARKET_RELOGIN:
                gotoMarket();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_COMMENT_RELOGIN:
                gotoMyComment();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_DIARY_RELOGIN:
                gotoMyDiary();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_COLLECT_RELOGIN:
                gotoMyCollect();
                break;
            case REQUEST_LOGIN_REDIRECT_MY_FORUM_RELOGIN:
                gotoMyForum();
                break;
            case REQUEST_LOGIN_REDIRECT_SIGN_RELOGIN:
                gotoMarket();
                break;
        }
    }


    @Override
    public void clickAction(int actionId) {
        // A logged-out user goes to login carrying the action id, and the BOTTOM_NAV
        // login-callback event replays it. Posting actions open under 666 so their result shows as
        // a snackbar; the quick-ask action needs no result.
        if (!UserShared.with(MainActivity.this).isLogin()) {
            LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_BOTTOM_NAV, actionId);
            return;
        }
        switch (actionId) {
            case R.id.action_1:
                navigateTo("com.belnetec.activity.forum.AddForumActivity", new Intent().putExtra("type", 1),666);
                break;
            case R.id.action_2:
                navigateTo("com.belnetec.activity.forum.AddDiaryActivity", new Intent(),666);
                break;
            case R.id.action_3:
                navigateTo("com.belnetec.activity.hospital.QuickAskActivity", new Intent());
                break;
            case R.id.action_4:
                navigateTo("com.belnetec.activity.forum.AddForumActivity", new Intent().putExtra("type", 2),666);
                break;
        }
    }

    @Override
    public void onFragmentInteractionByAdvisory(Uri uri) {

    }

    /**
     * IMainHandle hooks that let fragments show and hide the activity's single shared loading
     * dialog.
     */
    @Override
    public void showDialog() {
        progressDialog.show();
    }

    @Override
    public void dismissDialog() {
        progressDialog.dismiss();
    }
}
