/*
 * Native handler for a named call from the page; it must reply through function.
 */
package com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge;

/**
 * 页面调用的原生方法：data 为页面传来的数据，function 把结果回给页面
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
