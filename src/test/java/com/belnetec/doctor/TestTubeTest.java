/*
 * Checks the IVF services area by hosting TestTubeFragment inside MainActivity. It filters
 * providers by country, opens one provider's web page and submits a reservation with its form
 * checks. It then opens that provider's cases page directly to check that only its packages are
 * listed.
 */
package com.belnetec.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.belnetec.R;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.ServiceHospitalDetailX5WebActivity;
import com.belnetec.fragment.TestTubeFragment;
import com.belnetec.yinkai.main.reservation.ReservationActivity;
import com.belnetec.yinkai.main.suppliershow.SupplierShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** IVF service providers and cases (TestTubeFragment, hosted by MainActivity, which takes its callbacks). */
public class TestTubeTest extends DoctorBase {

    @Test
    public void providersCasesAndAReservation() {
        signIn("13911160001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestTubeFragment tube = TestTubeFragment.newInstance();
        // commitNow attaches the fragment at once. Marking it visible is what lets its lists load
        // here without a tab being selected.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, tube).commitNow();
        tube.setUserVisibleHint(true);
        waitFor(() -> shows(main, "美国三代试管全程套餐") && shows(main, "冻卵保存五年方案"));

        // Tapping the country narrows the list to that country's provider and its follower count.
        tap(main, "美国");
        waitFor(() -> shows(main, "美国生殖医学中心") && shows(main, "1280人关注"));
        tap(main, "美国生殖医学中心");
        ServiceHospitalDetailX5WebActivity page = next(main, ServiceHospitalDetailX5WebActivity.class);
        // The page URL is built from the test server's port and the provider id s1.
        assertEquals("http://localhost:" + server.getPort() + "/supplier/detail?id=s1", page.getIntent().getStringExtra("Extras_URL"));

        tap(page.findViewById(R.id.baoming));
        ReservationActivity book = next(page, ReservationActivity.class);
        // Commit checks the name before the time. Each failure only toasts, and the time is taken
        // by confirming the picker's default.
        tap(book.findViewById(R.id.commit));
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) book.findViewById(R.id.et_name)).setText("小美");
        tap(book.findViewById(R.id.commit));
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        tap(book.findViewById(R.id.tv_time));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(book.findViewById(R.id.commit));
        waitFor(book::isFinishing);
        // A successful reservation finishes the screen and toasts the confirmation.
        assertEquals("提交成功，顾问会尽快联系您", ShadowToast.getTextOfLatestToast());

        // the provider's own page of cases (where its web page sends the user)
        SupplierShowActivity cases = Robolectric.buildActivity(SupplierShowActivity.class,
                new Intent().putExtra("hos_id", "s1").putExtra("title", "详情")).setup().get();
        waitFor(() -> shows(cases, "美国三代试管全程套餐") && shows(cases, "冻卵保存五年方案"));
        // Only s1's packages are listed: its price shows, and the other country's package does
        // not.
        assertTrue(shows(cases, "¥150000起") && !shows(cases, "泰国三代试管基础套餐"));
    }
}
