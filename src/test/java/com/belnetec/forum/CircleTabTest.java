/*
 * Drives the main screen's Circle tab under Robolectric and checks each click through the intents
 * the shadow activity records. circleTab opens the tab and returns its ViewPager. Each test then
 * calls instantiateItem on that pager to reach a page's view. The helper web takes the next
 * started intent, asserts that it targets BrowserBridgeX5Activity and returns its Extras_URL, so
 * each call uses up one intent, in click order. Two tests log out first and expect login prompts,
 * while the third signs in to join and leave a circle and to open the post form.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.main.HotForumActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.fragment.GoodCircleFragment;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.data.entity.Post;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Circle tab, its circle home page and its four post lists; joining a hot circle. */
public class CircleTabTest extends AppTest {

    /**
     * Clicks the bottom-nav circle item and idles the main looper so the queued fragment
     * transaction runs before the fragments are scanned. The loop keeps the pager of the last
     * GoodCircleFragment it meets and stays null if there is none, so a caller would then fail on
     * its first pager call.
     */
    static ViewPager circleTab(MainActivity main) {
        main.findViewById(R.id.item_nav_circle).performClick();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            pager = f instanceof GoodCircleFragment ? f.getView().findViewById(R.id.view_pager) : pager;
        }
        return pager;
    }

    @Test
    public void circleTabShowsCirclesAndPosts() {
        UserShared.with(RuntimeEnvironment.getApplication()).logout(); // an earlier test's session lingers in the app's statics
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before circleTab clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = circleTab(main);
        // Five pages: the circle home at index 0 and the four lists checked in the loop below at
        // indexes 1 to 4.
        assertEquals(5, pager.getAdapter().getCount());

        // 圈子: circle navigation, the latest question and the hot circles, handled by MainActivity
        View home = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        // The circles and the latest question arrive asynchronously, so both texts are polled for
        // before anything is clicked.
        waitFor(() -> texts(home).contains("好孕经验") && texts(home).contains("排卵试纸一直弱阳，是不是没有排卵？"));
        assertTrue(texts(home).contains("试管婴儿"));
        ((View) withText(home, "备孕").getParent()).performClick();
        // The label's parent is the item that is clicked, and each circle opens the browser with
        // its own id in the query.
        assertEquals("http://app.fertility.example/forum/circle?id=Bk7Qa", web(main));
        ((View) withText(home, "好孕经验").getParent()).performClick();
        assertEquals("http://app.fertility.example/forum/circle?id=Jy8Wt", web(main));
        withText(home, "排卵试纸一直弱阳，是不是没有排卵？").performClick();
        // The rest of the URL holds the logged-out session's phone parameter, so only the prefix
        // is compared.
        assertTrue(web(main).startsWith("http://app.fertility.example/forum/thread/id/108?phone="));
        home.findViewById(R.id.iv_right_icon).performClick();
        // The right icon opens the all-questions page at a fixed URL.
        assertEquals("http://app.fertility.example/forum/all_help", web(main));
        home.findViewById(R.id.tv_ask).performClick();
        // Logged out, asking starts LoginActivity instead of the post form; the third test reaches
        // the form after signIn.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 热门 (hot circles above), 大家帮, 接好孕, 日记
        String[][] firstTwo = {{null, null}, {"排卵试纸一直弱阳，是不是没有排卵？", "移植后第五天小腹隐隐作痛正常吗？"},
                {"第一次移植就成功了，感谢医生和姐妹们", "二次移植成功！终于等到两条杠啦"}, {"我怀孕了", "试管婴儿·移植"}};
        // Page i uses row i - 1 of firstTwo, so page 2 expects the two titles in firstTwo[1]. Row
        // 0 is null because page 1 shows hot circles, so for it only the data count is awaited.
        for (int i = 1; i < 5; i++) {
            // Selecting the page first makes the adapter create it, which starts its load.
            pager.setCurrentItem(i);
            RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView().findViewById(R.id.recyclerView);
            // A size above one makes sure items 0 and 1 both exist before getItem casts them to
            // Post.
            waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 1);
            BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) list.getAdapter();
            if (firstTwo[i - 1][0] != null) {
                assertEquals(firstTwo[i - 1][0], ((Post) posts.getItem(0)).getPost_title());
                assertEquals(firstTwo[i - 1][1], ((Post) posts.getItem(1)).getPost_title());
            }
        }

        // a hot circle opens its page; joining needs a login
        View hot = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        ((View) withText(hot, "备孕圈").getParent()).performClick();
        // The hot circle's row opens HotForumActivity with the same id extra as the home link to
        // that circle.
        Intent circle = shadowOf(main).getNextStartedActivity();
        assertEquals(HotForumActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("Bk7Qa", circle.getStringExtra("id"));
        ((View) withText(hot, "备孕圈").getParent()).findViewById(R.id.tv_join).performClick();
        // Logged out, tv_join starts an activity whose code extra is 665, and the circle is not
        // joined.
        assertEquals(665, shadowOf(main).getNextStartedActivity().getIntExtra("code", 0));

        // a post opens its thread page, its author the author's page
        RecyclerView help = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.recyclerView);
        // scrollToPosition lays out later, so the holder at adapter position 2 is awaited before
        // its itemView is used.
        help.scrollToPosition(2);
        waitFor(() -> help.findViewHolderForAdapterPosition(2) != null);
        View second = help.findViewHolderForAdapterPosition(2).itemView;
        second.performClick();
        // Posts on this list link to a different host than the circle home's links.
        assertTrue(web(main).startsWith("https://app.forum-site.example/forum/thread/id/105?phone="));
        second.findViewById(R.id.tv_user_name).performClick();
        Intent author = shadowOf(main).getNextStartedActivity();
        // Tapping the author's name starts a screen whose UserId extra is that author's id, 2.
        assertEquals("2", author.getStringExtra("UserId"));
    }


    @Test
    public void pullingTheCircleHomeRefreshesIt() {
        UserShared.with(RuntimeEnvironment.getApplication()).logout(); // an earlier test's session lingers in the app's statics
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = circleTab(main);
        View home = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        waitFor(() -> texts(home).contains("好孕经验"));
        SmartRefreshLayout refresh = find(home, SmartRefreshLayout.class);
        // All events share one timestamp, because only the drag distance matters here.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Eighteen moves, from y = 200 to 1900 in steps of 100, pull the view down 1800 pixels
        // from the touch at 100, which this test requires to start a refresh.
        for (int y = 200; y <= 1900; y += 100) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1900, 0));
        // The refresh must be running on release; the test then waits for the reload to end and
        // checks that the circles are still shown.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(texts(home).contains("好孕经验"));
    }

    private static String web(MainActivity main) {
        // Each call uses up one started intent, so calls must match the clicks one for one and in
        // order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserBridgeX5Activity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("Extras_URL");
    }

    @Test
    public void joinAHotCircleAskAndAnnounce() {
        signIn("13900015901");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = circleTab(main);
        pager.setCurrentItem(1);
        View hot = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        // The hot list loads asynchronously, so the row is awaited before its button is read.
        waitFor(() -> withText(hot, "怀孕圈") != null);
        TextView join = ((View) withText(hot, "怀孕圈").getParent()).findViewById(R.id.tv_join);
        assertEquals("加入", join.getText().toString());
        join.performClick();
        // The label turns to 已加入 only after the server answers. Each poll looks the row up again
        // because the list may rebind its views.
        waitFor(() -> "已加入".equals(((TextView) ((View) withText(hot, "怀孕圈").getParent()).findViewById(R.id.tv_join)).getText().toString()));
        ((View) withText(hot, "怀孕圈").getParent()).findViewById(R.id.tv_join).performClick();
        // Clicking a joined circle asks for confirmation. The negative button is the one that
        // leaves here, as the label's return to 加入 shows.
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出该圈子?", ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "加入".equals(((TextView) ((View) withText(hot, "怀孕圈").getParent()).findViewById(R.id.tv_join)).getText().toString()));

        // asking (圈子) and announcing good news (接好孕) open the post form for those types
        ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.tv_ask).performClick();
        // Signed in, tv_ask opens the post form with type 2 instead of LoginActivity.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        pager.setCurrentItem(3);
        ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.fab_createevent).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        // Page 3's floating button opens the same form with type 4 and the isBaoxi flag set.
        assertEquals(4, news.getIntExtra("type", 0));
        assertTrue(news.getBooleanExtra("isBaoxi", false));
    }
}
