/*
 * Covers paying for a picture-and-text consultation. The first test starts from the service tab
 * with no patient on record, so the path adds a patient, chooses it and reaches the pay screen.
 * There a WeChat Pay attempt starts no activity, and an Alipay attempt ends on a failure screen;
 * the trade stays unpaid until the test server completes it. The second test funds the balance and
 * sets the user's own details through the API first. Asking from a doctor's page with a picture
 * then skips patient entry, and balance payment completes inside the app.
 */
package com.belnetec.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.belnetec.R;
import com.belnetec.activity.hospital.AddRecordInfoActivity;
import com.belnetec.activity.hospital.ChargeResultActivity;
import com.belnetec.activity.hospital.ChooseRecordInfoActivity;
import com.belnetec.activity.hospital.DoctorDetailActivity;
import com.belnetec.activity.hospital.HospitalAdvisoryActivity;
import com.belnetec.activity.hospital.MyAdvisoryActivity;
import com.belnetec.activity.hospital.PayOrderActivity;
import com.belnetec.activity.hospital.QuickAskActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

/** Ask a doctor, a paid picture-and-text consultation. */
public class QuickAskTest extends DoctorBase {

    private static final String QUESTION = "促排第八天卵泡只有三个，还要继续打针吗？";

    /**
     * Overloads next by parameter type: this String form types the question and taps the next
     * action, while the Class form returns the screen that was opened.
     */
    private static void next(QuickAskActivity ask, String text) {
        ((EditText) ask.findViewById(R.id.et)).setText(text);
        tap(ask.findViewById(R.id.action_next));
    }

    @Test
    public void throughAlipayOrWeChatItEndsUnpaidUntilThePaymentCompletes() {
        signIn("13911130001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.item_nav_service));
        waitFor(() -> shows(main, "快速提问"));
        tap(main, "快速提问");
        QuickAskActivity ask = next(main, QuickAskActivity.class);
        // Validation runs in order. Empty text is refused with the describe-your-question toast,
        // and short text with the minimum-length toast.
        next(ask, "");
        assertEquals("请详细描述您的问题后再提交", ShadowToast.getTextOfLatestToast());
        next(ask, "卵泡只有三个怎么办呢");
        assertEquals("请至少输入10个字", ShadowToast.getTextOfLatestToast());
        next(ask, QUESTION);

        // no patient yet: the patient's name and birthday first
        AddRecordInfoActivity add = next(ask, AddRecordInfoActivity.class);
        tap(add.findViewById(R.id.commit));
        assertEquals("请输入称呼", ShadowToast.getTextOfLatestToast());
        // The name comes from a text dialog. The birthday is taken by confirming the date dialog's
        // default value.
        tap(add.findViewById(R.id.fl_add_record_name));
        typeInDialog(add, "小美");
        tap(add.findViewById(R.id.commit));
        assertEquals("请输入出生日期", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.fl_birthday));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(add.findViewById(R.id.commit));
        waitFor(add::isFinishing);
        // Returning the add screen's result to the ask screen makes it open the chooser, where the
        // new patient is listed.
        returnResult(add, ask);

        ChooseRecordInfoActivity choose = next(ask, ChooseRecordInfoActivity.class);
        assertTrue(shows(choose, "小美"));
        tap(choose.findViewById(R.id.commit));
        waitFor(choose::isFinishing);
        PayOrderActivity pay = next(choose, PayOrderActivity.class);
        // With a zero balance, the balance option is disabled.
        assertFalse(pay.findViewById(R.id.rb_my).isEnabled()); // no balance

        // Records the last trade number, so the wait can tell when the WeChat Pay attempt has
        // created a new order on the server.
        String before = server.getLastTradeNo();
        tap(pay.findViewById(R.id.commit)); // WeChat Pay, chosen at first: no WeChat here
        waitFor(() -> !Objects.equals(before, server.getLastTradeNo()));
        // Runs pending main-looper work, so any launch queued after the order exists would be
        // recorded before the check that nothing started.
        shadowOf(pay.getMainLooper()).idle();
        assertNull(shadowOf(pay).peekNextStartedActivity());

        // Switching to Alipay and committing again creates another trade.
        tap(pay.findViewById(R.id.cl_alipay));
        tap(pay.findViewById(R.id.commit));
        ChargeResultActivity result = next(pay, ChargeResultActivity.class);
        // The result screen reports failure because nothing paid the order. completePayment
        // returning true shows the trade was still unpaid, and completing it is what makes the
        // consultation appear in the list.
        assertTrue(shows(result, "支付失败"));
        assertTrue(server.completePayment(server.getLastTradeNo())); // it was unpaid
        MyAdvisoryActivity paid = Robolectric.buildActivity(MyAdvisoryActivity.class).setup().get();
        waitFor(() -> shows(paid, QUESTION));
    }

    @Test
    public void aDoctorsConsultationPaidFromTheBalanceCompletes() throws Exception {
        User u = signIn("13911130002");
        // Tops up 100 through the API, then completes the trade it created, so the pay screen
        // later reads a balance of 100.00.
        ApiClient.service.balance_plus(u.getToken(), "13911130002", "100", "android", "1").execute();
        server.completePayment(server.getLastTradeNo());
        // Setting the user's own details gives the account a patient, so the ask screen skips the
        // add step.
        ApiClient.service.set_self_info(u.getToken(), "13911130002", "1", "1988-03-08", "", "阿强").execute();

        DoctorDetailActivity doctor = Robolectric.buildActivity(DoctorDetailActivity.class, new Intent().putExtra("doctor_id", "d3")).setup().get();
        waitFor(() -> shows(doctor, "图文咨询 39元/次"));
        tap(doctor.findViewById(R.id.ll_op_1));
        QuickAskActivity ask = next(doctor, QuickAskActivity.class);
        tap(ask.findViewById(R.id.add_img));
        pickPicture(ask);
        // The picture counts as attached once ll_imgs has one child.
        waitFor(() -> ((ViewGroup) ask.findViewById(R.id.ll_imgs)).getChildCount() == 1); // uploaded
        next(ask, "输卵管通而不畅，可以先做人工授精吗？");
        waitFor(ask::isFinishing); // a patient already: straight to the chooser
        ChooseRecordInfoActivity choose = next(ask, ChooseRecordInfoActivity.class);
        assertTrue(shows(choose, "阿强"));
        tap(choose.findViewById(R.id.commit));
        waitFor(choose::isFinishing);
        PayOrderActivity pay = next(choose, PayOrderActivity.class);
        // The price of 39.00 and the balance of 100.00 are both shown. 100 covers 39, so the
        // balance option can be chosen.
        assertTrue(shows(pay, "¥ 39.00") && shows(pay, "余额支付(剩余:100.00元)"));

        tap(pay.findViewById(R.id.cl_my));
        tap(pay.findViewById(R.id.commit));
        // Paying from the balance raises a tipsDialog fragment. Confirming it finishes the pay
        // screen and opens the consultation list.
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("tipsDialog") != null);
        DialogFragment tips = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("tipsDialog");
        tap(tips.getDialog().findViewById(R.id.tv_submit));
        assertTrue(pay.isFinishing());
        MyAdvisoryActivity mine = next(pay, MyAdvisoryActivity.class);
        waitFor(() -> shows(mine, "输卵管通而不畅，可以先做人工授精吗？"));
        assertTrue(shows(mine, "王雅琴"));
        tap(mine, "输卵管通而不畅，可以先做人工授精吗？");
        HospitalAdvisoryActivity thread = next(mine, HospitalAdvisoryActivity.class);
        // The thread shows the attached picture in iv. The null check keeps the wait from throwing
        // before that view exists.
        waitFor(() -> thread.findViewById(R.id.iv) != null && thread.findViewById(R.id.iv).isShown()); // the picture asked with
    }
}
