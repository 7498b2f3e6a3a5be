/*
 * Ties page load events to the bridge. Page start makes BridgeX5WebView queue outgoing messages
 * again. Page finish injects the bridge script and flushes that queue. The view must use this
 * client, or its messages stay queued.
 */
package com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 页面开始加载时暂存发往页面的消息，加载完成后注入 JS 桥并发出
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeX5WebView webView;

    public BridgeWebViewClient(BridgeX5WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onBridgePageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
