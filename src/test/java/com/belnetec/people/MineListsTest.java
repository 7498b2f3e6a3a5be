/*
 * Seeds a signed-in member's posts, collections and comments through direct form posts to the test
 * server, then checks the four Mine lists and the actions in each item's "more" sheet. The lists
 * live in ViewPager pages, so list and count reach the RecyclerView inside a page's fragment view,
 * and count reports -1 while that page has no view or adapter. more always acts on the first row
 * of a tab and expects the sheet under the tag DiaryMoreDialogFragment on every screen. A second
 * test checks that the post list sends a logged-out user to login with request code 94.
 */
package com.belnetec.people;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.forum.MyCollectActivity;
import com.belnetec.activity.forum.MyCommentActivity;
import com.belnetec.activity.forum.MyDiaryActivity;
import com.belnetec.activity.forum.MyForumActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.entity.User;
import com.belnetec.storage.sp.UserShared;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** My posts, collections, comments and diaries, with the items' "more" actions. */
public class MineListsTest extends AppTest {

    @Test
    public void listsAndManagesMyPosts() throws Exception {
        User me = signIn("13900002401");
        post(me, "/forum/save_post", "title", "第一次来试管婴儿圈报到啦", "category", "VG3VW", "is_public", "1", "type", "1",
                "content", "大家好，我是新来的，准备下个月开始促排，请多指教。");
        post(me, "/forum/save_post", "title", "促排第三天打针的感受分享", "category", "VG3VW", "is_public", "1", "type", "1",
                "content", "促排第三天了，肚子有点胀，大家都是怎么缓解的呢？");
        // The two type 7 posts, one with is_public 0 and one with 1, are the diaries: the public
        // one is counted on tab 0 and the private one on tab 1.
        post(me, "/forum/save_post", "title", "移植", "category", "VG3VW", "is_public", "0", "type", "7", "content", "今天移植了两个囊胚，希望好运降临，保持好心情。");
        post(me, "/forum/save_post", "title", "验孕", "category", "VG3VW", "is_public", "1", "type", "7", "content", "今天验孕两道杠，太开心了，感谢大家一路的鼓励。");
        // Both collections and both comments target pids 101 and 102; the collection screen's tab
        // 1 and the comment screen's tab 1 later count two each.
        post(me, "/forum/collect", "pid", "101");
        post(me, "/forum/collect", "pid", "102");
        post(me, "/forum/add_comment", "pid", "101", "is_reply", "0", "content", "写得很详细，收藏了");
        post(me, "/forum/add_comment", "pid", "102", "is_reply", "0", "content", "同问，我也想知道");

        MainActivity main = mine();
        main.findViewById(R.id.tv_main_mine_my_diary).performClick();
        MyDiaryActivity diary = next(main, MyDiaryActivity.class);
        waitFor(() -> count(diary, 0) == 1);
        ((ViewPager) diary.findViewById(R.id.view_pager)).setCurrentItem(1); // its lists load when shown
        waitFor(() -> count(diary, 1) == 1);
        // Making the private diary public takes it off tab 1, whose count falls from 1 to 0.
        more(diary, 1, R.id.tv_open); // 公开 the private one
        waitFor(() -> count(diary, 1) == 0);
        diary.findViewById(R.id.iv).performClick();
        assertEquals("com.belnetec.activity.forum.AddDiaryActivity", shadowOf(diary).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> true); // a moment between two taps

        main.findViewById(R.id.tv_main_mine_my_post).performClick();
        MyForumActivity forum = next(main, MyForumActivity.class);
        // All four saved posts appear under My posts, the two diaries included.
        waitFor(() -> count(forum, 0) == 4);
        more(forum, 0, R.id.tv_jh); // 申请精华
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second request for the same post is refused with a different toast, so the server
        // remembers the request per post.
        more(forum, 0, R.id.tv_jh);
        waitFor(() -> "已经申请过了".equals(ShadowToast.getTextOfLatestToast()));
        more(forum, 0, R.id.tv_del);
        // Deleting the first post drops the count from 4 to 3.
        waitFor(() -> count(forum, 0) == 3);

        main.findViewById(R.id.tv_main_mine_my_collect).performClick();
        MyCollectActivity collect = next(main, MyCollectActivity.class);
        ((ViewPager) collect.findViewById(R.id.view_pager)).setCurrentItem(1); // 文章
        waitFor(() -> count(collect, 1) == 2);

        main.findViewById(R.id.tv_main_mine_my_comment).performClick();
        MyCommentActivity comment = next(main, MyCommentActivity.class);
        waitFor(() -> count(comment, 1) == 2); // 发出的评论
    }

    @Test
    public void myListsNeedLogin() {
        UserShared.with(RuntimeEnvironment.getApplication()).logout();
        MainActivity main = mine();
        main.findViewById(R.id.tv_main_mine_my_post).performClick();
        // 94 is the request code the post row passes to LoginActivity when nobody is signed in.
        assertEquals(94, next(main, LoginActivity.class).getIntent().getIntExtra("code", 0));
    }

    private static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_nav_mine);
        waitFor(() -> main.findViewById(R.id.tv_main_mine_my_post) != null);
        return main;
    }

    private static RecyclerView list(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Reads the page's view through the adapter's getItem; while that page has not been
        // created its view is null, and so is the list.
        android.view.View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page == null ? null : page.findViewById(R.id.rv_list);
    }

    private static int count(Activity screen, int tab) {
        RecyclerView list = list(screen, tab);
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        // Quick adapters are counted by their data list, because their item count also takes in an
        // empty view; other adapters are counted by getItemCount.
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : list.getAdapter().getItemCount();
    }

    /** Taps the item's "more" and then the action in the sheet. */
    private static void more(Activity screen, int tab, int action) {
        RecyclerView list = list(screen, tab);
        // findViewHolderForAdapterPosition returns null until row 0 has been laid out, so the tap
        // waits for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Clears earlier toasts so that a later wait sees only the toast this action raises.
        ShadowToast.reset();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        waitFor(() -> ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("DiaryMoreDialogFragment") != null);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("DiaryMoreDialogFragment");
        // The sheet's dialog and its views are created after the fragment is added, so the action
        // view is awaited as well.
        waitFor(() -> sheet.getDialog() != null && sheet.getDialog().findViewById(action) != null);
        sheet.getDialog().findViewById(action).performClick();
    }

    private static void post(User me, String path, String... kv) throws Exception {
        // Every request carries the member's token and phone ahead of the call's own pairs.
        FormBody.Builder form = new FormBody.Builder().add("token", me.getToken()).add("phone", me.getUserInfo().getPhone());
        // kv is read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        // The call is synchronous, so the data is on the server before any screen loads; the
        // response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url("http://localhost:" + server.getPort() + path).post(form.build()).build()).execute().close();
    }
}
