/*
 * Shows a web page in an X5WebView built in code, with a toolbar, a load progress bar, back
 * navigation through history and file upload. initViews reads the address from "Extras_URL",
 * prepares the window and toolbar, then posts MSG_INIT_UI 10 ms later so that initWebView runs
 * afterwards on the handler. Until then mWebView is null, which is why the key and toolbar
 * handlers check it. initWebView attaches the view, applies its settings, installs the page and
 * chrome clients and loads strUrl or the home page. A file request from the page is held in
 * uploadFile or uploadFiles until onActivityResult answers it, and onNewIntent loads the data
 * address of a later intent.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.listener.NavigationFinishClickListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.X5WebView;

public class BrowserActivity extends AppBaseActivity {

    /**
     * The message code that makes mTestHandler call initWebView.
     */
    public static final int MSG_INIT_UI = 1;
    /**
     * Loaded when the intent carries no address or an empty one.
     */
    private static final String mHomeUrl = "http://app.html5.qq.com/navi/index";
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_webView)
    FrameLayout fl_webView;
    @BindView(R.id.pb_bar)
    ProgressBar pb_bar;
    private String strUrl;
    private X5WebView mWebView;

    /**
     * onDestroy removes any pending message, so initWebView cannot run after the activity is gone.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INIT_UI) {
                initWebView();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Callbacks waiting for a chooser result: uploadFile serves the single-Uri openFileChooser
     * forms, uploadFiles serves onShowFileChooser. Each is nulled after one reply so it is
     * answered only once.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected void initVariables() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, Back steps back a page and consumes the key; otherwise it goes to the
        // superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                if (Integer.parseInt(Build.VERSION.SDK) >= 5
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("onActivityResult, requestCode:" + requestCode + ",resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Request code 0 is the one openFileChooseProcess uses.
            if (requestCode == 0) {
                if (uploadFile != null) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    // The single picked Uri is wrapped in a one-element array; with no data
                    // intent, this sends an array holding null.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (RESULT_CANCELED == resultCode) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }

        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The translucent pixel format and the hardware acceleration flag are set before
        // setContentView; any failure in the flag step is ignored.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Intent data = getIntent();
        if (data != null) {
            try {
                strUrl = data.getStringExtra("Extras_URL");
            } catch (Exception e) {

            }
        }

        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        // 使用toolbar来代替默认的ActionBar
        setSupportActionBar(toolbar);
        // The navigation icon steps back through history first and closes the screen only from the
        // first page.
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this) {
            @Override
            public void onClick(View v) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    super.onClick(v);
                }
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.menu_exit:
                        ActivityCompat.finishAfterTransition(BrowserActivity.this);
                        break;
                    case R.id.menu_refresh:
                        mWebView.reload();
                        break;
                }
                return false;
            }
        });

        // The 10 ms delay lets initViews return before the web view is built.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    @Override
    protected void loadData() {

    }

    private void initWebView() {
        // The view is created with no attribute set and fills fl_webView.
        mWebView = new X5WebView(this, null);

        fl_webView.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));

        initProgressBar();

        initWebSetting();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtils.i("shouldOverrideUrlLoading url:" + s);
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LogUtils.i("onPageStarted url:" + s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (Integer.parseInt(Build.VERSION.SDK) >= 5) {

                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                LogUtils.i("获取网页的标题 : " + s);
            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
                LogUtils.i("获取网页的标题 ByteCount: " + bitmap.getByteCount());
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                LogUtils.i("网页进度：" + i);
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


            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }

            // 为了更精细的控制H5的视频播放,你可以监听这两个回调,在进入全屏的时候去掉自己的控件,在退出全屏时再加回来.
            View myNormalView;
            View myVideoView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public void onHideCustomView() {
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            // Each chooser entry point stores its callback and opens the same picker; the three
            // openFileChooser forms take single-Uri callbacks and differ only in their parameters.
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                LogUtils.i("openFileChooser 3");
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
                LogUtils.i("openFileChooser 1");
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            public boolean onShowFileChooser(
                    WebView arg0, ValueCallback<Uri[]> uploadMsg,
                    WebChromeClient.FileChooserParams arg2) {
                LogUtils.i("openFileChooser 4:" + uploadMsg.toString());
                uploadFiles = uploadMsg;
                openFileChooseProcess();
                // Returning true tells the web view that the callback will be answered later from
                // onActivityResult.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                LogUtils.i("openFileChooser 2");
                uploadFile = uploadMsgs;
                openFileChooseProcess();
            }
        });

        // A null or empty strUrl falls back to mHomeUrl.
        if (TextUtils.isEmpty(strUrl)) {
            mWebView.loadUrl(mHomeUrl);
        } else {
            mWebView.loadUrl(strUrl);
        }

        // 腾讯SDK，同步cookies
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

    }

    private void initProgressBar() {
        // Max 100 matches the 0 to 100 scale that onProgressChanged reports.
        pb_bar.setMax(100);
        pb_bar.setProgressDrawable(this.getResources().getDrawable(
                R.drawable.web_color_progressbar));
    }

    private void initWebSetting() {
        // JavaScript, DOM storage, app cache, databases and geolocation are turned on, with their
        // data in private app folders that getDir creates in mode 0; Long.MAX_VALUE puts no limit
        // on the cache size.
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(
                Intent.createChooser(i, "hywy"),
                0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A later intent is ignored while the web view is not yet built or when it carries no data
        // address.
        if (intent == null || mWebView == null || intent.getData() == null) {
            return;
        }
        mWebView.loadUrl(intent.getData().toString());
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed before the web view is destroyed, so the view is not
        // rebuilt afterwards.
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies menu_exit and menu_refresh, which the toolbar listener handles.
        getMenuInflater().inflate(R.menu.browser_more, menu);
        return true;
    }
}
