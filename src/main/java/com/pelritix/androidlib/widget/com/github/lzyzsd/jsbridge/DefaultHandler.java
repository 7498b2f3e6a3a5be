/*
 * Replies at once with an empty string, so a page callback still fires for unknown names.
 */
package com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge;

/**
 * 页面调用了未注册的方法时使用：回一个空结果
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack("");
    }
}
