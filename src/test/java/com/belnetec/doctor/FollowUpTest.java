/*
 * Drives the patient's side of a paid consultation after the doctor has answered, using
 * Robolectric activities against the test server. The long test first seeds two paid, answered
 * consultations. It opens the first one from the list and sends one follow-up, which lowers the
 * interaction tip from 20 to 19. It then closes and rates that consultation, and checks the closed
 * thread, the review on the doctor's page, the doctor list and long-press deletion of the second
 * consultation. Each "again", "closed" or "reopened" screen is a fresh activity, so what it shows
 * comes from the server rather than from the earlier screen. The short test checks that the rating
 * screen refuses to open without its extras.
 */
package com.belnetec.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belnetec.R;
import com.belnetec.activity.hospital.DoctorDetailActivity;
import com.belnetec.activity.hospital.HospitalAdvisoryActivity;
import com.belnetec.activity.hospital.MarkDoctorActivity;
import com.belnetec.activity.hospital.MyAdvisoryActivity;
import com.belnetec.activity.hospital.MyDoctorActivity;
import com.belnetec.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Follow up my consultation and rate the doctor; my consultations; my doctors. */
public class FollowUpTest extends DoctorBase {

    private static final String FIRST = "移植后第十天验孕棒弱阳，准吗？";
    private static final String SECOND = "宫腔粘连分离术后多久可以移植？";

    /**
     * True only when the tips view is both shown and its text starts with the prefix, so a hidden
     * view with matching text still fails the check.
     */
    private static boolean tips(HospitalAdvisoryActivity a, String start) {
        String t = ((android.widget.TextView) a.findViewById(R.id.tv_usable_tips)).getText().toString();
        return a.findViewById(R.id.tv_usable_tips).isShown() && t.startsWith(start);
    }

    /**
     * Returns the window decor view of the DialogFragment held under the tag. It throws
     * NullPointerException if no fragment has that tag, which is why callers wait for the fragment
     * before calling it.
     */
    private static View dialog(androidx.fragment.app.FragmentActivity a, String tag) {
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void followUpRateTheDoctorAndSeeMyConsultationsAndDoctors() throws Exception {
        // Both consultations are paid and answered on the server before any screen opens, so the
        // first load of the list already has them with the replied status.
        User u = signIn("13911140001");
        String first = paidConsultation(u, "d1", FIRST);
        String second = paidConsultation(u, "d3", SECOND);
        assertTrue(server.doctorReply(first, "d1", "建议抽血查HCG，比验孕棒更准确。"));
        assertTrue(server.doctorReply(second, "d3", "一般术后三个月复查宫腔镜再安排。"));

        MyAdvisoryActivity mine = Robolectric.buildActivity(MyAdvisoryActivity.class).setup().get();
        waitFor(() -> shows(mine, FIRST) && shows(mine, SECOND) && shows(mine, "医生已回复"));
        tap(mine, FIRST);
        HospitalAdvisoryActivity thread = next(mine, HospitalAdvisoryActivity.class);
        // The reply and the starting count of 20 interactions must both show before the follow-up
        // is typed.
        waitFor(() -> shows(thread, "建议抽血查HCG，比验孕棒更准确。") && tips(thread, "剩余20次互动"));
        ((EditText) thread.findViewById(R.id.et_input)).setText("那明天再验一次可以吗？");
        // The follow-up is sent through v_evaluate. The cleared input is what the wait treats as
        // the send having gone through.
        tap(thread.findViewById(R.id.v_evaluate));
        waitFor(() -> ((EditText) thread.findViewById(R.id.et_input)).length() == 0);
        assertTrue(shows(thread, "那明天再验一次可以吗？"));
        // A new thread activity is built from the same intent, so it reloads from the server.
        // Seeing 19 here, one fewer than 20, shows the server counted the follow-up.
        HospitalAdvisoryActivity again = Robolectric.buildActivity(HospitalAdvisoryActivity.class, thread.getIntent()).setup().get();
        waitFor(() -> tips(again, "剩余19次互动") && shows(again, "那明天再验一次可以吗？"));

        // v_evaluate_1 raises a confirmation dialog carrying the close-and-rate text. In that
        // dialog the negative button is the one that leads to the rating screen.
        tap(again.findViewById(R.id.v_evaluate_1));
        AlertDialog close = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(close.getWindow().getDecorView()).contains("关闭问题并评价"));
        tap(close.getButton(DialogInterface.BUTTON_NEGATIVE));
        MarkDoctorActivity mark = next(again, MarkDoctorActivity.class);
        // The review is made of four stars, one tag and a comment typed into the dialog that
        // tv_like_et opens.
        tap(mark.findViewById(R.id.cb_star_4));
        tap(find(mark.getWindow().getDecorView(), "回复及时")); // a tag
        tap(mark.findViewById(R.id.tv_like_et));
        typeInDialog(mark, "医生很耐心，谢谢！");
        tap(mark.findViewById(R.id.tv_submit));
        // dialog() throws until the tipsDialog fragment exists, so the test waits for it.
        // Confirming it finishes the rating screen and returns to the consultation list.
        waitFor(() -> mark.getSupportFragmentManager().findFragmentByTag("tipsDialog") != null);
        tap(dialog(mark, "tipsDialog").findViewById(R.id.tv_submit));
        assertTrue(mark.isFinishing());
        next(mark, MyAdvisoryActivity.class);

        // closed: no more follow-ups; the review is on the doctor's page
        HospitalAdvisoryActivity closed = Robolectric.buildActivity(HospitalAdvisoryActivity.class, thread.getIntent()).setup().get();
        // Once rated, the consultation is closed: the thread shows the ended tip and hides the
        // input row.
        waitFor(() -> tips(closed, "咨询已结束"));
        assertFalse(closed.findViewById(R.id.ll_input).isShown());
        DoctorDetailActivity doctor = Robolectric.buildActivity(DoctorDetailActivity.class, new Intent().putExtra("doctor_id", "d1")).setup().get();
        waitFor(() -> shows(doctor, "医生很耐心，谢谢！"));
        // The doctor's page lists the review with its satisfaction label and the user's masked
        // phone number.
        assertTrue(shows(doctor, "满意") && shows(doctor, "139*******1"));

        MyDoctorActivity doctors = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        // Both consulted doctors are listed. Tapping the second opens the detail page for d3, the
        // doctor of the second consultation.
        waitFor(() -> shows(doctors, "陈慧敏") && shows(doctors, "王雅琴"));
        tap(doctors, "王雅琴");
        assertEquals("d3", next(doctors, DoctorDetailActivity.class).getIntent().getStringExtra("doctor_id"));

        // long press deletes a consultation from my list
        MyAdvisoryActivity list = Robolectric.buildActivity(MyAdvisoryActivity.class).setup().get();
        // The closed status comes from the first consultation, rated above; the second
        // consultation is still open.
        waitFor(() -> shows(list, SECOND) && shows(list, "已关闭"));
        View row = find(list.getWindow().getDecorView(), SECOND);
        // Climbs from the question's text view up to the cl_root row, which takes the long press.
        // The row must contain the text, or the climb runs past the root.
        while (row.getId() != R.id.cl_root) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // As in the close dialog, the negative button is the one that goes ahead, here with the
        // deletion.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> !shows(list, SECOND));
        // A freshly built list reloads from the server. The first question still shows while the
        // second stays gone, so only the deleted consultation was removed.
        MyAdvisoryActivity reopened = Robolectric.buildActivity(MyAdvisoryActivity.class).setup().get();
        waitFor(() -> shows(reopened, FIRST));
        assertFalse(shows(reopened, SECOND));
    }

    @Test
    public void ratingNeedsTheConsultationAndDoctor() {
        // With no extras at all, the rating screen finishes during setup and toasts the parameter
        // error.
        MarkDoctorActivity none = Robolectric.buildActivity(MarkDoctorActivity.class, new Intent()).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
    }
}
