/*
 * Drives another member's profile under Robolectric, both signed in and signed out, and checks
 * following, the fans and follows lists, and taps on posts. The profile helper starts
 * UserInfoActivity with a UserId extra and waits until the fans counter has text and the posts
 * list has an item. The count helper reads the row count of a fans or follows screen. Order
 * matters inside the first test: following members 2 and 3 gives the signed-in user 2 follows, and
 * the unfollow later brings that to 1.
 */
package com.belnetec.people;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.FocusActivity;
import com.belnetec.activity.main.FocusLogoutActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.UserInfoActivity;
import com.belnetec.message.NotifyTest;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.data.entity.Post;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Another member's profile, follow and unfollow, her fans and my follows. */
public class UserInfoTest extends AppTest {

    @Test
    public void followsAndUnfollowsMembers() {
        // The fans list later expects this member to be listed as 用户2301.
        signIn("13900002301");
        UserInfoActivity her = profile("2");
        assertEquals("[暖阳妈妈]", texts(her.findViewById(R.id.tv_name)).toString());
        // More than one item is awaited because a single item may be only the empty view.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) her.findViewById(R.id.recyclerView)).getAdapter()).getData().size() > 1); // her posts
        her.findViewById(R.id.btn_follow).performClick();
        // The follow request finishes asynchronously, so the counter is polled until it reads one
        // fan, formatted with two spaces before 粉丝.
        waitFor(() -> texts(her.findViewById(R.id.tv_fans)).contains("1  粉丝"));
        assertEquals(her.getString(R.string.lucky_circle_hot_join_already), texts(her.findViewById(R.id.btn_follow)).get(0));
        her.findViewById(R.id.tv_fans).performClick();
        // Signed in, the fans counter opens her fans as a FocusActivity; the signed-in user is the
        // only row.
        FocusActivity fans = next(her, FocusActivity.class);
        waitFor(() -> count(fans) == 1);
        assertEquals("她的粉丝", ((Toolbar) fans.findViewById(R.id.toolbar)).getTitle());
        assertTrue(texts(fans.findViewById(R.id.rv_list)).contains("用户2301"));
        UserInfoActivity other = profile("3");
        other.findViewById(R.id.btn_follow).performClick();
        waitFor(() -> texts(other.findViewById(R.id.tv_fans)).contains("1  粉丝"));
        // Member 3's status is expected here, so the screen must not fill in the signed-in user's
        // own status.
        assertEquals("[我怀孕了]", texts(other.findViewById(R.id.tv_status)).toString()); // her status, not mine

        // my own profile from the Mine tab: my follows, one unfollowed after the confirmation
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_nav_mine);
        // The Mine tab builds its header only after the tab switch runs, so the header view is
        // awaited before the click.
        waitFor(() -> main.findViewById(R.id.v_user_info_bg) != null);
        main.findViewById(R.id.v_user_info_bg).performClick();
        UserInfoActivity mine = next(main, UserInfoActivity.class);
        // Two follows, members 2 and 3, both followed above.
        waitFor(() -> texts(mine.findViewById(R.id.tv_focus)).contains("2  关注"));
        mine.findViewById(R.id.tv_focus).performClick();
        FocusActivity follows = next(mine, FocusActivity.class);
        waitFor(() -> count(follows) == 2);
        assertEquals("我的关注", ((Toolbar) follows.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = follows.findViewById(R.id.rv_list);
        // On a follows row, the button unfollows, but only after a confirmation dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_follow).performClick();
        NotifyTest.confirm("确定取消关注？");
        waitFor(() -> count(follows) == 1);
        follows.finish();
        // Hands the finished follows screen's result back to the profile, whose follows counter
        // then goes from 2 to 1.
        returnResult(follows, mine);
        waitFor(() -> texts(mine.findViewById(R.id.tv_focus)).contains("1  关注"));
    }

    @Test
    public void loggedOutProfileAsksToLogIn() {
        // Clears the stored login, so following opens the login screen and the fans counter opens
        // FocusLogoutActivity.
        UserShared.with(RuntimeEnvironment.getApplication()).logout();
        UserInfoActivity her = profile("2");
        her.findViewById(R.id.btn_follow).performClick();
        next(her, LoginActivity.class);
        her.findViewById(R.id.tv_fans).performClick();
        FocusLogoutActivity fans = next(her, FocusLogoutActivity.class);
        assertEquals("她的粉丝", ((Toolbar) fans.findViewById(R.id.toolbar)).getTitle());
        // Either the empty view or some rows is accepted; only that loading finishes is checked.
        waitFor(() -> fans.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE || count(fans) > 0);

        // Without a UserId extra, the profile shows the 参数异常 toast.
        Robolectric.buildActivity(UserInfoActivity.class, new Intent()).setup();
        waitFor(() -> "参数异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void herPostsOpenTheirPages() {
        UserInfoActivity her = profile("1");
        RecyclerView posts = her.findViewById(R.id.recyclerView);
        waitFor(() -> !((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData().isEmpty()); // the empty view counts as an item until the posts come
        List<?> data = ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData();
        // Finds the first post of type 3; data must hold one, or get throws
        // IndexOutOfBoundsException.
        int i = 0;
        while (((Post) data.get(i)).getPost_type() != 3) i++;
        // Only rows in view get view holders, so the row is scrolled to and the looper idled;
        // otherwise findViewHolderForAdapterPosition returns null.
        posts.scrollToPosition(i);
        shadowOf(getMainLooper()).idle();
        posts.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cv_root).performClick();
        assertEquals(((Post) data.get(i)).getPost_time(), shadowOf(her).getNextStartedActivity().getLongExtra("data", 0)); // seconds
        // The first post of any other type opens the browser on a forum thread address.
        int j = 0;
        while (((Post) data.get(j)).getPost_type() == 3) j++;
        posts.scrollToPosition(j);
        shadowOf(getMainLooper()).idle();
        posts.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.cv_root).performClick();
        assertTrue(shadowOf(her).getNextStartedActivity().getStringExtra("Extras_URL").startsWith("https://app.forum-host.example/forum/thread/id/"));
    }

    private static UserInfoActivity profile(String id) {
        UserInfoActivity ui = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("UserId", id)).setup().get();
        waitFor(() -> !texts(ui.findViewById(R.id.tv_fans)).isEmpty() && ((RecyclerView) ui.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        return ui;
    }

    private static int count(android.app.Activity focus) {
        return ((RecyclerView) focus.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }
}
