/*
 * Runs the launch screen. It first requests a splash ad into a container. Once the ad errors,
 * times out, is skipped or ends, it calls initialize, which refreshes the cached splash image and
 * the login token and then starts the version check. run routes the user in one of two ways: a
 * link carrying _activity opens MainActivity with a target screen on top, and otherwise the user
 * goes to the guide, the cached splash, the change screen or main. Screens started for a result
 * come back through onActivityResult by request code. The notify and advisory paths share
 * strLaunchType and progressDialog.
 */
package com.belnetec.activity.other;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.belnetec.R;
import com.belnetec.activity.chat.AdvisoryActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.NotifyActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.base.GlobalVariable;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.Splash;
import com.belnetec.entity.TipInfo;
import com.belnetec.entity.Token;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.SplashShared;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.ActivityAlertDialogManager;
import com.belnetec.utils.ImgDonwload;
import com.belnetec.utils.TTAdManagerHolder;
import com.belnetec.utils.UpdateUtils;
import com.pelritix.androidlib.utils.ActivityUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * The routing step lives in run, which this class implements as a Runnable, and it does nothing
 * once ActivityUtils.isAlive reports the activity gone.
 */
public class LaunchActivity extends AppBaseActivity implements Runnable {

    protected final String TAG = this.getClass().getSimpleName();

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    private FrameLayout mSplashContainer;

    /**
     * On RESULT_OK, onActivityResult maps 98 to the chat screen and 99 to the notify screen. These
     * codes must stay distinct from 997 and 998, which the same switch uses.
     */
    private static final int REQUEST_LOGIN_REDIRECT_ADVISORY_RELOGIN = 98;
    private static final int REQUEST_LOGIN_REDIRECT_NOTIFY_RELOGIN = 99;

    private TTAdNative mTTAdNative;

    /**
     * Restored from the "splash_rit" and "is_express" keys of the saved state in initViews.
     * mIsExpress picks which size call the AdSlot gets.
     */
    private String mCodeId = "";
    private boolean mIsExpress = false;
    /**
     * Built once in initViews and not cancelable. toChatActivity_fix shows it and every path out
     * of that method dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by gotoActivity before the notify path and sent as KEY_LAUNCH_TYPE. It stays null when
     * gotoActivity never ran.
     */
    private String strLaunchType;

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_launch);
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        mSplashContainer = findViewById(R.id.splash_container);
        //step2:创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        if (savedInstanceState != null) {
            mCodeId = savedInstanceState.getString("splash_rit", "YOUR_SPLASH_CODE_ID");
            mIsExpress = savedInstanceState.getBoolean("is_express", false);
        } else {
            mCodeId = "YOUR_SPLASH_CODE_ID";
            mIsExpress = false;
        }
        // The ad request starts the whole launch flow. initialize runs only from its callbacks or
        // from the permission paths.
        loadSplashAd();
    }

    /**
     * Builds an AdSlot for mCodeId and asks the SDK for a splash ad with AD_TIME_OUT of 3000 ms.
     * Error, timeout, a view that can't be shown, skip and time over all call initialize, so
     * routing waits on the ad.
     */
    private void loadSplashAd() {
        //step3:创建开屏广告请求参数AdSlot
        AdSlot adSlot = null;
        // Express slots state the wanted view size as floats, and plain slots state the image
        // size. Both ask for 1080 by 1920.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高
            float expressViewWidth = 1080;
            float expressViewHeight = 1920;
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //step4:请求广告，设置开屏广告超时时间
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is logged and shown to the user, then the flow goes on as if no ad
                // existed.
                LogUtils.d(TAG, String.valueOf(message));
                ToastUtils.showLong(message);
                initialize();
            }

            @Override
            public void onTimeout() {
                initialize();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is attached only while the activity is still running. removeAllViews
                // keeps the container to a single ad view. Otherwise the flow skips straight to
                // initialize.
                if (view != null && mSplashContainer != null && !LaunchActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把开屏广告的view添加到容器中
                    mSplashContainer.addView(view);
                } else {
                    initialize();
                }
                //设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.d(TAG, "onAdSkip");
                        initialize();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.d(TAG, "onAdTimeOver");
                        initialize();
                    }
                });
                // Download callbacks are attached only for download-type ads. hasShow limits the
                // "downloading" toast to one per ad, since onDownloadActive fires again with each
                // progress update.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                ToastUtils.showLong("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showLong("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showLong("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            ToastUtils.showLong("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            ToastUtils.showLong("安装完成...");
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Starts the splash refresh and the token login as two separate async requests. The login
     * sends the saved phone and token. A non-null result replaces the stored token, and empty data
     * keeps the old one.
     */
    private void initialize() {
        loadSplash();
        ApiClient.service.get_token_login(UserShared.with(this).getUser().getUserInfo().getPhone(), UserShared.with(this).getToken()).enqueue(new DefaultCallback<Result<Token>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Token> result) {
                if (result.getData() != null) {
                    UserShared.with(LaunchActivity.this).updateToken(result.getData().getToken());
                }
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Started from onFinish, after the token request is done. 998 is the request code
                // that onActivityResult treats as "go to main", and this activity is passed twice
                // along with its class name.
                UpdateUtils.initVersion(true, 998, LaunchActivity.this, LaunchActivity.this, "com.belnetec.activity.other.LaunchActivity");
            }
        });
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

    private void gotoNotify() {
        gotoNotifyActivity();
    }

    /**
     * Logged-in users go straight to chat. Others open login with NeedCallback and code 98, and
     * onActivityResult opens chat once login returns RESULT_OK.
     */
    private void gotoAdvisory() {
        if (UserShared.with(this).isLogin()) {
            gotoAdvisoryActivity();
        } else {
            navigateTo("com.belnetec.activity.main.LoginActivity", new Intent().putExtra("NeedCallback", true), REQUEST_LOGIN_REDIRECT_ADVISORY_RELOGIN);
        }
    }

    /**
     * Stops at the first permission not granted and returns false. An empty array returns true.
     */
    private boolean checkSelfAllPermissions(String[] requiredPermissions) {
        for (String requiredPermission : requiredPermissions) {
            int checkResult = ContextCompat.checkSelfPermission(this, requiredPermission);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Below API 23 permissions are granted at install, so the flow goes straight on, as it does
     * for an empty array. Request code 1 is the one onRequestPermissionsResult handles.
     */
    private void requestPermission(String[] requiredPermissions) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.M || requiredPermissions.length == 0) {
            initialize();
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Walks the results and stops at the first denial. If the system still allows a rationale,
        // only that permission is asked again, which comes back here. Otherwise a settings dialog
        // is shown. initialize runs only when every result is granted.
        if (requestCode == 1) {
            for (int index = 0; index < grantResults.length; index++) {
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index]);
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale) {
                        requestPermission(new String[]{permissions[index]});
                    } else {
                        // Finds the first position where the permission differs from
                        // GlobalVariable.PERMISSIONS at the same index or was denied. Example:
                        // with permissions [A,B] matching, and grants [granted, denied],
                        // wichPindex becomes 1 and the message uses PERMISSIONS_STR[1]. If no
                        // position is found it stays 0.
                        int wichPindex = 0;
                        for (int i = 0; i < permissions.length; i++) {
                            if (permissions[i].equals(GlobalVariable.PERMISSIONS[i])) {
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    continue;
                                } else {
                                    wichPindex = i;
                                    break;
                                }
                            } else {
                                wichPindex = i;
                                break;
                            }
                        }
                        TipInfo tipInfo = TipInfo.createTipInfo("重要提示", String.format("请开启【%s】权限", GlobalVariable.PERMISSIONS_STR[wichPindex]));
                        tipInfo.setSureBtnText("去设置");
                        // The single button opens the system settings for this app and finishes
                        // the launch screen. setCancelable(false) leaves no other way out of the
                        // dialog.
                        final AlertDialog alertDialog = ActivityAlertDialogManager.displayOneBtnDialog(this, tipInfo, new OnAppDialogClickListener() {
                            @Override
                            protected void onAppClick(DialogInterface dialog, int which) {
                                getAppDetailSettingIntent(LaunchActivity.this);
                                finish();
                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                    // Returning here keeps initialize from running while any permission is denied.
                    return;
                }
            }
            initialize();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 跳转到权限设置界面
     */
    private void getAppDetailSettingIntent(Context context) {

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            // Opens the system app-details screen, using the standard settings action and a
            // package URI for this package.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK closes the launch screen, including backing out of
        // guide, change or login. The chain is guide (997) to ChangeActivity (998) to main.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN_REDIRECT_ADVISORY_RELOGIN:
                    gotoAdvisoryActivity();
                    break;
                case REQUEST_LOGIN_REDIRECT_NOTIFY_RELOGIN:
                    gotoNotifyActivity();
                    break;
                case 997:
                    // The guide has finished, so the change screen opens as on a first start, and
                    // its result comes back as 998.
                    navigateTo("com.belnetec.activity.main.ChangeActivity", new Intent().putExtra("isFirstStart", true).putExtra("NeedCallback", true), 998);
                    break;
                case 998:
                    gotoMain();
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * Finishes after starting main so that back from main doesn't return here.
     */
    private void gotoMain() {
        navigateTo("com.belnetec.activity.main.MainActivity", new Intent());
        finish();
    }

    /**
     * TaskStackBuilder adds the parent stack of NotifyActivity, so back from it goes to its parent
     * instead of leaving the app. This method doesn't finish the activity; gotoActivity does that
     * afterwards.
     */
    private void gotoNotifyActivity() {
        Intent intent = new Intent(this, NotifyActivity.class);
        intent.putExtra("KEY_LAUNCH_TYPE", strLaunchType);
        //二级跳转回退
        TaskStackBuilder.create(LaunchActivity.this)
                .addNextIntentWithParentStack(intent)
                .startActivities();
    }

    /**
     * Runs the chat lookup on the UI thread, because it shows progressDialog. runOnUiThread runs
     * it at once when already on that thread.
     */
    private void gotoAdvisoryActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toChatActivity_fix();
            }
        });
    }

    /**
     * A view intent that has data gets its four query parameters copied into this activity's
     * intent extras. Links and explicit extras are then checked the same way. Example: data with
     * _activity set leads to opStartLaunch, and no _activity leads to opStartLaunchNormal.
     */
    @Override
    public void run() {
        com.pelritix.androidlib.utils.LogUtils.i("初始化完毕,开始跳转页面....");
        if (ActivityUtils.isAlive(this)) {
            Intent intent = getIntent();
            // 链接参数：_package、_activity、_appPath、_url
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    getIntent().putExtra("_package", uri.getQueryParameter("_package"));
                    getIntent().putExtra("_activity", uri.getQueryParameter("_activity"));
                    getIntent().putExtra("_appPath", uri.getQueryParameter("_appPath"));
                    getIntent().putExtra("_url", uri.getQueryParameter("_url"));
                }
            }

            if (!StringUtils.isEmpty(intent.getStringExtra("_activity"))) {
                this.opStartLaunch();
            } else {
                this.opStartLaunchNormal();
            }
        }
    }

    /**
     * Starts MainActivity and the target together as a two-intent stack, so back from the target
     * lands on main. Without _package, _activity is loaded as a class of this app and gets all the
     * extras. With _package, the named activity opens with _appPath as data. It falls back to _url
     * as a view intent, and otherwise shows a toast and starts nothing. Any exception, such as an
     * unknown class name, ends the method without starting anything.
     */
    private void opStartLaunch() {
        try {
            Intent mIntent = new Intent(this, MainActivity.class);
            Intent bIntent = new Intent();
            if (StringUtils.isEmpty(getIntent().getStringExtra("_package"))) {
                bIntent.setClass(this, Class.forName(getIntent().getStringExtra("_activity")));
                // 配置传递的参数
                bIntent.putExtras(getIntent().getExtras());
            } else {
                String packageName = getIntent().getStringExtra("_package");
                String activityName = getIntent().getStringExtra("_activity");
                String appPath = getIntent().getStringExtra("_appPath");
                String url = getIntent().getStringExtra("_url");
                // 构造内部调用
                if (AppUtils.isAppInstalled(packageName) && isExportedActivity(packageName, activityName)) {
                    bIntent.setAction(Intent.ACTION_VIEW);
                    bIntent.setData(Uri.parse(appPath));
                    bIntent.setClassName(packageName, activityName);
                } else if (!StringUtils.isEmpty(url)) {
                    bIntent.setAction(Intent.ACTION_VIEW);
                    bIntent.setData(Uri.parse(url));
                } else {
                    ToastUtils.showLong(R.string.param_error);
                    return;
                }
            }
            com.blankj.utilcode.util.ActivityUtils.startActivities(new Intent[]{mIntent, bIntent});
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the component with no flags. A package or activity that isn't found counts as not
     * exported.
     */
    private boolean isExportedActivity(String packageName, String activityName) {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(new ComponentName(packageName, activityName), 0);
            return info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The first-login flag is stored before the guide opens, so the guide shows once, and its
     * result continues through code 997. Inside the splash window, SplashActivity opens. A
     * logged-out user with no force tag goes to ChangeActivity and waits for 998. Everyone else
     * goes to main.
     */
    private void opStartLaunchNormal() {
        com.pelritix.androidlib.utils.LogUtils.i("走启动。。。");
        if (UserShared.with(this).isFirstLogin()) {
            com.pelritix.androidlib.utils.LogUtils.i("首次启动");
            UserShared.with(this).setFirstLogin();
            navigateTo("com.belnetec.activity.other.GuideActivity", new Intent(), 997);
        } else {
            if (isSplashLoad()) {
                navigateTo("com.belnetec.activity.other.SplashActivity", new Intent());
                finish();
            } else {
                if (!UserShared.with(this).isLogin()) {
                    if (!UserShared.with(this).getForceTag()) {
                        com.pelritix.androidlib.utils.LogUtils.i("未选择状态");
                        navigateTo("com.belnetec.activity.main.ChangeActivity", new Intent().putExtra("isFirstStart", true).putExtra("NeedCallback", true), 998);
                    } else {
                        com.pelritix.androidlib.utils.LogUtils.i("选择了状态");
                        navigateTo("com.belnetec.activity.main.MainActivity", new Intent());
                        finish();
                    }
                } else {
                    com.pelritix.androidlib.utils.LogUtils.i("已登录");
                    navigateTo("com.belnetec.activity.main.MainActivity", new Intent());
                    finish();
                }
            }
        }
    }

    /**
     * Start and end are stored in seconds and scaled by 1000 to compare with the clock in ms, both
     * ends included. Example: start 100 and end 200 show the splash from 100000 to 200000 ms. An
     * empty image path always returns false.
     */
    private boolean isSplashLoad() {
        if (!TextUtils.isEmpty(SplashShared.with(this).getSplashImg())) {
            long currentTimeMillis = System.currentTimeMillis();
            return (currentTimeMillis >= SplashShared.with(this).getSplashStart() * 1000L) && (currentTimeMillis <= SplashShared.with(this).getSplashEnd() * 1000L);
        }
        return false;
    }

    /**
     * Fetches the splash config and stores its image under a folder named start_end. External
     * storage is used when mounted, else the app files dir. Example: start 100 and end 200 give
     * ".../luckyimg_splash/100_200".
     */
    private void loadSplash() {
        ApiClient.service.get_splash(UserShared.with(this).getToken()).enqueue(new DefaultCallback<Result<Splash>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Splash> result) {
                if(result.getData() != null) {
                    Splash splash = result.getData();
                    if (!TextUtils.isEmpty(splash.getAdv_img())) {
                        String path;
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            path = Environment.getExternalStorageDirectory().getPath();
                        } else {
                            path = LaunchActivity.this.getFilesDir().getPath();
                        }
                        path = path + File.separator + "luckycarefree" + File.separator + "luckyimg_splash" + File.separator + splash.getAdv_start() + "_" + splash.getAdv_end();
                        File file = new File(path);

                        // The image is downloaded when none is stored or when the file for this
                        // window is missing. A new start and end pair gives a new path, so a
                        // changed window is downloaded again.
                        if (TextUtils.isEmpty(SplashShared.with(LaunchActivity.this).getSplashImg()) || !file.exists()) {
                            ImgDonwload.donwloadImg(getActivity(), splash.getAdv_img(), splash.getAdv_start() + "_" + splash.getAdv_end(), "luckycarefree" + File.separator + "luckyimg_splash", splash.getAdv_url(), splash.getAdv_start(), splash.getAdv_end(), splash.getTimer());
                        }
                    }
                }
                return super.onResultOk(code, headers, result);
            }
        });
    }

    /**
     * Shows the dialog and fetches the welcome text for tenantId over HTTP. On success it asks
     * ChatClient for the work status of the service number. It then opens AdvisoryActivity with
     * "s" as the status and "strWelcome" as the welcome text. OkHttp and the status callback can
     * run off the UI thread, so all UI work is posted with runOnUiThread. Every failure shows a
     * toast, dismisses the dialog and finishes.
     */
    private void toChatActivity_fix() {
        progressDialog.show();

        StringBuffer strURL = new StringBuffer("http://kefu.easemob.com/v1/tenantapi/welcome?");
        String tenantId = "YOUR_TENANT_ID";
        strURL.append("tenantId=");
        strURL.append(tenantId);
        com.pelritix.androidlib.utils.LogUtils.d("企业欢迎语: Url" + strURL.toString());
        ApiClient.getDataAsync(strURL.toString(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.pelritix.androidlib.utils.ToastUtils.with(LaunchActivity.this).show("获取客户信息失败,请稍后再试。");
                        progressDialog.dismiss();
                    }
                });
                finish();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    com.pelritix.androidlib.utils.LogUtils.d("企业欢迎语: " + "获取数据成功了");
                    com.pelritix.androidlib.utils.LogUtils.d("企业欢迎语: " + "response.code()==" + response.code());
                    // The body can be read only once, so it is kept in a final local for the
                    // nested callbacks.
                    final String strWelcome = response.body().string();
                    com.pelritix.androidlib.utils.LogUtils.d("企业欢迎语: " + "response.body().string()==" + strWelcome);

                    String todaysWent = "YOUR_IM_SERVICE_NUMBER";
                    ChatClient.getInstance().leaveMsgManager().getWorkStatus(todaysWent, new ValueCallBack<String>() {
                        @Override
                        public void onSuccess(final String s) {
                            com.pelritix.androidlib.utils.LogUtils.d("客服在线: " + "==" + s);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is dismissed only while the activity is not
                                    // finishing.
                                    if (!isFinishing()) {
                                        progressDialog.dismiss();
                                    }

                                    Intent it = new Intent(LaunchActivity.this, AdvisoryActivity.class);
                                    it.putExtra("s", s)
                                            .putExtra("strWelcome", strWelcome);
                                    // addParentStack puts the declared parents of AdvisoryActivity
                                    // under it, so back returns to them.
                                    TaskStackBuilder.create(LaunchActivity.this)
                                            .addParentStack(AdvisoryActivity.class)
                                            .addNextIntent(it)
                                            .startActivities();

                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    finish();
                                    com.pelritix.androidlib.utils.ToastUtils.with(LaunchActivity.this).show("客服状态异常,请稍后再试。");
                                }
                            });
                        }
                    });
                } else {
                    // The body is never read on this path, so the response is closed to release
                    // its connection.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            com.pelritix.androidlib.utils.ToastUtils.with(LaunchActivity.this).show("获取客户信息失败,请稍后再试。");
                            progressDialog.dismiss();
                        }
                    });
                    finish();
                }
            }
        });
    }


    /**
     * Maps a notification code to a type and then to a screen. "notice", "notify" and "letter"
     * open notify and finish. "advisory" opens chat, where finishing happens later on that path.
     * Any other code returns false. Example: "letter" gives type 2, then the notify path, then
     * true.
     */
    private boolean gotoActivity(String notificationCode) {
        int type = -1;
        switch (notificationCode) {
            case "notice":
                type = 0;
                break;
            case "notify":
                type = 1;
                break;
            case "letter":
                type = 2;
                break;
            case "advisory":
                type = 3;
                break;
        }
        // The three notify codes share one branch and differ only in the strLaunchType they pass
        // on.
        switch (type) {
            case 0:
            case 1:
            case 2:
                this.strLaunchType = notificationCode;
                gotoNotify();
                finish();
                return true;

            case 3:
                this.strLaunchType = notificationCode;
                gotoAdvisory();
                return true;
            case -1:
                break;
        }

        return false;
    }
}
