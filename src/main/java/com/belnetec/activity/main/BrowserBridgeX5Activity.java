/*
 * Hosts a bridged web page in a web fragment and turns calls from the page's script into native
 * actions such as opening screens, sharing, posting replies, paying, following a user and starting
 * a chat. initViews reads the URL and title from the intent and attaches the fragment. Each
 * load-finish callback pushes the user's phone and token to pages under the configured web domain
 * and registers the handlers. Handlers, menu items and dialog callbacks share mutable fields such
 * as the reply ids, the saved reply callback and the menu flags. Results from launched screens and
 * bus events reload the page, finish it, or show a message.
 */
package com.belnetec.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SnackbarUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.sina.weibo.sdk.api.TextObject;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.User;
import com.belnetec.entity.UsersInfoCenter;
import com.belnetec.entity.event.Event_LoginOrLogoutSucceed;
import com.belnetec.entity.event.Event_PayGoodsSucceed;
import com.belnetec.entity.event.Event_Share_Ok;
import com.belnetec.entity.hospital.PayOrder;
import com.belnetec.entity.json.Json_EditVisible;
import com.belnetec.entity.json.Json_addPostByHtml;
import com.belnetec.entity.json.Json_appointment;
import com.belnetec.entity.json.Json_gotoUrl;
import com.belnetec.entity.json.Json_head_info_display;
import com.belnetec.entity.json.Json_imgEnlarge;
import com.belnetec.entity.json.Json_open_doctor;
import com.belnetec.entity.json.Json_open_taobao;
import com.belnetec.entity.json.Json_payMentCommodity;
import com.belnetec.entity.json.Json_setEditVisible;
import com.belnetec.entity.json.Json_shareForum;
import com.belnetec.entity.json.Json_skipCirclePage;
import com.belnetec.entity.json.Json_webViewResize;
import com.belnetec.fragment.BridgeX5WebFragment;
import com.belnetec.fragment.EditTextWebDialog;
import com.belnetec.fragment.ShareDialogFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.ThreadManager;
import com.belnetec.yinkai.fragment.BridgeWebFragment;
import com.belnetec.yinkai.main.reservation.ReservationActivity;
import com.belnetec.yinkai.utils.ActivityUtils;
import com.belnetec.yinkai.utils.JsonUtil;
import com.belnetec.yinkai.utils.L;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.SnackbarHelper;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeHandler;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both dialog interfaces: EditTextWebDialog hands submitted reply text to commit, and
 * ShareDialogFragment hands the chosen share target to onClickQQ, onClickQZone or onClickWeibo.
 */
public class BrowserBridgeX5Activity extends AppBaseActivity implements EditTextWebDialog.IEditTextDialog, ShareDialogFragment.IShare {

    /**
     * Read from the Extras_URL extra and given to a newly created fragment as its only argument;
     * an existing fragment keeps its own URL.
     */
    private String strUrl;
    /**
     * Read from EXTRAS_TITLE. When it is empty the whole toolbar is hidden, so a page opened
     * without a title shows neither the title bar nor its menu.
     */
    private String strtTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Owns the web view. Every bridge call, reload, back step and script call goes through it, so
     * every method that uses it relies on initViews having assigned it.
     */
    private BridgeX5WebFragment bridgeX5WebFragment;
    /**
     * Set when the activity is launched from the splash flow; it makes initVariables report
     * RESULT_OK to the caller.
     */
    private boolean isSplash;
    /**
     * When set, the reply dialog opens as soon as a page finishes loading, using the pid extra.
     * The refresh menu item clears it so that reloading does not reopen the dialog.
     */
    private boolean isJhy;
    //分享
    private boolean isShowShare = false;
    //是否显示市场
    private boolean isShowMarket = false;
    //QQ分享
    private Tencent tencent;
    //网页输入框
    private String pid, cid;
    /**
     * 0 for a reply to the thread itself and 1 for a reply to the comment named by cid; sent with
     * add_comment in commitReply.
     */
    private int is_reply;
    /**
     * Callback from the latest setEditVisible call. After a successful reply it receives the new
     * comment as JSON so the page can show it. It stays null until the page calls setEditVisible,
     * and until then replies are posted without any call back to the page.
     */
    private CallBackFunction CallBackFunction_SetEditVisible;
    /**
     * Shared by the payment, follow, reply and chat flows; each one shows it before its request
     * and dismisses it when the request ends.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.cl_root)
    View cl_root;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_data_time)
    TextView tv_data_time;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.ll_user_info)
    View ll_user_info;

    /**
     * The back key first steps back through the web history and only falls through to the default
     * handling, which leaves the screen, when there is no earlier page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String version = android.os.Build.VERSION.SDK;// 获取手机系统sdk版本号
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bridgeX5WebFragment.isGoBack()) {
                bridgeX5WebFragment.goBack();
                Integer.parseInt(version);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initVariables() {
        // Extras may be missing entirely, in which case both flags keep their default false.
        if (getIntent().getExtras() != null) {
            isSplash = getIntent().getExtras().getBoolean("isSplash");
            isJhy = getIntent().getExtras().getBoolean("isJhy");
        }
        // The result is set at once, so the caller receives OK when this screen closes unless a
        // later setResult call changes it.
        if (isSplash) {
            setResult(Activity.RESULT_OK);
        }

    }

    /**
     * Shows the re-add menu item. Its type is sent as the type extra to AddSGActivity from both
     * the menu item and the againwrite handler.
     */
    private boolean isReAdd = false;
    private int isReAdd_type = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        android.content.Intent intent = getIntent();
        if (intent != null) {
            // Extras are read inside a try; a failure leaves the URL and title null and the re-add
            // values at their defaults.
            try {
                strUrl = intent.getStringExtra("Extras_URL");
                strtTitle = intent.getStringExtra("EXTRAS_TITLE");
                isReAdd = intent.getBooleanExtra("isReAdd", false);
                isReAdd_type = intent.getIntExtra("isReAdd_type", 0);
            } catch (Exception e) {
            }
        }
        // The layout must be set and bound before any bound view below, such as the status-bar
        // placeholder or the toolbar, is used.
        setContentView(R.layout.activity_bridge_x5_web);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        setSupportActionBar(toolbar);

        //加载webView
        bridgeX5WebFragment = (BridgeX5WebFragment) getSupportFragmentManager().findFragmentById(R.id.fl_webView);
        // A fragment already in the container, for example after the activity is recreated, is
        // reused instead of adding a second one; only a new fragment receives the URL argument.
        if (bridgeX5WebFragment == null) {
            bridgeX5WebFragment = new BridgeX5WebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Extras_URL", strUrl);
            bridgeX5WebFragment.setArguments(bundle);
        }
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(), bridgeX5WebFragment, R.id.fl_webView);

        // The toolbar arrow behaves like the back key: it steps back in the web history and
        // otherwise uses the listener's default handling.
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this) {
            @Override
            public void onClick(View v) {
                if (bridgeX5WebFragment.isGoBack()) {
                    bridgeX5WebFragment.goBack();
                } else {
                    super.onClick(v);
                }
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handles each menu item and returns false for all of them.
                switch (item.getItemId()) {
                    case R.id.menu_refresh:
                        // Clearing isJhy stops the load-finish callback from reopening the reply
                        // dialog after this reload.
                        isJhy = false;
                        bridgeX5WebFragment.reload();
                        break;
                    case R.id.menu_re_add:
                        // Replaces this screen with the add screen for the same type, then closes
                        // it.
                        navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", isReAdd_type));
                        finish();
                        break;
                    case R.id.menu_share:
                        // Asks the page for share data by calling its shareForum function with the
                        // current user as JSON. The page's reply is parsed into Json_shareForum
                        // and opens the share dialog.
                        bridgeX5WebFragment.execJsFunc("shareForum", new Gson().toJson(UserShared.with(BrowserBridgeX5Activity.this).getUser(), User.class), new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                toolbar.getMenu().findItem(R.id.menu_share).setVisible(true);
                                Json_shareForum json_shareForum = null;
                                try {
                                    json_shareForum = new GsonBuilder().create().fromJson(data, Json_shareForum.class);
                                } catch (Exception e) {
                                }
                                // A reply that is empty or fails to parse falls back to no image
                                // and the app's title string as both title and text; the original
                                // URL is then whatever the new object holds by default.
                                if (json_shareForum == null) {
                                    json_shareForum = new Json_shareForum();
                                    json_shareForum.setImgsrc("");
                                    json_shareForum.setPtitle(BrowserBridgeX5Activity.this.getResources().getString(R.string.app_internal_title_name));
                                    json_shareForum.setPtxt(BrowserBridgeX5Activity.this.getResources().getString(R.string.app_internal_title_name));
                                }
                                showShareDialog(json_shareForum.getImgsrc(), json_shareForum.getPtitle(), json_shareForum.getPtxt(), json_shareForum.getOriginalUrl());
                            }
                        });
                        break;
                    case R.id.menu_exit:
                        ActivityCompat.finishAfterTransition(BrowserBridgeX5Activity.this);
                        break;
                    case R.id.menu_market:
                        // Puts the user's phone into the order-list URL as a query value and opens
                        // it in a new instance of this activity with a fixed title.
                        String url = "http://app.market-demo.example/market/order_list?phone=" + UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getPhone();
                        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                                .putExtra("Extras_URL", url)
                                .putExtra("EXTRAS_TITLE", "兑换记录"));
                        break;
                }
                return false;
            }
        });


        // The action bar's own title is blanked and tv_title is shown instead, reading "..." until
        // a page finishes loading.
        getSupportActionBar().setTitle("");

        tv_title.setText("...");

        if (TextUtils.isEmpty(strtTitle)) {
            toolbar.setVisibility(View.GONE);
        }
        // Runs each time the fragment reports a finished load.
        bridgeX5WebFragment.setLoadFinishCallback(new BridgeWebFragment.LoadFinishCallback() {
            @Override
            public void onLoadFinished(WebView rootView) {
                // Every load resets the header to plain title mode; the head_info_display handler
                // can switch it back to the author header.
                ll_user_info.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(rootView.getTitle())) {
                    // A page with exactly this title turns on the market menu item. Nothing here
                    // clears the flag, so it stays on for later pages in this screen.
                    if ("兑换商城".equals(rootView.getTitle())) {
                        isShowMarket = true;
                        invalidateOptionsMenu();
                    }
                    // Titles over 10 characters are cut to their first 10 plus "...", so a
                    // 12-character title shows 10 characters and the ellipsis.
                    if (rootView.getTitle().length() > 10) {
                        tv_title.setText(rootView.getTitle().substring(0, 10) + "...");
                    } else {
                        tv_title.setText(rootView.getTitle());
                    }

                }
                //设置参数：会话只给应用自己的页面
                if (isAppPage(rootView.getUrl())) {
                    // Builds {"phone", "token", "who": "android"} as JSON and passes it to the
                    // page's setTokenPhone function.
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("phone", UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getPhone());
                    paramsMap.put("token", UserShared.with(BrowserBridgeX5Activity.this).getToken());
                    paramsMap.put("who", "android");
                    bridgeX5WebFragment.execJsFunc("setTokenPhone", JsonUtil.toJson(paramsMap));

                    // This shareForum call only probes the page: any reply shows the share menu
                    // item, and the reply's content is ignored here.
                    bridgeX5WebFragment.execJsFunc("shareForum", new Gson().toJson(UserShared.with(BrowserBridgeX5Activity.this).getUser(), User.class), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            isShowShare = true;
                            invalidateOptionsMenu();
                        }
                    });
                }

                //注册监听
                registerFunction();

                // Opens the reply dialog with the thread hint, taking pid from the intent. cid and
                // is_reply keep their current values, which before any setEditVisible call are
                // null and 0.
                if (isJhy) {
                    pid = getIntent().getStringExtra("pid");
                    EditTextWebDialog.newInstance(0, "回复:楼主").show(getSupportFragmentManager(), "editWebText");
                }
            }
        });

        // Cancelable, so the user can dismiss the spinner while a request is still running.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(true);

        // Registered last in initViews; onDestroy checks isRegistered before unregistering.
        EventBus.getDefault().register(this);
    }

    //注册监听
    private void registerFunction() {
        // Answers the page's getTokenPhone request with {"phone", "token"} JSON, but only while
        // the current page is under the web domain; any other page gets no answer.
        bridgeX5WebFragment.registerFunc("getTokenPhone", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                L.e("收到参数： " + params);
                if (!isAppPage(bridgeX5WebFragment.getUrl())) {
                    return;
                }
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("phone", UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getPhone());
                paramsMap.put("token", UserShared.with(BrowserBridgeX5Activity.this).getToken());
                function.onCallBack(JsonUtil.toJson(paramsMap));
            }
        });

        //imgEnlarge 图片放大
        bridgeX5WebFragment.registerFunc("imgEnlarge", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                L.e("收到参数： " + params);
                Json_imgEnlarge json_imgEnlarge = null;
                try {
                    json_imgEnlarge = new GsonBuilder().create().fromJson(params, Json_imgEnlarge.class);
                } catch (Exception e) {
                }
                // Opens the image viewer only when a non-empty imgSrc was parsed; bad JSON and a
                // missing source both end in the same toast.
                if (json_imgEnlarge != null && !TextUtils.isEmpty(json_imgEnlarge.getImgSrc())) {
                    navigateTo("com.belnetec.activity.other.ShowImageActivity", new Intent().putExtra("url", json_imgEnlarge.getImgSrc()));
                } else {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("图片地址异常");
                }
            }
        });

        //doLogin 登录
        bridgeX5WebFragment.registerFunc("doLogin", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                // Request code 2: a successful login reloads the page in onActivityResult so it
                // picks up the new session.
                navigateTo("com.belnetec.activity.main.LoginActivity", new Intent().putExtra("NeedCallback", true), 2);
            }
        });

        //Web页面点 我的幸运圈 左边图片、圈名称 需要跳转
        bridgeX5WebFragment.registerFunc("skipCirclePage", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                LogUtils.i("Web Js 参数： " + params);
                Json_skipCirclePage skipCirclePage = null;
                try {
                    skipCirclePage = new GsonBuilder().create().fromJson(params, Json_skipCirclePage.class);
                } catch (Exception e) {
                }
                // A parse failure leaves the object null and ends in a toast.
                if (skipCirclePage == null) {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("参数异常");
                    return;
                }
                try {
                    // Opens the circle screen with its id and name, then closes this page; any
                    // exception is swallowed.
                    navigateTo("com.belnetec.activity.main.HotForumActivity", new Intent()
                            .putExtra("id", skipCirclePage.getQz_id())
                            .putExtra("name", skipCirclePage.getName()));
                    finish();
                } catch (Exception e) {
                }
            }
        });
        //article_share 分享
        bridgeX5WebFragment.registerFunc("article_share", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                LogUtils.i("Web Js 参数： " + params);
                try {
                    // The params object carries the share data as a JSON string in its content
                    // field, so it is parsed twice. For example {"content":"{\"ptitle\":\"A\"}"}
                    // yields the title A. A missing field or bad JSON skips the share silently.
                    JsonObject jsonElement = new JsonParser().parse(params).getAsJsonObject().getAsJsonObject();
                    Json_shareForum json_shareForum = new GsonBuilder().create().fromJson(jsonElement.get("content").getAsString(), Json_shareForum.class);
                    showShareDialog(json_shareForum.getImgsrc(), json_shareForum.getPtitle(), json_shareForum.getPtxt(), json_shareForum.getOriginalUrl());
                } catch (Exception e) {
                }
            }
        });

        //setEditVisible 回复
        bridgeX5WebFragment.registerFunc("setEditVisible", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                // Saved before the params are checked, so even a call with bad params replaces the
                // callback that commitReply will answer.
                CallBackFunction_SetEditVisible = function;
                LogUtils.i("Web Js 参数： " + params);
                Json_setEditVisible json_setEditVisible = null;
                try {
                    json_setEditVisible = new GsonBuilder().create().fromJson(params, Json_setEditVisible.class);
                } catch (Exception e) {
                }
                if (json_setEditVisible == null) {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("参数异常");
                    return;
                }
                // pid is updated even when a reply dialog is already showing, so a reply sent from
                // that dialog goes to the newest pid.
                pid = json_setEditVisible.getPid();
                // Only one reply dialog may exist at a time, found by its tag.
                if (getSupportFragmentManager().findFragmentByTag("editWebText") != null) {
                    return;
                }
                // An empty cid means a reply to the thread. Otherwise the reply targets one
                // comment, and the commenter's name is shown in the hint.
                if (TextUtils.isEmpty(json_setEditVisible.getCid())) {
                    cid = "";
                    is_reply = 0;
                    EditTextWebDialog.newInstance(0, "回复:楼主").show(getSupportFragmentManager(), "editWebText");
                } else {
                    cid = json_setEditVisible.getCid();
                    is_reply = 1;
                    EditTextWebDialog.newInstance(0, "回复:" + json_setEditVisible.getUname(), false).show(getSupportFragmentManager(), "editWebText");
                }
            }
        });

        //webViewResize 改变webView的高度
        bridgeX5WebFragment.registerFunc("webViewResize", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                Json_webViewResize json_webViewResize = null;
                try {
                    json_webViewResize = new GsonBuilder().create().fromJson(params, Json_webViewResize.class);
                } catch (Exception e) {
                }
                if (json_webViewResize == null) {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("参数异常");
                    return;
                }
                try {
                    // The height arrives as a string: "320.5" becomes 320.5f, while a non-numeric
                    // value ends in the same toast as bad JSON.
                    float height = Float.parseFloat(json_webViewResize.getHeight());
                    bridgeX5WebFragment.resize(height);
                } catch (Exception e) {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("参数异常");
                }
            }
        });

        //addPostByHtml 发帖
        bridgeX5WebFragment.registerFunc("addPostByHtml", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                Json_addPostByHtml json_addPostByHtml = null;
                try {
                    json_addPostByHtml = new GsonBuilder().create().fromJson(params, Json_addPostByHtml.class);
                } catch (Exception e) {
                }
                if (json_addPostByHtml == null) {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("参数异常");
                    return;
                }
                // Type 1 opens the diary editor, while 2 and 3 open the forum editor with
                // different type extras. Both forum paths use request 666, whose OK result is
                // shown in a snackbar. Any other type does nothing.
                switch (json_addPostByHtml.getType()) {
                    case 1:
                        navigateTo("com.belnetec.activity.forum.AddDiaryActivity", new Intent());
                        break;
                    case 2:
                        navigateTo("com.belnetec.activity.forum.AddForumActivity", new Intent().putExtra("type", 4).putExtra("isBaoxi", true), 666);
                        break;
                    case 3:
                        navigateTo("com.belnetec.activity.forum.AddForumActivity", new Intent().putExtra("type", 2), 666);
                        break;
                }
            }
        });

        //backReturn  back
        bridgeX5WebFragment.registerFunc("backReturn", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                // Same rule as the back key: step back in the web history, or close the screen
                // when there is no earlier page.
                if (bridgeX5WebFragment.isGoBack()) {
                    bridgeX5WebFragment.goBack();
                } else {
                    ActivityCompat.finishAfterTransition(BrowserBridgeX5Activity.this);
                }
            }
        });

        //openConsult 打开客服
        bridgeX5WebFragment.registerFunc("openConsult", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                // A logged-in user goes straight to the chat flow. Otherwise login runs with
                // request 99, and an OK result continues through toChatActivityBeforeLogin.
                if (UserShared.with(BrowserBridgeX5Activity.this).isLogin()) {
                    toChatActivity_fix();
                } else {
                    Intent intent = new Intent(BrowserBridgeX5Activity.this, LoginActivity.class);
                    intent.putExtra("NeedCallback", true);
                    startActivityForResult(intent, 99);
                }

            }
        });
        //openTask 签到
        bridgeX5WebFragment.registerFunc("openTask", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                // Request 777: an OK result from the sign-in screen closes this page.
                navigateTo("com.belnetec.activity.main.SignInActivity", new Intent().putExtra("NeedCallback", true), 777);

            }
        });

        //openUrl 网页跳转
        bridgeX5WebFragment.registerFunc("openUrl", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                LogUtils.i("openUrl  :" + params);
                Json_gotoUrl json_gotoUrl = null;
                try {
                    json_gotoUrl = new GsonBuilder().create().fromJson(params, Json_gotoUrl.class);
                } catch (Exception e) {
                }
                if (json_gotoUrl == null) {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("参数异常");
                    return;
                }
                // getUrl may return null; isAppPage then returns false and the null URL is passed
                // on unchanged.
                String goToUrl = json_gotoUrl.getUrl();
                // 会话只带给应用自己的页面
                if (isAppPage(goToUrl)) {
                    // Appends the session with the separator the URL needs: "page?a=1" gets
                    // "&phone=…&token=…", while "page" gets "?phone=…&token=…". The values are
                    // appended as they are, with no URL encoding.
                    if (goToUrl.contains("?")) {
                        goToUrl = goToUrl + "&phone=" + UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(BrowserBridgeX5Activity.this).getToken();
                    } else {
                        goToUrl = goToUrl + "?phone=" + UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(BrowserBridgeX5Activity.this).getToken();
                    }
                }

                // Each opened URL gets a new instance of this activity, so closing it returns to
                // the current page.
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                        .putExtra("Extras_URL", goToUrl)
                        .putExtra("EXTRAS_TITLE", json_gotoUrl.getTitle()));
            }
        });

        //opentaobao 淘宝打开
        bridgeX5WebFragment.registerFunc("opentaobao", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                // Only logs the params; no other action is taken.
                LogUtils.i("openUrl  :" + params);
            }
        });

        //appointment 预约
        bridgeX5WebFragment.registerFunc("appointment", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                LogUtils.i("openUrl  :" + params);
                Json_appointment json_appointment = null;
                try {
                    json_appointment = new GsonBuilder().create().fromJson(params, Json_appointment.class);
                } catch (Exception e) {
                }
                if (json_appointment == null) {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("参数异常");
                    return;
                }
                // Passes both ids unchanged to the reservation screen.
                ReservationActivity.startAction(BrowserBridgeX5Activity.this, json_appointment.getId(), json_appointment.getId2());
            }
        });

        //article_serch 搜索
        bridgeX5WebFragment.registerFunc("article_serch", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                LogUtils.i("openUrl  :" + params);
                String key = "";
                try {
                    // Reads the text field as the search key. Non-object JSON or a missing field
                    // throws and is ignored, so nothing opens.
                    JsonElement jsonElement = new JsonParser().parse(params).getAsJsonObject().get("text");
                    key = jsonElement.getAsString();
                    navigateTo("com.belnetec.activity.forum.SearchForumAndArticleActivity", new Intent().putExtra("key", key));
                } catch (Exception e) {
                }
            }
        });

        //openPosting 极速问诊
        bridgeX5WebFragment.registerFunc("openPosting", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                navigateTo("com.belnetec.activity.hospital.QuickAskActivity", new Intent());
            }
        });

        //againwrite 重写
        bridgeX5WebFragment.registerFunc("againwrite", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                com.blankj.utilcode.util.LogUtils.dTag("Deeee", "againwrite : " + params);
                // Same navigation as the re-add menu item: open the add screen for this type and
                // close the page.
                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", isReAdd_type));
                finish();
            }
        });

        //payMentCommodity  购买产品
        bridgeX5WebFragment.registerFunc("payMentCommodity", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                LogUtils.i("openUrl  :" + params);
                try {
                    // A parse error falls to the catch and shows a toast, and no request is made.
                    Json_payMentCommodity json_payMentCommodity = new GsonBuilder().create().fromJson(params, Json_payMentCommodity.class);

                    progressDialog.show();
                    // Fetches the user's account info first so the pay screen can show the current
                    // balance; the parsed order data is captured by the callback.
                    ApiClient.service.get_users_info_center(UserShared.with(BrowserBridgeX5Activity.this).getToken(), UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getPhone())
                            .enqueue(new DefaultCallback<Result<UsersInfoCenter>>(BrowserBridgeX5Activity.this) {
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // Dismissed when the request finishes, whatever the outcome.
                                    progressDialog.dismiss();
                                }

                                @Override
                                public boolean onResultOk(int code, Headers headers, Result<UsersInfoCenter> response) {
                                    PayOrder payOrder = new PayOrder();
                                    // Without data the balance stays unset, and the order still
                                    // opens.
                                    if (response.getData() != null) {
                                        payOrder.setMyMoney(response.getData().getUser_money());
                                    }
                                    payOrder.setOrder_sn(json_payMentCommodity.getOrder_id());
                                    payOrder.setPay_name(json_payMentCommodity.getCommodity_name());
                                    payOrder.setUsers_id("");
                                    payOrder.setActivity("1");
                                    payOrder.setPay_price(json_payMentCommodity.getPrice());
                                    payOrder.setAllPay(json_payMentCommodity.getPrice());
                                    payOrder.setProblem_id(json_payMentCommodity.getGoods_id());
                                    payOrder.setActivity("1");
                                    payOrder.setMoney(json_payMentCommodity.getMoney());
                                    payOrder.setActivityid(json_payMentCommodity.getActivityid());
                                    // The order goes out with type "goods" and the page's
                                    // description as adds.
                                    navigateTo("com.belnetec.activity.hospital.PayOrderActivity", new Intent()
                                            .putExtra("PayOrder", payOrder)
                                            .putExtra("type", "goods")
                                            .putExtra("adds", json_payMentCommodity.getDescribe()));
                                    return super.onResultOk(code, headers, response);
                                }
                            });
                } catch (Exception e) {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("参数异常");
                }
            }
        });

        //openDoctor  医生咨询
        bridgeX5WebFragment.registerFunc("openDoctor", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                LogUtils.i("openUrl  :" + params);
                try {
                    Json_open_doctor json_open_doctor = new GsonBuilder().create().fromJson(params, Json_open_doctor.class);

                    // The page's id is sent on as problem_id.
                    navigateTo("com.belnetec.activity.hospital.HospitalAdvisoryActivity", new Intent().putExtra("problem_id", json_open_doctor.getId()));
                } catch (Exception e) {
                    ToastUtils.with(BrowserBridgeX5Activity.this).show("参数异常");
                }
            }
        });

        //open_link  淘宝打开
        bridgeX5WebFragment.registerFunc("open_link", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                LogUtils.i("openUrl  :" + params);
                Json_open_taobao json_open_taobao = null;
                try {
                    json_open_taobao = new GsonBuilder().create().fromJson(params, Json_open_taobao.class);
                } catch (Exception e) {
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("content", "打开淘宝回调成功~");
                // Unparsable params only produce a toast. On success the page receives {"content":
                // …} back and a toast says the feature is paused.
                if (json_open_taobao == null) {
                    com.blankj.utilcode.util.ToastUtils.showLong("打开淘宝:参数异常");
                    jsonObject.addProperty("type", -1);
                } else {
                    function.onCallBack(jsonObject.toString());

                    com.blankj.utilcode.util.ToastUtils.showLong("暂停使用");

                }

            }
        });

        //head_info_display  头部显示
        bridgeX5WebFragment.registerFunc("head_info_display", new BridgeHandler() {
            @Override
            public void handler(String params, CallBackFunction function) {
                LogUtils.i("openUrl  :" + params);
                try {
                    Json_head_info_display json_head_info_display = new GsonBuilder().create().fromJson(params, Json_head_info_display.class);
                    // A display value of 1 replaces the title with the author header (avatar,
                    // name, time and follow button); any other value returns to the plain title.
                    if (json_head_info_display.getDisplay() == 1) {
                        ll_user_info.setVisibility(View.VISIBLE);
                        tv_title.setVisibility(View.GONE);
                        GlideApp.with(BrowserBridgeX5Activity.this).load(json_head_info_display.getHead_img())
                                .placeholder(R.drawable.icon_head)
                                .circleCrop().into(iv_user_head);
                        tv_user_name.setText(json_head_info_display.getName());
                        tv_data_time.setText(json_head_info_display.getTime());
                        // An is_focus of 1 draws the button as already followed; any other value
                        // draws it as not followed.
                        if (json_head_info_display.getIs_focus() == 1) {
                            tv_focus.setTextColor(getResources().getColor(R.color.white));
                            tv_focus.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_pink_line_un));
                            tv_focus.setText(getResources().getString(R.string.lucky_circle_hot_join_already));
                        } else {
                            tv_focus.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tv_focus.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_pink_line));
                            tv_focus.setText(getResources().getString(R.string.lucky_circle_hot_join));
                        }
                        // The listener is replaced on every head_info_display call, so the button
                        // always acts on the newest author data.
                        tv_focus.setOnClickListener(new OnAppClickListener() {
                            @Override
                            protected void onAppClick(View v) {
                                // Without a login the login screen opens instead of sending a
                                // request.
                                if (UserShared.with(BrowserBridgeX5Activity.this).isLogin()) {
                                    progressDialog.show();
                                    ApiClient.service.user_follow(UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getPhone(), UserShared.with(BrowserBridgeX5Activity.this).getToken(), json_head_info_display.getUser_id())
                                            .enqueue(new DefaultCallback<Result<Object>>(BrowserBridgeX5Activity.this) {
                                                @Override
                                                public void onFinish() {
                                                    progressDialog.dismiss();
                                                }

                                                @Override
                                                public boolean onResultOk(int code, Headers headers, Result<Object> response) {
                                                    // Only on code 1 does the button flip. The page's
                                                    // setFoucs function then receives "1" or "0", and
                                                    // is_focus is flipped in the captured object so the
                                                    // next tap sends the opposite change.
                                                    if (response.getCode() == 1) {
                                                        if (json_head_info_display.getIs_focus() == 0) {
                                                            tv_focus.setTextColor(getResources().getColor(R.color.white));
                                                            tv_focus.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_pink_line_un));
                                                            tv_focus.setText(getResources().getString(R.string.lucky_circle_hot_join_already));
                                                            bridgeX5WebFragment.execJsFunc("setFoucs", "1");
                                                            json_head_info_display.setIs_focus(1);
                                                        } else {
                                                            tv_focus.setTextColor(getResources().getColor(R.color.colorPrimary));
                                                            tv_focus.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_pink_line));
                                                            tv_focus.setText(getResources().getString(R.string.lucky_circle_hot_join));
                                                            bridgeX5WebFragment.execJsFunc("setFoucs", "0");
                                                            json_head_info_display.setIs_focus(0);
                                                        }
                                                        return super.onResultOk(code, headers, response);
                                                    }
                                                    return super.onResultOk(code, headers, response);
                                                }
                                            });
                                } else {
                                    LoginActivity.startActivity(BrowserBridgeX5Activity.this, 0);
                                }
                            }
                        });
                    } else {
                        ll_user_info.setVisibility(View.GONE);
                        tv_title.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 是否应用自己的页面：主机在 config.xml 的 web_domain 之下
     */
    private boolean isAppPage(String url) {
        // host is null when url is null or has no host, which gives false.
        String host = url == null ? null : Uri.parse(url).getHost();
        String domain = getString(R.string.web_domain);
        // Matches the exact domain or any subdomain. The dot in the suffix keeps out hosts that
        // only end in the same letters: with web_domain a.b, x.a.b matches but xa.b does not.
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }

    private void showShareDialog(String imageUrl, String title, String content, String url) {
        // Fills in defaults and shortens the text before opening the share dialog.
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.app_internal_title_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else {
            content = content.trim();
        }
        // Titles longer than 20 characters keep only their first 10, so a 25-character title
        // becomes 10 characters plus "...".
        if (!TextUtils.isEmpty(title) && title.length() > 20) {
            title = title.substring(0, 10) + "...";
        }
        // Content over 20 characters keeps its first 20 plus "..."; trimming has already happened,
        // so surrounding spaces do not count.
        if (!TextUtils.isEmpty(content) && content.length() > 20) {
            content = content.substring(0, 20) + "...";
        }
        // Empty or whitespace-only content (trimmed to "") ends up as the app title string.
        if (TextUtils.isEmpty(content)) {
            content = getResources().getString(R.string.app_internal_title_name);
        }
        // Both the fragment's original page URL and the page-supplied url are passed to the
        // dialog.
        ShareDialogFragment.newInstance(bridgeX5WebFragment.getOriginalUrl(), imageUrl, title, content, url)
                .show(getSupportFragmentManager(), "shareDialog");

    }

    @Override
    protected void onNewIntent(final android.content.Intent intent) {
        // Only an intent with a data URI changes the page, and the existing fragment loads that
        // URI; extras on the new intent are not read.
        if (intent != null && intent.getData() != null) {
            bridgeX5WebFragment.loadUrl(intent.getData().toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items start as the menu resource defines them; onPrepareOptionsMenu then sets the
        // visibility of three of them from the flags.
        getMenuInflater().inflate(R.menu.browser_more, menu);
        return true;
    }

    //EditTextWebDialog回调提交回复
    @Override
    public void commit(int type, String msg, String picture_urls) {
        // Only type 0 is handled, using the cid field; any other type is ignored.
        switch (type) {
            case 0: //回复
                commitReply(cid, msg, picture_urls);
                break;

        }
    }

    //回复
    private void commitReply(String cid, String msg, String picture_urls) {
        // Posting needs a login. Otherwise the login screen opens and the text is not sent.
        if (!UserShared.with(this).isLogin()) {
            LoginActivity.startActivity(this, 0);
            return;
        }
        progressDialog.show();
        // Sends pid, is_reply and cid as left by the latest setEditVisible call or the isJhy load
        // step.
        ApiClient.service.add_comment(UserShared.with(this).getToken()
                , UserShared.with(this).getUser().getUserInfo().getPhone()
                , pid
                , is_reply
                , cid
                , msg
                , picture_urls)
                .enqueue(new DefaultCallback<Result<Object>>(this) {
                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<Object> response) {
                        // The new comment goes back to the page only on code 1 and only when a
                        // setEditVisible callback is saved.
                        if (response.getCode() == 1) {
                            if (CallBackFunction_SetEditVisible != null) {

                                Json_EditVisible json_setEditVisible = new Json_EditVisible();
                                //回来的内容
                                json_setEditVisible.setContent(msg);
                                json_setEditVisible.setPicture_urls(picture_urls);
                                //自己的头像取全局的
                                json_setEditVisible.setHeaderImg(UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getHead_img());
                                //秀一秀
                                json_setEditVisible.setTalentshow("" + UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getForum_title());
                                json_setEditVisible.setLevel("" + UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getUser_level());
                                // The timestamp is in seconds: 1,234,567 ms gives "1234".
                                json_setEditVisible.setTimeline("" + System.currentTimeMillis() / 1000);
                                String user_progress = UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getUser_progress();
                                // When the user has no progress text it falls back by progress
                                // type; any type other than the two named ones gets the third
                                // text.
                                if (TextUtils.isEmpty(user_progress)) {
                                    switch (UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getProgress_type()) {
                                        case UserShared.BEI_YUN:
                                            user_progress = "我在备孕";
                                            break;
                                        case UserShared.HUAI_YUN:
                                            user_progress = "我怀孕了";
                                            break;
                                        default:
                                            user_progress = "试管婴儿";
                                            break;
                                    }
                                }
                                json_setEditVisible.setState(user_progress);

                                json_setEditVisible.setUsername(UserShared.with(BrowserBridgeX5Activity.this).getUser().getUserInfo().getUser_name());
                                try {
                                    // Any exception from the page callback is swallowed.
                                    CallBackFunction_SetEditVisible.onCallBack(new Gson().toJson(json_setEditVisible, Json_EditVisible.class));
                                } catch (Exception e) {
                                }
                            }
                        }
                        return super.onResultOk(code, headers, response);
                    }
                });

    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu call, so the flags changed by the load-finish
        // callback take effect here.
        menu.findItem(R.id.menu_re_add).setVisible(isReAdd);
        menu.findItem(R.id.menu_share).setVisible(isShowShare);
        menu.findItem(R.id.menu_market).setVisible(isShowMarket);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Every result goes to the QQ SDK first with no listener. For request 10100 with one of
        // the three listed result codes, the data is also handed to the share listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, qZoneShareListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Own request codes: 2 reloads after login, 99 continues to chat after login, 777 closes
        // after sign-in, and 666 shows the post result in a snackbar.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    bridgeX5WebFragment.reload();
                    break;
                case 99:
                    toChatActivityBeforeLogin();
                    break;
                case 777:
                    finish();
                    break;
                case 666:
                    SnackbarHelper.with(this).showRequest666(data, cl_root);
                    break;
            }
        }
    }

    @Override
    public void onClickQQ(String targetUrl, String title, String summary, String imageUrl) {
        shareToQQ(targetUrl, title, summary, imageUrl);
    }

    @Override
    public void onClickQZone(String targetUrl, String title, String summary, String imageUrl) {
        shareToQZone(targetUrl, title, summary, imageUrl);
    }

    /**
     * Shared by the QQ and QZone shares. onComplete posts Event_Share_Ok, which this activity
     * receives itself and shows as a success snackbar; errors are silent and a cancel shows a
     * toast.
     */
    private IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            EventBus.getDefault().post(new Event_Share_Ok(2));
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
            ToastUtils.with(BrowserBridgeX5Activity.this).show("分享已取消");
        }
    };

    /**
     * Joins the parts into the text: title "T", summary "S" and url "u" give "T。Su".
     */
    private TextObject getWeiboTextObj(String title, String summary, String url) {
        TextObject textObject = new TextObject();
        textObject.text = title + "。" + summary + url;
        textObject.title = title;
        textObject.actionUrl = url;
        return textObject;
    }

    /**
     * Needs a positive intrinsic width and height, because createBitmap throws on zero or negative
     * sizes. Opaque drawables use RGB_565, and all others use ARGB_8888 to keep alpha.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);  // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    @Override
    public void onClickWeibo(String targetUrl, String title, String summary, String imageUrl) {
        com.blankj.utilcode.util.ToastUtils.showLong("暂停使用");
    }

    private void shareToQQ(final String targetUrl, final String title, final String summary, final String imageUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("cflag", "其它附加功能");

        // Runs on the main handler. The client is created on first use and then reused by both
        // share methods.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (tencent == null) {
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                }
                tencent.shareToQQ(BrowserBridgeX5Activity.this, params, qZoneShareListener);
            }
        });

    }

    private void shareToQZone(String targetUrl, String title, String summary, String imageUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//必填
        params.putString("summary", summary);//选填
        params.putString("targetUrl", targetUrl);//必填
        ArrayList<String> imgUrls = new ArrayList<>();
        // Unlike shareToQQ, the image is passed as a one-element list under the same key.
        imgUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imgUrls);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (tencent == null) {
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                }
                tencent.shareToQzone(BrowserBridgeX5Activity.this, params, qZoneShareListener);
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the QQ client only if a share created it.
        if (tencent != null) {
            tencent.releaseResource();
        }
        // The check covers a destroy that happens before registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bridgeX5WebFragment != null) {
            // The fragment's onDestroy is also called directly from here.
            bridgeX5WebFragment.onDestroy();
        }
    }

    private void toChatActivity_fix() {
        // Runs two async steps: it fetches the welcome text over HTTP, then asks the chat client
        // for the work status. Only when both succeed does AdvisoryActivity open, with both
        // values. Every failure path dismisses the spinner.
        progressDialog.show();
        StringBuffer url = new StringBuffer("http://kefu.easemob.com/v1/tenantapi/welcome?");
        url.append("tenantId=");
        url.append("YOUR_TENANT_ID");
        LogUtils.d("企业欢迎语: Url" + url.toString());

        ApiClient.getDataAsync(url.toString(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // UI work from these callbacks is posted with runOnUiThread.
                BrowserBridgeX5Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.with(BrowserBridgeX5Activity.this).show("获取客户信息失败,请稍后再试。");
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    LogUtils.d("企业欢迎语: 获取数据成功了");
                    LogUtils.d("企业欢迎语: response.code()==" + response.code());
                    // A response body can be read only once, so the text is kept for both the log
                    // and the extra.
                    final String strWelcome = response.body().string();
                    LogUtils.d("企业欢迎语: response.body().string()==" + strWelcome);
                    ChatClient.getInstance().leaveMsgManager().getWorkStatus("YOUR_IM_SERVICE_NUMBER", new ValueCallBack<String>() {
                        @Override
                        public void onSuccess(final String workStatus) {
                            LogUtils.d("客服在线: ==" + workStatus);
                            BrowserBridgeX5Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dismiss is skipped while the activity is finishing, but
                                    // the navigation still happens.
                                    if (!isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                    navigateTo("com.belnetec.activity.chat.AdvisoryActivity",
                                            new Intent().putExtra("NeedCallback", true)
                                                    .putExtra("s", workStatus)
                                                    .putExtra("strWelcome", strWelcome));
                                }
                            });

                        }

                        @Override
                        public void onError(int i, String s) {
                            BrowserBridgeX5Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    // An unsuccessful response is closed to release it, and only the spinner is
                    // dismissed, with no message.
                    response.close();
                    BrowserBridgeX5Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    private void toChatActivityBeforeLogin() {
        // Logs into the chat client with the phone as both user name and password, then continues
        // to toChatActivity_fix on the main thread. A login error shows a toast with its code.
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            LogUtils.i("toChatActivityBeforeLogin -> 未登录");
            ChatClient.getInstance().login(UserShared.with(this).getUser().getUserInfo().getPhone(),
                    UserShared.with(this).getUser().getUserInfo().getPhone(),
                    new com.hyphenate.helpdesk.callback.Callback() {
                        @Override
                        public void onSuccess() {
                            BrowserBridgeX5Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toChatActivity_fix();
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {
                            ToastUtils.with(BrowserBridgeX5Activity.this).show("联系客服异常，登录聊天系统异常 - " + i);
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

    /**
     * Returns the navigation bar height in pixels when the system defines
     * config_showNavigationBar. Only the resource's existence is checked, not its value; otherwise
     * it returns 0.
     */
    public static int getDaoHangHeight(Context context) {
        int resourceId = 0;
        int rid = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (rid != 0) {
            resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

            LogUtils.i("高度：" + resourceId);
            LogUtils.i("高度：" + context.getResources().getDimensionPixelSize(resourceId));
            return context.getResources().getDimensionPixelSize(resourceId);
        } else
            return 0;
    }

    private boolean hasSoftKeys(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // Any gap between the real size and the usable size counts: a real height of 1920 with
        // 1794 usable gives true.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {

        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id above 0 means the resource exists, and its value becomes the starting answer.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // Reads qemu.hw.mainkeys through reflection: "1" forces false and "0" forces true,
            // while any other value or a failure keeps the resource value.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * Closes the page after a goods payment succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_PayGoodsSucceed event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_LoginSucceed(Event_LoginOrLogoutSucceed event) {
        LogUtils.i("登录成功，更新数据。。。");
        if (bridgeX5WebFragment != null) {
            bridgeX5WebFragment.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_Share_Ok(Event_Share_Ok event_share_ok) {
        SnackbarUtils.with(cl_root).setMessage("分享成功~").showSuccess();
    }
}
