/*
 * Tests the plan selector, the period settings screen and three dialogs, each hosted on a bare
 * FragmentActivity from YinkaiTest.host() and driven with its tap, pick and toast helpers.
 * planLevels asks the personal repository for the plan constants and waits for the callback. The
 * returned levels go to PlanSelectorActivity.startActivityForResult along with a list of selected
 * indices, which names the level to show. Results come back through the shadow activity's result
 * intent, or through the dialogs' listeners into a shared one-slot array. The period test depends
 * on order: it logs out, tries to save, then signs in and saves on the same open screen.
 */
package com.belnetec.yinkai;

import static com.belnetec.yinkai.YinkaiTest.host;
import static com.belnetec.yinkai.YinkaiTest.pick;
import static com.belnetec.yinkai.YinkaiTest.tap;
import static com.belnetec.yinkai.YinkaiTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.entity.Result;
import com.belnetec.activity.main.SettingActivity;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.base.Injection;
import com.belnetec.yinkai.data.entity.Const;
import com.belnetec.yinkai.customwidget.WritePostDialog;
import com.belnetec.yinkai.dialog.EditExtendDialog;
import com.belnetec.yinkai.dialog.PlanCostDialog;
import com.belnetec.yinkai.main.extendsettings.ExtendSettingsActivity;
import com.belnetec.yinkai.main.planselector.PlanSelectorActivity;
import com.belnetec.yinkai.utils.ExtendDataUtil;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;
import backend.Row;

/** The plan selector with its dialogs, the period settings, and the dialogs nothing opens yet. */
public class PlanAndPeriodTest extends AppTest {

    /**
     * Fetches the plan levels through the same repository call the app uses, so the levels match
     * what the server sends.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ArrayList<Const> planLevels(Activity host) {
        // A one-slot array lets the anonymous callback store the result, since a local variable it
        // captures cannot be reassigned.
        List<Const>[] levels = new List[1];
        Injection.providePersonalRepository(host).getConst(null, "plan", new BaseDataSource.Callback() {
            @Override
            public void onSuccess(Result result) {
                levels[0] = (List<Const>) result.getData();
            }

            // A failure leaves the slot null, so the wait below does not end with data.
            @Override
            public void onFail(int errorCode, String message) {
            }
        });
        waitFor(() -> levels[0] != null);
        // Copies into a mutable ArrayList so a test can add levels and pass the list to the
        // starter.
        return new ArrayList<>(levels[0]);
    }

    /**
     * Lays out the list again on every call, so the rows returned by getChildAt reflect the latest
     * binding.
     */
    private static RecyclerView list(Activity screen) {
        return YinkaiTest.laidOut(screen.findViewById(R.id.recycler_view));
    }

    /** Plan levels from the server: a flat list of levels, a level of choices (one tap picks), a level of inputs with value and unit. */
    @Test
    @SuppressWarnings("unchecked")
    public void planSelector() {
        FragmentActivity host = host();
        ArrayList<Const> levels = planLevels(host);
        // The server sends three levels, indices 0 to 2; the grid test appends levels 3 and 4.
        assertEquals(3, levels.size());

        // With no selected-index list, the screen shows the top, flat list of levels.
        PlanSelectorActivity.startActivityForResult(host, 4, 1, "试管方案", null, null, levels);
        PlanSelectorActivity plan = next(host, PlanSelectorActivity.class);
        tap(plan.findViewById(R.id.title_right_text));
        // Confirming before anything is picked is refused, and the screen stays open.
        assertEquals("请选择(填写)完整", toast());
        assertEquals("用药剂量", ((TextView) list(plan).getChildAt(1).findViewById(R.id.text)).getText().toString());
        tap(list(plan).getChildAt(1).findViewById(R.id.radio_button));
        tap(plan.findViewById(R.id.title_right_text));
        // Picking row 1 of the flat list returns [1]; that is the 用药剂量 level opened by the third
        // start below.
        assertEquals(Collections.singletonList(1), shadowOf(plan).getResultIntent().getSerializableExtra("selected_index_array"));

        PlanSelectorActivity.startActivityForResult(host, 4, 2, "促排方案", null, new ArrayList<>(Collections.singletonList(0)), levels);
        plan = next(host, PlanSelectorActivity.class);
        // In a level of choices, tapping the row itself picks it, with no radio tap needed.
        tap(list(plan).getChildAt(1).findViewById(R.id.layout));
        tap(plan.findViewById(R.id.title_right_text));
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());
        assertEquals(Collections.singletonList(1), shadowOf(plan).getResultIntent().getSerializableExtra("selected_index_array"));

        // The index list [1] opens the 用药剂量 level, whose rows take a value and a unit.
        PlanSelectorActivity.startActivityForResult(host, 4, 2, "用药剂量", null, new ArrayList<>(Collections.singletonList(1)), levels);
        plan = next(host, PlanSelectorActivity.class);
        tap(list(plan).getChildAt(0).findViewById(R.id.layout));
        Dialog input = ShadowDialog.getLatestDialog();
        tap(input.findViewById(R.id.confirm));
        // The input dialog checks the text first, then the unit, and shows a toast for the first
        // one missing.
        assertEquals("请输入内容", toast());
        ((EditText) input.findViewById(R.id.edit_text)).setText("150");
        tap(input.findViewById(R.id.confirm));
        assertEquals("请选择单位", toast());
        tap(input.findViewById(R.id.danwei_show));
        // The first unit on the wheel is IU, so the row shows the value and unit joined as 150IU.
        pick(0);
        tap(input.findViewById(R.id.confirm));
        assertFalse(input.isShowing());
        assertEquals("150IU", ((TextView) list(plan).getChildAt(0).findViewById(R.id.text_2)).getText().toString());
        tap(plan.findViewById(R.id.title_right_text));
        // Each entered row comes back in input_array as a map holding the row name, the value and
        // the unit.
        HashMap<String, String> entered = ((List<HashMap<String, String>>) shadowOf(plan).getResultIntent().getSerializableExtra("input_array")).get(0);
        assertEquals("果纳芬/150/IU", entered.get("name") + "/" + entered.get("input") + "/" + entered.get("danwei"));
    }

    /** A grid row keeps what was chosen in it when the list binds it again: a toggle, a picked value, a choice of two. */
    @Test
    public void gridRowsKeepTheirChoiceWhenBoundAgain() {
        FragmentActivity host = host();
        ArrayList<Const> levels = planLevels(host);
        // Forty extra rows make each added level longer than the 1920-pixel layout, so scrolling
        // recycles row views.
        String rows = String.join("", Collections.nCopies(40, ",{\"name\":\"鲜胚\",\"value\":[\"枚\"]}"));
        // Level 3 is a select grid: the row 冻胚 offers 1枚 and 2枚.
        levels.add(new Gson().fromJson("{\"item\":{\"name\":\"移植方案\",\"type\":\"select\",\"data\":[{\"name\":\"冻胚\",\"value\":[\"1枚\",\"2枚\"]}" + rows + "]}}", Const.class));
        // Level 4 is a selectInput grid: the row 胚胎 offers 鲜胚 and 冻胚.
        levels.add(new Gson().fromJson("{\"item\":{\"name\":\"移植\",\"type\":\"selectInput\",\"data\":[{\"name\":\"胚胎\",\"value\":[\"鲜胚\",\"冻胚\"]}" + rows + "]}}", Const.class));

        // The index list [2] opens the server's third level, 监测检查: row 0 is a toggle and row 1 has
        // a picker.
        PlanSelectorActivity.startActivityForResult(host, 4, 2, "监测检查", null, new ArrayList<>(Collections.singletonList(2)), levels);
        PlanSelectorActivity plan = next(host, PlanSelectorActivity.class);
        tap(list(plan).getChildAt(0).findViewById(R.id.layout));
        tap(list(plan).getChildAt(1).findViewById(R.id.layout));
        // The first value on row 1's picker is shown as E2.
        pick(0);
        bindAgain(plan);
        assertTrue(((RadioButton) list(plan).getChildAt(0).findViewById(R.id.radio_button)).isChecked());
        assertTrue(((RadioButton) list(plan).getChildAt(1).findViewById(R.id.radio_button)).isChecked());
        assertEquals("E2", ((TextView) list(plan).getChildAt(1).findViewById(R.id.text_3)).getText().toString());

        for (int level = 3; level <= 4; level++) {
            PlanSelectorActivity.startActivityForResult(host, 4, 2, "移植", null, new ArrayList<>(Collections.singletonList(level)), levels);
            plan = next(host, PlanSelectorActivity.class);
            tap(list(plan).getChildAt(0).findViewById(R.id.layout));
            // Picks wheel index 1 on row 0: 2枚 in level 3 and 冻胚 in level 4, as asserted below.
            pick(1);
            RecyclerView grid = list(plan);
            // Scrolls 1000 pixels in ten steps, so the recycled views are bound to other rows.
            for (int step = 0; step < 10; step++) {
                grid.scrollBy(0, 100);
            }
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView other = grid.getChildAt(i).findViewById(R.id.text_3);
                // No other visible row may show a value, so the chosen value must not carry over
                // into a reused view.
                assertEquals("", other.getVisibility() == View.VISIBLE ? other.getText().toString() : "");
            }
            // Scrolls back to the top so row 0 is child 0 again.
            grid.scrollBy(0, -1000);
            bindAgain(plan);
            assertTrue(((RadioButton) list(plan).getChildAt(0).findViewById(R.id.radio_button)).isChecked());
            TextView chosen = list(plan).getChildAt(0).findViewById(R.id.text_3);
            assertEquals(View.VISIBLE, chosen.getVisibility());
            assertEquals(level == 3 ? "2枚" : "冻胚", chosen.getText().toString());
        }
    }

    /**
     * notifyDataSetChanged alone binds nothing; laying the list out again rebinds every visible
     * row before the checks.
     */
    private static void bindAgain(Activity screen) {
        list(screen).getAdapter().notifyDataSetChanged();
        list(screen);
    }

    /** The dialogs nothing opens yet, as a host shows them: plan cost (a cost is required), period edit, write-post menu. */
    @Test
    public void dialogs() {
        FragmentActivity host = host();
        String[] got = new String[1];
        PlanCostDialog cost = new PlanCostDialog(host, c -> got[0] = c);
        cost.show();
        tap(cost.findViewById(R.id.confirm));
        // An empty cost is refused with a toast, and the dialog stays open.
        assertEquals("请填写费用", toast());
        ((EditText) cost.findViewById(R.id.cost_edit)).setText(" 35000 ");
        tap(cost.findViewById(R.id.confirm));
        // The entered " 35000 " reaches the listener trimmed, and the dialog closes.
        assertEquals("35000", got[0]);
        assertFalse(cost.isShowing());

        // The date is passed unpadded as 2024-3-7, and the submit returns it padded as 2024-03-07.
        EditExtendDialog period = new EditExtendDialog(host, EditExtendDialog.TYPE_1, "2024-3-7", 0, 6, new EditExtendDialog.ClickListener() {
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickSubmit(String cycle, String dayNum, String lastTime) {
                got[0] = cycle + "/" + dayNum + "/" + lastTime;
            }
        });
        period.show();
        tap(period.findViewById(R.id.days_show));
        // Wheel value 3 on the days picker comes back as 5天.
        pick(3);
        tap(period.findViewById(R.id.submit_btn));
        assertEquals("28天/5天/2024-03-07", got[0]);

        WritePostDialog menu = new WritePostDialog(host).setClickListener(index -> got[0] = "item " + index);
        menu.show();
        tap(menu.findViewById(R.id.item_3_layout));
        // The third item reports index 2, so the listener's index counts from zero.
        assertEquals("item 2", got[0]);
        assertFalse(menu.isShowing());
    }

    /** Period settings open on the caller's values; after a logout the server refuses the save; signed in, a change reaches the server and the local store. */
    @Test
    public void periodSettings() {
        signIn("13800041003");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.tv_setting_logout));
        // Confirms the logout with the positive button and waits for Settings to finish, so the
        // stored login is cleared first.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(settings::isFinishing);
        FragmentActivity host = host();
        // The cycle, the days and the date parts are passed as separate numbers; the month 3 is
        // shown as 03.
        ExtendSettingsActivity.startActivityForResult(host, 5, 28, 5, 2024, 3, 7);
        ExtendSettingsActivity screen = next(host, ExtendSettingsActivity.class);
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("28天", "5天", "2024-03-07")));
        tap(screen.findViewById(R.id.title_right_text));
        waitFor(() -> "请先登录".equals(toast()));
        // Logged out, the save is refused with 请先登录, and the screen stays open for a retry.
        assertFalse(screen.isFinishing());

        String phone = "13800041002";
        // Signs in as a different member while the screen is still open; the save below uses this
        // login.
        signIn(phone);
        tap(screen.findViewById(R.id.cycle_layout));
        // Cycle wheel value 15 is saved as a cycle of 30.
        pick(15);
        tap(screen.findViewById(R.id.title_right_text));
        waitFor(screen::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The server keeps the period fields in the member row's _extend row; the date is stored
        // as BackendServer.time of 2024-03-07.
        Row saved = (Row) BackendServer.find(server.table("users"), "phone", phone).get("_extend");
        assertEquals("30", saved.s("menstruation_cycle"));
        assertEquals(BackendServer.time("2024-03-07"), saved.l("last_menstruation"));
        // The local store holds the same cycle, but written as 30.0.
        assertEquals("30.0", ExtendDataUtil.getExtend().getMenstruation_cycle());
    }
}
