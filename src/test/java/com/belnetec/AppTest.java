package com.belnetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belnetec.activity.main.CompleteUserInfoActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.main.login.LoginSMSActivity;
import com.belnetec.entity.User;
import com.belnetec.storage.sp.UserShared;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the job tests: the backend stand-in runs on a free loopback port and the app's server setting points at it
 * before Robolectric creates the app from the manifest. Answers arrive on OkHttp's threads and are posted to the main
 * looper, so tests wait with {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("server.url", "http://localhost:" + server.getPort() + "/");
        // the outside hosts the app names itself (the helpdesk's welcome) are reached through the backend stand-in as
        // a proxy, so no request leaves this machine
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("localhost".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds, or fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the next activity that the given one started, as the host does. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        shadowOf(from).getNextStartedActivity();
        T started = Robolectric.buildActivity(type, intent).setup().get();
        started.getIntent().putExtra(CALLER, from.toString());
        return started;
    }

    /** Hands the result of a finished activity back to the activity that started it for one, as the host does. */
    public static void returnResult(Activity finished, Activity caller) {
        assertTrue("not finished", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * Logs a new user in through the login screens as a user does: phone, agreement, login, the SMS code the server
     * sent typed in, and (for a new account) the profile step skipped. Returns the user the app holds.
     */
    public static User signIn(String phone) {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.phoneNo)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        LoginSMSActivity sms = next(login, LoginSMSActivity.class);
        waitFor(() -> !sms.findViewById(R.id.rtv_send).isEnabled()); // sent: the resend countdown runs
        ViewGroup boxes = sms.findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(server.getSmsCode(phone).substring(i, i + 1));
        }
        returnResult(sms, login);
        waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        if (!login.isFinishing()) {
            next(login, CompleteUserInfoActivity.class).findViewById(R.id.tv_next).performClick();
        }
        waitFor(login::isFinishing);
        screen.pause().stop().destroy(); // as the host does: it leaves the event bus
        waitFor(() -> phone.equals(UserShared.with(login).getUser().getUserInfo().getPhone()));
        assertTrue(UserShared.with(login).isLogin());
        return UserShared.with(login).getUser();
    }

    private static final String CALLER = "test.caller";

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
