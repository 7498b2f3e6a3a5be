/*
 * Follows coins and experience from the daily sign-in through its tasks, an exchange and the
 * record screens. The sign-in earns 5 coins and 5 experience. Uploading an avatar and saving the
 * profile completes two first-time tasks worth 10 experience each. Exchanging g2 through OrderTest
 * spends 2 coins. Mine's coin count is read from the one main screen kept open throughout, and row
 * finds task rows by their text rather than their position.
 */
package com.belnetec.wallet;

import static com.belnetec.wallet.BalanceTest.tap;
import static com.belnetec.wallet.CouponTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.main.HyCoinActivity;
import com.belnetec.activity.main.HyGradeActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.PersonalActivity;
import com.belnetec.activity.main.SignInActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The daily sign-in with today's tasks, the coins on Mine and their records, level help and experience records. */
public class CoinTest extends AppTest {

    @Test
    public void signInThenCoinAndExperienceRecords() throws Exception {
        signIn("13900003801");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_nav_mine);
        waitFor(() -> main.findViewById(R.id.tv_main_mine_my_coin) != null);
        TextView coins = main.findViewById(R.id.tv_main_mine_my_coin);
        // A new member starts with 0 coins on Mine.
        waitFor(() -> "0".equals(coins.getText().toString()));

        // the exchange mall's page opens the sign-in with today's tasks
        BrowserBridgeX5Activity mall = MallTest.mall();
        // The mall page's openTask call opens the sign-in screen.
        MallTest.callFromPage(mall, "openTask", "");
        SignInActivity sign = next(mall, SignInActivity.class);
        TextView days = sign.findViewById(R.id.tv_sign_days);
        waitFor(() -> "已连续签到0天".equals(days.getText().toString()));
        RecyclerView tasks = sign.findViewById(R.id.rv_list);
        waitFor(() -> tasks.getAdapter().getItemCount() > 0);
        assertEquals("新手任务", texts(item(tasks, 0)).get(0));
        tap(sign.findViewById(R.id.tv_sign));
        waitFor(() -> "签到成功，获得5好孕币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已连续签到1天", days.getText().toString());
        // The sign button is disabled after the day's one sign-in.
        assertFalse(sign.findViewById(R.id.tv_sign).isEnabled());
        waitFor(() -> "5".equals(coins.getText().toString())); // Mine reloads
        // the avatar task: the profile with a new avatar is saved, two first-time tasks done
        tap(row(tasks, "上传头像").findViewById(R.id.tv_go));
        PersonalActivity profile = next(sign, PersonalActivity.class);
        tap(profile.findViewById(R.id.fl_personal_head_image));
        pickPicture(profile);
        // The upload dialog closing marks the upload as finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // uploaded
        tap(profile.findViewById(R.id.commit));
        waitFor(profile::isFinishing);
        // A fresh sign-in screen reloads today's state: already signed in, with the two tasks
        // shown as done.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class, new Intent().putExtra("NeedCallback", true)).setup().get();
        waitFor(() -> "今日已签到".equals(((TextView) again.findViewById(R.id.tv_sign)).getText().toString()));
        assertFalse(again.findViewById(R.id.tv_sign).isEnabled());
        RecyclerView today = again.findViewById(R.id.rv_list);
        waitFor(() -> today.getAdapter().getItemCount() > 0);
        assertTrue(texts(row(today, "每日签到")).contains("已完成"));
        assertTrue(texts(row(today, "上传头像")).contains("已完成"));
        tap(row(today, "首次发帖").findViewById(R.id.tv_go)); // posting is done from the Circle tab: the screen closes for it
        // Tapping go on the posting task finishes the sign-in screen instead of opening another.
        assertTrue(again.isFinishing());

        OrderTest.exchange("g2");
        tap(main.findViewById(R.id.tv_main_mine_my_coin));
        HyCoinActivity coin = next(main, HyCoinActivity.class);
        RecyclerView records = coin.findViewById(R.id.rv);
        waitFor(() -> records.getAdapter().getItemCount() == 4);
        // 23 coins: 5 from the sign-in, minus 2 for the exchange, plus 20 from the two middle
        // records.
        waitFor(() -> "23".equals(((TextView) coin.findViewById(R.id.tv_coin)).getText().toString()));
        // Records are newest first, with the exchange at 0 and the sign-in at 3.
        assertEquals(Arrays.asList("-2", "兑换验孕棒 10支装"), texts(item(records, 0)).subList(0, 2));
        assertEquals(Arrays.asList("+5", "每日签到"), texts(item(records, 3)).subList(0, 2));

        // The level row becomes tappable only after its data has loaded.
        waitFor(() -> main.findViewById(R.id.ll_level_more).hasOnClickListeners());
        tap(main.findViewById(R.id.ll_level_more));
        DialogFragment help = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LevelHelpFragmentDialog");
        View dialog = help.getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("当前等级：LV1"));
        tap(dialog.findViewById(R.id.tv_more));
        HyGradeActivity grade = next(main, HyGradeActivity.class);
        RecyclerView experience = grade.findViewById(R.id.rv);
        // Three experience records, newest first, add up to 10 + 10 + 5 = 25.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) experience.getAdapter()).getData().size() == 3);
        assertEquals(Arrays.asList("+10", "上传头像"), texts(item(experience, 0)).subList(0, 2));
        assertEquals(Arrays.asList("+10", "完善资料"), texts(item(experience, 1)).subList(0, 2));
        assertEquals(Arrays.asList("+5", "每日签到"), texts(item(experience, 2)).subList(0, 2));
        waitFor(() -> "25".equals(((TextView) grade.findViewById(R.id.tv_coin)).getText().toString()));
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(item(list, i)).contains(text)) {
                return item(list, i);
            }
        }
        // When no row shows the text, the test fails with that text as the message.
        throw new AssertionError(text);
    }
}
