/*
 * Exercises the signed-in user's own profile. The test reaches it from the Mine tab, opens the
 * editor from the toolbar menu, and changes name, gender, birthday, phone, area and avatar through
 * their dialogs. It then saves and checks the new values on the profile page, on the Mine tab and
 * in a freshly built editor. A second test opens the profile page with an empty user id and
 * expects the user's own posts. Loading and saving are asynchronous, so every step waits on the
 * view it needs.
 */
package com.belnetec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnetec.R;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.PersonalActivity;
import com.belnetec.activity.main.UserInfoActivity;
import com.belnetec.storage.sp.UserShared;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** My profile page from Mine, and editing it (name, gender, birthday, phone, area, avatar): saved and shown again. */
public class ProfileTest extends AppTest {

    /**
     * Reads the current text of a TextView found by id on the given screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a region in the area list the screen shows. */
    private static void area(PersonalActivity screen, String name) {
        // The dialog fragment can be registered before its dialog exists, so the wait checks both.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("area") != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("area")).getDialog() != null);
        DialogFragment list = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("area");
        RecyclerView rows = list.getDialog().findViewById(R.id.rv_list);
        waitFor(() -> rows.getChildCount() > 0);
        // Only rows that the RecyclerView has laid out as children are searched, so the wanted
        // region must be among them.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                // A tap either puts the next level's list under the same tag or closes the list.
                // Waiting for an instance other than list covers both cases, so the next call sees
                // the new list.
                waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("area") != list);
                return;
            }
        }
        // No row carries that exact text, so the test fails and names the region.
        throw new AssertionError(name);
    }

    @Test
    public void viewAndEditMyProfile() throws Exception {
        String phone = "13700000801";
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_nav_mine);
        // The Mine tab's views exist only after the tab has been shown.
        waitFor(() -> main.findViewById(R.id.v_user_info_bg) != null);
        main.findViewById(R.id.v_user_info_bg).performClick();
        UserInfoActivity page = next(main, UserInfoActivity.class);
        // The expected default nickname ends with the last four digits of this phone.
        waitFor(() -> "用户0801".equals(text(page, R.id.tv_name)));
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_more, 0);
        PersonalActivity edit = next(page, PersonalActivity.class);
        waitFor(() -> "用户0801".equals(text(edit, R.id.tv_personal_nike_name_msg)));

        edit.findViewById(R.id.fl_personal_nike_name).performClick();
        // An empty nickname must be refused on commit before the real one is typed.
        typeInDialog(edit, "");
        edit.findViewById(R.id.commit).performClick();
        waitFor(() -> "请输入昵称".equals(latestToast()));
        edit.findViewById(R.id.fl_personal_nike_name).performClick();
        typeInDialog(edit, "小雨妈妈");
        edit.findViewById(R.id.fl_personal_gander_msg).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // 男
        // Running the looper applies the gender choice before the next row is tapped.
        waitFor(() -> true);
        edit.findViewById(R.id.fl_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Only the first NumberPicker found is set, to the year. The final check expects
        // 1992-01-01, so the test relies on the dialog's other pickers opening on the first of
        // January.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1992);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> true);
        edit.findViewById(R.id.fl_personal_tel).performClick();
        typeInDialog(edit, "02088886666");
        edit.findViewById(R.id.fl_personal_area).performClick();
        // The area is picked one level at a time, province then city then district. The editor
        // later shows the three names joined by spaces.
        area(edit, "广东省");
        area(edit, "广州市");
        area(edit, "天河区");
        edit.findViewById(R.id.fl_personal_head_image).performClick();
        pickPicture(edit);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // uploaded
        edit.findViewById(R.id.commit).performClick();
        // Saving closes the editor, and its result then goes back to the profile page so that the
        // page shows the new name.
        waitFor(edit::isFinishing);
        waitFor(() -> "保存成功".equals(latestToast()));
        returnResult(edit, page);

        waitFor(() -> "小雨妈妈".equals(text(page, R.id.tv_name)));
        waitFor(() -> "小雨妈妈".equals(text(main, R.id.tv_user_name_show)));
        // The avatar must now be a link to the test server's file store, on any port.
        assertTrue(UserShared.with(main).getUser().getUserInfo().getHead_img().matches("http://localhost:\\d+/files/.+"));
        // A new editor loads from the saved data rather than from this session's views, so its
        // texts prove that the changes were kept.
        PersonalActivity again = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        waitFor(() -> "小雨妈妈".equals(text(again, R.id.tv_personal_nike_name_msg)));
        List<String> shown = Arrays.asList(text(again, R.id.tv_personal_gander_msg), text(again, R.id.tv_personal_birthday_msg),
                text(again, R.id.tv_personal_tel_msg), text(again, R.id.tv_personal_area_msg));
        assertEquals(Arrays.asList("男", "1992-01-01", "02088886666", "广东省 广州市 天河区"), shown);
    }

    @Test
    public void myPageListsMyPosts() {
        signIn("13800000002"); // has three posts
        // With an empty UserId the page is expected to show the signed-in user: the name of this
        // account and its three posts.
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("UserId", "")).setup().get();
        waitFor(() -> "暖阳妈妈".equals(text(page, R.id.tv_name)));
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        // Posts arrive after the page appears, so the count is polled rather than asserted once.
        waitFor(() -> posts.getData().size() == 3);
    }
}
