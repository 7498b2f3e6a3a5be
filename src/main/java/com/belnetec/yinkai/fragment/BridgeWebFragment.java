/*
 * Hosts an H5 page in an X5 web view with a JavaScript bridge, a title bar and pull-to-refresh.
 * newInstance stores the page address and display flags as arguments. onActivityCreated reads
 * them, sets up the title bar, web view and refresh layout in that order, applies the flags and
 * loads the page. Native code can register handlers the page calls and can call handlers in the
 * page. Progress and title come back through MyWebChromeClient; MyBridgeWebViewClient reports load
 * completion, stops the spinner, hides the bar and notifies the callbacks.
 */
package com.belnetec.yinkai.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.yinkai.utils.L;
import com.belnetec.yinkai.utils.T;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeHandler;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeX5WebView;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.DefaultHandler;

/**
 * 加载 H5
 */
public class BridgeWebFragment extends Fragment implements OnRefreshListener {

    @BindView(R.id.title_layout)
    RelativeLayout rlTitle;

    @BindView(R.id.title_left_img)
    ImageView ivTitleLeft;

    @BindView(R.id.title_right_img)
    ImageView ivTitleRight;

    @BindView(R.id.title_text)
    TextView tvTitleText;

    @BindView(R.id.title_left_text)
    TextView tvLeftText;

    @BindView(R.id.title_right_text)
    TextView tvTitleRight;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.bridge_web_view)
    BridgeX5WebView bridgeWebView;

    /**
     * Set in onActivityCreated and null before that, so the helpers that use it run only after
     * that point.
     */
    private Context mContext;
    private boolean isShowTitleBar = true;
    private boolean isWebTitle = true;
    /**
     * Gates showing the progress bar in both reload methods and setting progress in
     * onProgressChanged.
     */
    private boolean isShowProgress = true;
    private boolean isRefresh = true;
    private String defTitle = "";
    private String url = "";

    private ProgressChangedCallback progressChangedCallback = null;
    private LoadFinishCallback loadFinishCallback = null;

    /**
     * Pass every setting here; onActivityCreated reads these argument keys and replaces the field
     * defaults with them.
     */
    public static BridgeWebFragment newInstance(String url , boolean isShowTitlBar , boolean isWebTitle, String defTitle, boolean isRefresh) {

        Bundle args = new Bundle();
        args.putString("url" , url);
        args.putBoolean("isShowTitleBar" , isShowTitlBar);
        args.putBoolean("isWebTitle" , isWebTitle);
        args.putBoolean("isRefresh" , isRefresh);
        args.putString("defTitle" , defTitle);
        BridgeWebFragment fragment = new BridgeWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yk_fragment_bridge_web, container, false);
        // Binding here fills the view fields that onActivityCreated and both clients use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Needs the arguments bundle set by newInstance. Missing booleans read as false and
        // missing strings as null.
        url = getArguments().getString("url");
        isShowTitleBar = getArguments().getBoolean("isShowTitleBar");
        isWebTitle = getArguments().getBoolean("isWebTitle");
        isRefresh = getArguments().getBoolean("isRefresh");
        defTitle = getArguments().getString("defTitle");
        L.i("BridgeWebFragment URL = " + url);

        // initTitleBar clears the title text, so the defTitle applied below must come after it.
        initTitleBar();
        initWebView();
        initRefreshLayout();
        if (!isShowTitleBar) {
            rlTitle.setVisibility(View.GONE);
        }

        if (!isWebTitle) {
            tvTitleText.setText(defTitle);
        }

        // Loading last means the clients and settings from initWebView are in place for the first
        // page.
        bridgeWebView.loadUrl(url);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(isRefresh);
        // Only pull-down refresh is used; load-more is turned off, both manual and automatic.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        MaterialHeader header = new MaterialHeader(mContext);
        refreshLayout.setRefreshHeader(header);
    }

    /**
     * 初始化 WebView
     */
    private void initWebView() {
        // The bridge client gets the same view so it can deliver bridge messages to it.
        // DefaultHandler serves page calls that name no registered handler.
        bridgeWebView.setWebChromeClient(new MyWebChromeClient());
        bridgeWebView.setDefaultHandler(new DefaultHandler());
        bridgeWebView.setWebViewClient(new MyBridgeWebViewClient(bridgeWebView));
        //WebView配置
        WebSettings webSettings = bridgeWebView.getSettings();
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持JavaScript，允许访问文件
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许 HTTPS 页面加载 HTTP 图片、媒体等被动资源
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Lets the page call funcName. The handler gets the page's data and replies through its
     * CallBackFunction.
     */
    public void registerFunc(String funcName , BridgeHandler handler) {
        bridgeWebView.registerHandler(funcName, handler);
    }

    /**
     * Registers funcName with a handler that ignores the data and replies with an empty string, so
     * the page's own callback still fires.
     */
    public void registerFunc(String funcName) {
        bridgeWebView.registerHandler(funcName, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
            }

        });
    }

    /**
     * Calls a handler the page registered under funcName; the reply arrives in callBackFunction.
     */
    public void execJsFunc(String funcName , String data , CallBackFunction callBackFunction) {
        bridgeWebView.callHandler(funcName , data, callBackFunction);
    }

    /**
     * Makes the same call with an empty reply listener, so any reply is dropped.
     */
    public void execJsFunc(String funcName , String data) {
        bridgeWebView.callHandler(funcName , data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Sends an empty string as data and drops any reply.
     */
    public void execJsFunc(String funcName) {
        bridgeWebView.callHandler(funcName , "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    public void reload() {
        // Reloads only when the view is bound and an address exists; otherwise the user gets a
        // failure toast.
        if (bridgeWebView != null && !TextUtils.isEmpty(url)) {
            bridgeWebView.reload();
            if (isShowProgress) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            T.showShortToast(mContext, "加载页面失败");
        }
    }

    /**
     * 加载新的网址，与当前网址相同时刷新
     */
    public void reload(String url) {
        // An empty or different address is stored and loaded, and only the same non-empty address
        // reloads. For example, with url "a", reload("a") reloads the page, while reload("b")
        // loads b and url becomes "b".
        if (TextUtils.isEmpty(url) || !url.equals(this.url)) {
            this.url = url;
            // The new address is stored even when the view is not bound yet.
            if (bridgeWebView != null) {
                bridgeWebView.loadUrl(url);
                if (isShowProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        if (bridgeWebView != null) {
            bridgeWebView.reload();
            if (isShowProgress) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setProgressChangedCallback(ProgressChangedCallback callback) {
        progressChangedCallback = callback;
    }

    public void setLoadFinishCallback(LoadFinishCallback callback) {
        loadFinishCallback = callback;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
        // Schedules the spinner to stop after 3000 ms; onPageFinished stops it earlier if the page
        // finishes first.
        refreshLayout.finishRefresh(3000);
    }

    private class MyBridgeWebViewClient extends BridgeWebViewClient {

        public MyBridgeWebViewClient(BridgeX5WebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            L.e("加载。。。。。。。。。onPageFinished");
            // Stops the spinner only when a pull started this load.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }

            // Resetting to 0 makes the next load's bar start empty.
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(0);

            if (loadFinishCallback != null) {
                loadFinishCallback.onLoadFinished(view);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Applies only when isWebTitle is set. A title of 15 or more characters is skipped,
            // which leaves the earlier text in place: the empty text from initTitleBar or the last
            // short title.
            if (!TextUtils.isEmpty(title) && isWebTitle) {
                if (title.length() < 15) {
                    tvTitleText.setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Values outside 0..100 are not applied to the bar but still go to the callback.
            if (isShowProgress && newProgress >= 0 && newProgress <= 100) {
                progressBar.setProgress(newProgress);
            }

            if (progressChangedCallback != null) {
                progressChangedCallback.onProgressChanged(newProgress);
            }
        }
    }

    private void initTitleBar() {
        rlTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yk_fense));
        // The dp values are converted to pixels for the screen's density.
        rlTitle.setPadding(DensityUtil.dip2px(mContext, 4), 0, DensityUtil.dip2px(mContext, 7), 0);
        ivTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setImageResource(R.drawable.white_back);
        int padding = DensityUtil.dip2px(mContext, 14);
        ivTitleLeft.setPadding(padding, padding, padding, padding);
        tvTitleText.setText("");
        tvTitleText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        ivTitleRight.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
    }

    /**
     * Ends the hosting activity, not just this fragment.
     */
    @OnClick(R.id.title_left_text)
    public void finish() {
        getActivity().finish();
    }

    @OnClick(R.id.title_left_img)
    public void goBack() {
        // Steps back through page history while any exists, so the back image closes the activity
        // only from the first page.
        if (bridgeWebView != null && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Receives every raw progress value, including ones the bar ignores.
     */
    public interface ProgressChangedCallback {
        void onProgressChanged(int progress);
    }

    /**
     * Called after each page finishes, once the spinner and bar have been reset.
     */
    public interface LoadFinishCallback {
        void onLoadFinished(WebView view);
    }

}
