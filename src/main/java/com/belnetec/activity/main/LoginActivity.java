/*
 * Runs the login screen. The phone button stays disabled until the agreement box is ticked, and
 * phone, WeChat, QQ and password entry each lead to a server call that returns a Result<User>. The
 * SMS, bind-phone and password screens report back through onActivityResult with request codes 12,
 * 11 and 13. The WeChat code and profile completion arrive as EventBus events. Each success either
 * sends a user with profile_complete 0 to the completion screen or calls type_login, which
 * finishes the activity so that onDestroy can post Event_LoginSucceedCallback with the caller's
 * code and extFlag.
 */
package com.belnetec.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnetec.R;
import com.belnetec.activity.main.login.BindPhoneActivity;
import com.belnetec.activity.main.login.LoginAppPwdActivity;
import com.belnetec.activity.main.login.LoginSMSActivity;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.User;
import com.belnetec.entity.common.Event_LoginSucceedCallback;
import com.belnetec.entity.common.Event_Login_wx;
import com.belnetec.entity.event.Event_CompleteUserInfo;
import com.belnetec.entity.event.Event_FirstLoginInitSucceed;
import com.belnetec.entity.event.Event_LoginOrLogoutSucceed;
import com.belnetec.listener.DialogCancelCallListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.utils.HxHelper;
import com.belnetec.utils.StatusProgressUtils;
import com.belnetec.widget.searchview.RecordSQLiteOpenHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页面
 */
public class LoginActivity extends AppBaseActivity {
    @BindView(R.id.phoneNo)
    protected EditText phoneNo;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.cb)
    CheckBox cb; //用户协议勾选框
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    //显示清空手机号的按钮
    @BindView(R.id.tv_phone_clear)
    TextView tv_phone_clear;
    /**
     * Filled from the server user when a third-party login answers with code 0, then passed to
     * BindPhoneActivity.
     */
    private String nickname;
    private String head_image;
    private int i;
    /**
     * The caller's code from the intent, copied only after a successful login. It stays 0
     * otherwise, so onDestroy posts nothing unless login succeeded.
     */
    private int code;

    @BindView(R.id.login)
    Button login;

    /**
     * Also copied from the intent only on success. When nonzero, onDestroy posts the two-argument
     * callback instead of the code-only one.
     */
    private int extFlag;

    /**
     * Opens the screen with a caller code that is sent back in Event_LoginSucceedCallback after a
     * successful login.
     */
    public static void startActivity(Activity activity, int code) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    /**
     * Like the overload above, but also carries extFlag; a nonzero extFlag takes precedence over
     * code in onDestroy.
     */
    public static void startActivity(Activity activity, int code, int extFlag) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("extFlag", extFlag);
        activity.startActivity(intent);
    }

    /**
     * Opens without extras, so code and extFlag read as 0 and no callback event is posted.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {

    }

    /**
     * Also used for the empty WeChat code and empty QQ id errors, so focus returns to the phone
     * field in those cases too.
     */
    private void onPhoneError(String error) {
        ToastUtils.with(this).show(error);
        phoneNo.requestFocus();
    }

    /**
     * Created in initViews. onLoginStart and onLoginFinish wrap every network login with it.
     */
    private ProgressDialog progressDialog;

    /**
     * Binds the in-flight call to the dialog's cancel listener through DialogCancelCallListener,
     * then shows the dialog.
     */
    private void onLoginStart(Call<Result<User>> call) {
        progressDialog.setOnCancelListener(new DialogCancelCallListener(call));
        progressDialog.show();
    }

    /**
     * Clears the listener before dismissing, so the dialog no longer holds the finished call.
     */
    private void onLoginFinish() {
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    private void onCodeError(String error) {
        ToastUtils.with(this).show(error);
    }

    private void onPhoneErrorByRegster(String error) {
        ToastUtils.with(this).show(error);
        phoneNo.requestFocus();
    }

    /**
     * The last user received by any login path. Event(Event_CompleteUserInfo) later edits and logs
     * in this same object, so it must be set before the completion screen opens.
     */
    private User user;

    @OnClick(R.id.tv_xy)
    public void onXy(){
        // Opens the agreement page in the browser activity by class name, passing the URL and
        // title as extras.
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                .putExtra("Extras_URL", "http://app.example/agreement.html")
                .putExtra("EXTRAS_TITLE", "用户协议"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views and click methods in it.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        //设置沉浸状态栏，同时设置占位区域以及状态栏的字体颜色
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                BackFinishUtils.backFinish(LoginActivity.this);
            }
        });
        // setCancelable(false) means back press cannot dismiss the dialog while a login is
        // running.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.login_ing);
        progressDialog.setCancelable(false);

        phoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds at least one character.
                int length = s.length();
                if (length > 0) {
                    tv_phone_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_phone_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_phone_clear.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                phoneNo.setText("");
            }
        });
        // Unregistered in onDestroy. Registration is needed for the WeChat code and
        // profile-completion events handled at the end of the class.
        EventBus.getDefault().register(this);

        login.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // Accepts input that passes the simple mobile regex, or any 11-character input
                // starting with 622. For example, 62212345678 passes even if the regex rejects it.
                // The length test runs before substring, so short input cannot throw. Valid
                // numbers go to the SMS screen with request code 12.
                if (!RegexUtils.isMobileSimple(phoneNo.getText().toString()) && //判断是否是手机号
                        !(phoneNo.getText().toString().length() == 11 && phoneNo.getText().toString().substring(0, 3).equals("622"))) { //判断特殊的小号
                    ToastUtils.with(LoginActivity.this).show("请输入正确的手机号");
                } else {
                    //跳到用手机号登录界面
                    LoginSMSActivity.startActivity(LoginActivity.this, phoneNo.getText().toString(), 12);
                }
            }
        });

        //默认禁用登录按钮
        login.setEnabled(false);
        //判断用户协议的勾选框状态
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> login.setEnabled(isChecked));
    }

    /**
     * For example, if the screen was opened with code 5 and no extFlag, a successful login posts
     * Event_LoginSucceedCallback(5) here. A failed or abandoned login posts nothing, because both
     * fields stay 0.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //当不为空的时候需要实现回调
        if (extFlag != 0) {
            EventBus.getDefault().post(new Event_LoginSucceedCallback(code, extFlag));
        } else if (code != 0) {
            EventBus.getDefault().post(new Event_LoginSucceedCallback(code));
        }
        // tencent exists only if the QQ button was tapped at least once.
        if (tencent != null) {
            tencent.releaseResource();
        }
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * mLastClickTime is shared by the WeChat, QQ and password buttons, so a tap on one also blocks
     * the others for 800 ms.
     */
    public static final long TIME_INTERVAL = 800; // # milliseconds, desired time passed between two consecutive clicks 时间间隔
    private long mLastClickTime = 0;

    boolean x = false;

    //手机号登录
    private void loginAsyncTask(String phoneNo, String code) {
        //判断手机号长度
        if (TextUtils.isEmpty(phoneNo) || phoneNo.length() != 11) {
            // Validation here checks length only. Callers pass the phone and code returned by the
            // SMS or bind screens.
            onPhoneError(getString(R.string.phone_format_error));
            x = false;
            return;
        }
        //判断验证码是否为空
        if (TextUtils.isEmpty(code)) {
            onCodeError(getString(R.string.common_code_error));
            x = false;
            return;
        }

        // The stored token from UserShared is sent along with the phone and code.
        String token = UserShared.with(this).getToken();

        //设置服务器数据
        Call<Result<User>> call = ApiClient.service.login(phoneNo, token, 1, code, 1, "tube");
        // The dialog is shown before enqueue; onFinish below dismisses it.
        onLoginStart(call);
        call.enqueue(new DefaultCallback<Result<User>>(this) {
            @Override
            public boolean onResultOtherError(int code, Headers headers, Result.Error error) {
                return super.onResultOtherError(code, headers, error);
            }

            @Override
            public boolean onResultOk(int code, Headers headers, Result<User> result) {
                // Only code 1 is acted on. Any other code, or a null data object, takes no action
                // here.
                if (result.getCode() == 1) {
                    user = result.getData();
                    if (user == null)
                        return false;

                    // A profile_complete of 0 defers login. The user goes to
                    // CompleteUserInfoActivity with token and phone, and login completes later
                    // through Event_CompleteUserInfo.
                    if (user.getUserInfo().getProfile_complete() == 0) {
                        navigateTo("com.belnetec.activity.main.CompleteUserInfoActivity",
                                new Intent().putExtra("token", user.getToken()).putExtra("phone", user.getUserInfo().getPhone()));
                        onLoginFinish();
                    } else {
                        type_login(user);
                        // finish() inside type_login does not destroy the activity at once, so
                        // these fields are set before onDestroy reads them.
                        LoginActivity.this.code = getIntent().getIntExtra("code", 0);
                        extFlag = getIntent().getIntExtra("extFlag", 0);
                    }
                }
                return false;
            }

            @Override
            public boolean onResultAuthError(int code, Headers headers, Result.Error error) {
                return super.onResultAuthError(code, headers, error);
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog and resets the flag for whatever outcome DefaultCallback
                // reports.
                onLoginFinish();
                x = false;
            }
        });
    }

    //微信登录接口
    private void loginAsyncTaskWx(String token, String code) {
        //判断微信的code是否为空
        if (TextUtils.isEmpty(code)) {
            // An empty authorization code from the WeChat event stops here with a toast.
            onPhoneError(getString(R.string.login_format_error_wx));
            x = false;
            return;
        }

        //设置服务器数据
        Call<Result<User>> call = ApiClient.service.login_wx(UserShared.with(this).getToken(), code, 1);
        onLoginStart(call);
        // A plain Callback is used rather than DefaultCallback, so every branch of onResponse and
        // onFailure must dismiss the dialog itself.
        call.enqueue(new Callback<Result<User>>() {
            @Override
            public void onResponse(Call<Result<User>> call, Response<Result<User>> response) {
                if (response.isSuccessful()) {
                    // The instanceof test also rejects a null body.
                    if (response.body() instanceof Result) {
                        Result<User> result = response.body();
                        if (result.getCode() == 1) {
                            user = result.getData();
                            if (user.getUserInfo().getProfile_complete() == 0) {
                                navigateTo("com.belnetec.activity.main.CompleteUserInfoActivity",
                                        new Intent().putExtra("token", user.getToken()).putExtra("phone", user.getUserInfo().getPhone()));
                                onLoginFinish();
                            } else {
                                type_login(user);
                                LoginActivity.this.code = getIntent().getIntExtra("code", 0);
                                extFlag = getIntent().getIntExtra("extFlag", 0);
                                onLoginFinish();
                            }
                        } else if (result.getCode() == 0) {
                            user = result.getData();
                            if (user == null) {
                                onLoginFinish();
                                x = false;
                                return;
                            }
                            nickname = user.getName();
                            head_image = user.getHead_image();
                            BindPhoneActivity.startActivity(LoginActivity.this, 1, user.getId(),"", 11, head_image, nickname);
                            onLoginFinish();
                        } else {
                            onLoginFinish();
                        }
                    } else {
                        onLoginFinish();
                    }
                } else {
                    onLoginFinish();
                }
                // Reached after every branch except the null-user return, which resets the flag
                // itself.
                x = false;
            }

            @Override
            public void onFailure(Call<Result<User>> call, Throwable t) {
                x = false;
                onLoginFinish();
            }
        });
    }

    /**
     * Follows the same flow as the WeChat login, keyed by the QQ openid and access token. Code 0
     * passes those two values to BindPhoneActivity with type 2 instead of a user id.
     */
    private void loginAsyncTaskQQ(String qq_id, String qq_token) {
        if (TextUtils.isEmpty(qq_id)) {
            onPhoneError(getString(R.string.login_format_error_qq));
            x = false;
            return;
        }

        Call<Result<User>> call = ApiClient.service.login_qq(qq_id, qq_token, UserShared.with(this).getToken(), "YOUR_QQ_APP_ID", 1);
        onLoginStart(call);
        call.enqueue(new Callback<Result<User>>() {
            @Override
            public void onResponse(Call<Result<User>> call, Response<Result<User>> response) {
                if (response.isSuccessful()) {
                    if (response.body() instanceof Result) {
                        Result<User> result = response.body();
                        if (result.getCode() == 1) {
                            user = result.getData();
                            if (user.getUserInfo().getProfile_complete() == 0) {
                                navigateTo("com.belnetec.activity.main.CompleteUserInfoActivity",
                                        new Intent().putExtra("token", user.getToken()).putExtra("phone", user.getUserInfo().getPhone()));
                                onLoginFinish();
                            } else {
                                type_login(user);
                                LoginActivity.this.code = getIntent().getIntExtra("code", 0);
                                extFlag = getIntent().getIntExtra("extFlag", 0);
                                onLoginFinish();
                            }
                        } else if (result.getCode() == 0) {
                            user = result.getData();
                            if (user == null) {
                                onLoginFinish();
                                x = false;
                                return;
                            }
                            nickname = user.getName();
                            head_image = user.getHead_image();
                            // Request code 11 here too, so a bound QQ account also returns through
                            // onActivityResult case 11.
                            BindPhoneActivity.startActivity(LoginActivity.this, 2, qq_id, qq_token, 11, head_image, nickname);
                            onLoginFinish();
                        } else {
                            onLoginFinish();
                        }
                    } else {
                        onLoginFinish();
                    }
                } else {
                    onLoginFinish();
                }
                x = false;
            }

            @Override
            public void onFailure(Call<Result<User>> call, Throwable t) {
                x = false;
                onLoginFinish();
            }
        });
    }

    /**
     * 登录成功后跳转
     */
    private void type_login(User user) {
        // This is the shared success path for every route: a toast, a status refresh through
        // StatusProgressUtils, then initLogin, which finishes the activity.
        ToastUtils.with(this).show("登录成功");
        StatusProgressUtils.with(this).getStatusAndUpdate(user);
        initLogin(user);
    }

    /**
     * 初始化登录
     */
    private void initLogin(User user) {
        // Subscribers learn of the login before local data is cleared and the activity finishes.
        EventBus.getDefault().post(new Event_LoginOrLogoutSucceed());
        try {
            // Empties the notification table in the local record database. Any exception is
            // swallowed, so login still completes.
            SQLiteDatabase sdb = new RecordSQLiteOpenHelper(this).getWritableDatabase();
            sdb.execSQL("delete from " + "notification");
            sdb.close();
        } catch (Exception e) {

        }
        toDoSomethingNet(user);
        // finish() leads to onDestroy, which posts the caller callback when code or extFlag is
        // set.
        finish();
    }

    /**
     * 环信登录
     */
    private void toDoSomethingNet(final User user) {
        HxHelper.getInstance().loadHx();
    }

    /**
     * 微信权限验证以及登录
     */
    @OnClick(R.id.tv_login_wx)
    public void login_wx() {
        // Debounced with the shared click time. For example, taps at 1000 ms and 1500 ms are 500
        // ms apart, not above 800, so the second tap is ignored.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTimeMillis;
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            final IWXAPI wxapi = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WX_APP_ID", true);
            // 将该app注册到微信
            wxapi.registerApp("YOUR_WX_APP_ID");
            // Asks for the user-info scope. The authorization code does not come back here; it
            // arrives later as Event_Login_wx, handled at the end of this class.
            SendAuth.Req req = new SendAuth.Req();
            // 授权读取用户信息
            req.scope = "snsapi_userinfo";
            // 自定义信息
            req.state = "wechat_sdk_hywy";
            // 向微信发送请求
            wxapi.sendReq(req);
        }
    }

    /**
     * Created on the first QQ tap and released in onDestroy.
     */
    private com.tencent.tauth.Tencent tencent;

    /**
     * QQ权限验证以及登录
     */
    @OnClick(R.id.tv_login_qq)
    public void login_qq() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTimeMillis;
            if (tencent == null) {
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            }
            // When a QQ session is already valid, its openid and token are reused for the server login.
            if (!tencent.isSessionValid()) {
                // Without a valid session, the SDK login reports to qZoneLoginListener, reached
                // through onActivityResult.
                tencent.login(this, "get_user_info", qZoneLoginListener);
            } else {
                loginAsyncTaskQQ(tencent.getOpenId(), tencent.getAccessToken());
            }
        }
    }

    /**
     * QQ回调接口
     */
    private IUiListener qZoneLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // Both openid and access_token must be present. A missing key throws into the empty
            // catch and leaves an empty string, so the listener returns without logging in.
            if (response instanceof JSONObject) {
                JSONObject obj = (JSONObject) response;

                String openid = "";
                String accessToken = "";

                try {
                    openid = obj.getString("openid");
                    accessToken = obj.getString("access_token");
                } catch (Exception e) {
                }

                if (StringUtils.isEmpty(openid) || StringUtils.isEmpty(accessToken)) {
                    return;
                }

                loginAsyncTaskQQ(openid, accessToken);
            } else {
                LogUtils.i("QQTest", "结构异常...");
            }
        }

        // Errors and cancellation do nothing, and the user stays on this screen.
        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * 密码登录接口
     */
    @OnClick(R.id.tv_login_pwd)
    public void tv_login_pwd() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTimeMillis;
            // Request code 13. The result arrives in onActivityResult case 13 carrying a user
            // parcel.
            LoginAppPwdActivity.startActivity(this, 13);
        }
    }

    /**
     * 聚合各个接口回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tencent result handling runs for every result before the switch below, so QQ login
        // callbacks reach qZoneLoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qZoneLoginListener);
        if (requestCode == 10100 && resultCode == 11101) {
            Tencent.handleResultData(data, qZoneLoginListener);
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results from the bind, SMS and password screens are acted on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11://从绑定手机界面回调
                    if (data == null)
                        return;
                    // The bind screen returns either a logged-in user, handled like a server
                    // success, or a phone and SMS code sent to loginAsyncTask. If either string is
                    // empty, nothing happens.
                    User loginUser = user = data.getParcelableExtra("user");
                    if (loginUser != null) {
                        if (loginUser.getUserInfo().getProfile_complete() == 0) {
                            navigateTo("com.belnetec.activity.main.CompleteUserInfoActivity",
                                    new Intent().putExtra("token", loginUser.getToken()).putExtra("phone", loginUser.getUserInfo().getPhone()));
                            onLoginFinish();
                        } else {
                            type_login(loginUser);
                            code = getIntent().getIntExtra("code", 0);
                            extFlag = getIntent().getIntExtra("extFlag", 0);
                        }
                    } else {
                        String phoneNo = data.getStringExtra("phone");
                        String smsCode = data.getStringExtra("code");
                        if (StringUtils.isEmpty(phoneNo) || StringUtils.isEmpty(smsCode))
                            return;
                        loginAsyncTask(phoneNo, smsCode);
                    }
                    break;
                case 12://从短信验证码登录界面回调
                    if (data == null)
                        return;
                    String phone = data.getStringExtra("phone");
                    // This local String shadows the int field code until the end of the switch,
                    // which is why case 13 writes this.code.
                    String code = data.getStringExtra("code");
                    loginAsyncTask(phone,code);
                    break;
                case 13://从应用密码登录活动回调
                    // Expects the password screen to return its extras with a user parcel.
                    user = (User) data.getExtras().getParcelable("user");
                    if (user.getUserInfo().getProfile_complete() == 0) {
                        navigateTo("com.belnetec.activity.main.CompleteUserInfoActivity",
                                new Intent().putExtra("token", user.getToken()).putExtra("phone", user.getUserInfo().getPhone()));
                        onLoginFinish();
                    } else {
                        type_login(user);
                        this.code = getIntent().getIntExtra("code", 0);
                        extFlag = getIntent().getIntExtra("extFlag", 0);
                    }
                    break;
            }
        }
    }

    /**
     * 补全信息页面回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_CompleteUserInfo event) {
        // Relies on user being set by the login path that opened CompleteUserInfoActivity. Empty
        // head or name values keep what the server sent.
        if (!TextUtils.isEmpty(event.getHead()))
            user.getUserInfo().setHead_img(event.getHead());
        if (!TextUtils.isEmpty(event.getName()))
            user.getUserInfo().setUser_name(event.getName());
        type_login(user);
        EventBus.getDefault().post(new Event_FirstLoginInitSucceed());
    }

    /**
     * 微信授权回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_Login_wx event) {
        // ThreadMode.MAIN delivers the WeChat code on the main thread, where the dialog and
        // network call are started.
        loginAsyncTaskWx(UserShared.with(this).getToken(), event.getCode());
    }

}
