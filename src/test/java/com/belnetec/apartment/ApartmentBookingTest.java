/*
 * Drives apartment booking against the test server. The tests search and sort, filter by region,
 * hospital, dates and free rooms, and fill the guest form through its validation messages. Payment
 * is from the balance, or through an outside payment that stays pending until the server completes
 * it. Orders and recharges for setup are made straight through the ApiClient service, and their
 * screens are then built fresh so each title reflects the server's state. Taps go through click,
 * which runs the main looper each time; popups, dialogs and snackbars are read through Robolectric
 * shadows and fragment tags.
 */
package com.belnetec.apartment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.apartment.*;
import com.belnetec.activity.hospital.ChargeResultActivity;
import com.belnetec.activity.hospital.MyOrderActivity;
import com.belnetec.activity.hospital.PayOrderActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.apartment.Apartment;
import com.belnetec.storage.sp.UserShared;
import com.blankj.utilcode.util.SnackbarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** An apartment booked from the search through the guest form to a paid order. */
public class ApartmentBookingTest extends AppTest {

    @Test
    public void bookTheNearestAndPayFromTheBalance() throws Exception {
        signIn("17736190001");
        // The balance is topped up first so the balance payment below can go through.
        recharge("1000");
        ApartmentSearchActivity search = start(ApartmentSearchActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The unfiltered search lists three apartments.
        waitFor(() -> items(list).size() == 3);
        // Row 3 of the sort popup is the distance sort; its label is checked, and then a3 must
        // come first.
        pick(search, R.id.ll_sort, 3);
        assertEquals("距离最", ((TextView) search.findViewById(R.id.tv_sort)).getText().toString());
        waitFor(() -> "a3".equals(items(list).get(0).getId()));
        click(list.findViewHolderForAdapterPosition(0).itemView);

        ApartmentDetailActivity detail = next(search, ApartmentDetailActivity.class);
        TextView book = detail.findViewById(R.id.tv_commit);
        quiet(); // the detail and its free dates
        assertEquals("预约", book.getText().toString());
        click(book);
        ApartmentEnterInfoActivity info = next(detail, ApartmentEnterInfoActivity.class);
        // Waits until the form's extra rows have been built.
        waitFor(() -> ((ViewGroup) info.findViewById(R.id.ll_extend)).getChildCount() > 0);
        // Submit checks the real name, then the phone, then the guest count, each reported in a
        // snackbar. Each check is provoked and then met before the next one.
        click(info.findViewById(R.id.tv_commit));
        assertEquals("请填写真实姓名", snack());
        type(info, R.id.fl_personal_nike_name, R.id.et_msg, "张三");
        // Seven digits: the phone dialog's commit already refuses them, before submit.
        type(info, R.id.fl_personal_tel, R.id.et_phone, "1773619");
        assertEquals("请输入正确的电话号码", snack());
        type(info, R.id.fl_personal_tel, R.id.et_phone, "17736190001");
        click(info.findViewById(R.id.tv_commit));
        assertEquals("请选择入住人数(必填)", snack());
        // The first option in the guest count group.
        click(((ViewGroup) info.findViewById(R.id.rg)).getChildAt(0));
        click(info.findViewById(R.id.tv_commit));
        ApartmentWaitingPayActivity order = next(info, ApartmentWaitingPayActivity.class);
        assertEquals("待支付", title(order));
        assertEquals("¥198.0", ((TextView) order.findViewById(R.id.tv_price)).getText().toString());
        // An unpaid order shows the pay button and keeps tv_service3 hidden.
        assertTrue(order.findViewById(R.id.tv_pay_order).isShown() && !order.findViewById(R.id.tv_service3).isShown());
        assertTrue(withText(order.findViewById(R.id.ll_mx), "价格明细").isShown()); // the row a user sees opens the price detail
        click(order.findViewById(R.id.ll_mx));
        next(order, ApartmentPayMenuActivity.class);
        // cl_my is the option used for the balance payment this test is named for.
        PayOrderActivity pay = pay(order, R.id.cl_my);
        // The balance payment asks for confirmation in a dialog fragment tagged tipsDialog.
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("tipsDialog") != null);
        click(dialog(pay, "tipsDialog").findViewById(R.id.tv_submit));
        MyOrderActivity orders = next(pay, MyOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        // The list's adapter is set and filled asynchronously, so both are checked.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_root));
        ApartmentWaitingPayActivity paid = next(orders, ApartmentWaitingPayActivity.class);
        assertEquals("已入住", title(paid)); // paid; the stay begins today
        assertTrue(paid.findViewById(R.id.tv_evaluate1).isShown() && !paid.findViewById(R.id.tv_pay_order).isShown());
    }

    @Test
    public void searchByAreaDatesAndFreeRooms() throws Exception {
        signIn("17736190002");
        // Books a1 through the API for the nights from today + 3 to today + 5 before the search
        // runs.
        book("a1", 3, 5);
        ApartmentSearchActivity search = start(ApartmentSearchActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.recyclerView);
        waitFor(() -> items(list).size() == 3);
        // This leaves two apartments near the first hospital.
        pickFirstHospital(search, list);

        click(search.findViewById(R.id.fl_date));
        DfCalendarActivity dates = next(search, DfCalendarActivity.class);
        // Picks today + 2 to today + 4, which overlaps a1's booking on the night of today + 3.
        tap(dates, 2);
        tap(dates, 4);
        click(dates.findViewById(R.id.tv_commit));
        returnResult(dates, search);
        // Row 1 of the status popup keeps only apartments free for the dates; a1 overlaps, so of
        // the two near the hospital only a2 remains.
        pick(search, R.id.ll_status, 1);
        assertEquals("可预订", ((TextView) search.findViewById(R.id.tv_status)).getText().toString());
        waitFor(() -> items(list).size() == 1 && "a2".equals(items(list).get(0).getId()));

        // a1's detail, asked for today + 3 to today + 4, a range inside its booking, must show the
        // taken message and disable booking.
        ApartmentDetailActivity detail = start(ApartmentDetailActivity.class, new Intent().putExtra("id", "a1")
                .putExtra("startTime", day(3)).putExtra("endTime", day(4)));
        TextView book = detail.findViewById(R.id.tv_commit);
        waitFor(() -> "已被预约，请重选时间".contentEquals(book.getText()));
        assertFalse(book.isEnabled());
    }

    @Test
    public void anotherRegionDropsTheHospitalPicked() throws Exception {
        signIn("17736190004");
        ApartmentSearchActivity search = start(ApartmentSearchActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.recyclerView);
        waitFor(() -> items(list).size() == 3);
        pickFirstHospital(search, list);

        // The popup from the earlier hospital choice is remembered so the wait below only accepts
        // a newly opened one.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(search.findViewById(R.id.ll_area));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != first);
        // The second region, whose hospitals replace those of the first.
        click(((ViewGroup) popup().findViewById(R.id.ll_dq)).getChildAt(1));
        waitFor(() -> texts(popup()).contains("成都西部生殖医院"));
        // Committed without picking a hospital in the new region.
        click(popup().findViewById(R.id.tv_commit));
        // Only a3 remains, the apartment that was not near the first hospital.
        waitFor(() -> items(list).size() == 1 && "a3".equals(items(list).get(0).getId()));
        assertEquals("成都市", ((TextView) search.findViewById(R.id.tv_area)).getText().toString());
        // The distance now names the new region's hospital, not the one picked earlier.
        assertEquals("距离成都西部生殖医院300米", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_local)).getText().toString());
    }

    @Test
    public void outsidePaymentStaysUnpaidUntilItCompletes() throws Exception {
        signIn("17736190003");
        // Books a2 for the nights from today + 6 to today + 7.
        String id = book("a2", 6, 7);
        pay(open(id), R.id.cl_alipay);
        // The pay screen's static instance is asked for the activity it starts once the outside
        // payment answers.
        waitFor(() -> shadowOf(PayOrderActivity.getInstance()).peekNextStartedActivity() != null);
        Intent result = shadowOf(PayOrderActivity.getInstance()).getNextStartedActivity();
        assertEquals(ChargeResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(result.getBooleanExtra("isSuccess", true));
        // open builds a new screen, so the title is reloaded from the server.
        assertEquals("待支付", title(open(id)));
        // Once the server completes the last trade, the same order reads as booked.
        assertTrue(server.completePayment(server.getLastTradeNo()));
        assertEquals("预定成功", title(open(id)));
    }

    // ---- helpers of the apartment tests

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Sets the component on the given intent, so callers pass only extras; setup takes the
        // activity through create, start and resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static String token() {
        // Token and phone come from the session that UserShared stores for the signed-in user, and
        // both are sent as API arguments.
        return UserShared.with(RuntimeEnvironment.getApplication()).getToken();
    }

    static String phone() {
        return UserShared.with(RuntimeEnvironment.getApplication()).getUser().getUserInfo().getPhone();
    }

    static String day(int days) {
        // The ISO yyyy-MM-dd text of today plus days, by the default time zone.
        return LocalDate.now().plusDays(days).toString();
    }

    /** A recharge's outside payment completes only through the backend's hook. */
    static void recharge(String amount) throws Exception {
        // A synchronous recharge request; its payment stays pending until the server completes the
        // trade.
        ApiClient.service.balance_plus(token(), phone(), amount, "android", "1").execute();
        // getLastTradeNo is taken to be the trade this call opened, so no other payment may start
        // in between.
        assertTrue(server.completePayment(server.getLastTradeNo()));
    }

    /** Books the nights from today + from to today + to as the guest form does; answers the order id. */
    static String book(String apartment, int from, int to) throws Exception {
        // A synchronous order with a fixed guest name and the user's phone as contact. The extend
        // JSON gives one guest in the form's field format, and the order id is taken from the
        // reply's data.
        return ApiClient.service.save_apartment_order(token(), phone(), apartment, day(from), day(to), "张三", phone(),
                "[{\"name\":\"入住人数\",\"value\":\"1人\"}]").execute().body().getData().getId();
    }

    static ApartmentWaitingPayActivity open(String id) {
        return start(ApartmentWaitingPayActivity.class, new Intent().putExtra("id", id));
    }

    static String title(ApartmentWaitingPayActivity order) {
        // The order number shows only once the order has loaded, so the title is read after that.
        waitFor(() -> ((TextView) order.findViewById(R.id.tv_order)).length() > 0);
        return ((TextView) order.findViewById(R.id.tv_bar_title)).getText().toString();
    }

    static PayOrderActivity pay(ApartmentWaitingPayActivity order, int method) {
        // Called for its wait, so the pay button is tapped on a loaded order.
        title(order);
        click(order.findViewById(R.id.tv_pay_order));
        PayOrderActivity pay = next(order, PayOrderActivity.class);
        // method is the view id of the payment option to tap.
        click(pay.findViewById(method));
        click(pay.findViewById(R.id.commit));
        return pay;
    }

    /** Clicks, then runs the main looper (a bound click is ignored until the last one is handled). */
    static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** Picks the first region and its first hospital; two of the three apartments are near it. */
    private static void pickFirstHospital(ApartmentSearchActivity search, RecyclerView list) {
        click(search.findViewById(R.id.ll_area));
        click(((ViewGroup) popup().findViewById(R.id.ll_dq)).getChildAt(0));
        waitFor(() -> texts(popup()).contains("广州妇幼生殖中心"));
        click(((ViewGroup) popup().findViewById(R.id.ll_yy)).getChildAt(0));
        click(popup().findViewById(R.id.tv_commit));
        waitFor(() -> items(list).size() == 2);
    }

    static View dialog(FragmentActivity a, String tag) {
        // Fails if no fragment has the tag or its dialog is null, so callers wait for the fragment
        // first where needed.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    static String snack() {
        // Joins every text in the snackbar's view into one string.
        return String.join("", texts(SnackbarUtils.getView()));
    }

    /** The latest toast, plain or in a view of its own. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with its own view has its texts joined; a plain one gives its message text.
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(t.getView()));
    }

    private static View popup() {
        // Any popup satisfies this wait, so callers that need a newly opened one first wait for a
        // different instance.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static List<Apartment> items(RecyclerView list) {
        // Unchecked cast: the list's adapter holds Apartment items.
        return ((BaseQuickAdapter<Apartment, ?>) list.getAdapter()).getData();
    }

    private static void pick(Activity a, int filter, int row) {
        click(a.findViewById(filter));
        // The popup's content view is itself the column of rows, indexed from 0.
        click(((ViewGroup) popup()).getChildAt(row));
    }

    private static void type(FragmentActivity a, int row, int field, String text) {
        click(a.findViewById(row));
        // The row opens a dialog fragment tagged editText; field names the input inside it, and
        // commit closes it.
        View d = dialog(a, "editText");
        ((EditText) d.findViewById(field)).setText(text);
        click(d.findViewById(R.id.commit));
    }

    /** Taps the day today + days on the calendar as a user does, through the month view's day items. */
    private static void tap(DfCalendarActivity dates, int days) {
        LocalDate day = LocalDate.now().plusDays(days);
        CalendarView calendar = dates.findViewById(R.id.calendarView);
        // Setting the date moves the calendar to that month, and the looper run lets it lay out
        // the day views.
        calendar.setDate(day.toDate().getTime());
        waitFor(() -> true);
        // The description the month view gives each day, built with the same pattern and the
        // default locale.
        String name = android.text.format.DateFormat.format("dd MMMM yyyy", day.toDate()).toString();
        // Walks breadth-first: children are appended while the list is walked, so the index loop
        // reaches every descendant.
        List<View> views = new ArrayList<>(List.of(calendar));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) {
                views.add(((ViewGroup) v).getChildAt(j));
            }
            AccessibilityNodeProvider p = v.getAccessibilityNodeProvider();
            // The day of the month is used as the virtual view id of that day in a month view.
            AccessibilityNodeInfo node = p == null ? null : p.createAccessibilityNodeInfo(day.getDayOfMonth());
            // Several month views can answer the same day number. If today + 2 falls on the 1st,
            // the previous month's view also has a day 1, but its description names the other
            // month, so only the wanted day is clicked.
            if (node != null && name.contentEquals(node.getContentDescription())) {
                p.performAction(day.getDayOfMonth(), AccessibilityNodeInfo.ACTION_CLICK, null);
                return;
            }
        }
        // No month view offered the day, so the test fails naming it.
        throw new AssertionError("no day " + name);
    }
}
