/*
 * A Tencent X5 WebView with only the XML constructor; it adds no settings and no bridge.
 */
package com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 不带 JS 桥的 X5 WebView
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
