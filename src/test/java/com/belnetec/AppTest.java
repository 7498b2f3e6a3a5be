/*
 * Shared base for Robolectric tests that drive the whole app. Before each test class it starts
 * BackendServer and routes HTTP at it; after each test it tears the app down and clears static
 * singletons so the next test sees a fresh process. The helpers play the host and the user.
 * waitFor and quiet advance the main looper while OkHttp threads work. next and returnResult move
 * between activities. signIn, pickPicture, typeSmsCode and typeInDialog are built on those.
 * withText, find, texts and latestToast read view trees. Flows such as signIn depend on the server
 * having been started by the BeforeClass method.
 */
package com.belnetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.belnetec.activity.main.CompleteUserInfoActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.main.login.LoginSMSActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.User;
import com.belnetec.receiver.ReceiverHelper;
import com.belnetec.storage.greendao.util.DbUtil;
import com.belnetec.storage.sp.BadgeShared;
import com.belnetec.storage.sp.SplashShared;
import com.belnetec.storage.sp.TagShared;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.StatusProgressUtils;
import com.belnetec.utils.UserStatusDBUtil;
import com.belnetec.utils.ViewManager;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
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

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import backend.BackendServer;

/**
 * Base of the job tests: the backend stand-in runs on a free loopback port and the app's server setting points at it
 * before Robolectric creates the app from the manifest. Answers arrive on OkHttp's threads and are posted to the main
 * looper, so tests wait with {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static and started only while null, so one server and one port serve every test class that
     * runs in the same JVM.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port; getPort reports the one it chose.
            server = BackendServer.start(0);
        }
        // Set again for every test class, even when the server is reused, so the property is in
        // place before that class's tests create the app.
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

    /**
     * Ends the test as the host ends the app's process. The answers still on their way come in while the screens live;
     * the screens the test left open are closed, so that nothing of them hears the next test's app (the chat service,
     * the receivers, the event bus); what is left on the main looper runs (ButterKnife's re-enabling of clicks) before
     * Robolectric drops it; and the app's singletons, which keep the context, session or database of this test's app,
     * are dropped, as a new process has none.
     */
    @After
    public void endApp() throws ReflectiveOperationException {
        // The finally block clears the singletons even when closing a screen throws, so one failed
        // teardown does not carry state into the next test.
        try {
            // Lets pending answers arrive while their screens are still alive, before anything is
            // closed.
            quiet();
            Instrumentation host = InstrumentationRegistry.getInstrumentation();
            // Each screen is brought down from its current stage. A RESUMED screen is paused,
            // stopped, destroyed and loses its window. A CREATED screen is only destroyed and has
            // its window removed if it was added. A PRE_ON_CREATE screen is never destroyed.
            for (Stage stage : Stage.values()) {
                // Copied, because the lifecycle calls below move screens between stages and so
                // change the registry's lists while they are being walked.
                for (Activity screen : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                    ActivityReflector activity = reflector(ActivityReflector.class, screen);
                    if (stage == Stage.RESUMED) {
                        host.callActivityOnPause(screen);
                    }
                    if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED || stage == Stage.RESTARTED) {
                        activity.performStop(true, "stop()");
                    }
                    if (stage != Stage.DESTROYED && stage != Stage.PRE_ON_CREATE) {
                        host.callActivityOnDestroy(screen);
                    }
                    if (stage != Stage.DESTROYED && activity.getWindowAdded()) { // its window goes with it
                        screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
                    }
                }
            }
            // Runs what the destroy callbacks posted or requested before the singletons are
            // dropped.
            quiet();
        } finally {
            set(EventBus.class, "defaultInstance", null);
            // Each listed class must have a static field named instance; a missing field throws
            // NoSuchFieldException and stops the remaining resets.
            for (Class<?> singleton : new Class<?>[]{UserShared.class, SplashShared.class, BadgeShared.class, TagShared.class,
                    StatusProgressUtils.class, UserStatusDBUtil.class, DbUtil.class, ReceiverHelper.class, ViewManager.class}) {
                set(singleton, "instance", null);
            }
        }
    }

    /**
     * Writes a static field, which is why the receiver is null. setAccessible lets it reach
     * private fields.
     */
    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Lets the app's answers on their way come in: waits until its HTTP clients have no calls left and runs what they
     * posted to the main looper, until no new call is made.
     */
    public static void quiet() {
        // Idling the looper can run callbacks that start new calls, so the loop repeats until a
        // pass leaves nothing running or queued.
        do {
            waitFor(() -> calls() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls() > 0);
    }

    private static int calls() {
        int calls = 0;
        try {
            // Reads the static OkHttp clients of ApiClient and RetrofitUtil by reflection; both
            // fields must already hold a client.
            for (Field client : new Field[]{ApiClient.class.getDeclaredField("client"), RetrofitUtil.class.getDeclaredField("httpClient")}) {
                client.setAccessible(true);
                Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
                // Counts running plus queued calls across both clients. For example, 1 running on
                // one client and 2 queued on the other give 3.
                calls += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
            }
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
        return calls;
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds, or fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Advances the looper's clock by 10 ms and runs what falls due; the real 10 ms
                // sleep below lets OkHttp threads progress. App timers therefore move roughly in
                // step with wall time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (condition.call()) {
                    return;
                }
                // assertTrue throws an Error, not an Exception, so the catch below does not wrap
                // the timeout failure.
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the next activity that the given one started (once it has: it may wait for an answer), as the host does. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeks first so there is no wait when the activity was already started, for example
        // synchronously in a click handler.
        if (shadowOf(from).peekNextStartedActivity() == null) {
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        }
        // Takes the intent off the queue, so the next call sees the activity started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        // setup takes the new activity through create, start and resume, as the host would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a finished activity back to the activity that started it for one, as the host does. */
    public static void returnResult(Activity finished, Activity caller) {
        assertTrue("not finished", finished.isFinishing());
        // The finished activity's own intent is passed as the request, so the shadow can match it
        // to the caller's start-for-result call before delivering the result code and data.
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
        // Reads the code the server recorded for this phone number.
        typeSmsCode(sms, server.getSmsCode(phone));
        returnResult(sms, login);
        // An existing account finishes the login screen; a new one opens CompleteUserInfoActivity
        // first.
        waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        if (!login.isFinishing()) {
            next(login, CompleteUserInfoActivity.class).findViewById(R.id.tv_next).performClick();
        }
        waitFor(login::isFinishing);
        screen.pause().stop().destroy(); // as the host does: it leaves the event bus
        // Waits because the stored user may be written only after the login screen finishes.
        waitFor(() -> phone.equals(UserShared.with(login).getUser().getUserInfo().getPhone()));
        assertTrue(UserShared.with(login).isLogin());
        return UserShared.with(login).getUser();
    }

    /**
     * Picks a picture as a user does: a new photo is in the device's gallery, the picker the app opened from the given
     * screen lists it, the user taps it, and the picker hands it back. Returns the picked file.
     */
    public static File pickPicture(Activity from) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        // The nanoTime suffix makes each call a new gallery entry, so the newest item is always
        // this photo.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + System.nanoTime() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File photo;
        // Asks the media store for the file path it assigned to the new entry.
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            photo = new File(c.getString(0));
        }
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            // Writes a real 16x16 PNG at that path, so the picker can list and decode the file.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted so the picker can list images from the gallery.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 1, 0); // the newest, after the camera tile
        returnResult(picker, from);
        // Reads the first selected item's path from the result intent the picker set.
        return new File(PictureSelector.obtainMultipleResult(shadowOf(picker).getResultIntent()).get(0).getPath());
    }

    /** Types a code into the screen's VerificationCodeInput, a digit a box. */
    public static void typeSmsCode(Activity screen, String code) {
        ViewGroup boxes = screen.findViewById(R.id.verificationCodeInput);
        // Clears from the last box back to the first before typing.
        for (int i = boxes.getChildCount() - 1; i >= 0; i--) {
            ((EditText) boxes.getChildAt(i)).setText(""); // what was typed before
        }
        // Puts character i into box i. For example, four boxes and "1234" give "1", "2", "3", "4".
        // The code must be at least as long as the number of boxes, or substring throws.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** Types into the app's EditTextDialog (shown with the tag "editText") and taps its commit button. */
    public static void typeInDialog(AppCompatActivity activity, String text) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("editText") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("editText")).getDialog().getWindow().getDecorView();
        // Each of these three ids must be in the dialog's layout, since the visibility check would
        // fail on a missing view. Only visible boxes get the text.
        for (int id : new int[]{R.id.et_msg, R.id.et_phone, R.id.et_large_msg}) {
            if (dialog.findViewById(id).getVisibility() == View.VISIBLE) { // the box the dialog shows
                ((EditText) dialog.findViewById(id)).setText(text);
            }
        }
        dialog.findViewById(R.id.commit).performClick();
        // Waiting for the fragment to be removed confirms the commit closed the dialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("editText") == null);
    }

    /** The text of the latest toast, also of one that shows its own view (utilcode's ToastUtils), or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // Returns null when no toast was shown. When a toast exists but has no text set, its
        // view's visible texts are joined with no separator; for example, "Saved" plus an empty
        // view gives "Saved".
        return toast == null || text != null ? text : String.join("", texts(toast.getView()));
    }

    /** The first text view in a view tree that shows the text, or null. */
    public static TextView withText(View view, String text) {
        // Matches the whole text exactly and checks the root before its children, depth first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The loop runs only for view groups; a plain view ends the search with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type in a view tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Checks the root itself first, so a view of the type is returned before any of its
        // children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Any view that is INVISIBLE or GONE hides its whole subtree, even if children are marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped, so blank labels add nothing to the list.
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
