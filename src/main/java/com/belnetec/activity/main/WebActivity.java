/*
 * Shows a web page in a WebView that is created in code and added to the fl_webView container.
 * initVariables reads the URL and title extras, initViews builds the WebView and wires its
 * progress and title callbacks, and loadData loads the URL. Both the toolbar back button and the
 * system back key step through page history before the screen closes. onDestroy detaches the
 * WebView and destroys it.
 */
package com.belnetec.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.listener.NavigationFinishClickListener;

/**
 * 普通网页（系统 WebView，无 JS 桥）：Extras_URL 为地址，EXTRAS_TITLE 为标题（为空时用网页标题）
 */
public class WebActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_webView)
    FrameLayout fl_webView;
    @BindView(R.id.pb_bar)
    ProgressBar pb_bar;

    /**
     * Either value is null when its extra is absent. An empty strUrl leaves the page blank, and an
     * empty strTitle lets the page's own title fill the toolbar.
     */
    private String strUrl;
    private String strTitle;
    private WebView webView;

    @Override
    protected void initVariables() {
        strUrl = getIntent().getStringExtra("Extras_URL");
        strTitle = getIntent().getStringExtra("EXTRAS_TITLE");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        toolbar.setTitle(strTitle);
        // webView is assigned further down, but this listener only runs on a tap after initViews
        // has finished. On the first page it falls back to NavigationFinishClickListener's own
        // onClick.
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this) {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.onClick(v);
                }
            }
        });

        // Created with the activity as its context and added to fl_webView at the end of this
        // method.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient makes link navigation load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. For example, at 40 the bar is visible and filled to
                // 40, and at 100 it is hidden.
                pb_bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                pb_bar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only when no title extra was passed, so a title supplied
                // by the caller is never overwritten.
                if (TextUtils.isEmpty(strTitle)) {
                    toolbar.setTitle(title);
                }
            }
        });
        fl_webView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(strUrl)) {
            webView.loadUrl(strUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // With no history to go back to, the default back handling runs.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its container and destroyed before super.onDestroy runs.
            fl_webView.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }
}
