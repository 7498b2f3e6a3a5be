/*
 * Checks later app launches, where the launch screen either starts the next screen or shows an
 * update dialog; launch waits for whichever comes first. A first launch saves the server's splash
 * image, so the next launch shows the splash, whose skip leads home. A link intent opens the
 * screen named in its _activity query and then home. The update test changes the server's update
 * row under its lock and restores it in finally, so later tests see the usual version.
 */
package com.belnetec.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.AboutActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.other.LaunchActivity;
import com.belnetec.activity.other.SplashActivity;
import com.belnetec.storage.sp.SplashShared;
import com.belnetec.storage.sp.UserShared;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Later launches, through the ad stand-in, token refresh and update check, to the splash and home, or a link's screen. */
public class LaunchTest extends AppTest {

    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /**
     * Marks the user as past the first login, so launches are not treated as the first, and drains
     * activities that earlier screens started so each test's getNextStartedActivity sees only its
     * own.
     */
    @Before
    public void notFirstLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        UserShared.with(app).setFirstLogin();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what earlier screens started
        }
    }

    private static LaunchActivity launch(Intent intent) {
        // The dialog shown before this launch is kept, so a dialog that this launch shows can be
        // told apart from it.
        Dialog shown = ShadowDialog.getLatestDialog();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // Either a started screen or a new dialog ends the wait; the update dialog holds the
        // launch without starting anything.
        waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != shown);
        return launch;
    }

    @Test
    public void splashThenHome() {
        LaunchActivity first = launch(LAUNCHER);
        // the launch keeps the server's splash for the next one
        waitFor(() -> !SplashShared.with(first).getSplashImg().isEmpty());
        // The activity the first launch started is taken off, as only the second launch's path is
        // checked.
        shadowOf(first).getNextStartedActivity();

        LaunchActivity second = launch(LAUNCHER);
        SplashActivity splash = next(second, SplashActivity.class);
        assertTrue(second.isFinishing());
        splash.findViewById(R.id.tv_skip).performClick();
        next(splash, MainActivity.class);
    }

    @Test
    public void linkOpensItsScreenOverHome() {
        LaunchActivity launch = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("belnetec://launch?_activity=" + AboutActivity.class.getName())));
        // The link's screen is started first and home after it.
        assertEquals(AboutActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOffered() {
        synchronized (server) {
            server.data("update").get(0).set("versionName", "4.2.0");
        }
        try {
            LaunchActivity launch = launch(LAUNCHER);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's first text line names the offered version.
            assertTrue(texts(dialog.getWindow().getDecorView()).get(0).startsWith("最新版本：4.2.0"));
            // Nothing is started while the update dialog waits for an answer.
            assertNull(shadowOf(launch).peekNextStartedActivity());
            dialog.findViewById(R.id.btn_ignore).performClick();
            // Ignoring the update lets the launch go on to its next screen.
            waitFor(() -> shadowOf(launch).getNextStartedActivity() != null);

            synchronized (server) {
                server.data("update").get(0).set("force", true);
            }
            launch(LAUNCHER);
            // With force set, the ignore button is hidden.
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_ignore).getVisibility());
        } finally {
            synchronized (server) {
                // Puts back the version and force values the other tests expect, even when an
                // assertion above fails.
                server.data("update").get(0).set("versionName", "4.1.0", "force", false);
            }
        }
    }
}
