/*
 * Walks the Settings screen reached from the Mine tab. A help answer expands on tap, the about row
 * starts the About screen, and confirming log-out ends the local login, removes the session on the
 * server and resets the Mine header. A settings screen built after that must hide the log-out row.
 */
package com.belnetec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.AboutActivity;
import com.belnetec.activity.main.HelpActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.SettingActivity;
import com.belnetec.storage.sp.UserShared;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;

/** Settings from Mine: help, about, and logging out. */
public class SettingsTest extends AppTest {

    @Test
    public void helpAboutAndLogOut() {
        String phone = "13700000701";
        // The token is kept so the server-side session can be looked up after log-out.
        String token = signIn(phone).getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_nav_mine);
        waitFor(() -> main.findViewById(R.id.tv_main_mine_setting) != null);
        // This view is kept so the test can watch the header change back after log-out.
        TextView name = main.findViewById(R.id.tv_user_name_show);
        assertEquals("用户0701", name.getText().toString());
        main.findViewById(R.id.tv_main_mine_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);

        setting.findViewById(R.id.tv_setting_help).performClick();
        HelpActivity help = next(setting, HelpActivity.class);
        View answer = help.findViewById(R.id.el_2);
        // The answer starts collapsed at zero height, and the tap expands it asynchronously.
        assertEquals(0, answer.getHeight());
        help.findViewById(R.id.tv_q_2).performClick();
        waitFor(() -> answer.getHeight() > 0); // the answer opens
        setting.findViewById(R.id.tv_setting_about).performClick();
        // getNextStartedActivity also removes the intent from the queue, which
        // peekNextStartedActivity does not.
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> true);

        setting.findViewById(R.id.tv_setting_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Logging out takes confirmation: only the dialog's positive button is tapped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(setting::isFinishing);
        waitFor(() -> "已退出登录".equals(latestToast()));
        assertFalse(UserShared.with(setting).isLogin());
        // Backend state is read while the server's monitor is held.
        synchronized (server) {
            assertEquals(null, Accounts.byToken(server, token)); // the session is gone on the server too
        }
        waitFor(() -> "点击登录".equals(name.getText().toString()));

        // A settings screen built while logged out must hide the log-out row.
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.tv_setting_logout).getVisibility());
    }
}
