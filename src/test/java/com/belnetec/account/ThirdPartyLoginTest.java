/*
 * Covers WeChat sign-in and the phone binding that follows it. Tapping the WeChat button starts
 * nothing here, so the answer is posted on EventBus. A fresh number gets an SMS check and a new
 * password. An existing number is bound after a confirmation dialog, and a second WeChat account
 * is merged into an already bound number after two dialogs. Each test then posts the same code
 * again and expects a direct login. Login screens are built as controllers so that loggedIn can
 * destroy each one before the next one is built.
 */
package com.belnetec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.CompleteUserInfoActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.main.login.BindPhoneActivity;
import com.belnetec.activity.main.login.CheckSMSActivity;
import com.belnetec.activity.main.login.SettingLoginPwdActivity;
import com.belnetec.entity.common.Event_Login_wx;
import com.belnetec.storage.sp.UserShared;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** WeChat or QQ sign-in (stand-ins: the job goes on where WeChat answers with a code), binding a phone for real. */
public class ThirdPartyLoginTest extends AppTest {

    /** The login screen after WeChat answered its request with the code, as the WeChat entry screen posts it. */
    private static ActivityController<LoginActivity> weChatAnswers(String wxCode) {
        // A controller is kept rather than the bare activity so the caller can later pause, stop
        // and destroy the screen.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.get().findViewById(R.id.tv_login_wx).performClick(); // no WeChat here: the request goes nowhere
        assertNull(shadowOf(screen.get()).peekNextStartedActivity());
        // The code is posted on the default bus, where the login screen picks it up.
        EventBus.getDefault().post(new Event_Login_wx(wxCode));
        return screen;
    }

    /**
     * Takes the bind screen the login opened, types the phone and taps next without waiting for
     * the answer.
     */
    private static BindPhoneActivity bindPhone(LoginActivity login, String phone) {
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.next).performClick();
        return bind;
    }

    private static CheckSMSActivity checkSms(BindPhoneActivity bind) {
        CheckSMSActivity check = next(bind, CheckSMSActivity.class);
        waitFor(() -> !check.findViewById(R.id.rtv_send).isEnabled()); // sent
        return check;
    }

    /**
     * The confirm dialog is a DialogFragment under a fixed tag. After its button is tapped, the
     * wait lasts until the tag holds another instance or none. A second call therefore waits for
     * the following dialog instead of tapping the old one.
     */
    private static void ok(AppCompatActivity screen) {
        String tag = "DialogFragmentHelper:affirm";
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(R.id.btn_commit).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != dialog);
    }

    private static void loggedIn(ActivityController<LoginActivity> screen, String phone) {
        LoginActivity login = screen.get();
        // A screen that needs the profile completed starts another activity; otherwise the login
        // screen finishes. The wait accepts either outcome.
        waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        if (!login.isFinishing()) {
            // tv_next leaves the completion screen without filling it in.
            next(login, CompleteUserInfoActivity.class).findViewById(R.id.tv_next).performClick();
        }
        waitFor(login::isFinishing);
        // Destroying the screen leaves no login screen alive when the next code is posted.
        screen.pause().stop().destroy();
        assertTrue(UserShared.with(login).isLogin());
        assertEquals(phone, UserShared.with(login).getUser().getUserInfo().getPhone());
    }

    @Test
    public void weChatAccountBindsANewPhone() {
        String phone = "13700000601";
        ActivityController<LoginActivity> screen = weChatAnswers("wx-601");
        LoginActivity login = screen.get();
        BindPhoneActivity bind = bindPhone(login, phone);
        CheckSMSActivity check = checkSms(bind);
        typeSmsCode(check, server.getSmsCode(phone));
        SettingLoginPwdActivity pwd = next(check, SettingLoginPwdActivity.class); // a new number: set a password
        ((EditText) pwd.findViewById(R.id.et)).setText("abc123");
        pwd.findViewById(R.id.next).performClick();
        waitFor(pwd::isFinishing);
        // Results go back one screen at a time, innermost first, ending at the login screen.
        returnResult(pwd, check);
        returnResult(check, bind);
        returnResult(bind, login);
        loggedIn(screen, phone);
        // An account made through WeChat carries the WeChat default name.
        assertEquals("微信用户", UserShared.with(login).getUser().getUserInfo().getUser_name());

        loggedIn(weChatAnswers("wx-601"), phone); // the account is bound: no phone asked
    }

    @Test
    public void weChatBindsAnExistingAccountAndWrongInputIsRefused() {
        ActivityController<LoginActivity> qq = Robolectric.buildActivity(LoginActivity.class).setup();
        qq.get().findViewById(R.id.tv_login_qq).performClick(); // the QQ stand-in answers: cancelled
        // Running the looper lets the QQ answer arrive before the test checks that nothing was
        // started.
        waitFor(() -> true);
        assertNull(shadowOf(qq.get()).peekNextStartedActivity());
        // The QQ screen is still alive, so it is the screen that receives the empty code and shows
        // the failure.
        EventBus.getDefault().post(new Event_Login_wx("")); // WeChat answers without a code
        waitFor(() -> "微信登录失败".equals(latestToast()));
        qq.pause().stop().destroy();

        String phone = "13700000602";
        signIn(phone); // has an account, its profile not yet complete
        ActivityController<LoginActivity> screen = weChatAnswers("wx-602");
        // Ten digits: the bind screen refuses them and stays open for a second try.
        BindPhoneActivity bind = bindPhone(screen.get(), "1380000000");
        waitFor(() -> "请输入正确的手机号".equals(latestToast()));
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.next).performClick();
        CheckSMSActivity check = checkSms(bind);
        String code = server.getSmsCode(phone);
        // First digit raised by one and wrapped at 9, so the code is wrong but of the right
        // length.
        typeSmsCode(check, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        waitFor(() -> "验证码错误".equals(latestToast()));
        // The right code is then typed on the same screen, which shows that the error did not
        // close it.
        typeSmsCode(check, code);
        ok(check); // 当前号码已存在，是否绑定该账号？
        waitFor(check::isFinishing);
        returnResult(check, bind);
        returnResult(bind, screen.get());
        loggedIn(screen, phone);

        // A new code comes from another WeChat account, and the same phone is given for it.
        screen = weChatAnswers("wx-603"); // another WeChat account to the same phone
        bind = bindPhone(screen.get(), phone);
        CheckSMSActivity again = checkSms(bind);
        typeSmsCode(again, server.getSmsCode(phone));
        ok(again); // 当前号码已存在，是否绑定该账号？
        ok(again); // 当前手机号码已绑定第三方账号，是继续合并账号信息？
        waitFor(again::isFinishing);
        returnResult(again, bind);
        returnResult(bind, screen.get());
        loggedIn(screen, phone);
        loggedIn(weChatAnswers("wx-603"), phone);
    }
}
