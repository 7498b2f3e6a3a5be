/*
 * Tests search end to end. The first test starts on the main screen's search entry, picks a hot
 * word and searches. It then checks that every result tab's adapter data contains the keyword. It
 * searches again from the result screen's own field, checks the history order on a fresh search
 * screen, and finally checks that an empty keyword closes the result screen. The second test
 * repeats a consultation search that finds nothing. Every tab is reached the same way: set the
 * pager page, idle the main looper, then take the page's fragment view through the pager adapter's
 * instantiateItem, which list() wraps.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.forum.SearchForumActivity;
import com.belnetec.activity.forum.SearchForumAndArticleActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.yinkai.data.entity.Post;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search from the home search bar, hot words, search history, the four result tabs. */
public class SearchTest extends AppTest {

    @Test
    public void searchPostsArticlesVideosAndConsultations() {
        // setup() drives the activity through create, start and resume, so its views exist before
        // any findViewById.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        SearchForumActivity search = next(main, SearchForumActivity.class);
        ViewGroup words = search.findViewById(R.id.flexbox_layout);
        // The hot words arrive after the screen is built, so the test waits for the list to fill
        // before it clicks one.
        waitFor(() -> words.getChildCount() > 1);
        EditText box = find(search.findViewById(R.id.search_view), EditText.class);
        // Clicking a word copies it into the search box. The assertion below proves this before
        // the IME search action starts the result screen.
        withText(words, "移植").performClick();
        assertEquals("移植", box.getText().toString());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchForumAndArticleActivity result = next(search, SearchForumAndArticleActivity.class);

        ViewPager pager = result.findViewById(R.id.view_pager);
        // The tabs are used by index: 0 articles, 1 posts, 2 videos, 3 consultations.
        // Consultations use a different RecyclerView id (recyclerView instead of rv_list).
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        BaseQuickAdapter<?, ?> posts = list(pager, 1, R.id.rv_list);
        waitFor(() -> posts.getData().size() > 1);
        // Every post must contain the keyword in its title or body, not just the first post. The
        // title plus content is also the failure message, so the text that failed shows up.
        for (Object p : posts.getData()) {
            Post post = (Post) p;
            assertTrue(post.getPost_title() + post.getContent(), (post.getPost_title() + post.getContent()).contains("移植"));
        }
        pager.setCurrentItem(2);
        BaseQuickAdapter<?, ?> videos = list(pager, 2, R.id.rv_list);
        // Exactly one video matches this keyword.
        waitFor(() -> videos.getData().size() == 1);
        assertEquals("医生讲解：移植后的注意事项", ((Post) videos.getData().get(0)).getPost_title());

        // a new keyword (quotes dropped) re-searches every tab: articles and consultations
        EditText key = result.findViewById(R.id.et_search);
        key.setText("'促排'");
        // Only a key-down Enter event is dispatched, and that alone triggers the new search.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        pager.setCurrentItem(0);
        BaseQuickAdapter<?, ?> articles = list(pager, 0, R.id.rv_list);
        waitFor(() -> articles.getData().size() > 1);
        assertEquals("促排期间的饮食与作息建议", ((Post) articles.getData().get(0)).getPost_title());
        pager.setCurrentItem(3);
        BaseQuickAdapter<?, ?> asks = list(pager, 3, R.id.recyclerView);
        waitFor(() -> asks.getData().size() == 1);
        // This is the posts adapter captured before the new search. Its data turning into posts
        // containing the new keyword shows that tabs other than the visible one were re-searched
        // as well.
        waitFor(() -> posts.getData().size() > 0 && ((Post) posts.getData().get(0)).getContent().contains("促排"));
        // A keyword made only of quotes is empty once the quotes are dropped. It gives a toast
        // instead of a search.
        key.setText("''");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Toasts are posted through the main looper, so it is idled before the latest toast is
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        // the searches are kept in the history and rank ahead of the hot words nobody searched
        SearchForumActivity again = Robolectric.buildActivity(SearchForumActivity.class).setup().get();
        ViewGroup againWords = again.findViewById(R.id.flexbox_layout);
        waitFor(() -> againWords.getChildCount() > 1);
        List<String> hot = texts(againWords);
        // Both searched words must come before the hot word that was never searched.
        assertTrue(hot.indexOf("移植") < hot.indexOf("试管婴儿") && hot.indexOf("促排") < hot.indexOf("试管婴儿"));
        withText(again.findViewById(R.id.search_view), "移植").performClick();
        // Tapping a history entry starts the result screen with the word in ARG_PARAM1. The intent
        // is read from the shadow without launching the screen.
        assertEquals("移植", shadowOf(again).getNextStartedActivity().getStringExtra(SearchForumAndArticleActivity.ARG_PARAM1));

        // an empty keyword closes the result screen
        SearchForumAndArticleActivity empty = Robolectric.buildActivity(SearchForumAndArticleActivity.class, new Intent()).setup().get();
        // With no ARG_PARAM1 extra, the screen finishes itself during setup.
        assertTrue(empty.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consultationsShowTheirEmptyViewAgainWhenTwoSearchesFindNone() {
        SearchForumAndArticleActivity result = Robolectric.buildActivity(SearchForumAndArticleActivity.class,
                new Intent().putExtra(SearchForumAndArticleActivity.ARG_PARAM1, "饮食")).setup().get();
        ViewPager pager = result.findViewById(R.id.view_pager);
        pager.setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        // The RecyclerView itself is kept here, not just its adapter, so that its child count can
        // show the empty view.
        RecyclerView asks = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.recyclerView);
        // This first keyword finds no consultations, so the single child is the empty view.
        waitFor(() -> asks.getChildCount() == 1);
        EditText key = result.findViewById(R.id.et_search);
        key.setText("双胞胎");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // After the second search also finds nothing, there must still be exactly one child with
        // empty adapter data. That means the empty view came back instead of disappearing.
        quiet();
        assertEquals(1, asks.getChildCount());
        assertTrue(((BaseQuickAdapter<?, ?>) asks.getAdapter()).getData().isEmpty());
    }

    /**
     * Idles first so the page chosen with setCurrentItem has built its fragment view. The cast
     * requires the list to use a BaseQuickAdapter, otherwise it throws ClassCastException.
     */
    private static BaseQuickAdapter<?, ?> list(ViewPager pager, int page, int id) {
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(id);
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }
}
