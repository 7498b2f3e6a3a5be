/*
 * Adds reminders through the app's screens under Robolectric and checks that the reminder list
 * shows them. One reminder is made from the record form opened with type 9: its alert row opens
 * the add-reminder screen, whose result is handed back before the record is submitted. Another is
 * added from the list's add button after two validation toasts. fill and time hold the shared
 * steps: time picks a date and 9:30 in two dialogs, and fill adds the remark and saves.
 */
package com.belnetec.ivf;

import static com.belnetec.home.Screens.click;
import static com.belnetec.home.Screens.pick;
import static com.belnetec.home.Screens.tap;
import static com.belnetec.home.Screens.toast;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.AddAlertActivity;
import com.belnetec.activity.main.AddSGActivity;
import com.belnetec.activity.main.MyAlertActivity;
import com.belnetec.home.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My reminders, from an IVF record and added on the list. */
public class ReminderTest extends AppTest {

    @Test
    public void remindersAreAddedAndListed() {
        signIn("13900001701");
        // a reminder set with an IVF record
        AddSGActivity record = Robolectric.buildActivity(AddSGActivity.class, new Intent().putExtra("type", 9)).setup().get();
        // The record's 取精时间 field is set through its picker before the alert row is used.
        click(record.getWindow().getDecorView(), "取精时间");
        pick();
        record.findViewById(R.id.ll2).performClick();
        AddAlertActivity alert = next(record, AddAlertActivity.class);
        fill(alert, 2031, "复查精液");
        // The finished reminder screen's result goes back to the record form before the form is
        // submitted, so the reminder is set with the record.
        returnResult(alert, record);
        tap(record.findViewById(R.id.iv_submit));
        toast("添加成功～");

        MyAlertActivity list = Robolectric.buildActivity(MyAlertActivity.class).setup().get();
        View rows = list.findViewById(R.id.recyclerView);
        // The reminder made with the record shows in the list once its rows load.
        waitFor(() -> texts(rows).contains("复查精液"));
        list.findViewById(R.id.fab_add).performClick();
        AddAlertActivity add = next(list, AddAlertActivity.class);
        // Saving with nothing set is refused first for the missing time, then, once a time is set,
        // for the missing remark.
        tap(add.findViewById(R.id.commit));
        toast("请添加提醒时间");
        time(add, 2030);
        tap(add.findViewById(R.id.commit));
        toast("请添加提醒备注");
        fill(add, 2030, "早饭后吃黄体酮");
        returnResult(add, list);
        waitFor(() -> texts(rows).contains("早饭后吃黄体酮"));
        assertTrue(texts(rows).contains("吃药提醒") && texts(rows).contains("复查精液"));
    }

    /** Sets a time in the given year, a remark, and confirms. */
    static void fill(AddAlertActivity add, int year, String remark) {
        time(add, year);
        tap(add.findViewById(R.id.fl_add_alert_remark));
        View d = Screens.dialog(add, "editText");
        // Each of the three text fields in the editText dialog gets the remark, so the remark is
        // there whichever field the dialog reads.
        for (int id : new int[]{R.id.et_msg, R.id.et_phone, R.id.et_large_msg}) {
            ((EditText) d.findViewById(id)).setText(remark);
        }
        tap(d.findViewById(R.id.commit));
        // The screen's own commit saves the reminder, and a finishing screen shows that both
        // checks passed.
        tap(add.findViewById(R.id.commit));
        assertTrue(add.isFinishing());
    }

    /**
     * Chooses the date and then the time in the two picker fragments, tagged datePicker and
     * timePicker, that the time row opens in turn.
     */
    static void time(AddAlertActivity add, int year) {
        tap(add.findViewById(R.id.fl_add_alert_time));
        Screens.dialog(add, "datePicker");
        // The dialog is taken from its fragment by tag, since the fragment holds the
        // DatePickerDialog.
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // Months count from 0 here, so this is 8 March of the given year.
        date.updateDate(year, 2, 8);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker appears only after the date is confirmed, so it is looked up after that
        // click.
        Screens.dialog(add, "timePicker");
        TimePickerDialog time = (TimePickerDialog) ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("timePicker")).getDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }
}
