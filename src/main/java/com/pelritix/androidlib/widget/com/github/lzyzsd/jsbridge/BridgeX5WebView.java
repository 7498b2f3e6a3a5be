/*
 * A Tencent X5 WebView that carries JSON messages both ways between page scripts and native code.
 * Page messages arrive through the _JsBridgeNative interface object and are posted to the main
 * thread. handleMessage then routes each one either to a waiting native callback, for a reply, or
 * to a registered handler, for a call. Native messages go through dispatch, which moves to the
 * main thread and queues them while a page is loading. Otherwise dispatch calls the injected
 * script's _handleMessageFromNative.
 */
package com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.pelritix.androidlib.utils.LogUtils;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带 JS 桥的 X5 WebView（需配合 BridgeWebViewClient）。
 * 页面：WebViewJavascriptBridge.registerHandler(name, function(data, reply){...})、
 * WebViewJavascriptBridge.callHandler(name, data, function(response){...})；
 * 原生：registerHandler / callHandler。消息是 json：{handlerName, data, callbackId} 或 {responseId, responseData}，
 * 页面经 addJavascriptInterface 的对象发给原生，原生用 evaluateJavascript 发给页面。
 */
public class BridgeX5WebView extends WebView {

    /**
     * Evaluated on every page finish; the early return stops a second injection from wiping page
     * handlers and callbacks. Page callback ids start with js_cb_ and native ones with java_cb_,
     * so a reply is always routed back to the side that asked. The WebViewJavascriptBridgeReady
     * event tells page code the object now exists.
     */
    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}, callbacks = {}, uniqueId = 1;"
            + "function send(message) { window._JsBridgeNative.send(JSON.stringify(message)); }"
            + "window.WebViewJavascriptBridge = {"
            + "  registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "  callHandler: function(name, data, callback) {"
            + "    var message = {handlerName: name, data: data};"
            + "    if (callback) { message.callbackId = 'js_cb_' + (uniqueId++); callbacks[message.callbackId] = callback; }"
            + "    send(message);"
            + "  },"
            + "  _handleMessageFromNative: function(message) {"
            + "    if (message.responseId) {"
            + "      var callback = callbacks[message.responseId];"
            + "      delete callbacks[message.responseId];"
            + "      if (callback) { callback(message.responseData); }"
            + "      return;"
            + "    }"
            + "    var handler = handlers[message.handlerName];"
            + "    if (handler) { handler(message.data, function(response) {"
            + "      if (message.callbackId) { send({responseId: message.callbackId, responseData: response}); }"
            + "    }); }"
            + "  }"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(event);"
            + "})();";

    /**
     * Native handlers by name; registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Native callbacks waiting for a page reply, keyed by the callbackId sent with the call.
     */
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    /**
     * Used when handlerName matches no registered handler.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * 页面加载完成前发往页面的消息，完成后为 null
     */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /**
     * Pre-incremented, so the first native callback id is java_cb_1.
     */
    private long uniqueId;

    public BridgeX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scripts must run for the injected bridge and page handlers to work.
        getSettings().setJavaScriptEnabled(true);
        // The name must match window._JsBridgeNative, which the script's send function calls.
        addJavascriptInterface(new NativeBridge(), "_JsBridgeNative");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * 调用页面注册的方法，callBack 收到页面的回复
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        // A JSONException is only logged; the message is still dispatched with whatever fields
        // were put.
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                // Example: the third call with a callback stores java_cb_3, the page replies with
                // responseId java_cb_3, and handleMessage passes responseData to this callback.
                String callbackId = "java_cb_" + (++uniqueId);
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
        dispatch(message);
    }

    /**
     * A new load turns queuing back on; an existing queue is kept, so messages waiting from an
     * unfinished earlier load are not lost.
     */
    void onBridgePageStarted() {
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    void injectBridge() {
        // The script goes in before the flush, because each flushed message calls
        // WebViewJavascriptBridge._handleMessageFromNative.
        evaluateJavascript(BRIDGE_JS, null);
        List<JSONObject> messages = startupMessages;
        // Nulling the queue before the loop makes dispatch send the flushed messages straight to
        // the page instead of queueing them again.
        startupMessages = null;
        if (messages != null) {
            for (JSONObject message : messages) {
                dispatch(message);
            }
        }
    }

    private void dispatch(final JSONObject message) {
        // Off the main thread the message is reposted and enters dispatch again on the main
        // thread, where the queue check is made.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        } else if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            // JSONObject.toString gives a JSON literal, which is valid JavaScript as the call
            // argument.
            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");", null);
        }
    }

    private void handleMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            // optString gives an empty string for a missing key, so an empty responseId means the
            // message is a call, not a reply.
            String responseId = message.optString("responseId");
            if (!responseId.isEmpty()) {
                // Removal makes each callback fire at most once; a reply with an unknown id is
                // dropped.
                CallBackFunction callBack = callbacks.remove(responseId);
                if (callBack != null) {
                    callBack.onCallBack(message.optString("responseData"));
                }
                return;
            }
            final String callbackId = message.optString("callbackId");
            // A missing or unregistered name falls through to defaultHandler.
            BridgeHandler handler = handlers.get(message.optString("handlerName"));
            (handler != null ? handler : defaultHandler).handler(message.optString("data"), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // Page calls made without a callback carry no callbackId, so the handler's
                    // reply is discarded.
                    if (callbackId.isEmpty()) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        LogUtils.e(e.toString());
                    }
                    // The reply also goes through dispatch, so it is queued if a new page load has
                    // started since.
                    dispatch(response);
                }
            });
        } catch (JSONException e) {
            // Malformed JSON is logged and the message is ignored.
            LogUtils.e("JS桥消息格式错误：" + json);
        }
    }

    /**
     * 页面发来的消息（在 JS 线程上），转到主线程处理
     */
    private class NativeBridge {
        /**
         * Receives the string built by the script's send; posting means native handlers and
         * callbacks run on the main thread.
         */
        @JavascriptInterface
        public void send(final String message) {
            post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(message);
                }
            });
        }
    }
}
