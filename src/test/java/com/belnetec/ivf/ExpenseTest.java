/*
 * Adds two expenses to the IVF ledger opened from the home card's total, checking the form's
 * required fields in order, the list and the ledger sum. It then deletes one expense and checks
 * the sum on the ledger and back on the home card. The amounts 1200 and 800.5 add to 2000.50, and
 * removing 1200 leaves 800.50. The ledger shows sums with two decimals, and the home card adds 元.
 */
package com.belnetec.ivf;

import static com.belnetec.home.Screens.pick;
import static com.belnetec.home.Screens.tap;
import static com.belnetec.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.hospital.SGBalanceActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.SGBalanceUpdateActivity;
import com.belnetec.home.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The IVF expense ledger, from the home card's total. */
public class ExpenseTest extends AppTest {

    @Test
    public void expensesAreAddedDeletedAndTotalled() {
        signIn("13900001601");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        TextView total = main.findViewById(R.id.tv_feiyong);
        // A new member's total starts at zero, so the sums below are exact.
        waitFor(() -> "0.00元".equals(total.getText().toString()));
        total.performClick();
        SGBalanceActivity ledger = next(main, SGBalanceActivity.class);
        RecyclerView rows = ledger.findViewById(R.id.recyclerView);
        Screens.loaded();

        SGBalanceUpdateActivity add = add(ledger);
        // An empty form is refused on the time first, then on the name, then on the cost.
        tap(add.findViewById(R.id.commit));
        toast("请输入您的项目时间");
        tap(add.findViewById(R.id.ll_time));
        // The date picker is confirmed with its default value.
        pick();
        tap(add.findViewById(R.id.commit));
        toast("请输入您的项目名称");
        name(add, "取卵手术");
        tap(add.findViewById(R.id.commit));
        toast("请输入您的项目费用");
        ((EditText) add.findViewById(R.id.et)).setText("1200");
        tap(add.findViewById(R.id.commit));
        toast("添加成功");
        add = add(ledger);
        tap(add.findViewById(R.id.ll_time));
        pick();
        name(add, "促排药");
        ((EditText) add.findViewById(R.id.et)).setText("800.5");
        tap(add.findViewById(R.id.commit));
        toast("添加成功");
        TextView sum = ledger.findViewById(R.id.tv_balance);
        // The rows and the new sum must appear together, since the ledger reloads after each add.
        waitFor(() -> texts(rows).contains("促排药") && texts(rows).contains("取卵手术") && "2000.50".equals(sum.getText().toString()));

        Screens.click(rows, "取卵手术");
        SGBalanceUpdateActivity edit = next(ledger, SGBalanceUpdateActivity.class);
        // The edit form shows the amount as it was typed, without decimals.
        assertEquals("1200", ((EditText) edit.findViewById(R.id.et)).getText().toString());
        tap(edit.findViewById(R.id.del));
        toast("删除成功");
        waitFor(() -> !texts(rows).contains("取卵手术") && "800.50".equals(sum.getText().toString()));
        assertTrue(texts(rows).contains("促排药"));

        // The back arrow finishes the ledger, and its result is handed to the home screen, which
        // then reloads the total.
        tap(ledger.findViewById(R.id.iv_back));
        returnResult(ledger, main);
        waitFor(() -> "800.50元".equals(((TextView) main.findViewById(R.id.tv_feiyong)).getText().toString()));
        Screens.close(app);
    }

    static SGBalanceUpdateActivity add(SGBalanceActivity ledger) {
        // iv_add starts a new SGBalanceUpdateActivity, and that screen is returned.
        tap(ledger.findViewById(R.id.iv_add));
        return next(ledger, SGBalanceUpdateActivity.class);
    }

    static void name(SGBalanceUpdateActivity add, String name) {
        tap(add.findViewById(R.id.ll_name));
        View d = Screens.dialog(add, "editText");
        // The dialog under the editText tag has three edit fields. All of them get the text, so
        // whichever field the dialog uses holds the name.
        for (int id : new int[]{R.id.et_msg, R.id.et_phone, R.id.et_large_msg}) {
            ((EditText) d.findViewById(id)).setText(name);
        }
        tap(d.findViewById(R.id.commit));
    }
}
