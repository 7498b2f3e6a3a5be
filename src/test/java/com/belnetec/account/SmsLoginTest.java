/*
 * Registers a new number by SMS from the login screen and then completes its profile. Submit must
 * refuse a missing nickname and then a missing avatar, and the account must end up logged in with
 * the server marking the profile complete. A second test expects a short number to be refused
 * before any screen opens. It also expects a wrong code to leave the login screen open and the
 * number not stored as the user.
 */
package com.belnetec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.CompleteUserInfoActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.main.login.LoginSMSActivity;
import com.belnetec.entity.UserInfo;
import com.belnetec.storage.sp.UserShared;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;

/** Register with phone and SMS code, then complete the profile with a nickname and an avatar. */
public class SmsLoginTest extends AppTest {

    /**
     * Types the phone, taps login and takes the SMS screen. It returns only after the send button
     * is disabled, so the caller can read the code from the server at once.
     */
    private static LoginSMSActivity askCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.phoneNo)).setText(phone);
        login.findViewById(R.id.login).performClick();
        LoginSMSActivity sms = next(login, LoginSMSActivity.class);
        waitFor(() -> !sms.findViewById(R.id.rtv_send).isEnabled());
        return sms;
    }

    @Test
    public void registerAndCompleteProfile() throws Exception {
        String phone = "13700000301";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.login).isEnabled()); // until the agreement is ticked
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        LoginSMSActivity sms = askCode(login, phone);
        typeSmsCode(sms, server.getSmsCode(phone));
        // The SMS result goes back to the login screen, which opens the completion screen for the
        // new number.
        returnResult(sms, login);
        CompleteUserInfoActivity complete = next(login, CompleteUserInfoActivity.class);

        // Submit checks the nickname first and the avatar second; each is provoked before it is
        // met.
        complete.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "请输入昵称".equals(latestToast()));
        complete.findViewById(R.id.tv_nike_name_content).performClick();
        typeInDialog(complete, "小鹿妈妈");
        complete.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "请上传头像".equals(latestToast()));
        complete.findViewById(R.id.iv_head).performClick();
        pickPicture(complete);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // uploaded
        complete.findViewById(R.id.tv_submit).performClick();

        waitFor(login::isFinishing);
        waitFor(() -> "登录成功".equals(latestToast()));
        UserInfo me = UserShared.with(login).getUser().getUserInfo();
        assertEquals(phone, me.getPhone());
        assertEquals("小鹿妈妈", me.getUser_name());
        // The link itself is the failure message, so a mismatch shows what was stored.
        assertTrue(me.getHead_img(), me.getHead_img().matches("http://localhost:\\d+/files/.+"));
        synchronized (server) {
            // The server keeps profile_complete as a number, which must read 1 after submit.
            assertEquals(1, Accounts.user(server, phone).i("profile_complete"));
        }
    }

    @Test
    public void wrongPhoneOrCodeIsRefused() {
        LoginActivity wrong = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) wrong.findViewById(R.id.cb)).setChecked(true);
        ((EditText) wrong.findViewById(R.id.phoneNo)).setText("1370000030");
        wrong.findViewById(R.id.login).performClick();
        waitFor(() -> "请输入正确的手机号".equals(latestToast()));
        // Nothing was started, so the refusal stays on the login screen.
        assertEquals(null, shadowOf(wrong).peekNextStartedActivity());

        String phone = "13700000302";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        LoginSMSActivity sms = askCode(login, phone);
        String code = server.getSmsCode(phone);
        // Raises only the first digit by one and wraps 9 to 0, so "1234" becomes "2234" and "9876"
        // becomes "0876".
        typeSmsCode(sms, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        returnResult(sms, login);
        // The wrong code is judged once the result reaches the login screen, and the error shows
        // there.
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        // The stored user must not carry the number whose code was refused.
        assertFalse(phone.equals(UserShared.with(login).getUser().getUserInfo().getPhone()));
    }
}
