/*
 * Tests My orders end to end against the AppTest server, whose tables carry state from one step to
 * the next. Two goods are checked out but left unpaid. One of them is paid with the best coupon,
 * then shown in detail, refunded and refused deletion, while the other is deleted. Extra orders
 * then test paging after a delete, and coins from the sign-in are spent to fill the exchange
 * records tab. The orders helper opens a fresh MyOrderActivity on a tab for each check. The
 * confirm helper answers the latest AlertDialog, and exchange posts the form the exchange page
 * sends.
 */
package com.belnetec.wallet;

import static com.belnetec.wallet.BalanceTest.tap;
import static com.belnetec.wallet.CouponTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.hospital.ChargeResultActivity;
import com.belnetec.activity.hospital.MyOrderActivity;
import com.belnetec.activity.hospital.OrderDetailActivity;
import com.belnetec.activity.hospital.PayOrderActivity;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.main.SignInActivity;
import com.belnetec.entity.hospital.MyOrder;
import com.belnetec.fragment.adapter.hospital.MyOrderAdapter;
import com.belnetec.storage.sp.UserShared;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.BackendServer;

/** My orders: pay one left unpaid (with the best coupon), its detail, refund, delete; the coin exchange records. */
public class OrderTest extends AppTest {

    @Test
    public void payRefundDeleteAndExchangeRecords() throws Exception {
        signIn("13900003501");
        // Claims coupons 0, 1 and 2 and tears the screen down; among them are the mall's 20 and
        // the consultation's 10 that the payment below chooses between.
        CouponTest.claim(new Intent().putExtra("NeedCallback", 2), 0, 1, 2).pause().stop().destroy();
        // Each goods item is checked out with Alipay, but the payment is never completed, so both
        // orders stay unpaid.
        for (String[] goods : new String[][]{{"M3501", "g1", "叶酸片 0.4mg×93片", "68.00"}, {"M3502", "g2", "验孕棒 10支装", "29.90"}}) {
            PayOrderActivity pay = MallTest.checkout(goods[0], goods[1], goods[2], goods[3]);
            tap(pay.findViewById(R.id.cl_alipay));
            tap(pay.findViewById(R.id.commit));
            next(pay, ChargeResultActivity.class); // unpaid
        }
        RecyclerView list = orders(0);
        // Row 1 is M3501; row 0 is M3502, the order deleted further down. An unpaid row starts
        // with its 删除 button.
        assertEquals(Arrays.asList("删除", "叶酸片 0.4mg×93片", "¥68.00", "订单号：M3501", "待支付"), texts(item(list, 1)).subList(0, 5));

        // an unpaid order is paid with the largest coupon for goods (the mall's 20, not the consultation's 10)
        MyOrderActivity orders = (MyOrderActivity) list.getContext();
        tap(item(list, 1).findViewById(R.id.cl_root));
        PayOrderActivity pay = next(orders, PayOrderActivity.class);
        // Worked example: the 68.00 order less the 20 coupon gives the 48.0 total.
        assertEquals("- ¥ 20", ((TextView) pay.findViewById(R.id.tv_sale_msg)).getText().toString());
        assertEquals("¥ 48.0", ((TextView) pay.findViewById(R.id.tv_total_msg)).getText().toString());
        tap(pay.findViewById(R.id.cl_alipay));
        tap(pay.findViewById(R.id.commit));
        next(pay, ChargeResultActivity.class);
        // Marks the last trade as paid on the server, as a payment notification would.
        assertTrue(server.completePayment(server.getLastTradeNo()));

        // A new screen is opened so the list is read again with the paid status.
        RecyclerView paid = orders(0);
        MyOrderActivity screen = (MyOrderActivity) paid.getContext();
        assertEquals(Arrays.asList("叶酸片 0.4mg×93片", "¥48.00", "申请退款", "订单号：M3501", "已支付"), texts(item(paid, 1)).subList(1, 6));
        tap(item(paid, 1).findViewById(R.id.cl_root));
        OrderDetailActivity detail = next(screen, OrderDetailActivity.class);
        // The detail loads asynchronously; a non-empty status means it has arrived.
        waitFor(() -> ((TextView) detail.findViewById(R.id.order_detail_status)).getText().length() > 0);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("已支付", "M3501", "待发货", "1.后台正在出库请耐心等待。")));

        tap(item(paid, 1).findViewById(R.id.tv_refund));
        assertEquals("确认申请订单退款?", confirm());
        // After the confirmed refund request, the row shows 退款中.
        waitFor(() -> texts(item(paid, 1)).contains("退款中"));
        tap(item(paid, 1).findViewById(R.id.cl_root));
        OrderDetailActivity refund = next(screen, OrderDetailActivity.class);
        waitFor(() -> ((TextView) refund.findViewById(R.id.order_detail_status)).getText().length() > 0);
        assertTrue(texts(refund.getWindow().getDecorView()).containsAll(Arrays.asList("退款中", "申请退款", "退款审核中", "已退款")));

        tap(item(paid, 1).findViewById(R.id.tv_del));
        assertEquals("确认删除该订单?", confirm());
        // An order being refunded cannot be deleted; the server's refusal shows as a toast.
        waitFor(() -> "订单进行中，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        tap(item(paid, 0).findViewById(R.id.tv_del));
        confirm();
        waitFor(() -> !texts(paid).contains("订单号：M3502"));
        assertTrue(texts(paid).contains("订单号：M3501"));
        // with a page more of orders, one deleted: the next page's first order is not skipped
        for (int i = 0; i < 10; i++) {
            // Adds ten unpaid copies of M3501, numbered M3600 to M3609, with new ids, so there are
            // 11 orders and a second page is needed.
            server.table("orders").add(BackendServer.find(server.table("orders"), "order_sn", "M3501").copy().set("id", server.newId(), "order_sn", "M360" + i, "pay_status", "0"));
        }
        RecyclerView more = orders(0);
        tap(item(more, 0).findViewById(R.id.tv_del));
        confirm();
        List<MyOrder> left = ((MyOrderAdapter) more.getAdapter()).getData();
        // After one delete, 10 rows should remain with M3501 last, so the first order of the next
        // page must be loaded rather than skipped.
        waitFor(() -> left.size() == 10 && "M3501".equals(left.get(9).getOrder_sn()));

        // coins from the daily sign-in, spent on the exchange mall's page: two exchange records
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, new Intent().putExtra("NeedCallback", true)).setup().get();
        tap(sign.findViewById(R.id.tv_sign));
        // The sign-in gives 5 coins, exactly what the two exchanges below spend: 2 for g2 and 3
        // for g3.
        waitFor(() -> "签到成功，获得5好孕币".equals(ShadowToast.getTextOfLatestToast()));
        exchange("g2");
        exchange("g3");
        RecyclerView records = orders(1);
        List<String> shown = texts(records);
        // Tab 1 lists the exchanges, each with the goods name and its coin cost.
        assertTrue(shown.containsAll(Arrays.asList("基础体温计", "兑换：3好孕币", "验孕棒 10支装", "兑换：2好孕币")));
        // Row 0 is the later exchange, g3, 基础体温计, which opens its exchange detail page in the
        // browser.
        tap(item(records, 0).findViewById(R.id.cl_root));
        Intent page = shadowOf((MyOrderActivity) records.getContext()).getNextStartedActivity();
        assertEquals(BrowserBridgeX5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("Extras_URL").startsWith("https://app.exchange-host.example/market/exchange_detail?id="));
        assertEquals("基础体温计", page.getStringExtra("EXTRAS_TITLE"));
    }

    /** A new My orders screen (as Mine opens it) on a tab, its list loaded. */
    private static RecyclerView orders(int tab) {
        // Starts with an empty Intent, the same way Mine opens this screen.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent()).setup().get();
        ViewPager pages = orders.findViewById(R.id.vp_content);
        pages.setCurrentItem(tab);
        // Idling runs the pager's pending work, so the page for the chosen tab is created before
        // its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes that the pager's child at a given index is the page for that tab.
        RecyclerView list = pages.getChildAt(tab).findViewById(R.id.recyclerView);
        // A lone item is not taken as loaded; every caller's list holds at least two rows.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /** Confirms the shown dialog (its left button) and returns its message. */
    private static String confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the tap, because the tap closes the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        return message;
    }

    /** What the exchange mall's page does when the user exchanges coins for goods. */
    static void exchange(String goodsId) throws Exception {
        UserShared user = UserShared.with(RuntimeEnvironment.getApplication());
        // Sends the stored token and phone, the same fields the page posts.
        FormBody form = new FormBody.Builder().add("token", user.getToken())
                .add("phone", user.getUser().getUserInfo().getPhone()).add("goods_id", goodsId).build();
        // The call runs synchronously on the test thread; the response is closed unread, so only
        // the server's change matters.
        new OkHttpClient().newCall(new Request.Builder().url("http://localhost:" + server.getPort() + "/Market/exchange")
                .post(form).build()).execute().close();
    }
}
