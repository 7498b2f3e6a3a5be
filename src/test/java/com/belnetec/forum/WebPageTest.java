/*
 * Checks BrowserBridgeX5Activity's JavaScript bridge, with web views replaced by the Page shadow
 * named in @Config. Page.in gives an activity's page. call runs one of the app's handlers with
 * data and returns its reply. sent reads what the app pushed to a page handler, or null if nothing
 * was pushed, and answer supplies the page's reply to a call from the app. open starts a forum
 * thread whose URL carries the signed-in user's phone and token. The helpers started, name and
 * assertToast each pair a handler call with the intent or toast it produced.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.entity.User;
import com.belnetec.entity.hospital.PayOrder;
import com.belnetec.fragment.EditTextWebDialog;
import com.belnetec.fragment.ShareDialogFragment;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A post's web page gets the session (another site's page none), and each bridge handler the app registers does what it says. */
@Config(shadows = Page.class)
public class WebPageTest extends AppTest {

    private static BrowserBridgeX5Activity open(User me, String pid) {
        // The URL already carries the session, like the links the app builds. EXTRAS_TITLE gives
        // the toolbar its title.
        String url = "http://app.forum-site.example/forum/thread/id/" + pid + "?phone=" + me.getUserInfo().getPhone() + "&token=" + me.getToken();
        return Robolectric.buildActivity(BrowserBridgeX5Activity.class, new Intent().putExtra("Extras_URL", url)
                .putExtra("EXTRAS_TITLE", "帖子")).setup().get();
    }

    @Test
    public void threadPageHasTheSessionAndFollowsItsAuthor() throws Exception {
        User me = signIn("13900015101");
        String phone = me.getUserInfo().getPhone();
        BrowserBridgeX5Activity web = open(me, "106");
        Page page = Page.in(web);
        // The page loads the URL exactly as given, with no second copy of phone or token appended.
        assertEquals("http://app.forum-site.example/forum/thread/id/106?phone=" + phone + "&token=" + me.getToken(), page.getLastLoadedUrl());
        // On the forum host the app pushes the session to the page as JSON, and the page can read
        // it back through getTokenPhone.
        JSONObject session = new JSONObject(page.sent("setTokenPhone"));
        assertEquals(phone, session.getString("phone"));
        assertEquals(me.getToken(), session.getString("token"));
        assertEquals(me.getToken(), new JSONObject(page.call("getTokenPhone", "")).getString("token"));

        // another's post keeps the follow button; one's own hides it
        page.answer("isLZ", "{\"lz_id\":\"3\"}");
        shadowOf(getMainLooper()).idle();
        assertNull(page.sent("hiddenGZ"));
        // With display 1 the author bar shows the given name. is_focus 0 starts it unfollowed, so
        // the click below follows.
        page.call("head_info_display", "{\"display\":1,\"user_id\":\"3\",\"name\":\"圈主小鹿\",\"time\":\"07-06\",\"is_focus\":0}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("圈主小鹿", ((TextView) web.findViewById(R.id.tv_user_name)).getText().toString());
        TextView follow = web.findViewById(R.id.tv_focus);
        follow.performClick();
        // The follow request goes to the server first. The page then receives 1 through setFoucs
        // and the label reads 已加入.
        waitFor(() -> "1".equals(page.sent("setFoucs")));
        assertEquals("已加入", follow.getText().toString());

        // the share menu shows once the page gives its share data; sharing opens the share sheet
        Toolbar toolbar = web.findViewById(R.id.toolbar);
        // Even an empty share answer makes the share menu item visible.
        page.answer("shareForum", "{}");
        assertTrue(toolbar.getMenu().findItem(R.id.menu_share).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0);
        // This answer, given after the share action, carries a title, text and URL. Once the
        // looper idles, the share sheet is shown under the tag shareDialog.
        page.answer("shareForum", "{\"ptitle\":\"二次移植成功\",\"ptxt\":\"好孕传递\",\"imgsrc\":\"\",\"originalUrl\":\"http://app.forum-site.example/forum/thread/id/106\"}");
        shadowOf(getMainLooper()).idle();
        assertTrue(web.getSupportFragmentManager().findFragmentByTag("shareDialog") instanceof ShareDialogFragment);

        BrowserBridgeX5Activity own = open(me, "106");
        Page ownPage = Page.in(own);
        // The same thread, now answered with this user's own id from the users table, makes the
        // app tell the page to hide its follow button.
        ownPage.answer("isLZ", "{\"lz_id\":\"" + BackendServer.find(server.table("users"), "phone", me.getUserInfo().getPhone()).s("id") + "\"}");
        waitFor(() -> ownPage.sent("hiddenGZ") != null);

        // a page of another site gets no session, nor do the pages it opens
        BrowserBridgeX5Activity shop = Robolectric.buildActivity(BrowserBridgeX5Activity.class, new Intent()
                .putExtra("Extras_URL", "http://shop.test/item?id=1").putExtra("EXTRAS_TITLE", "商品")).setup().get();
        Page shopPage = Page.in(shop);
        // A page on another host gets no session pushed and no getTokenPhone reply. openUrl there
        // passes the cart URL on unchanged, with no phone or token appended.
        assertNull(shopPage.sent("setTokenPhone"));
        assertNull(shopPage.call("getTokenPhone", ""));
        assertEquals("http://shop.test/cart", started(shop, shopPage, "openUrl", "{\"url\":\"http://shop.test/cart\",\"title\":\"t\"}").getStringExtra("Extras_URL"));
    }

    @Test
    public void handlersOpenWhatTheySay() throws Exception {
        User me = signIn("13900015102");
        BrowserBridgeX5Activity web = open(me, "105");
        Page page = Page.in(web);
        // getShortClassName can still contain a package, so everything up to the last dot is
        // stripped.
        assertEquals("ShowImageActivity", started(web, page, "imgEnlarge", "{\"imgSrc\":\"http://a/b.png\"}").getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("3", started(web, page, "skipUserDetailsPage", "{\"user_id\":\"3\",\"index\":\"1\"}").getStringExtra("UserId"));
        // skipPostDetailPage builds a thread URL from list_id and appends the session.
        assertEquals("https://forum.example/forum/thread/id/104?phone=" + me.getUserInfo().getPhone() + "&token=" + me.getToken(),
                started(web, page, "skipPostDetailPage", "{\"list_id\":\"104\"}").getStringExtra("Extras_URL"));
        // Because the URL already has a query, the session is appended with & rather than ?.
        assertEquals("http://x.example/a?b=1&phone=" + me.getUserInfo().getPhone() + "&token=" + me.getToken(),
                started(web, page, "openUrl", "{\"url\":\"http://x.example/a?b=1\",\"title\":\"t\"}").getStringExtra("Extras_URL"));
        // addPostByHtml type 1 opens AddDiaryActivity. Type 2 opens the form with type 4 and
        // isBaoxi, and type 3 opens it with type 2, the same extras the circle tab's buttons give.
        assertEquals("AddDiaryActivity", name(started(web, page, "addPostByHtml", "{\"type\":1}")));
        Intent luck = started(web, page, "addPostByHtml", "{\"type\":2}");
        assertEquals(4, luck.getIntExtra("type", 0));
        assertTrue(luck.getBooleanExtra("isBaoxi", false));
        assertEquals(2, started(web, page, "addPostByHtml", "{\"type\":3}").getIntExtra("type", 0));
        assertEquals("SignInActivity", name(started(web, page, "openTask", "")));
        assertEquals("s1", started(web, page, "appointment", "{\"id\":\"s1\",\"id2\":\"c1\"}").getStringExtra("service_id"));
        assertEquals("促排", started(web, page, "article_serch", "{\"text\":\"促排\"}").getStringExtra("key"));
        assertEquals("QuickAskActivity", name(started(web, page, "openPosting", "")));
        assertEquals("p1", started(web, page, "openDoctor", "{\"id\":\"p1\"}").getStringExtra("problem_id"));
        // opentaobao starts nothing, so started returns null. open_link replies with a fixed
        // content message.
        assertNull(started(web, page, "opentaobao", ""));
        assertEquals("{\"content\":\"打开淘宝回调成功~\"}", page.call("open_link", "{}"));
        page.call("payMentCommodity", "{\"order_id\":\"o1\",\"commodity_name\":\"叶酸片\",\"price\":\"30\",\"goods_id\":\"g1\",\"money\":\"30\"}");
        // Payment starts its screen asynchronously. Peeking waits without using up the intent,
        // which is then taken with its PayOrder parcel.
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        PayOrder order = shadowOf(web).getNextStartedActivity().getParcelableExtra("PayOrder");
        assertEquals("叶酸片", order.getPay_name());
        assertEquals("30", order.getPay_price());
        page.call("webViewResize", "{\"height\":\"200\"}");
        // The height is in dp and the cast truncates: at density 2.0 a height of 200 becomes 400
        // pixels, and at 1.5 it becomes 300.
        assertEquals((int) (200 * web.getResources().getDisplayMetrics().density), page.view.getLayoutParams().height);
        page.call("setEditVisible", "{\"pid\":\"105\",\"cid\":\"\",\"uname\":\"\"}");
        assertTrue(web.getSupportFragmentManager().findFragmentByTag("editWebText") instanceof EditTextWebDialog);

        Intent circle = started(web, page, "skipCirclePage", "{\"qz_id\":\"Bk7Qa\",\"name\":\"备孕圈\"}");
        assertEquals("Bk7Qa", circle.getStringExtra("id"));
        // skipCirclePage, backReturn and againwrite each finish the page, so each one is tried on
        // a freshly opened activity.
        assertTrue(web.isFinishing());
        BrowserBridgeX5Activity back = open(me, "105");
        Page.in(back).call("backReturn", "");
        assertTrue(back.isFinishing());
        BrowserBridgeX5Activity again = open(me, "105");
        assertEquals("AddSGActivity", name(started(again, Page.in(again), "againwrite", "")));
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongDataAndLoggedOut() throws Exception {
        UserShared.with(RuntimeEnvironment.getApplication()).logout(); // an earlier test's session lingers in the app's statics
        BrowserBridgeX5Activity web = Robolectric.buildActivity(BrowserBridgeX5Activity.class,
                new Intent().putExtra("Extras_URL", "http://app.forum-site.example/forum/thread/id/105?phone=&token=")).setup().get();
        Page page = Page.in(web);
        // With no EXTRAS_TITLE in the intent, the toolbar stays hidden.
        assertEquals(View.GONE, web.findViewById(R.id.toolbar).getVisibility());
        // Each malformed payload only toasts: a missing imgSrc, an empty user_id, a non-numeric
        // height, and an array where an object is read.
        assertToast("图片地址异常", page, "imgEnlarge", "{}");
        assertToast("出错啦。", page, "skipUserDetailsPage", "{\"user_id\":\"\"}");
        assertToast("参数异常", page, "webViewResize", "{\"height\":\"高\"}");
        assertToast("参数异常", page, "openDoctor", "[]");
        page.call("openConsult", "");
        // Logged out, openConsult, doLogin and the follow button each start LoginActivity.
        assertEquals("LoginActivity", name(shadowOf(web).getNextStartedActivity()));
        page.call("doLogin", "");
        assertEquals("LoginActivity", name(shadowOf(web).getNextStartedActivity()));
        page.call("head_info_display", "{\"display\":1,\"user_id\":\"3\",\"is_focus\":0}");
        web.findViewById(R.id.tv_focus).performClick();
        assertEquals("LoginActivity", name(shadowOf(web).getNextStartedActivity()));
        page.call("head_info_display", "{\"display\":0}");
        assertEquals(View.GONE, web.findViewById(R.id.ll_user_info).getVisibility());
        // display 0 hides the author bar, and none of the bad input above finishes the page.
        assertFalse(web.isFinishing());
    }

    private static void assertToast(String toast, Page page, String handler, String data) throws Exception {
        page.call(handler, data);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Resetting stops a later check from passing on this toast's text.
        ShadowToast.reset();
    }

    private static Intent started(Activity web, Page page, String handler, String data) throws Exception {
        page.call(handler, data);
        // Returns null when the handler started nothing.
        return shadowOf(web).getNextStartedActivity();
    }

    private static String name(Intent intent) {
        // The greedy .* removes everything up to the last dot, leaving the simple class name.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }
}
