/*
 * Walks the doctor search from the Service tab. It starts from the full list, then picks a region
 * in a popup, then types and submits a keyword, each step narrowing the seeded doctors. It then
 * opens one doctor's page and the quick-ask screen that page leads to. A second test opens the
 * doctor page without an id and with an unknown one.
 */
package com.belnetec.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belnetec.R;
import com.belnetec.activity.hospital.DoctorDetailActivity;
import com.belnetec.activity.hospital.HospitalSearchActivity;
import com.belnetec.activity.hospital.QuickAskActivity;
import com.belnetec.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Find a doctor and open the doctor's page. */
public class FindDoctorTest extends DoctorBase {

    @Test
    public void findADoctorByKeywordAndOpenThePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.item_nav_service));
        waitFor(() -> shows(main, "找医生"));
        tap(main, "找医生");
        HospitalSearchActivity search = next(main, HospitalSearchActivity.class);
        waitFor(() -> shows(search, "李建国") && shows(search, "赵晓雪"));
        quiet();

        // The region control opens a popup window, which is reached through the application's
        // shadow.
        tap(search.findViewById(R.id.tv_location)); // region
        waitFor(() -> shadowOf(search.getApplication()).getLatestPopupWindow() != null);
        tap(shadowOf(search.getApplication()).getLatestPopupWindow().getContentView(), "广东");
        // Picking 广东 keeps only the doctors seeded there.
        waitFor(() -> shows(search, "陈慧敏") && shows(search, "李建国") && !shows(search, "王雅琴") && !shows(search, "赵晓雪"));
        quiet();

        EditText key = search.findViewById(R.id.et_search);
        key.setText("多囊");
        // Submitting with the done action runs the keyword search: 李建国 drops out and 陈慧敏 stays.
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> shows(search, "陈慧敏") && !shows(search, "李建国"));

        tap(search, "陈慧敏");
        DoctorDetailActivity doctor = next(search, DoctorDetailActivity.class);
        waitFor(() -> shows(doctor, "图文咨询 49元/次"));
        // its review with the phone masked, and its public consultation
        assertTrue(shows(doctor, "回复及时，讲解很清楚。") && shows(doctor, "138*******2"));
        assertTrue(shows(doctor, "AMH 0.9，促排用长方案还是拮抗剂方案好？"));

        // ll_op_1 hands the doctor's id and consultation price to the quick-ask screen as extras.
        tap(doctor.findViewById(R.id.ll_op_1));
        QuickAskActivity ask = next(doctor, QuickAskActivity.class);
        assertEquals("d1", ask.getIntent().getStringExtra("doctor_id"));
        assertEquals("49", ask.getIntent().getStringExtra("price"));
    }

    @Test
    public void aDoctorPageNeedsAKnownDoctor() {
        DoctorDetailActivity none = Robolectric.buildActivity(DoctorDetailActivity.class, new Intent()).setup().get();
        // Without doctor_id the page finishes at once.
        assertTrue(none.isFinishing());
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());

        DoctorDetailActivity unknown = Robolectric.buildActivity(DoctorDetailActivity.class,
                new Intent().putExtra("doctor_id", "d9")).setup().get();
        waitFor(() -> "医生不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown id brings a toast after loading and none of the doctor's details.
        assertFalse(shows(unknown, "图文咨询 49元/次"));
    }
}
