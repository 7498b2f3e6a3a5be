/*
 * Plays the mall web page's side of a purchase: it finds the bridge object the page would call,
 * sends payMentCommodity with an order as JSON, and checks the checkout the app opens. The test
 * first tops up the balance through BalanceTest.recharge and completes that trade so that the
 * balance option is enabled. It then pays, finds the order in My orders, and tries a second order
 * that the rest of the balance cannot cover. mall, pay and checkout are reused by the coupon and
 * order tests, and each call opens a fresh mall page and checkout.
 */
package com.belnetec.wallet;

import static com.belnetec.wallet.BalanceTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.hospital.AccountBalanceActivity;
import com.belnetec.activity.hospital.MyOrderActivity;
import com.belnetec.activity.hospital.PayOrderActivity;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.storage.sp.UserShared;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The mall page asks the app to pay for goods (payMentCommodity); paid from the balance, the order is in My orders. */
public class MallTest extends AppTest {

    @Test
    public void buyFromTheMallWithTheBalance() throws Exception {
        signIn("13900003401");
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class, new Intent()).setup().get();
        // Recharging 100 only opens a trade; completePayment on the next line settles it, and the
        // 剩余:100.00元 label below depends on that.
        BalanceTest.recharge(balance, R.id.cl_alipay, "100");
        assertTrue(server.completePayment(server.getLastTradeNo()));

        BrowserBridgeX5Activity mall = mall();
        // Order M3401 costs 68.00, below the 100.00 balance, so the balance radio button is
        // enabled.
        PayOrderActivity pay = pay(mall, "M3401", "g1", "叶酸片 0.4mg×93片", "68.00");
        assertTrue(texts(pay.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "叶酸片 0.4mg×93片", "好孕商城自营", "余额支付(剩余:100.00元)", "¥ 68.0")));
        assertTrue(pay.findViewById(R.id.rb_my).isEnabled());
        tap(pay.findViewById(R.id.cl_my));
        tap(pay.findViewById(R.id.commit));
        // Committing with the balance first shows a dialog fragment tagged tipsDialog; the payment
        // goes through only when its submit button is tapped.
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("tipsDialog") != null);
        View tips = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("tipsDialog")).getDialog().getWindow().getDecorView();
        tap(tips.findViewById(R.id.tv_submit));
        assertTrue(pay.isFinishing());
        assertTrue(mall.isFinishing()); // the page closes once the goods are paid
        MyOrderActivity orders = next(pay, MyOrderActivity.class);
        // The first page of the My orders pager holds the goods order list.
        RecyclerView list = ((ViewPager) orders.findViewById(R.id.vp_content)).getChildAt(0).findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).containsAll(java.util.Arrays.asList("叶酸片 0.4mg×93片", "¥68.00", "订单号：M3401", "已支付")));

        // 32.00 left: not enough for the next goods, so the balance cannot be chosen; leaving asks first
        PayOrderActivity second = pay(mall(), "M3402", "g3", "基础体温计", "49.00");
        // 100.00 − 68.00 leaves 32.00, shown with two decimals, which is below this order's 49.00.
        assertTrue(texts(second.getWindow().getDecorView()).contains("余额支付(剩余:32.00元)"));
        assertFalse(second.findViewById(R.id.rb_my).isEnabled());
        assertFalse(second.findViewById(R.id.cl_my).isClickable());
        // Back on an unpaid checkout asks before leaving; the negative button is the one that
        // exits here.
        second.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(leave.getWindow().getDecorView()).contains("订单未支付，是否退出？"));
        tap(leave.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(second.isFinishing());

        BrowserBridgeX5Activity page = mall();
        // Data that is not JSON is rejected with a toast, and no screen is started.
        callFromPage(page, "payMentCommodity", "not json");
        waitFor(() -> "参数异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(page).peekNextStartedActivity());
        // A price that is not a number still opens the checkout, which then reports an amount
        // error and closes itself.
        PayOrderActivity odd = pay(mall(), "M3403", "g2", "验孕棒 10支装", "免费");
        waitFor(() -> "付款金额异常".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(odd.isFinishing());
    }

    /** The exchange mall as Mine and Home open it (MainActivity.gotoMarket), its page loaded. */
    static BrowserBridgeX5Activity mall() {
        UserShared user = UserShared.with(RuntimeEnvironment.getApplication());
        // Phone and token are read from what signIn stored, so a user must be signed in before
        // this is called.
        String phone = user.getUser().getUserInfo().getPhone();
        String url = "http://app.fertility.example/market/index/phone/" + phone + "?token=" + user.getToken() + "&phone=" + phone;
        return Robolectric.buildActivity(BrowserBridgeX5Activity.class,
                new Intent().putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", "兑换商城")).setup().get();
    }

    /** The page's "buy" of goods in an order it made: the app's checkout for it. */
    static PayOrderActivity pay(BrowserBridgeX5Activity page, String orderId, String goodsId, String name, String price) throws Exception {
        // money and activityid are sent empty; describe becomes the shop label that the checkout
        // shows.
        JSONObject goods = new JSONObject().put("order_id", orderId).put("commodity_name", name).put("price", price)
                .put("goods_id", goodsId).put("money", "").put("activityid", "").put("describe", "好孕商城自营");
        callFromPage(page, "payMentCommodity", goods.toString());
        // next takes the checkout that the page's call started.
        return next(page, PayOrderActivity.class);
    }

    /** A checkout opened from the mall page. */
    static PayOrderActivity checkout(String orderId, String goodsId, String name, String price) {
        try {
            return pay(mall(), orderId, goodsId, name, price);
        } catch (Exception e) {
            // The checked exception is wrapped so that test methods declaring no throws can call
            // this; it still fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * What the page's script does: once the page has loaded (the engine tells the app's web client), it calls an app
     * handler through the JS bridge's native object.
     */
    static void callFromPage(BrowserBridgeX5Activity page, String handler, String data) throws Exception {
        // The WebView is found by searching the view tree, and the wait covers a view that is
        // attached only after setup.
        waitFor(() -> find(page.getWindow().getDecorView(), WebView.class) != null);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The app's web client is told that the last loaded URL has finished, which is the point
        // at which the page's script calls in.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("_JsBridgeNative");
        // The bridge is reached by reflection; setAccessible lets invoke succeed even when the
        // bridge's class is not public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The message is a JSON string holding handlerName and data; data travels as a string,
        // which for an order is itself JSON.
        send.invoke(bridge, new JSONObject().put("handlerName", handler).put("data", data).toString());
    }
}
