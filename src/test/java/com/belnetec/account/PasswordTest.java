/*
 * Drives the password login flow through the real screens. A signed-in number resets its password
 * through the forgotten-password path (phone, SMS code, new password) and then logs in with it. A
 * second test feeds wrong phones, passwords and SMS codes and expects a refusal toast for each.
 * Each child screen is taken as the activity the last click started, and its result is handed back
 * to its parent, so the steps follow the order in which the app opens the screens.
 */
package com.belnetec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.CompleteUserInfoActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.main.login.ForgetPwdPhoneActivity;
import com.belnetec.activity.main.login.LoginAppPwdActivity;
import com.belnetec.activity.main.login.LoginSMSActivity;
import com.belnetec.activity.main.login.SettingLoginPwdFinalActivity;
import com.belnetec.storage.sp.UserShared;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Reset a forgotten password, then log in with it; the checks and the server's answers on the way. */
public class PasswordTest extends AppTest {

    /**
     * Blocks until the most recent toast equals text exactly, so an earlier or different toast
     * keeps it waiting.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(latestToast()));
    }

    /**
     * Opens the password login screen through the login screen's link and takes the activity that
     * the click started.
     */
    private static LoginAppPwdActivity passwordScreen(LoginActivity login) {
        login.findViewById(R.id.tv_login_pwd).performClick();
        return next(login, LoginAppPwdActivity.class);
    }

    /**
     * Fills phone and password and taps next without waiting for the answer, so callers then wait
     * for a toast or for the screen to finish.
     */
    private static void logIn(LoginAppPwdActivity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et)).setText(password);
        screen.findViewById(R.id.next).performClick();
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        String phone = "13700000401";
        signIn(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginAppPwdActivity pwd = passwordScreen(login);
        pwd.findViewById(R.id.tv_forget).performClick();
        ForgetPwdPhoneActivity forget = next(pwd, ForgetPwdPhoneActivity.class);
        ((EditText) forget.findViewById(R.id.et_phone)).setText(phone);
        forget.findViewById(R.id.next).performClick();
        // The forget screen's result goes back to the password screen, which then opens the SMS
        // screen.
        returnResult(forget, pwd);
        LoginSMSActivity sms = next(pwd, LoginSMSActivity.class);
        // The send button goes disabled once a code was requested, and only after that is the code
        // read from the server.
        waitFor(() -> !sms.findViewById(R.id.rtv_send).isEnabled());
        typeSmsCode(sms, server.getSmsCode(phone));
        returnResult(sms, pwd);
        SettingLoginPwdFinalActivity set = next(pwd, SettingLoginPwdFinalActivity.class);
        ((EditText) set.findViewById(R.id.et)).setText("abc 12");
        // The field drops the space, which leaves five characters, one short of six, so the tap
        // below is refused with the length toast.
        assertEquals("abc12", ((EditText) set.findViewById(R.id.et)).getText().toString()); // no spaces
        set.findViewById(R.id.next).performClick();
        toast("请输入6-16位密码");
        ((EditText) set.findViewById(R.id.et)).setText("abc123");
        // The start time sits in an effectively final local so that the lambda can read it, and
        // the wait keeps running the looper until the time has passed.
        long clicked = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - clicked > 800); // the button takes one tap in 800 ms
        set.findViewById(R.id.next).performClick();
        toast("密码设置成功");
        assertTrue(set.isFinishing());

        // The password screen is still alive after the reset, so the login is typed into the same
        // instance.
        logIn(pwd, phone, "abc123");
        waitFor(pwd::isFinishing);
        returnResult(pwd, login);
        if (shadowOf(login).peekNextStartedActivity() != null) { // the profile is still to complete
            next(login, CompleteUserInfoActivity.class).findViewById(R.id.tv_next).performClick();
        }
        waitFor(login::isFinishing);
        toast("登录成功");
        assertTrue(UserShared.with(login).isLogin());
        assertEquals(phone, UserShared.with(login).getUser().getUserInfo().getPhone());
    }

    @Test
    public void wrongInputIsRefused() {
        // Each row holds a phone, a password and the expected toast: a 10-digit number, a
        // 5-character password, a wrong password for an existing number, and an unregistered
        // number.
        String[][] tries = {{"1380000000", "abc123", "请输入手机号"}, {"13800000001", "abc12", "密码必须为6-16位字符组合"},
                {"13800000001", "abc123", "密码错误"}, {"13700000499", "abc123", "该手机号尚未注册"}};
        for (String[] t : tries) {
            // A fresh screen for each try keeps one refusal from leaking into the next.
            LoginAppPwdActivity screen = Robolectric.buildActivity(LoginAppPwdActivity.class).setup().get();
            logIn(screen, t[0], t[1]);
            toast(t[2]);
            assertFalse(screen.isFinishing());
        }

        String phone = "13800000001";
        LoginAppPwdActivity pwd = Robolectric.buildActivity(LoginAppPwdActivity.class).setup().get();
        pwd.findViewById(R.id.tv_forget).performClick();
        ForgetPwdPhoneActivity forget = next(pwd, ForgetPwdPhoneActivity.class);
        ((EditText) forget.findViewById(R.id.et_phone)).setText("138000000");
        forget.findViewById(R.id.next).performClick();
        toast("请输入正确的手机号");
        assertFalse(forget.isFinishing());
        waitFor(() -> true); // the button takes a tap again once the main looper ran
        ((EditText) forget.findViewById(R.id.et_phone)).setText(phone);
        forget.findViewById(R.id.next).performClick();
        returnResult(forget, pwd);
        LoginSMSActivity sms = next(pwd, LoginSMSActivity.class);
        waitFor(() -> !sms.findViewById(R.id.rtv_send).isEnabled());
        String code = server.getSmsCode(phone);
        // Makes a wrong code by raising only the first digit by one and wrapping 9 to 0, so "4821"
        // becomes "5821" and "9305" becomes "0305". The code is judged only when the new password
        // is submitted, so the error shows on the last screen.
        typeSmsCode(sms, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        returnResult(sms, pwd);
        SettingLoginPwdFinalActivity set = next(pwd, SettingLoginPwdFinalActivity.class);
        ((EditText) set.findViewById(R.id.et)).setText("abc123");
        set.findViewById(R.id.next).performClick();
        toast("验证码错误");
        assertFalse(set.isFinishing());
    }
}
