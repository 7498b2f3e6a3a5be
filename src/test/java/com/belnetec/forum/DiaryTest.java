/*
 * Drives the diary screen end to end under Robolectric, reaching it through the main screen's
 * action dialog and checking the rows the local backend keeps. The first test picks a stage and
 * publishes a public diary. It then publishes a private one, relying on the public switch being
 * remembered between the two screens. The second test runs logged out and checks the refusals and
 * the leave prompt, with the Page shadow carrying the editor's content.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.forum.AddDiaryActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.storage.sp.UserShared;

import backend.BackendServer;
import backend.Row;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Write a diary from the main screen's "+", with the current stage and the public switch. */
@Config(shadows = Page.class)
public class DiaryTest extends AppTest {

    /**
     * Opens a new diary screen from the main screen; it can be called again on the same main
     * screen, as the first test does for its second diary.
     */
    private static AddDiaryActivity open(MainActivity main) {
        main.findViewById(R.id.fab).performClick();
        // Idling runs the pending fragment transaction; without it the "multiple_actions" dialog
        // is not yet found by its tag.
        shadowOf(getMainLooper()).idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("multiple_actions")).getDialog().findViewById(R.id.action_2).performClick();
        return next(main, AddDiaryActivity.class);
    }

    @Test
    public void writeAPublicDiaryAtTheStageChosen() throws Exception {
        String phone = "13900015401";
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddDiaryActivity diary = open(main);
        TextView stage = diary.findViewById(R.id.tv_jd);
        // The stage label is filled on opening, so only its fixed prefix is checked before a stage
        // is chosen.
        assertTrue(stage.getText().toString().startsWith("试管 · "));

        // the stage: 促排卵, saved as the user's progress
        diary.findViewById(R.id.ll_status).performClick();
        // The stage dialog is a fragment added after the click, so it is waited for rather than
        // read at once.
        waitFor(() -> diary.getSupportFragmentManager().findFragmentByTag("calendarInfoDialog") != null);
        Dialog stages = ((DialogFragment) diary.getSupportFragmentManager().findFragmentByTag("calendarInfoDialog")).getDialog();
        stages.findViewById(R.id.tv_status).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Value 2 is the one the checks below expect to read as 促排卵 on the label and as
        // progress_type 32 on the server.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        stages.findViewById(R.id.commit).performClick();
        waitFor(() -> "试管 · 促排卵".equals(stage.getText().toString()));
        // The label can change before the save reaches the server, so the user's backend row is
        // waited on as well.
        waitFor(() -> BackendServer.find(server.table("users"), "phone", phone).i("progress_type") == 32);

        ((Switch) diary.findViewById(R.id.switch_open)).setChecked(true);
        Page.type(diary.findViewById(R.id.rich_text), "<p>今天开始打促排针了，护士说每天要按时打，晚上八点。</p>");
        diary.findViewById(R.id.iv_submit).performClick();
        // The screen closes itself only after a successful submit, so finishing marks the diary as
        // stored.
        waitFor(diary::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The title is looked up as the stage label, and the row must belong to the signed-in
        // user.
        Row post = BackendServer.find(server.table("posts"), "post_title", "试管 · 促排卵");
        assertEquals(7, post.i("post_type"));
        assertEquals(1, post.i("is_public"));
        assertEquals(BackendServer.find(server.table("users"), "phone", phone).s("id"), post.s("_user"));

        // the switch is remembered; a private diary stays private
        AddDiaryActivity second = open(main);
        Switch open = second.findViewById(R.id.switch_open);
        assertTrue(open.isChecked());
        open.setChecked(false);
        Page.type(second.findViewById(R.id.rich_text), "<p>心情有点紧张，这一篇日记只给自己看，不公开。</p>");
        second.findViewById(R.id.iv_submit).performClick();
        waitFor(second::isFinishing);
        // The private diary is found by its text, not by title as above; found stays true once any
        // row matches both the text and is_public 0.
        boolean found = false;
        for (Row p : server.table("posts")) {
            found |= p.s("content").contains("只给自己看") && p.i("is_public") == 0;
        }
        assertTrue(found);
    }

    @Test
    public void contentIsCheckedAndTheStageNeedsALogin() throws Exception {
        UserShared.with(RuntimeEnvironment.getApplication()).logout(); // an earlier test's session lingers in the app's statics
        // The screen is built on its own, after the logout above, so every check here runs with no
        // signed-in user.
        AddDiaryActivity diary = Robolectric.buildActivity(AddDiaryActivity.class).setup().get();
        RichEditor editor = diary.findViewById(R.id.rich_text);
        diary.findViewById(R.id.ll_status).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Empty content is refused before its length is checked; "短短" then has 2 characters, under
        // the minimum of 15.
        submit(diary, "请输入内容后再提交");
        Page.type(editor, "<p>短短</p>");
        submit(diary, "内容字数最少15个");

        // With content typed, back asks before leaving; the negative button confirms it and the
        // screen finishes.
        diary.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("日记还未提交，确认退出编辑？", ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(diary::isFinishing);
    }

    /**
     * Idling lets the click post its toast before the latest toast is read.
     */
    private static void submit(AddDiaryActivity diary, String toast) {
        diary.findViewById(R.id.iv_submit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
