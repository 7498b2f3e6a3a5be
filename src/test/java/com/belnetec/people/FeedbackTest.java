/*
 * Drives two user-facing flows end to end under Robolectric against the in-process test server
 * reached through server. The first goes from the Mine tab into the feedback screen, checks the
 * empty-input guard, attaches one picture and submits, then reads the newest feedback row to see
 * how the text, phone and contact were stored. The second registers an activity that answers
 * market URIs, creates the main screen three times to count as three logins, lets the main looper
 * run past the guidance delay and taps the rating button in the dialog it finds.
 */
package com.belnetec.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.FeedbackActivity;
import com.belnetec.activity.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Row;

/** Feedback from the Mine tab, and the rating guidance after three logins within a week. */
public class FeedbackTest extends AppTest {

    @Test
    public void sendsFeedback() throws Exception {
        signIn("13900004001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_nav_mine);
        // The Mine tab's views are inflated only after the tab switch is processed, so the test
        // waits before clicking the feedback row.
        waitFor(() -> main.findViewById(R.id.tv_setting_user_feedback) != null);
        main.findViewById(R.id.tv_setting_user_feedback).performClick();
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        feedback.findViewById(R.id.commit).performClick();
        // Submitting with no text must stop at this toast rather than reach the server.
        waitFor(() -> "请留下宝贵的意见或建议再提交".equals(ShadowToast.getTextOfLatestToast()));
        feedback.findViewById(R.id.iv_add).performClick();
        pickPicture(feedback);
        waitFor(() -> ((ViewGroup) feedback.findViewById(R.id.imgs)).getChildCount() == 1); // uploaded: its thumbnail shows
        ((EditText) feedback.findViewById(R.id.et)).setText("希望增加<b>用药</b>提醒");
        ((EditText) feedback.findViewById(R.id.et_wx)).setText("hy 2020");
        feedback.findViewById(R.id.commit).performClick();
        waitFor(() -> "谢谢您的反馈。".equals(ShadowToast.getTextOfLatestToast()) && feedback.isFinishing());
        Row sent = server.table("feedback").get(server.table("feedback").size() - 1);
        // The stored content is HTML: the typed angle brackets are escaped to entities, text and
        // picture each sit in their own paragraph, and the uploaded picture becomes an img tag
        // whose http URL is matched loosely by \S+.
        assertTrue(sent.s("content"), sent.s("content").matches("<div><p>希望增加&lt;b&gt;用药&lt;/b&gt;提醒</p><p><img src=\"http://\\S+\"/></p></div>"));
        assertEquals("13900004001", sent.s("phone")); // the user's own phone when none is typed
        // The typed contact "hy 2020" is stored as "hy2020", so spaces are removed from it.
        assertEquals("hy2020", sent.s("wechat"));
    }

    @Test
    public void thirdLoginOfTheWeekAsksForARating() {
        signIn("13900004002");
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("market");
        // Without an activity that takes a VIEW intent with the market scheme, the rating button
        // would have nothing to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, details);
        MainActivity main = null;
        for (int i = 0; i < 3; i++) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // Eleven seconds of main-looper time pass so that the delayed guidance dialog has been
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        DialogFragment guidance = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last dialog fragment whose view holds the rating button; any other
            // fragment leaves guidance as it was.
            guidance = f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.tv_evaluate) != null ? (DialogFragment) f : guidance;
        }
        assertTrue("no rating guidance", guidance != null);
        guidance.getView().findViewById(R.id.tv_evaluate).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.belnetec", market.getDataString());
    }
}
