/*
 * Walks IVF plan screens from the home card's v_todo to the stage screens and their AddSGActivity
 * forms. next returns the screen of the given class that the last click started. The helpers date,
 * value and choose fill one form row at a time: each clicks the row's label, confirms the dialog
 * and, for the SGDialog ones, waits until the dialog fragment is gone before the next row. After a
 * submit, the stage screen's summary refreshes. The home card updates only after the stage screen
 * is closed and its result returned to main.
 */
package com.belnetec.ivf;

import static com.belnetec.home.Screens.click;
import static com.belnetec.home.Screens.pick;
import static com.belnetec.home.Screens.tap;
import static com.belnetec.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.hospital.SGAddListActivity;
import com.belnetec.activity.main.AddSGActivity;
import com.belnetec.activity.main.AddSGPlan1Activity;
import com.belnetec.activity.main.AddSGPlan2Activity;
import com.belnetec.activity.main.AddSGPlan4Activity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.home.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** IVF plan tracking, from the home status card through the stage screens to a recorded item. */
public class IvfPlanTest extends AppTest {

    @Test
    public void checkRecordedFromTheHomeCardShowsInTheSummaries() {
        signIn("13900001401");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        View home = main.getWindow().getDecorView();
        // v_todo becomes visible only after the plan has loaded.
        waitFor(() -> home.findViewById(R.id.v_todo).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.v_todo).performClick();
        AddSGPlan1Activity plan = next(main, AddSGPlan1Activity.class);
        View stage = plan.getWindow().getDecorView();
        waitFor(() -> texts(stage).contains("生育能力未知"));

        plan.findViewById(R.id.ll1).performClick();
        AddSGActivity add = next(plan, AddSGActivity.class);
        date(add, "检查时间");
        // All six hormones get 12. Each value call waits for its dialog to close, so the rows are
        // filled one after another.
        for (String item : new String[]{"E2雌二醇", "FSH促卵泡刺激素", "LH促黄体生成素", "PRL催乳素", "P孕酮", "T睾酮"}) {
            value(add, item, "12");
        }
        tap(add.findViewById(R.id.iv_submit));
        toast("添加成功～");
        // E2 is below its range, P and T above theirs
        waitFor(() -> texts(stage).contains("有3项不正常"));
        // The stage screen gives the same count in two wordings.
        assertTrue(texts(stage).contains("3项异常"));
        plan.findViewById(R.id.ll1).performClick();
        Intent result = shadowOf(plan).getNextStartedActivity();
        assertTrue(result.getStringExtra("Extras_URL").contains("/tube/tube_result?id="));
        // Once results exist, the same row opens the web result page with isReAdd set instead of a
        // new form.
        assertTrue(result.getBooleanExtra("isReAdd", false));

        tap(plan.findViewById(R.id.iv_back));
        returnResult(plan, main);
        // The home card reflects the check only after the stage screen's result reaches main.
        waitFor(() -> texts(home).contains("有3项不正常"));
        // the stage's "contact" leads to the service tab
        home.findViewById(R.id.cl1).performClick();
        AddSGPlan1Activity again = next(main, AddSGPlan1Activity.class);
        tap(again.findViewById(R.id.iv_contact));
        assertTrue(again.isFinishing());
        // Contact finishes the stage screen and switches main's bottom navigation to the service
        // tab.
        assertEquals(R.id.item_nav_service, ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        Screens.close(app);
    }

    @Test
    public void hcgReadingsAreRecordedInOrder() {
        signIn("13900001402");
        AddSGPlan4Activity plan = Robolectric.buildActivity(AddSGPlan4Activity.class).setup().get();
        waitFor(() -> plan.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
        plan.findViewById(R.id.ll3).performClick();
        // The second reading's row is refused until the first reading exists.
        toast("请先填写上一次记录");
        for (int n = 1; n <= 2; n++) {
            // Reading n uses row ll2 and summary tv2 for n = 1, and ll3 and tv3 for n = 2. The
            // form receives n as hcg_time.
            plan.findViewById(n == 1 ? R.id.ll2 : R.id.ll3).performClick();
            AddSGActivity add = next(plan, AddSGActivity.class);
            assertEquals(n, add.getIntent().getIntExtra("hcg_time", 0));
            date(add, "检查时间");
            value(add, "HCG(人绒毛膜促性腺激素)", n == 1 ? "120" : "300");
            tap(add.findViewById(R.id.iv_submit));
            toast("添加成功～");
            int row = n == 1 ? R.id.tv2 : R.id.tv3;
            // The summary text fills in only after the save returns.
            waitFor(() -> !texts(plan.findViewById(row)).isEmpty());
        }
        // a first reading of 120 is in the warning band; the second more than doubles it
        assertEquals("警告", ((android.widget.TextView) plan.findViewById(R.id.tv2)).getText().toString());
        assertEquals("正常", ((android.widget.TextView) plan.findViewById(R.id.tv3)).getText().toString());
    }

    @Test
    public void stageItemHistoryListsAndDeletes() {
        signIn("13900001403");
        AddSGPlan2Activity plan = Robolectric.buildActivity(AddSGPlan2Activity.class).setup().get();
        View stage = plan.getWindow().getDecorView();
        // 暂无方案 shows while the stage has no plan recorded.
        waitFor(() -> texts(stage).contains("暂无方案"));
        plan.findViewById(R.id.ll1).performClick();
        AddSGActivity add = next(plan, AddSGActivity.class);
        date(add, "检查时间");
        // Option 0 is listed later as 拮抗剂方案, and option 1, added from the list screen, as 长方案.
        choose(add, "促排方案", 0);
        tap(add.findViewById(R.id.iv_submit));
        toast("添加成功～");
        waitFor(() -> texts(stage).contains("1条记录"));

        plan.findViewById(R.id.ll1).performClick();
        SGAddListActivity list = next(plan, SGAddListActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        tap(list.findViewById(R.id.iv_add));
        add = next(list, AddSGActivity.class);
        date(add, "检查时间");
        choose(add, "促排方案", 1);
        tap(add.findViewById(R.id.iv_submit));
        toast("添加成功～");
        // Adding from the list screen also updates the stage summary, which shows the newest plan.
        waitFor(() -> texts(stage).contains("2条记录") && texts(stage).contains("长方案"));
        // Each row's text ends with a newline, so the match includes it.
        waitFor(() -> texts(rows).contains("促排方案:长方案\n"));
        assertTrue(texts(rows).contains("促排方案:拮抗剂方案\n"));

        click(rows, "促排方案:长方案\n");
        Screens.dialog(list, "DialogFragmentHelper:affirm").findViewById(R.id.btn_commit).performClick();
        // Confirming the delete removes only that record, and the count drops back to 1.
        waitFor(() -> !texts(rows).contains("促排方案:长方案\n") && texts(stage).contains("1条记录"));
        assertTrue(texts(rows).contains("促排方案:拮抗剂方案\n"));
    }

    @Test
    public void formChecksItsInput() {
        signIn("13900001404");
        AddSGActivity bad = Robolectric.buildActivity(AddSGActivity.class, new Intent().putExtra("type", 99)).setup().get();
        toast("非法状态");
        // An unknown type toasts 非法状态 and finishes the form at once.
        assertTrue(bad.isFinishing());

        AddSGActivity add = Robolectric.buildActivity(AddSGActivity.class, new Intent().putExtra("type", 2)).setup().get();
        tap(add.findViewById(R.id.iv_submit));
        // Submit checks in order: the time first, then at least one item, then for a public diary
        // a text longer than 15 characters.
        toast("请输入时间");
        date(add, "检查时间");
        tap(add.findViewById(R.id.iv_submit));
        toast("请完善检查项目");
        value(add, "AMH(抗苗勒管激素)", "3");
        ((android.widget.Switch) add.findViewById(R.id.switch_open)).setChecked(true);
        ((EditText) add.findViewById(R.id.et)).setText("今天查了AMH");
        tap(add.findViewById(R.id.iv_submit));
        // 今天查了AMH is 7 characters, under the minimum.
        toast("公开日记内容字符必须大于15字");
        ((android.widget.Switch) add.findViewById(R.id.switch_open)).setChecked(false); // kept to herself
        tap(add.findViewById(R.id.iv_weather));
        tap(Screens.dialog(add, "weatherDialogFragment").findViewById(R.id.tv_cloudy_sky)); // the fifth: overcast
        tap(add.findViewById(R.id.iv_submit));
        toast("添加成功～");
        // The last row of the tube table is the record just saved, and its weather field holds 3
        // for the chosen option.
        assertEquals(3, server.table("tube").get(server.table("tube").size() - 1).i("weather"));
    }

    /** Picks today in the form's date row. */
    static void date(AddSGActivity add, String row) {
        // Clicking the row opens the date picker, which pick confirms.
        click(add.getWindow().getDecorView(), row);
        pick();
    }

    /** Chooses an option of an item of the form in its dialog. */
    static void choose(AddSGActivity add, String item, int option) {
        click(add.getWindow().getDecorView(), item);
        View d = Screens.dialog(add, "SGDialog");
        ((android.widget.Spinner) d.findViewById(R.id.sp)).setSelection(option);
        // The always-true wait only runs the looper, so the spinner's selection is delivered
        // before commit.
        waitFor(() -> true);
        d.findViewById(R.id.tv_commit).performClick();
        // Waiting for the tag to go stops the next Screens.dialog lookup from finding this closing
        // dialog.
        waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("SGDialog") == null);
    }

    /** Enters a value for an item of the form in its dialog, with the first unit. */
    static void value(AddSGActivity add, String item, String value) {
        click(add.getWindow().getDecorView(), item);
        View d = Screens.dialog(add, "SGDialog");
        ((EditText) d.findViewById(R.id.et)).setText(value);
        d.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("SGDialog") == null);
    }
}
