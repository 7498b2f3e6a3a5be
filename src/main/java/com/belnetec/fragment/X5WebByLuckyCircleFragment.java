/*
 * Hosts an embedded X5 web page inside a nested scroll view and loads it lazily. onCreateView
 * reads the URL from the arguments, marks the fragment prepared and tries lazyLoad. The first pass
 * that also sees the inherited visibility flag URL-decodes the address and creates a
 * BridgeX5WebFragment for it. It also wires the page's resize bridge call and the scroll listener,
 * then puts the child fragment into the fl_webView container. Scroll direction drives the host's
 * show and hide calls, and reaching the bottom passes "loadingmore" to the web fragment.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.belnetec.R;
import com.belnetec.entity.json.Json_webViewResize;
import com.belnetec.yinkai.fragment.BridgeWebFragment;
import com.belnetec.yinkai.utils.ActivityUtils;
import com.tencent.smtt.sdk.WebView;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeHandler;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class X5WebByLuckyCircleFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "URL";
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    private BridgeX5WebFragment webFragment;
    /**
     * Set on the first load and never cleared, so the web fragment and listeners are created at
     * most once per fragment instance, however often lazyLoad is called.
     */
    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;
    private String url;
    private IX5WebByLuckyCircleFragment ix5WebByLuckyCircleFragment;

    public interface IX5WebByLuckyCircleFragment {
        void show();

        void hide();
    }

    public static X5WebByLuckyCircleFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, url);
        X5WebByLuckyCircleFragment fragment = new X5WebByLuckyCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setX5WebByLuckyCircleFragment(IX5WebByLuckyCircleFragment ix5WebByLuckyCircleFragment) {
        this.ix5WebByLuckyCircleFragment = ix5WebByLuckyCircleFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_lucky_circle, container, false);
        ButterKnife.bind(this, rootView);
        // When arguments exist they overwrite any URL given earlier through setUrl; newInstance
        // always sets them.
        if (getArguments() != null) {
            url = getArguments().getString(ARG_PARAM1);
        }
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // Needs bound views (isPrepared), visibility and no earlier load; onCreateView calls this
        // too, so a fragment that is already visible loads at once.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            loadData();
        }
    }

    private void loadData() {
        initWebView();
    }

    private void initWebView() {
        LogUtils.i("HotCircleFragment url = " + url);
        // A null or empty URL leaves the page blank; mHasLoadedOnce is already true, so a later
        // lazyLoad will not retry even if setUrl supplies one.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Percent-decodes the address, e.g. "a%20b" becomes "a b" and "+" becomes a space; on
            // a malformed escape the exception is caught and the undecoded URL is kept.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        webFragment = new BridgeX5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Extras_URL", url);
        webFragment.setArguments(bundle);
        webFragment.setLoadFinishCallback(new BridgeWebFragment.LoadFinishCallback() {
            @Override
            public void onLoadFinished(WebView webView) {
                webFragment.registerFunc("webViewResize", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        Json_webViewResize webViewResize;
                        try {
                            // Any parse failure becomes null, so malformed and empty payloads take
                            // the same toast path below, and in that case the page's callback is
                            // never answered.
                            webViewResize = new GsonBuilder().create().fromJson(data, Json_webViewResize.class);
                        } catch (Exception e) {
                            webViewResize = null;
                        }
                        if (null == webViewResize) {
                            ToastUtils.with(getActivity()).show("参数异常");
                            return;
                        }
                        try {
                            LogUtils.i("当前高度:" + webViewResize.getHeight());
                            // Height arrives as a string, e.g. "1280.5" becomes 1280.5f; an
                            // unparseable value shows the toast but, unlike the branch above,
                            // still answers "ok".
                            webFragment.resize(Float.parseFloat(webViewResize.getHeight()));
                        } catch (Exception e) {
                            ToastUtils.with(getActivity()).show("参数异常");
                        }
                        function.onCallBack("ok");
                    }
                });
            }
        });
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down (scrollY growing) asks the host to hide, scrolling up asks it to
                // show; equal values trigger neither.
                if (scrollY > oldScrollY) {
                    if (null != ix5WebByLuckyCircleFragment) {
                        ix5WebByLuckyCircleFragment.hide();
                    }
                }
                if (scrollY < oldScrollY) {
                    if (null != ix5WebByLuckyCircleFragment) {
                        ix5WebByLuckyCircleFragment.show();
                    }
                }
                if (scrollY == 0) {
                    LogUtils.i("HotCircleFragment TOP SCROLL");
                }
                // Bottom is the content height minus the viewport height, e.g. a 3000 px child in
                // a 1000 px view gives 2000; only that exact value matches.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    LogUtils.i("HotCircleFragment BOTTOM SCROLL");
                    webFragment.execJsFunc("loadingmore");
                }
            }
        });
        ActivityUtils.replaceFragmentToActivity(getChildFragmentManager(), webFragment, R.id.fl_webView);
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public void reload() {
        if (null != webFragment) {
            webFragment.reload();
        }
    }

    /**
     * Only takes effect before the first load and when the fragment has no arguments, since
     * onCreateView replaces url from them.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void gotoTop() {
        // A zero-velocity fling replaces any fling still running, so the following jump to the top
        // is not carried away again.
        nsv.fling(0);
        nsv.scrollTo(0, 0);
    }
}
