package com.belnetec.home;

import static com.belnetec.home.Screens.click;
import static com.belnetec.home.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.storage.sp.UserShared;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import backend.BackendServer;
import backend.Forum;
import backend.Row;

/** The home tab's feed, tools, tips, mall and ad, and what they open. */
public class HomeFeedTest extends AppTest {

    @Test
    public void homeItemsOpenTheirPages() {
        String phone = "13900000901";
        signIn(phone);
        // what other members have just posted comes first in the feed
        Row member = BackendServer.find(server.table("users"), "id", "2");
        Row story = Forum.create(server, member, Row.of("post_title", "今天取卵，一共取了八个"));
        Row video = Forum.create(server, member, Row.of("post_title", "胚胎移植过程动画", "post_type", 3, "resource_url", "{server}/files/transfer.mp4"));
        Row question = Forum.create(server, member, Row.of("post_title", "移植后可以正常上班吗？", "post_type", 2));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        View home = main.getWindow().getDecorView();
        RecyclerView feed = main.findViewById(R.id.rv_main);
        waitFor(() -> shown(feed, "今天取卵，一共取了八个") == 1);

        click(row(feed, "今天取卵，一共取了八个"), "今天取卵，一共取了八个");
        assertTrue(opened(main, "BrowserBridgeX5Activity").getStringExtra("Extras_URL").contains("/forum/thread/id/" + story.s("pid") + "?phone=" + phone + "&token="));
        click(row(feed, "胚胎移植过程动画"), "胚胎移植过程动画");
        assertEquals(video.s("pid"), opened(main, "VideoPlayerActivity").getStringExtra("pid"));

        // not interested: the post leaves the feed, and the server is told why
        tap(row(feed, "移植后可以正常上班吗？").findViewById(R.id.iv_close));
        tap(Screens.dialog(main, "DialogFragmentHelper:affirm").findViewById(R.id.btn_commit));
        waitFor(() -> shown(feed, "移植后可以正常上班吗？") == 0 && question.s("_dislike_reason").equals("内容质量低"));

        // tapping "last seen here" brings what was posted since
        Forum.create(server, member, Row.of("post_title", "移植第十天验孕，两条杠！"));
        ShadowChoreographer.setPaused(true); // frames wait for the clock, so animations can't outrun the 2-second count
        click(row(feed, "上次看到这里，点击更新"), "上次看到这里，点击更新");
        waitFor(() -> texts(feed).stream().anyMatch(t -> t.matches("已为您推荐\\d+条更新内容")) && texts(feed).contains("移植第十天验孕，两条杠！"));

        click(home, "试管流程");
        assertEquals("http://app.example/tube/introduce?id=1", opened(main, "BrowserBridgeX5Activity").getStringExtra("Extras_URL"));
        click(home, "我的状态");
        opened(main, "ChangeActivity");
        home.findViewById(R.id.fl_top_5).findViewById(R.id.iv).performClick();
        assertTrue(opened(main, "BrowserBridgeX5Activity").getStringExtra("Extras_URL").endsWith("/article/index/view/101"));
        click(home, "¥68.00");
        assertTrue(opened(main, "BrowserBridgeX5Activity").getStringExtra("Extras_URL").startsWith("https://app.example/Market/commodity_detail?goods_id=g1&phone=" + phone));
        click(home, "移植前要做哪些准备");
        assertTrue(opened(main, "BrowserBridgeX5Activity").getStringExtra("Extras_URL").contains("/forum/thread/id/101?"));
        // "change" brings the next tips
        click(home, "换一换");
        waitFor(() -> texts(home).contains("移植后腹痛要紧吗"));
        Screens.close(app);
    }

    @Test
    public void recordingToolsNeedLogin() {
        // a user who has logged out (the app keeps the session of an earlier test)
        UserShared.with(org.robolectric.RuntimeEnvironment.getApplication()).logout();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        View home = main.getWindow().getDecorView();
        waitFor(() -> Screens.find(home, "记症状") != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start asks of a logged-out user
        }
        click(home, "记症状");
        opened(main, "LoginActivity");
        click(home, "经期日历");
        opened(main, "LoginActivity");
        Screens.close(app);
    }

    /** The screen the home tab started, by its class's simple name. */
    static Intent opened(MainActivity main, String screen) {
        Intent i = shadowOf(main).getNextStartedActivity();
        assertTrue("no " + screen, i != null && i.getComponent().getClassName().endsWith("." + screen));
        return i;
    }

    /** How many items of the feed have the title. */
    static int shown(RecyclerView feed, String title) {
        int n = 0;
        for (Object p : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) feed.getAdapter()).getData()) {
            n += title.equals(((com.belnetec.yinkai.data.entity.Post) p).getPost_title()) ? 1 : 0;
        }
        return n;
    }

    /** The row of the feed showing the title (scrolled into view), or null. */
    static View row(RecyclerView feed, String title) {
        for (int p = 0; p < feed.getAdapter().getItemCount(); p++) {
            feed.scrollToPosition(p);
            waitFor(() -> true);
            for (int i = 0; i < feed.getChildCount(); i++) {
                if (texts(feed.getChildAt(i)).contains(title)) {
                    return feed.getChildAt(i);
                }
            }
        }
        return null;
    }
}
