/*
 * Covers the embryo list on the retrieval stage and its use in transfers. The first test adds two
 * embryos of different types, saves them and records two transfers, checking that the second
 * transfer cannot reuse the first embryo. The other tests cover the order of the row checks,
 * deleting an unsaved row, and a type change on a saved row. The helpers address rows by their
 * index in ll_content and enter values through the shared SGDialog, waiting for each dialog to
 * close before the next step.
 */
package com.belnetec.ivf;

import static com.belnetec.home.Screens.click;
import static com.belnetec.home.Screens.pick;
import static com.belnetec.home.Screens.tap;
import static com.belnetec.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.hospital.SGAddListYZActivity;
import com.belnetec.activity.main.AddSGActivity;
import com.belnetec.activity.main.AddSGPlan3Activity;
import com.belnetec.activity.main.PeitaiManageSGActivity;
import com.belnetec.home.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Embryos are kept on the retrieval stage and picked for a transfer. */
public class EmbryoTest extends AppTest {

    @Test
    public void embryosAreKeptAndPickedForTransfer() {
        signIn("13900001501");
        AddSGPlan3Activity plan = Robolectric.buildActivity(AddSGPlan3Activity.class).setup().get();
        TextView embryos = plan.findViewById(R.id.tv_item_4);
        // 未填写 shows that this member has no embryos yet, so the record counts below start from
        // zero.
        waitFor(() -> "未填写".equals(embryos.getText().toString()));
        plan.findViewById(R.id.ll4).performClick();
        PeitaiManageSGActivity manage = next(plan, PeitaiManageSGActivity.class);
        Screens.loaded();
        tap(manage.findViewById(R.id.btn_add));
        View first = row(manage, 0);
        first.findViewById(R.id.tv_type).performClick();
        // A type at index 0 takes its level from two pickers shown one after the other, so pick is
        // called twice; the row then reads 优胚.
        pick(0);
        first.findViewById(R.id.tv_level).performClick();
        pick(0);
        pick(0);
        number(manage, first, "1");
        assertEquals("优胚", text(first, R.id.tv));
        tap(manage.findViewById(R.id.btn_add));
        View second = row(manage, 1);
        // Type 1 takes its level from SGDialog instead of pickers.
        second.findViewById(R.id.tv_type).performClick();
        pick(1);
        second.findViewById(R.id.tv_level).performClick();
        // No value is set here, so the level is the dialog's default, which shows as 1AA.
        Screens.dialog(manage, "SGDialog").findViewById(R.id.tv_commit).performClick();
        number(manage, second, "2");
        assertEquals("1AA", text(second, R.id.tv_level));
        assertEquals("普胚", text(second, R.id.tv));
        tap(manage.findViewById(R.id.tv_submit));
        toast("保存成功");
        // The retrieval stage counts saved rows, so both embryos must have been sent.
        waitFor(() -> "2条记录".equals(embryos.getText().toString()));

        plan.findViewById(R.id.ll3).performClick();
        // Row 0 is the first embryo, and the form shows it as Ⅰ.
        transfer(next(plan, AddSGActivity.class), 0, "Ⅰ");
        // tv_item_3 counts transfers; this first transfer is recorded from the stage directly.
        waitFor(() -> "1条记录".equals(((TextView) plan.findViewById(R.id.tv_item_3)).getText().toString()));

        // With a transfer recorded, ll3 now opens the transfer list instead of the form.
        plan.findViewById(R.id.ll3).performClick();
        SGAddListYZActivity transfers = next(plan, SGAddListYZActivity.class);
        View list = transfers.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("卵裂胚"));
        tap(transfers.findViewById(R.id.iv_add));
        // Row 1 is the second embryo, which the form shows by its level 1AA.
        transfer(next(transfers, AddSGActivity.class), 1, "1AA");
        waitFor(() -> texts(list).contains("卵裂胚") && texts(list).contains("囊胚"));
    }

    /** Records a transfer of the embryo in the given row; one already transferred cannot be picked. */
    static void transfer(AddSGActivity add, int embryo, String shown) {
        // The date row's picker is confirmed with its default value.
        click(add.getWindow().getDecorView(), "移植时间");
        pick();
        click(add.getWindow().getDecorView(), "选择胚胎");
        PeitaiManageSGActivity choose = next(add, PeitaiManageSGActivity.class);
        // Both saved embryos must be listed before one is chosen.
        waitFor(() -> ((ViewGroup) choose.findViewById(R.id.ll_content)).getChildCount() == 2);
        // Submitting with nothing chosen must be refused first.
        tap(choose.findViewById(R.id.tv_submit));
        toast("请选择后提交");
        // Only the second transfer meets an embryo already used, because the first call
        // transferred row 0.
        if (embryo == 1) {
            row(choose, 0).findViewById(R.id.ll_cb).performClick();
            toast("不能再次移植");
            // The refused row stays unchecked, so it cannot be submitted.
            assertTrue(!((CheckBox) row(choose, 0).findViewById(R.id.cb)).isChecked());
        }
        row(choose, embryo).findViewById(R.id.ll_cb).performClick();
        tap(choose.findViewById(R.id.tv_submit));
        // The chooser's result goes back to the form, which then shows the chosen embryo.
        returnResult(choose, add);
        assertTrue(texts(add.getWindow().getDecorView()).contains(shown));
        tap(add.findViewById(R.id.iv_submit));
        toast("添加成功～");
    }

    @Test
    public void embryoRowsMustBeComplete() {
        signIn("13900001502");
        // Opened on its own for a new member, so the list starts with no rows.
        PeitaiManageSGActivity manage = Robolectric.buildActivity(PeitaiManageSGActivity.class).setup().get();
        Screens.loaded();
        tap(manage.findViewById(R.id.tv_submit));
        // With no rows at all, the submit is refused before any field is checked.
        toast("请完善胚胎信息");
        tap(manage.findViewById(R.id.btn_add));
        tap(manage.findViewById(R.id.tv_submit));
        // Fields are checked in order: type, then level, then number. Each toast appears only once
        // the field before it is filled.
        toast("请填写胚胎类型");
        row(manage, 0).findViewById(R.id.tv_type).performClick();
        pick(0);
        tap(manage.findViewById(R.id.tv_submit));
        toast("请填写胚胎级别");
        row(manage, 0).findViewById(R.id.tv_level).performClick();
        // The first level picker set to 1 and the second set to 2 give C.
        pick(1);
        pick(2);
        assertEquals("C", text(row(manage, 0), R.id.tv_level));
        tap(manage.findViewById(R.id.tv_submit));
        toast("请填写胚胎编号");
    }

    @Test
    public void deletingAnUnsavedRowRemovesThatRow() {
        PeitaiManageSGActivity manage = oneFilledRow("13900001503");
        tap(manage.findViewById(R.id.btn_add));
        assertEquals(2, ((ViewGroup) manage.findViewById(R.id.ll_content)).getChildCount());
        // Row 0 is the filled row, so after its deletion only the blank row should remain.
        row(manage, 0).findViewById(R.id.tv_del).performClick();
        assertEquals(1, ((ViewGroup) manage.findViewById(R.id.ll_content)).getChildCount());
        // An empty number shows that the filled row was removed, not the newly added one.
        assertEquals("", text(row(manage, 0), R.id.tv_number));
    }

    @Test
    public void changingTheTypeAsksForTheLevelAgain() {
        PeitaiManageSGActivity manage = oneFilledRow("13900001504");
        tap(manage.findViewById(R.id.tv_submit));
        toast("保存成功");

        // A new screen reloads the row that was just saved.
        PeitaiManageSGActivity again = Robolectric.buildActivity(PeitaiManageSGActivity.class).setup().get();
        waitFor(() -> ((ViewGroup) again.findViewById(R.id.ll_content)).getChildCount() == 1);
        row(again, 0).findViewById(R.id.tv_type).performClick();
        // Index 1 is a type whose level comes from SGDialog, so the level chosen for type 0 no
        // longer completes the row, even though it has a number.
        pick(1);
        number(again, row(again, 0), "2");
        tap(again.findViewById(R.id.tv_submit));
        toast("请完整输入后提交");
    }

    static View row(PeitaiManageSGActivity screen, int i) {
        // Rows are the direct children of ll_content in display order, and an index past the end
        // gives null.
        return ((ViewGroup) screen.findViewById(R.id.ll_content)).getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void number(PeitaiManageSGActivity screen, View row, String n) {
        // tv_number opens SGDialog, where the number is typed.
        row.findViewById(R.id.tv_number).performClick();
        View d = Screens.dialog(screen, "SGDialog");
        ((EditText) d.findViewById(R.id.et)).setText(n);
        d.findViewById(R.id.tv_commit).performClick();
        // Waiting until the fragment is gone stops a later Screens.dialog call with the same tag
        // from returning this closing dialog.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("SGDialog") == null);
    }

    /** Signs the member in and fills one new embryo row: first type, first level, number 1. */
    private PeitaiManageSGActivity oneFilledRow(String phone) {
        signIn(phone);
        PeitaiManageSGActivity manage = Robolectric.buildActivity(PeitaiManageSGActivity.class).setup().get();
        // The loading dialog must be gone so that the add button acts on the loaded list.
        Screens.loaded();
        tap(manage.findViewById(R.id.btn_add));
        row(manage, 0).findViewById(R.id.tv_type).performClick();
        pick(0);
        row(manage, 0).findViewById(R.id.tv_level).performClick();
        pick(0);
        pick(0);
        number(manage, row(manage, 0), "1");
        return manage;
    }
}
