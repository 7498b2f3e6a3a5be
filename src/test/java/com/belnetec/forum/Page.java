/*
 * Stands in for WebView under Robolectric so tests can play the page side of the app's JS bridge.
 * Every script the app evaluates is recorded in order. Messages from app to page are those
 * recorded scripts that start with the bridge's _handleMessageFromNative call, parsed back into
 * JSON. Messages from page to app go through the bridge's _JsBridgeNative interface, and each one
 * idles the main looper so the app's handlers and answers run before the test reads them. A
 * callback id stored per handler links a page call to the app's response.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnetec.AppTest;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeX5WebView;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page in an app screen's bridge web view, driven the way its script would drive it: it calls the handlers the
 * app registered and answers the app's calls, through the bridge's messages. Use with @Config(shadows = Page.class).
 */
@Implements(WebView.class)
public class Page extends ShadowWebView {

    /**
     * The prefix of every script by which the app hands a bridge message to the page.
     */
    private static final String TO_PAGE = "WebViewJavascriptBridge._handleMessageFromNative(";
    private final List<String> scripts = new ArrayList<>();
    /** The web view of the page. */
    BridgeX5WebView view;
    /**
     * Holds the last callback id given per handler; a new call of the same handler replaces it, so
     * only its latest answer can be looked up.
     */
    private final Map<String, String> calls = new HashMap<>();
    private int ids;

    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // The script is recorded before delegating, so everything the app runs is kept for the
        // readers below.
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }

    /** The page of the screen, once the screen has made its web view and the engine has loaded the page. */
    static Page in(Activity screen) {
        // The screen may build its bridge view after setup, so the view tree is searched until one
        // appears.
        AppTest.waitFor(() -> web(screen.getWindow().getDecorView()) != null);
        BridgeX5WebView view = web(screen.getWindow().getDecorView());
        // The shadow is taken from the inner WebView returned by getView(), which is the view that
        // receives the bridge's scripts.
        Page page = Shadow.extract(view.getView());
        page.view = view;
        // as the engine reports a page it has loaded
        page.getWebViewClient().onPageStarted((WebView) view.getView(), page.getLastLoadedUrl(), null);
        page.getWebViewClient().onPageFinished((WebView) view.getView(), page.getLastLoadedUrl());
        shadowOf(getMainLooper()).idle();
        return page;
    }

    /** The scripts the app ran in a web view, in order. */
    static List<String> scripts(WebView view) {
        return ((Page) Shadow.extract(view)).scripts;
    }

    /** Types into the app's rich-text editor: its page, once loaded, reports its content (HTML) as it changes. */
    static void type(RichEditor editor, String html) throws Exception {
        WebViewClient client = shadowOf((WebView) editor).getWebViewClient();
        // Reporting the editor's own asset as finished marks its page ready before the content is
        // pushed.
        client.onPageFinished(editor, "file:///android_asset/editor.html");
        // URLEncoder writes spaces as "+", as in form encoding; "%20" keeps them as spaces when
        // the callback URL is decoded. For example, "<p>a b</p>" goes out as
        // "%3Cp%3Ea%20b%3C%2Fp%3E".
        client.shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
    }

    /** Calls a handler the app registered, as the page does; returns the app's answer, or null if it gave none yet. */
    String call(String handler, String data) throws Exception {
        // Ids count up from js_cb_1 across every handler of this page, so no earlier message can
        // share the new id.
        calls.put(handler, "js_cb_" + ++ids);
        send(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", calls.get(handler)));
        // This returns at once, so an answer the app gives later is read afterwards with answered.
        return answered(handler);
    }

    /** The app's answer to the page's last call of a handler, or null if it gave none yet. */
    String answered(String handler) throws Exception {
        for (JSONObject m : sent()) {
            // optString gives "" where there is no responseId, which never equals a stored id; a
            // handler never called has a null id and matches nothing.
            if (m.optString("responseId").equals(calls.get(handler))) {
                return m.optString("responseData");
            }
        }
        return null;
    }

    /** The data of the app's last call of a page handler, or null. */
    String sent(String handler) throws Exception {
        JSONObject last = last(handler);
        return last == null ? null : last.optString("data");
    }

    /** Answers the app's last call of a page handler, as the page's handler does. */
    void answer(String handler, String response) throws Exception {
        // This needs an earlier call of the handler by the app: with none, last returns null and
        // this throws.
        send(new JSONObject().put("responseId", last(handler).getString("callbackId")).put("responseData", response));
    }

    private JSONObject last(String handler) throws Exception {
        JSONObject last = null;
        for (JSONObject m : sent()) {
            // The loop keeps overwriting, so the last matching message in script order wins.
            last = handler.equals(m.optString("handlerName")) ? m : last;
        }
        return last;
    }

    private List<JSONObject> sent() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (String s : scripts) {
            if (s.startsWith(TO_PAGE)) {
                // This assumes the script is the prefix, then one JSON object, then two closing
                // characters, which are cut off before parsing.
                out.add(new JSONObject(s.substring(TO_PAGE.length(), s.length() - 2)));
            }
        }
        return out;
    }

    private void send(JSONObject message) throws Exception {
        // The bridge object is reached by reflection and made accessible, so its class need not be
        // visible to this package.
        Object bridge = getJavascriptInterface("_JsBridgeNative");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message.toString());
        shadowOf(getMainLooper()).idle();
    }

    private static BridgeX5WebView web(View v) {
        if (v instanceof BridgeX5WebView) {
            return (BridgeX5WebView) v;
        }
        // The search is depth-first over the children; the instanceof check in the loop condition
        // stops it at once for views that are not groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BridgeX5WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
