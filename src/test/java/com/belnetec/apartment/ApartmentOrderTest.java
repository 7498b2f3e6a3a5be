/*
 * Drives the apartment order screens under Robolectric, starting from bookings made with the
 * shared booking helpers and opening the order page either from the order list or by id. The first
 * test cancels an unpaid order through a confirm question. It then pays a second order through the
 * API, cancels it with a required reason, and follows the refund until the progress page marks its
 * last step and the balance is whole again. The second test reviews a checked-in stay, finds the
 * review in the apartment's vote list, and starts navigation through a map app that the test
 * registers itself.
 */
package com.belnetec.apartment;

import static com.belnetec.apartment.ApartmentBookingTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.apartment.ApartmentOrderCancelActivity;
import com.belnetec.activity.apartment.ApartmentOrderDetailActivity;
import com.belnetec.activity.apartment.ApartmentOrderEvaActivity;
import com.belnetec.activity.apartment.ApartmentOrderResultActivity;
import com.belnetec.activity.apartment.ApartmentVoteListActivity;
import com.belnetec.activity.apartment.ApartmentWaitingPayActivity;
import com.belnetec.activity.apartment.BaiduMapActivity;
import com.belnetec.activity.hospital.MyOrderActivity;
import com.belnetec.engine.net.ApiClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A booking cancelled unpaid, refunded when paid, reviewed during the stay; the way there. */
public class ApartmentOrderTest extends AppTest {

    @Test
    public void cancelUnpaidThenRefundPaid() throws Exception {
        signIn("17736190011");
        recharge("1000");
        book("a2", 1, 3);
        // The list loads asynchronously, so the first row is tapped only once the adapter exists
        // and has items; on this fresh account that row is the order just booked.
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent());
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_root));
        ApartmentWaitingPayActivity unpaid = next(orders, ApartmentWaitingPayActivity.class);
        assertEquals("待支付", title(unpaid));
        click(unpaid.findViewById(R.id.tv_cancel_order));
        // confirm runs while the argument is evaluated, so the cancel question is answered before
        // next looks for the activity it starts.
        ApartmentOrderCancelActivity cancel = next(unpaid, confirm(ApartmentOrderCancelActivity.class));
        click(cancel.findViewById(R.id.tv_service));
        waitFor(cancel::isFinishing);
        // Cancelling finishes the cancel screen and opens the order page again, now titled 已取消.
        assertEquals("已取消", title(next(cancel, ApartmentWaitingPayActivity.class)));

        String id = book("a2", 1, 3);
        // Marks the new order paid straight through the API, so the order page opens as 预定成功
        // without passing through the pay screen.
        ApiClient.service.paid_result(token(), phone(), id, "android", "3", 1).execute();
        ApartmentWaitingPayActivity paid = open(id);
        assertEquals("预定成功", title(paid));
        click(paid.findViewById(R.id.tv_service2));
        click(dialog(paid, "BottomListDialogFragment_ClientInfo").findViewById(R.id.ll_service));
        cancel = next(paid, confirm(ApartmentOrderCancelActivity.class));
        // Submitting with no reason ticked is refused with a toast; ticking cb1 is enough for the
        // second submit to go through.
        click(cancel.findViewById(R.id.tv_evaluate));
        assertEquals("请填写取消原因", toast());
        ((CheckBox) cancel.findViewById(R.id.cb1)).setChecked(true);
        click(cancel.findViewById(R.id.tv_evaluate));
        waitFor(cancel::isFinishing);
        ApartmentOrderResultActivity result = next(cancel, ApartmentOrderResultActivity.class);
        click(result.findViewById(R.id.tv_2));
        ApartmentWaitingPayActivity refunded = next(result, ApartmentWaitingPayActivity.class);
        assertEquals("已取消", title(refunded));
        click(refunded.findViewById(R.id.tv_service3));
        ApartmentOrderDetailActivity progress = next(refunded, ApartmentOrderDetailActivity.class);
        TextView done = progress.findViewById(R.id.tv_status_step3);
        // The refund's progress is shown by colour, so the test waits until the third step turns
        // color_red1.
        waitFor(() -> done.getCurrentTextColor() == progress.getResources().getColor(R.color.color_red1));
        // The account was topped up with 1000, so a balance of 1000.00 shows that both payments
        // came back.
        assertEquals("1000.00", ApiClient.service.get_users_info_center(token(), phone()).execute().body().getData().getUser_money());
    }

    @Test
    public void reviewDuringTheStayAndFindTheWay() throws Exception {
        signIn("17736190012");
        recharge("1000");
        String id = book("a1", 0, 2);
        ApiClient.service.paid_result(token(), phone(), id, "android", "3", 1).execute();
        ApartmentWaitingPayActivity stay = open(id);
        // Unlike the a2 booking made with 1 as second argument, this one, made with 0, shows 已入住
        // once paid, and that page offers the review.
        assertEquals("已入住", title(stay));
        click(stay.findViewById(R.id.tv_evaluate1));
        ApartmentOrderEvaActivity review = next(stay, ApartmentOrderEvaActivity.class);
        EditText text = review.findViewById(R.id.et);
        text.setText("很干净");
        click(review.findViewById(R.id.tv_commit));
        // "很干净" has three characters, fewer than the 15 the form asks for, so commit only shows a
        // snackbar; the second text is long enough.
        assertEquals("请输入评价，最少15个字", snack());
        text.setText("房间干净整洁，步行十分钟到医院，房东也很热心");
        click(review.findViewById(R.id.tv_commit));
        waitFor(review::isFinishing);
        assertEquals("提交成功～", toast());
        // The vote list is keyed by the apartment id that was passed to book, here a1.
        ApartmentVoteListActivity votes = start(ApartmentVoteListActivity.class, new Intent().putExtra("id", "a1"));
        waitFor(() -> texts(votes.findViewById(R.id.recyclerView)).contains(text.getText().toString()));

        // Registers an activity that answers VIEW intents with the baidumap scheme, so the package
        // manager reports a map app able to take the route.
        ComponentName baidu = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(baidu);
        IntentFilter nav = new IntentFilter(Intent.ACTION_VIEW);
        nav.addCategory(Intent.CATEGORY_DEFAULT);
        nav.addDataScheme("baidumap");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(baidu, nav);
        click(stay.findViewById(R.id.fl_map));
        BaiduMapActivity map = next(stay, BaiduMapActivity.class);
        // tv_commit opens a bottom list of map apps; ll1 picks the one registered above, and the
        // intent it starts must carry the destination coordinates.
        click(map.findViewById(R.id.tv_commit));
        click(dialog(map, "BottomListDialogFragment_ClientInfo").findViewById(R.id.ll1));
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().startsWith("baidumap://map/direction?destination=latlng:23.13,113.26"));
    }

    /** Answers 确认 in the question the cancel button asks. */
    private static <T> Class<T> confirm(Class<T> next) {
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the end of the question's second text is checked; its leading part varies.
        assertTrue(texts(question.getWindow().getDecorView()).get(1).endsWith("人正在关注这个公寓，是否确认取消？"));
        // On this dialog the confirming answer sits on the negative button.
        click(question.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Returning the class unchanged lets the call sit inline as the argument of next.
        return next;
    }
}
