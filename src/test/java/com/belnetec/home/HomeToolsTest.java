/*
 * Checks the tool picker MainMoreActivity against its limits of six saved tools and at least one.
 * A new user's saved row and pool are read first. The stage is then changed through the mine tab's
 * status dialog, and the reopened picker holds six saved tools with two left to add. Edits run in
 * the order the limits need: adding over six and removing the last tool each toast, and saving
 * finishes the picker. A fresh MainActivity's tools row then shows the two tools kept.
 */
package com.belnetec.home;

import static com.belnetec.home.Screens.click;
import static com.belnetec.home.Screens.pick;
import static com.belnetec.home.Screens.tap;
import static com.belnetec.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.MainMoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The home tools row, chosen from every tool: at most 6, at least 1. */
public class HomeToolsTest extends AppTest {

    @Test
    public void toolsRowIsChosen() {
        signIn("13900000401");
        // the row of a new user's stage, and the other tools to choose from
        MainMoreActivity first = Robolectric.buildActivity(MainMoreActivity.class).setup().get();
        // fbl_save holds the saved tools and fbl_all the rest. texts lists labels in view order,
        // so the pool must match in order.
        waitFor(() -> texts(first.findViewById(R.id.fbl_save)).size() == 5
                && texts(first.findViewById(R.id.fbl_all)).equals(Arrays.asList("记体温", "记同房", "记白带")));

        // the IVF stage is set, and the screen opened again
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) app.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.item_nav_mine);
        MainActivity main = app.get();
        waitFor(() -> main.findViewById(R.id.tv_main_mine_my_status_progress) != null);
        tap(main.findViewById(R.id.tv_main_mine_my_status_progress));
        View stage = Screens.dialog(app.get(), "calendarInfoDialog");
        tap(stage.findViewById(R.id.tv_status));
        pick(1);
        tap(stage.findViewById(R.id.commit));
        toast("保存成功");
        Screens.close(app);

        MainMoreActivity more = Robolectric.buildActivity(MainMoreActivity.class).setup().get();
        ViewGroup all = more.findViewById(R.id.fbl_all);
        ViewGroup mine = more.findViewById(R.id.fbl_save);
        // After the stage change the row is at its limit of six, so adding 胚胎分级 at once is
        // refused.
        waitFor(() -> mine.getChildCount() == 6 && all.getChildCount() == 2);
        // tv_op switches the picker into editing; the same view saves at the end.
        tap(more.findViewById(R.id.tv_op));
        click(all, "胚胎分级");
        toast("最多只能添加6个");
        // Removing these five leaves only 我的状态, so removing it too would fall below one.
        for (String tool : Arrays.asList("经期日历", "记体温", "记同房", "记白带", "记症状")) {
            click(mine, tool);
        }
        click(mine, "我的状态");
        toast("最少保留1个");
        // With room again, 胚胎分级 is added after 我的状态.
        click(all, "胚胎分级");
        assertEquals(Arrays.asList("我的状态", "胚胎分级"), texts(mine));
        Screens.moment();
        tap(more.findViewById(R.id.tv_op));
        toast("保存成功");
        assertTrue(more.isFinishing());

        app = Robolectric.buildActivity(MainActivity.class).setup();
        View tools = app.get().findViewById(R.id.fl_top_2);
        // The home row is read from the saved choice when a new MainActivity loads.
        waitFor(() -> texts(tools).equals(Arrays.asList("我的状态", "胚胎分级")));
        Screens.close(app);
    }
}
