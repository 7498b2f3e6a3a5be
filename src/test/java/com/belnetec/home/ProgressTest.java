/*
 * Opens the stage dialog from the Mine tab's progress, picks a stage on its wheel and a hospital
 * from the hospital list screen, then saves. Each value is checked in the dialog, then in the Mine
 * tab's progress text and finally in the users row on the test backend. A failure therefore shows
 * at which step the value was lost.
 */
package com.belnetec.home;

import static com.belnetec.home.Screens.pick;
import static com.belnetec.home.Screens.tap;
import static com.belnetec.home.Screens.toast;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.SGHospitalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Row;

/** The IVF stage and hospital, changed from the progress on the Mine tab. */
public class ProgressTest extends AppTest {

    @Test
    public void stageAndHospitalAreSaved() {
        signIn("13900001001");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_nav_mine);
        waitFor(() -> main.findViewById(R.id.tv_main_mine_my_status_progress) != null);
        tap(main.findViewById(R.id.tv_main_mine_my_status_progress));
        View dialog = Screens.dialog(main, "calendarInfoDialog");
        tap(dialog.findViewById(R.id.tv_status));
        // The wheel is set to index 3, and the next line checks that this index shows 取卵移植.
        pick(3);
        assertEquals("取卵移植", ((TextView) dialog.findViewById(R.id.tv_status)).getText().toString());
        tap(dialog.findViewById(R.id.tv_hospital));
        SGHospitalActivity hospitals = next(main, SGHospitalActivity.class);
        RecyclerView list = hospitals.findViewById(R.id.rv);
        waitFor(() -> texts(list).contains("北京生殖健康医院"));
        Screens.click(list, "北京生殖健康医院");
        // The hospital screen's result is handed back to the home screen, which fills tv_hospital
        // in the dialog that is still open.
        returnResult(hospitals, main);
        assertEquals("北京生殖健康医院", ((TextView) dialog.findViewById(R.id.tv_hospital)).getText().toString());
        tap(dialog.findViewById(R.id.commit));
        toast("保存成功");
        TextView progress = main.findViewById(R.id.tv_progress);
        waitFor(() -> "取卵移植".equals(progress.getText().toString()));
        // The row is looked up by the phone used to sign in, and the stage is polled because
        // saving is asynchronous.
        Row me = BackendServer.find(server.table("users"), "phone", "13900001001");
        waitFor(() -> me.i("progress_type") == 33);
        // hospital_id is read as text, and "3" is the value expected for the hospital picked
        // above.
        assertEquals("3", me.s("hospital_id"));
        Screens.close(app);
    }
}
