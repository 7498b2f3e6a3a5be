/*
 * Hosts a Tencent X5 web view with a JsBridge inside a fragment, wiring page-to-app messages into
 * screen navigation and app-to-page calls after each load. The fragment reads its start URL from
 * the arguments, then creates the web view about 10 ms later through a Handler message. Settings,
 * the bridge handlers, a page client and a chrome client are attached before the first load. Each
 * finished page runs the loadFinishCallback and then execFunc, which asks the page for an id,
 * fetches that user and may call back into the page. File pickers opened by the page store their
 * callbacks in fields until onActivityResult answers them.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.belnetec.R;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.UserInfo;
import com.belnetec.entity.json.Json_gotoUrl;
import com.belnetec.entity.json.Json_isLZ;
import com.belnetec.entity.json.Json_skipPostDetailPage;
import com.belnetec.entity.json.Json_skipUserDetailsPage;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.fragment.BridgeWebFragment;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeHandler;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeX5WebView;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.DefaultHandler;

import okhttp3.Headers;

public class BridgeX5WebFragment extends BaseFragment {
    /**
     * Created in initWebView, not inflated, so it stays null until the delayed MSG_INIT_UI message
     * has run and is null again after onDestroy.
     */
    private BridgeX5WebView mWebView;
    /**
     * Empty container from the layout; initWebView adds the web view to it at runtime, filling it
     * in both directions.
     */
    @BindView(R.id.fl_webView)
    FrameLayout fl_webView;
    @BindView(R.id.pb_bar)
    ProgressBar pb_bar;
    /**
     * Optional listener, run on every onPageFinished before execFunc; null means no one is told.
     */
    private BridgeWebFragment.LoadFinishCallback loadFinishCallback = null;
    /**
     * Single-Uri picker callback from the openFileChooser overloads; kept until onActivityResult
     * answers it and sets it back to null.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Uri-array picker callback from onShowFileChooser; answered and cleared the same way as
     * uploadFile.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Start URL from the "Extras_URL" argument; when empty or absent, initWebView loads mHomeUrl
     * instead.
     */
    private String strUrl;

    /**
     * What value of the message that makes mTestHandler build the web view.
     */
    private static final int MSG_INIT_UI = 1;
    private static final String mHomeUrl = "http://app.html5.qq.com/navi/index";
    /**
     * Runs initWebView on the main thread when MSG_INIT_UI arrives; onDestroy removes any pending
     * message, so a fragment destroyed within the delay never builds a web view.
     */
    private Handler mTestHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INIT_UI){
                initWebView();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Inflates the layout and binds fl_webView and pb_bar, which initWebView and the chrome client
     * need later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bridge_x5_web, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // A missing bundle or key leaves strUrl null, which later selects the home URL.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                strUrl = bundle.getString("Extras_URL");
            } catch (Exception e) {
            }
        }

        //开启硬件加速
        try {
            // Hardware acceleration only exists from API 11, and any failure is swallowed so the
            // web view setup below still gets scheduled.
            if (Build.VERSION.SDK_INT >= 11) {
                getActivity().getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        //延迟初始化 WebView
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10L);
    }

    /**
     * Sets up the web view in a fixed order: view, progress bar, settings, JS interface and bridge
     * handlers, page client, chrome client, then the first load. The clients and handlers must be
     * in place before loadUrl so the first page's callbacks and bridge calls reach them.
     */
    private void initWebView() {
        // Built with the activity as context, so this must run while the fragment is attached.
        mWebView = new BridgeX5WebView(getActivity(), null);
        fl_webView.addView(mWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Readies pb_bar before the chrome client starts reporting progress into it.
        initProgressBar();

        // init webView setting
        initWebSetting();

        // Both scroll bars are hidden; the page still scrolls.
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        //设置js接口
        mWebView.addJavascriptInterface(this, "App");
        //设置默认 handler
        mWebView.setDefaultHandler(new DefaultHandler());
        //注册js方法
        registerFunc();

        // Keeps the bridge client's own URL handling through the super calls; the page is only
        // logged here.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtils.i("shouldOverrideUrlLoading url:" + s);
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LogUtils.i("onPageStarted url:" + s);
            }

            // Calls super first so the bridge client finishes its own page-load work before the
            // listener and execFunc talk to the page.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Integer.parseInt(android.os.Build.VERSION.SDK);
                // Runs on every finished page, including reloads and pages reached by links.
                if (loadFinishCallback != null)
                    loadFinishCallback.onLoadFinished(webView);
                // execFunc needs the bridge on the page, so it only runs once the page has
                // finished.
                execFunc();
            }

            // Replaces the failed page with the bundled error page from the app's assets.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Only negative codes, the form taken by the client's ERROR_ constants, trigger
                // the swap; other codes leave the page as it is.
                if (errorCode < 0) {
                    webView.loadUrl("file:///android_asset/error_handle.html");
                }
            }
        });

        //注册js方法
        registerFunc();

        //设置 WebChromeClient
        mWebView.setWebChromeClient(mWebViewChromeClient);
        // Falls back to the built-in home page when no start URL was passed in the arguments.
        if (TextUtils.isEmpty(strUrl)) {
            mWebView.loadUrl(mHomeUrl);
        } else {
            mWebView.loadUrl(strUrl);
        }

        // sync cookies
        CookieSyncManager.createInstance(getActivity());
        // Pushes cookies held in memory by the X5 engine to its persistent store.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The maximum of 100 matches the 0 to 100 progress range reported by onProgressChanged.
     */
    private void initProgressBar() {
        this.pb_bar.setMax(100);
        this.pb_bar.setProgressDrawable(getResources().getDrawable(R.drawable.web_color_progressbar));
    }

    /**
     * Configures the web view's settings; must run before the first load, as initWebView does.
     */
    private void initWebSetting() {
        WebSettings webSettings = mWebView.getSettings();

        //支持缩放，是下面那个的前提。
        webSettings.setSupportZoom(true);

        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);

        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);

        //设置在WebView内部是否允许访问文件
        webSettings.setAllowFileAccess(true);

        //加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);

        //当页面宽度大于WebView宽度时,置于最大宽度
        webSettings.setUseWideViewPort(true);

        //设置是否允许multiple windows
        webSettings.setSupportMultipleWindows(true);

        //布局方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //设置是否支持 javascript
        webSettings.setJavaScriptEnabled(true);

        // 设置定位的数据库路径
        String dir = getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath();
        // Geolocation data goes in a private app directory named "geolocation", created by getDir
        // if missing.
        webSettings.setGeolocationDatabasePath(dir);

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        //是否开启缓存功能
        webSettings.setAppCacheEnabled(true);

        //设置缓存路径
        webSettings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + "webcache");

        //设置是否开启定位功能，程序需要申请权限
        webSettings.setGeolocationEnabled(true);

        //设置 Application Caches 缓存目录的最大缓存大小
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        // Mode 0 here is the same private mode used for the geolocation directory.
        webSettings.setDatabasePath(getActivity().getDir("databases", 0).getPath());//设置数据库路径

        //设置插件的状态
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //http 和 https 混合内容采用兼容模式（不加载不安全的脚本）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content constant exists only from Lollipop, so older devices keep the
            // engine's default.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    /**
     * Shows load progress, routes file-chooser requests to openFileChooseProcess and restores the
     * layout when fullscreen ends. The three fields below keep fullscreen state between
     * onShowCustomView and onHideCustomView.
     */
    private WebChromeClient mWebViewChromeClient = new WebChromeClient() {
        /**
         * 退出全屏时恢复显示的原布局
         */
        View myNormalView;

        /**
         * 自定义全屏时所显示的布局
         */
        View myVideoView;

        /**
         * Java 端用来控制自定义全屏时显示的布局，即隐藏及显示布局
         */
        IX5WebChromeClient.CustomViewCallback callback;

        /**
         * @description 得到网页的标题
         */
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            LogUtils.i("获取网页的标题 : " + s);
        }

        /**
         * @description 得到网页的 favicon
         */
        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
            LogUtils.i("获取网页的标题 ByteCount: " + bitmap.getByteCount());
        }

        /**
         * @description 得到网页的进度条
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            LogUtils.i("网页进度：" + i);
            // Hides the bar when loading completes; any lower value shows it again if hidden and
            // moves it. For example 40 makes it visible at 40 of 100, and a later 100 hides it.
            if (i == 100) {
                pb_bar.setVisibility(View.GONE);
            } else {
                if (View.GONE == pb_bar.getVisibility()) {
                    pb_bar.setVisibility(View.VISIBLE);
                }
                pb_bar.setProgress(i);
            }

            super.onProgressChanged(webView, i);
        }

        /**
         * @description 得到网页 confirm 框的信息
         */
        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        /**
         * @description 退出全屏时恢复原布局
         */
        @Override
        public void onHideCustomView() {
            // Tells the engine that fullscreen has ended, then drops the callback so the same
            // callback is never told twice.
            if (callback != null) {
                callback.onCustomViewHidden();
                callback = null;
            }
            // Puts myNormalView back in the place where the video view was, inside the same
            // parent.
            if (myVideoView != null) {
                ViewGroup parent = (ViewGroup) myVideoView.getParent();
                parent.removeView(myVideoView);
                parent.addView(myNormalView);
            }
        }

        /**
         * @description 覆盖 JS 的 alert 信息，得到网页 alert 框的信息，这个回调需要调用 jsResult 的 confirm（）或着 cancel（）才能让页面继续执行
         */
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(null, s, s1, jsResult);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        }

        // Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the engine the app will answer filePathCallback, which
            // onActivityResult does with request code 0.
            LogUtils.i("openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        // Legacy single-file path: saves the callback in uploadFile and opens the same picker as
        // onShowFileChooser.
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            LogUtils.i("openFileChooser 3");
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        // Same as the three-argument overload, for engines that pass only the accept type.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            LogUtils.i("openFileChooser 1");
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            LogUtils.i("openFileChooser 2");
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }
    };

    /**
     * Opens the system content picker for any MIME type, limited to openable items, through a
     * chooser.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Request code 0 is what onActivityResult checks to route the result to the stored picker
        // callbacks.
        startActivityForResult(Intent.createChooser(i, "hywy"), 0);
    }

    /**
     * Answers whichever picker callback is waiting and then clears it, so each callback gets at
     * most one value.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        LogUtils.d("onActivityResult, requestCode:" + requestCode + ",resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
        // With RESULT_OK the single picked Uri comes from intent.getData(); a null intent gives a
        // null Uri.
        if (resultCode == Activity.RESULT_OK) {

            // Only request code 0, set by openFileChooseProcess, is handled.
            if (0 == requestCode) {
                // openFileChooser 的回调
                if (null != uploadFile) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent
                            .getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                // onShowFileChooser 的回调
                if (null != uploadFiles) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent
                            .getData();
                    // The array form wraps the one picked Uri, so a pick of one file yields an
                    // array of length 1.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel both callbacks get null, which ends the page's pending file request.
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * Tears down in order: pending init message, clients, blank content, history, parent, then the
     * engine itself.
     */
    @Override
    public void onDestroy() {
        // Stops a pending MSG_INIT_UI from building a web view after the fragment is gone.
        if (mTestHandler != null){
            mTestHandler.removeCallbacksAndMessages(null);
        }

        // Clients are removed first so loading the blank page below fires no callbacks into this
        // fragment.
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            // Loads empty HTML so the current page stops running before destroy is called.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Asks the page through the bridge for a JSON id with lz_id, then fetches that user's info
     * with the current user's phone and token.
     */
    private void execFunc() {
        // Passes an empty string as data; the answer arrives in onCallBack.
        execJsFunc("isLZ", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.i("获取楼主的加密ID： " + data);
                // Gson returns null for an empty payload, and parse errors are swallowed, so both
                // end in the toast below.
                Json_isLZ json_isLZ = null;
                try {
                    json_isLZ = new GsonBuilder().create().fromJson(data, Json_isLZ.class);
                } catch (Exception e) {
                }
                // Stops here with a toast when the page's answer could not be read.
                if (json_isLZ == null) {
                    ToastUtils.with(getActivity()).show("参数异常");
                    return;
                }
                // An empty lz_id ends the flow with no request and no message.
                if (json_isLZ != null && !TextUtils.isEmpty(json_isLZ.getLz_id())) {
                    ApiClient.service.get_user_info(json_isLZ.getLz_id(),
                            UserShared.with(getActivity()).getUser().getUserInfo().getPhone(),
                            UserShared.with(getActivity()).getToken())
                            .enqueue(new DefaultCallback<Result<UserInfo>>(getActivity()) {
                                @Override
                                public boolean onResultOk(int code, Headers headers, Result<UserInfo> result) {
                                    // Calls hiddenGZ in the page only when the request succeeded
                                    // with code 1, user data came back and that user's phone is
                                    // empty.
                                    if (result.getCode() == 1 && result.getData() != null && TextUtils.isEmpty(result.getData().getPhone())) {
                                        execJsFunc("hiddenGZ");
                                    }
                                    return super.onResultOk(code, headers, result);
                                }
                            });
                }
            }
        });
    }

    /**
     * Registers the bridge handlers the page can call: user details, open a URL and post details.
     * Each handler parses its JSON payload with Gson and shows a toast when parsing yields null.
     */
    private void registerFunc() {

        //跳转用户详情页
        mWebView.registerHandler("skipUserDetailsPage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                // Stays null on malformed or empty JSON, which leads to the toast below.
                Json_skipUserDetailsPage json_skipUserDetailsPage = null;
                try {
                    json_skipUserDetailsPage = new GsonBuilder().create().fromJson(data, Json_skipUserDetailsPage.class);
                } catch (Exception e) {
                }
                if (json_skipUserDetailsPage == null) {
                    ToastUtils.with(getActivity()).show("参数异常");
                    return;
                }
                // Needs a non-empty user id; index is passed on as given.
                if (!TextUtils.isEmpty(json_skipUserDetailsPage.getUser_id())) {
                    Intent intent = new Intent()
                            .putExtra("UserId", json_skipUserDetailsPage.getUser_id())
                            .putExtra("index", json_skipUserDetailsPage.getIndex());
                    navigateTo("com.belnetec.activity.main.UserInfoActivity", intent);
                } else {
                    ToastUtils.with(getActivity()).show("出错啦。");
                }
            }

        });

        //跳转链接
        registerFunc("openUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("openUrl  :" + data);
                // Turns the page's url and title into extras for the browser screen.
                Json_gotoUrl json_gotoUrl = null;
                try {
                    json_gotoUrl = new GsonBuilder().create().fromJson(data, Json_gotoUrl.class);
                } catch (Exception e) {
                }
                if (json_gotoUrl == null) {
                    ToastUtils.with(getActivity()).show("参数异常");
                    return;
                }
                // Opens the browser activity with the page's url and title under the keys that
                // onActivityCreated and the title reader expect.
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", json_gotoUrl.getUrl())
                        .putExtra("EXTRAS_TITLE", json_gotoUrl.getTitle()));
            }
        });

        //跳转到帖子详情
        registerFunc("skipPostDetailPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("跳转详情： " + data);
                Json_skipPostDetailPage json_skipPostDetailPage = null;
                try {
                    json_skipPostDetailPage = new GsonBuilder().create().fromJson(data, Json_skipPostDetailPage.class);
                } catch (Exception e) {
                }
                if (json_skipPostDetailPage == null) {
                    ToastUtils.with(getActivity()).show("参数异常");
                    return;
                }
                // Builds the detail URL from list_id and appends the current user's phone and
                // token as query parameters.
                String url = "https://forum.example/forum/thread/id/" + json_skipPostDetailPage.getList_id() + "?phone=" + UserShared.with(getActivity()).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(getActivity()).getToken();
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", "详情"));
            }
        });
    }

    /**
     * 注册js方法
     */
    public void registerFunc(String functionName, BridgeHandler bridgeHandler) {
        // Adds or replaces the handler for a name the page can call; needs the web view to exist.
        mWebView.registerHandler(functionName, bridgeHandler);
    }

    /**
     * 注册一个默认的js方法
     */
    public void registerFunc(String functionName) {
        // Registers a handler that answers every call with an empty string.
        mWebView.registerHandler(functionName, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
            }
        });
    }

    /**
     * js调用方法
     */
    public void execJsFunc(String functionName, String data, CallBackFunction function) {
        // Calls a handler on the page; the page's reply goes to the given callback.
        mWebView.callHandler(functionName, data, function);
    }

    /**
     * js调用方法
     */
    public void execJsFunc(String functionName, String data) {
        // Calls the page and ignores any reply.
        mWebView.callHandler(functionName, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * js调用方法
     */
    public void execJsFunc(String functionName) {
        // Calls the page with empty data and ignores any reply.
        mWebView.callHandler(functionName, "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 设置加载完成回调
     */
    public void setLoadFinishCallback(BridgeWebFragment.LoadFinishCallback loadFinishCallback) {
        // Takes effect from the next finished page; null turns the notice off.
        this.loadFinishCallback = loadFinishCallback;
    }

    /**
     * 是否可以返回
     */
    public boolean isGoBack() {
        // False before the web view exists and after onDestroy, as well as when there is no back
        // history.
        return mWebView != null && mWebView.canGoBack();
    }

    /**
     * 加载url
     */
    public void loadUrl(String url) {
        // Ignored while the web view is absent; back history is cleared before the new load.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.loadUrl(url);
        }
    }

    /**
     * 重载
     */
    public void reload() {
        // Requires the web view to exist: after the delayed init and before onDestroy.
        mWebView.clearHistory();
        mWebView.reload();
    }

    /**
     * 返回
     */
    public void goBack() {
        if (isGoBack()) {
            mWebView.goBack();
        }
    }

    @Override
    public void onStop() {
        // JavaScript is off while the fragment is stopped and on again in onResume.
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        // Turns JavaScript back on after onStop turned it off.
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
        super.onResume();
    }

    /**
     * Called from page script as App.resize, the name given in initWebView, with a height in CSS
     * pixels. It runs on a bridge thread, so the change is posted to the UI thread.
     */
    @JavascriptInterface
    public void resize(final float height) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                // Converts CSS pixels to device pixels; for example height 300 at density 2.0
                // gives 600 px.
                params.height = (int) (height * getResources().getDisplayMetrics().density);
                mWebView.setLayoutParams(params);
            }
        });
    }

    /**
     * Sets the web view height in raw pixels with no density conversion, on the UI thread.
     */
    public void resetheight(final int height) {

        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                params.height = height;
                mWebView.setLayoutParams(params);
            }
        });
    }

    /**
     * Requires the web view to exist; returns the engine's original URL for the current page.
     */
    public String getOriginalUrl() {
        return mWebView.getOriginalUrl();
    }

    /**
     * Requires the web view to exist; returns the URL the engine reports for the current page.
     */
    public String getUrl() {
        return mWebView.getUrl();
    }

    /**
     * Does nothing here; initWebView is started from onActivityCreated instead.
     */
    @Override
    protected void lazyLoad() {

    }
}
