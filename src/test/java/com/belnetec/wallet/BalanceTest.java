/*
 * Drives the wallet screens that start at the balance screen: recharge, the result screen,
 * withdrawal and adding a bank card. Payments are settled through the test server. Its last trade
 * number identifies the recharge just begun, and completePayment marks it paid, so balances move
 * only after that call. Every tap goes through tap, which clicks and then idles the main looper.
 * tapForToast resets toasts before tapping, so it returns the toast that tap raised, or null.
 * recharge and tap are package-visible so other wallet tests can share them.
 */
package com.belnetec.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.hospital.AccountBalanceActivity;
import com.belnetec.activity.hospital.AddCardActivity;
import com.belnetec.activity.hospital.BalanceCashActivity;
import com.belnetec.activity.hospital.ChargeResultActivity;
import com.belnetec.activity.hospital.PayOrderRechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The balance, a recharge through Alipay (unpaid until the payment completes), a withdrawal to a new bank card. */
public class BalanceTest extends AppTest {

    @Test
    public void rechargeThenWithdrawToANewCard() {
        signIn("13900003201");
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class, new Intent()).setup().get();
        TextView money = balance.findViewById(R.id.tv_balance);
        // A fresh member starts at 0.00.
        waitFor(() -> "0.00".equals(money.getText().toString()));

        // Alipay answers unpaid: the failure screen, and nothing is credited until the payment completes
        ChargeResultActivity result = recharge(balance, R.id.cl_alipay, "50");
        // The result screen opens even for an unpaid payment, and it reports the failure.
        assertTrue(texts(result.findViewById(R.id.tv_tips1)).contains("支付失败"));
        tap(result.findViewById(R.id.btn_return));
        // Each cash call opens a new withdrawal screen; this one shows 0.00 available because the
        // recharge is unpaid.
        assertEquals("0.00", cash(balance).getText().toString());
        // Completing the payment on the server side credits the 50, so the next withdrawal screen
        // shows 50.00.
        assertTrue(server.completePayment(server.getLastTradeNo()));
        TextView able = cash(balance);
        assertEquals("50.00", able.getText().toString());
        // The withdrawal screen is taken from the text view's context, because cash returns only
        // the view.
        BalanceCashActivity cash = (BalanceCashActivity) able.getContext();

        ((EditText) cash.findViewById(R.id.et_price)).setText("20");
        // With no card on file, submitting stops at a toast before any request.
        assertEquals("请添加提现的银行卡", tapForToast(cash.findViewById(R.id.commit)));
        tap(cash.findViewById(R.id.ll_no));
        AddCardActivity card = next(cash, AddCardActivity.class);
        fillCard(card, "6222021234567890", "张三", "工商银行", "13900003201");
        tap(card.findViewById(R.id.commit));
        waitFor(card::isFinishing);
        returnResult(card, cash);
        // The new card's number shows on the withdrawal screen only once the card screen's result
        // is returned to it.
        assertEquals("6222021234567890", ((TextView) cash.findViewById(R.id.tv_no_tips)).getText().toString());

        tap(cash.findViewById(R.id.commit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("提现申请已提交，预计3-5个工作日到账，如有疑问请拨打 400-000-0000。"));
        // The dialog's negative button closes the withdrawal screen, and the balance then falls
        // from 50.00 to 30.00.
        tap(done.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(cash.isFinishing());
        waitFor(() -> "30.00".equals(money.getText().toString()));
        RecyclerView records = balance.findViewById(R.id.recyclerView);
        // The records show the withdrawal as -20.00, with the bank and the card's last four digits
        // (7890 from 6222021234567890), and the recharge as +50.00.
        assertTrue(texts(records).containsAll(java.util.Arrays.asList("-20.00", "提现到工商银行(7890)", "+50.00", "余额充值")));
    }

    @Test
    public void wrongInputAndWeChatLeaveTheBalanceAlone() {
        signIn("13900003202");
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class, new Intent()).setup().get();
        tap(balance.findViewById(R.id.tv_recharge));
        PayOrderRechargeActivity recharge = next(balance, PayOrderRechargeActivity.class);
        // Checks run in order, payment method first and then amount; both an empty amount and 0
        // fail the amount check.
        assertEquals("请选择支付方式", tapForToast(recharge.findViewById(R.id.commit)));
        tap(recharge.findViewById(R.id.cl_alipay));
        assertEquals("请输入正确的金额", tapForToast(recharge.findViewById(R.id.commit)));
        ((EditText) recharge.findViewById(R.id.et)).setText("0");
        assertEquals("请输入正确的金额", tapForToast(recharge.findViewById(R.id.commit)));
        // a WeChat payment is begun, but the WeChat request goes nowhere: no result, nothing credited
        String before = server.getLastTradeNo();
        tap(recharge.findViewById(R.id.cl_wx));
        ((EditText) recharge.findViewById(R.id.et)).setText("10");
        tap(recharge.findViewById(R.id.commit));
        // A new trade number shows that the order was created, even though no result screen opens.
        waitFor(() -> !java.util.Objects.equals(server.getLastTradeNo(), before));
        assertNull(shadowOf(recharge).peekNextStartedActivity());
        assertFalse(recharge.isFinishing());

        TextView able = cash(balance);
        assertEquals("0.00", able.getText().toString());
        BalanceCashActivity cash = (BalanceCashActivity) able.getContext();
        // The all button fills in the available 0.00, which is rejected as zero; 5 is then
        // rejected as more than the balance.
        tap(cash.findViewById(R.id.tv_price_all));
        assertEquals("提现金额不能为零", tapForToast(cash.findViewById(R.id.commit)));
        ((EditText) cash.findViewById(R.id.et_price)).setText("5");
        assertEquals("提现金额超过余额", tapForToast(cash.findViewById(R.id.commit)));

        tap(cash.findViewById(R.id.ll_no));
        AddCardActivity card = next(cash, AddCardActivity.class);
        // Each call fills only its non-empty fields, so the fields add up across calls: the number
        // stays 1234 while name, bank and contact are added one at a time.
        fillCard(card, "1234", "", "", "");
        assertEquals("1234", ((EditText) card.findViewById(R.id.et_no_tips)).getText().toString());
        assertEquals("请输入您的真实姓名", tapForToast(card.findViewById(R.id.commit)));
        fillCard(card, "", "张三", "", "");
        assertEquals("请输入银行名称", tapForToast(card.findViewById(R.id.commit)));
        fillCard(card, "", "", "工商银行", "");
        assertEquals("请输入您的联系方式", tapForToast(card.findViewById(R.id.commit)));
        fillCard(card, "", "", "", "13900003202");
        tap(card.findViewById(R.id.commit));
        // This check is not among the instant toasts, so the test waits for it; 1234 is rejected
        // and the card screen stays open.
        waitFor(() -> "请输入正确的银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isFinishing());
    }

    /** Recharges from the balance screen with the payment row and amount; returns the result screen it opens. */
    static ChargeResultActivity recharge(Activity balance, int payment, String amount) {
        tap(balance.findViewById(R.id.tv_recharge));
        PayOrderRechargeActivity recharge = next(balance, PayOrderRechargeActivity.class);
        tap(recharge.findViewById(payment));
        ((EditText) recharge.findViewById(R.id.et)).setText(amount);
        tap(recharge.findViewById(R.id.commit));
        // Returns the result screen whatever the outcome, paid or not.
        return next(recharge, ChargeResultActivity.class);
    }

    /** Opens the withdrawal screen from the balance screen; returns its available amount once loaded. */
    private static TextView cash(AccountBalanceActivity balance) {
        tap(balance.findViewById(R.id.tv_cash));
        TextView able = next(balance, BalanceCashActivity.class).findViewById(R.id.tv_price_able);
        // The available amount stays empty until its request completes.
        waitFor(() -> able.getText().length() > 0);
        return able;
    }

    /** Types the card number and, through the form's input dialogs, the non-empty other fields. */
    private static void fillCard(AddCardActivity card, String number, String name, String bank, String contact) {
        if (!number.isEmpty()) {
            ((EditText) card.findViewById(R.id.et_no_tips)).setText(number);
        }
        int[] rows = {R.id.ll_name, R.id.ll_bank_name, R.id.ll_contact_way};
        String[] values = {name, bank, contact};
        for (int i = 0; i < rows.length; i++) {
            if (!values[i].isEmpty()) {
                tap(card.findViewById(rows[i]));
                // Each row opens an input dialog, which typeInDialog fills.
                typeInDialog(card, values[i]);
            }
        }
    }

    /** Taps as a user does: the click, then the main looper runs (the bound click handlers take one tap a frame). */
    static void tap(View view) {
        view.performClick();
        // Idling runs the posted work, so the screen a tap opens or the toast it shows is already
        // there when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps and returns the toast the tap shows at once (a check before any request). */
    static String tapForToast(View view) {
        ShadowToast.reset();
        tap(view);
        return ShadowToast.getTextOfLatestToast();
    }
}
