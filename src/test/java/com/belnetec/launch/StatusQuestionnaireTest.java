/*
 * Answers the IVF status questionnaire as a logged-out new user and checks that, once she signs
 * in, the server holds the answers as one JSON string. The status screen started with isFirstStart
 * opens the report screen, whose four question groups load as rows of check boxes; tag finds a box
 * by its text within a group. The home screen built after login sends the stored answers, so the
 * test waits on the server's user row until they arrive.
 */
package com.belnetec.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.ChangeActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.SGStatusReportActivity;
import com.belnetec.storage.sp.UserShared;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.Row;

/** A new user sets the IVF status, answers the questionnaire, and after logging in the answers are on the server. */
public class StatusQuestionnaireTest extends AppTest {

    /**
     * Searches only the check boxes in the given group's fbl_content, passing over any other
     * child; a missing text fails the test with that text as the message.
     */
    private static CheckBox tag(ViewGroup groups, int group, String text) {
        ViewGroup tags = groups.getChildAt(group).findViewById(R.id.fbl_content);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tags.getChildAt(i) instanceof CheckBox && text.equals(((CheckBox) tags.getChildAt(i)).getText().toString())) {
                return (CheckBox) tags.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void answersReachTheServerAfterLogin() {
        Application app = RuntimeEnvironment.getApplication();
        UserShared.with(app).logout();
        UserShared.with(app).setForceTag(false);
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class,
                new Intent().putExtra("isFirstStart", true).putExtra("NeedCallback", true)).setup().get();
        SGStatusReportActivity report = next(change, SGStatusReportActivity.class);
        ViewGroup groups = report.findViewById(R.id.ll_content);
        // The four groups load after the screen opens, so boxes are looked for only once all are
        // there.
        waitFor(() -> groups.getChildCount() == 4);

        tag(groups, 0, "25-30岁").setChecked(true);
        tag(groups, 0, "31-35岁").setChecked(true); // one choice: the other is cleared
        assertFalse(tag(groups, 0, "25-30岁").isChecked());
        tag(groups, 1, "排卵障碍").setChecked(true);
        tag(groups, 1, "男方因素").setChecked(true); // several choices
        tag(groups, 2, "其他问题").setChecked(true);
        ViewGroup other = groups.getChildAt(2).findViewById(R.id.fbl_content);
        // The last child of that group is the free-text line shown once 其他问题 is checked; tapping
        // it opens a dialog for the text.
        TextView otherText = (TextView) other.getChildAt(other.getChildCount() - 1);
        assertEquals(View.VISIBLE, otherText.getVisibility());
        otherText.performClick();
        typeInDialog(report, "第四次");

        report.findViewById(R.id.btn_commit).performClick();
        // The report's result goes back to the status screen, which then finishes.
        returnResult(report, change);
        assertTrue(change.isFinishing());

        String phone = "13700000201";
        signIn(phone);
        Robolectric.buildActivity(MainActivity.class).setup(); // the home screen sends them once logged in
        // Each group becomes one JSON object keyed by its question: several choices are joined by
        // commas, the other answer is the option text followed by the typed text, and the
        // untouched fourth group gives an empty string.
        String answers = "[{\"准妈妈年龄\":\"31-35岁\"},{\"试管原因\":\"排卵障碍,男方因素\"},{\"试管次数\":\"其他问题第四次\"},{\"目前阶段\":\"\"}]";
        waitFor(() -> {
            synchronized (server) {
                // The answers are read from the _extend row of the user on the server, under the
                // server's lock.
                Row extend = (Row) Accounts.user(server, phone).get("_extend");
                return extend != null && answers.equals(extend.s("tube_situation"));
            }
        });
    }
}
