/*
 * Drives the coupon screens end to end against the test backend: a signed-in user claims offers on
 * the coupon centre, sees them in My coupons, and spends one at a mall checkout. The helpers claim
 * and item are shared, and OrderTest calls both. item scrolls a RecyclerView and idles the main
 * looper so that a view holder exists before it is read. The test depends on order: the coupon
 * centre must be destroyed before My coupons shows the new coupons, and the mall coupon reads as
 * used only after server.completePayment settles the trade.
 */
package com.belnetec.wallet;

import static com.belnetec.wallet.BalanceTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnetec.R;
import com.belnetec.activity.hospital.ChargeResultActivity;
import com.belnetec.activity.hospital.MyCouponActivity;
import com.belnetec.activity.hospital.PayOrderActivity;
import com.belnetec.activity.hospital.PickCouponActivity;
import com.belnetec.activity.main.BrowserBridgeX5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Claim coupons, use them from My coupons, and pick one at checkout (it is spent when the payment completes). */
public class CouponTest extends AppTest {

    @Test
    public void claimTwoThenUseThem() {
        // The phone number ends up in the mall URL checked further down, so the two must match.
        signIn("13900003301");
        MyCouponActivity mine = mine();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // A fresh user has no coupons, so the list holds only the header at position 0 and an
        // empty-state row; that is enough for the wait in mine(), which needs more than one item.
        assertTrue(texts(list).contains("暂无优惠券"));
        tap(((ViewGroup) item(list, 0)).getChildAt(0)); // the header "领取优惠券"
        // Claims offers 0 and 1 on the coupon centre that the header tap started; once claimed,
        // offer 0's button is disabled, as asserted next.
        ActivityController<PickCouponActivity> screen = claim(shadowOf(mine).getNextStartedActivity(), 0, 1);
        RecyclerView offers = screen.get().findViewById(R.id.recyclerView);
        assertFalse(item(offers, 0).findViewById(R.id.tv_use).isEnabled());
        // Offer 3 is the last of the four offers that claim waits for; it is expired, so its
        // button stays disabled.
        View expired = item(offers, 3);
        assertTrue(texts(expired).containsAll(Arrays.asList("新春问诊券", "已过期")));
        assertFalse(expired.findViewById(R.id.tv_use).isEnabled());
        screen.get().finish();
        screen.pause().stop().destroy(); // leaving tells My coupons to reload

        waitFor(() -> texts(list).contains("商城满减券"));
        // Position 1 is the first coupon after the header; its texts are read in view order: name,
        // amount 20, expiry and the 商品使用 button label.
        assertEquals(Arrays.asList("商城满减券", "20", "2029-12-31到期", "商品使用"), texts(item(list, 1)));
        assertTrue(texts(item(list, 2)).containsAll(Arrays.asList("问诊优惠券", "问诊使用")));
        tap(item(list, 1).findViewById(R.id.tv_use)); // a goods coupon: the mall
        Intent mall = shadowOf(mine).getNextStartedActivity();
        assertEquals(BrowserBridgeX5Activity.class.getName(), mall.getComponent().getClassName());
        // Only the prefix up to token= is compared, so the token value itself is not pinned.
        assertTrue(mall.getStringExtra("Extras_URL").startsWith("https://app.mall.example/Market/commodity_list?phone=13900003301&token="));

        // at checkout only the goods coupon applies
        PayOrderActivity pay = MallTest.checkout("C3301", "g1", "叶酸片 0.4mg×93片", "68.00");
        // Before any coupon is applied, the 68.00 price shows as ¥ 68.0.
        assertEquals("¥ 68.0", ((TextView) pay.findViewById(R.id.tv_total_msg)).getText().toString());
        tap(pay.findViewById(R.id.tv_sale));
        // Tapping the discount row opens My coupons in choosing mode, where only the goods coupon
        // offers 去使用 and the consultation coupon at position 2 is disabled.
        MyCouponActivity choose = next(pay, MyCouponActivity.class);
        RecyclerView coupons = choose.findViewById(R.id.recyclerView);
        waitFor(() -> texts(coupons).contains("商城满减券"));
        assertEquals("去使用", ((TextView) item(coupons, 1).findViewById(R.id.tv_use)).getText().toString());
        assertFalse(item(coupons, 2).findViewById(R.id.tv_use).isEnabled());
        tap(item(coupons, 1).findViewById(R.id.tv_use));
        // returnResult hands the chosen coupon back to the checkout; 68.0 − 20 gives the ¥ 48.0
        // total checked below.
        returnResult(choose, pay);
        assertEquals("- ¥ 20", ((TextView) pay.findViewById(R.id.tv_sale_msg)).getText().toString());
        assertEquals("¥ 48.0", ((TextView) pay.findViewById(R.id.tv_total_msg)).getText().toString());
        tap(pay.findViewById(R.id.cl_alipay));
        tap(pay.findViewById(R.id.commit));
        // Committing with Alipay only opens a trade; ChargeResultActivity starts while the trade
        // is still unpaid.
        next(pay, ChargeResultActivity.class);
        // unpaid, the coupon stays usable; it is spent when the payment completes
        assertEquals("商品使用", ((TextView) item(mine().findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_use)).getText().toString());
        assertTrue(server.completePayment(server.getLastTradeNo()));
        // A new My coupons screen is read after completion, and the used coupon is now at position
        // 2 and marked 已使用.
        assertTrue(texts(item(mine().findViewById(R.id.recyclerView), 2)).containsAll(Arrays.asList("商城满减券", "已使用")));

        // The list here belongs to the first My coupons screen, whose rows were loaded before the
        // payment, so position 2 still holds the consultation coupon.
        tap(item(list, 2).findViewById(R.id.tv_use)); // a consultation coupon: back to the Service tab
        assertTrue(mine.isFinishing());
    }

    /** Claims the offers at the positions on the coupon centre that the intent opens; the screen stays open. */
    static ActivityController<PickCouponActivity> claim(Intent opened, int... positions) {
        // setup takes the activity through create, start and resume, so its offer load begins
        // here.
        ActivityController<PickCouponActivity> screen = Robolectric.buildActivity(PickCouponActivity.class, opened).setup();
        RecyclerView offers = screen.get().findViewById(R.id.recyclerView);
        // Claiming waits until exactly four offers are loaded; any other count from the backend
        // keeps this wait from succeeding.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) offers.getAdapter()).getData().size() == 4);
        for (int i : positions) {
            tap(item(offers, i).findViewById(R.id.tv_use));
            // Each claim is awaited before the next tap, so positions are claimed one at a time in
            // the order given.
            waitFor(() -> texts(item(offers, i)).contains("已领取"));
        }
        return screen;
    }

    /** My coupons as Mine opens it, loaded. */
    private static MyCouponActivity mine() {
        // A new instance is built on every call, so it shows the server's current coupons rather
        // than an earlier screen's rows.
        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent().putExtra("isSee", true).putExtra("isAll", true)).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // More than one item means the load has produced something beyond the header.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return mine;
    }

    /** The item view at an adapter position (header included), laid out. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper lets the scroll lay out the row; without it
        // findViewHolderForAdapterPosition can return null for an off-screen position.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
