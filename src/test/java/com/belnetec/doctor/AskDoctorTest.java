/*
 * Covers the ask-doctor screens while no user is signed in. The Service tab lists recommended
 * doctors and public consultations, and a consultation opens into its thread. The expert answers
 * screen lists the same consultations. The consultation screen refuses to open without an id or
 * for an unknown one. Texts come from the test server's seeded data and are found with
 * DoctorBase's view search.
 */
package com.belnetec.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belnetec.R;
import com.belnetec.activity.hospital.DoctorRecommendActivity;
import com.belnetec.activity.hospital.HospitalAdvisoryActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.other.ExpertQAActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The ask-doctor home on the Service tab and the public consultations. */
public class AskDoctorTest extends DoctorBase {

    /**
     * The seeded public question and its reply, used by both listing tests.
     */
    private static final String ASK = "AMH 0.9，促排用长方案还是拮抗剂方案好？";
    private static final String REPLY = "AMH偏低时多用拮抗剂或微刺激方案，具体要结合基础卵泡数和FSH决定。";

    @Test
    public void serviceTabListsDoctorsAndConsultationsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.item_nav_service));
        waitFor(() -> shows(main, "赵晓雪") && shows(main, REPLY) && shows(main, "输卵管堵塞"));
        // 李建国 is seeded but not recommended, so the tab must leave him out.
        assertTrue(shows(main, "陈慧敏") && shows(main, "王雅琴") && !shows(main, "李建国")); // recommended ones only
        assertTrue(shows(main, "输卵管造影显示双侧通而不畅，需要做腹腔镜吗？"));

        tap(main, ASK);
        HospitalAdvisoryActivity thread = next(main, HospitalAdvisoryActivity.class);
        waitFor(() -> shows(thread, REPLY));
        assertTrue(shows(thread, ASK) && shows(thread, "广州妇幼生殖中心"));

        tap(main, "推荐医生");
        DoctorRecommendActivity more = next(main, DoctorRecommendActivity.class);
        waitFor(() -> shows(more, "赵晓雪"));
        // The recommended page shows each doctor's consultation price.
        assertTrue(shows(more, "¥ 49") && shows(more, "¥ 39"));

        tap(main, "我的咨询"); // logged out: log in first
        // No user is signed in here, so 我的咨询 leads to login instead.
        next(main, LoginActivity.class);
    }

    @Test
    public void expertAnswersListThePublicConsultations() {
        ExpertQAActivity qa = Robolectric.buildActivity(ExpertQAActivity.class).setup().get();
        waitFor(() -> shows(qa, ASK) && shows(qa, "输卵管造影显示双侧通而不畅，需要做腹腔镜吗？"));
        tap(qa, ASK);
        HospitalAdvisoryActivity thread = next(qa, HospitalAdvisoryActivity.class);
        waitFor(() -> shows(thread, REPLY));
    }

    @Test
    public void aConsultationWithoutIdOrUnknownIsRefused() {
        HospitalAdvisoryActivity none = Robolectric.buildActivity(HospitalAdvisoryActivity.class, new Intent()).setup().get();
        // With no extras the screen finishes at once and shows a toast.
        assertTrue(none.isFinishing());
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(HospitalAdvisoryActivity.class, new Intent()
                .putExtra("isOpen", true).putExtra("isSecret", true).putExtra("problem_id", "nope")).setup().get();
        // An unknown id is known only after the request comes back, so the test waits for the
        // toast.
        waitFor(() -> "问题不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
