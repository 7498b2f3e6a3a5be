/*
 * Checks which address each web screen loads, by finding the WebView in a view tree and reading
 * the URL its Robolectric shadow last recorded. Screens come from the Mine tab, from direct
 * intents, from a ViewPager host and from a bare FragmentActivity host, and each test builds its
 * own. The error-page test also calls the web client's onReceivedError directly, then confirms
 * that the asset loaded in its place exists.
 */
package com.belnetec.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserActivity;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.entity.User;
import com.belnetec.fragment.X5WebByLuckyCircleFragment;
import com.belnetec.fragment.adapter.MyFragmentPagerAdapter;
import com.belnetec.yinkai.fragment.BridgeWebFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;

/** Web pages: the expert strategy page from the Mine tab, the plain X5 browser, the 404 page, and the web fragments no screen hosts yet. */
public class WebPagesTest extends AppTest {

    /** The address the web view in a view tree was last told to load. */
    static String loaded(View root) {
        // Waits both for a WebView to appear and for a load call, since fragments and pagers can
        // attach their view after setup.
        waitFor(() -> web(root) != null && shadowOf(web(root)).getLastLoadedUrl() != null);
        return shadowOf(web(root)).getLastLoadedUrl();
    }

    /**
     * Depth-first search that returns the first WebView found, the root included, or null when the
     * tree has none.
     */
    static WebView web(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // The loop condition also handles views that are not ViewGroups, which have no children to
        // visit.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    static String page(String path) {
        // Builds an address on the local test backend at its port.
        return "http://localhost:" + server.getPort() + path;
    }

    /** Mine → 好孕达人 opens the expert strategy page in the bridge browser, signed with the user's token and phone. */
    @Test
    public void expertStrategyFromMineTab() {
        User user = signIn("13800041001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_nav_mine);
        waitFor(() -> main.findViewById(R.id.tv_main_mine_good_master) != null);
        main.findViewById(R.id.tv_main_mine_good_master).performClick();
        BrowserBridgeX5Activity page = next(main, BrowserBridgeX5Activity.class);
        assertEquals("好孕达人", page.getIntent().getStringExtra("EXTRAS_TITLE"));
        // The token comes from the signed-in user, and the phone is the one used to sign in.
        assertEquals("http://app.fertility.example/index/manStrategy?token=" + user.getToken() + "&phone=13800041001",
                loaded(page.getWindow().getDecorView()));
    }

    /** The plain browser loads the address it is given, and its home page without one. */
    @Test
    public void plainBrowser() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("Extras_URL", page("/forum/index"))).setup().get();
        assertEquals(page("/forum/index"), loaded(browser.getWindow().getDecorView()));
        BrowserActivity home = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Without an Extras_URL the browser loads its built-in home page.
        assertEquals("http://app.html5.qq.com/navi/index", loaded(home.getWindow().getDecorView()));
    }

    /** A page that fails to load (the web view reports an error code such as host not found) is replaced by the app's own error page, which ships in the assets. */
    @Test
    public void missingPageShowsErrorPage() throws IOException {
        BrowserBridgeX5Activity browser = Robolectric.buildActivity(BrowserBridgeX5Activity.class,
                new Intent().putExtra("Extras_URL", page("/no/such/page"))).setup().get();
        loaded(browser.getWindow().getDecorView());
        WebView web = web(browser.getWindow().getDecorView());
        // The client is called directly with a host-lookup error for the same URL the browser was
        // given.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", page("/no/such/page"));
        assertEquals("file:///android_asset/error_handle.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws IOException if error_handle.html is absent, so this checks that
        // the file ships.
        browser.getAssets().open("error_handle.html").close();
    }

    /** The lucky-circle web page, as a pager shows it: the encoded address is loaded once the page is in view. */
    @Test
    public void luckyCircleWebPage() throws IOException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        // The query holds a non-ASCII tab value, so encoding and decoding must round-trip it
        // exactly.
        String url = page("/forum/circle?id=VG3VW&tab=热门");
        pager.setAdapter(new MyFragmentPagerAdapter(host.getSupportFragmentManager(),
                Collections.singletonList(X5WebByLuckyCircleFragment.newInstance(URLEncoder.encode(url, "UTF-8")))));
        assertEquals(url, loaded(pager));
    }

    /** The yinkai web fragment loads its address and shows the caller's title where the page's title is not wanted. */
    @Test
    public void yinkaiWebFragment() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The arguments after the address are passed as they stand; the title 等级说明 is expected to
        // appear in title_text.
        Fragment web = BridgeWebFragment.newInstance(page("/index/rankSystem"), true, false, "等级说明", false);
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        assertEquals(page("/index/rankSystem"), loaded(web.getView()));
        assertEquals("等级说明", ((TextView) web.getView().findViewById(R.id.title_text)).getText().toString());
    }
}
