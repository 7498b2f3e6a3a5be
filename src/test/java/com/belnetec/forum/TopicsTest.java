/*
 * Tests topic collections and interest tags. The first test opens a collection from the grid and
 * checks the collection tabs and topic list. It checks the URL a topic opens, then switches tabs
 * and checks that the topics change. It also checks that the book screen refuses to open without
 * extras. The second test picks tags across the tag pages up to the five-tag limit, frees a slot
 * by removing a chip, and commits. It then checks the comma-joined tags the server stored and that
 * a new tag screen restores them. tap() waits for a tag to appear in a page's list before clicking
 * it.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.BookActivity;
import com.belnetec.activity.main.SuperBookActivity;
import com.belnetec.activity.main.TagActivity;

import backend.BackendServer;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Topic collections and interest tags (at most five). */
public class TopicsTest extends AppTest {

    @Test
    public void topicCollectionsOpenTheirTopicPages() throws Exception {
        SuperBookActivity books = Robolectric.buildActivity(SuperBookActivity.class).setup().get();
        RecyclerView grid = books.findViewById(R.id.recyclerView);
        // The adapter can report three items before layout has created the holder at position 1,
        // so the test waits for both.
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
        // The collections appear as rg_l and the current collection's topics as ll_r, which is why
        // the two groups are read separately below.
        BookActivity book = next(books, BookActivity.class);
        ViewGroup topics = book.findViewById(R.id.ll_r);
        waitFor(() -> topics.getChildCount() == 3);
        assertEquals(Arrays.asList("试管宝典", "备孕宝典", "孕期宝典"), texts(book.findViewById(R.id.rg_l)));
        assertEquals(Arrays.asList("排卵", "叶酸", "基础体温"), texts(topics));
        withText(topics, "叶酸").performClick();
        // The topic goes into the key query value percent-encoded as UTF-8, so each character
        // becomes a %XX sequence.
        assertEquals("http://app.sample-forum.example/forum/assemble?key=%E5%8F%B6%E9%85%B8",
                shadowOf(book).getNextStartedActivity().getStringExtra("Extras_URL"));
        withText(book.findViewById(R.id.rg_l), "试管宝典").performClick();
        // The whole list is compared, so both the order and the count of the new collection's
        // topics matter.
        waitFor(() -> texts(topics).equals(Arrays.asList("促排", "取卵", "移植", "验孕")));

        // Without extras the book screen finishes during setup and shows a toast instead of
        // loading.
        assertTrue(Robolectric.buildActivity(BookActivity.class, new Intent()).setup().get().isFinishing());
        shadowOf(getMainLooper()).idle();
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseAtMostFiveInterestTags() {
        String phone = "13900015801";
        signIn(phone);
        TagActivity tags = Robolectric.buildActivity(TagActivity.class).setup().get();
        ViewPager pages = tags.findViewById(R.id.view_pager);
        // The pager's adapter is only set once the tag groups have loaded, so the null check comes
        // before the count.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        ViewGroup chosen = tags.findViewById(R.id.fbl_content);
        for (String tag : new String[]{"促排", "取卵", "移植", "冻胚", "囊胚"}) {
            tap(pages, 0, tag);
        }
        // Each tapped tag adds one chip to the chosen box, so five taps give five chips.
        assertEquals(5, chosen.getChildCount());
        pages.setCurrentItem(1);
        tap(pages, 1, "叶酸");
        shadowOf(getMainLooper()).idle();
        // A sixth tag is refused with this toast and adds no chip.
        assertEquals("最多只能选择5个", ShadowToast.getTextOfLatestToast());
        // Clicking a chosen chip removes it, which frees a slot. The retried tag is then appended
        // at the end, which gives the order asserted below.
        withText(chosen, "冻胚").performClick();
        tap(pages, 1, "叶酸");
        assertEquals(Arrays.asList("促排", "取卵", "移植", "囊胚", "叶酸"), texts(chosen));

        ((Toolbar) tags.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_commit, 0);
        waitFor(() -> shadowOf(tags).getResultCode() == Activity.RESULT_OK);
        // The commit stores the tags on the user row, comma-joined in the order they were chosen.
        assertEquals("促排,取卵,移植,囊胚,叶酸", BackendServer.find(server.table("users"), "phone", phone).s("_tags"));
        TagActivity again = Robolectric.buildActivity(TagActivity.class).setup().get();
        // A freshly created tag screen shows the same chips, so the saved choice is read back.
        assertEquals(texts(chosen), texts(again.findViewById(R.id.fbl_content)));
    }

    private static void tap(ViewPager pages, int page, String tag) {
        RecyclerView list = ((Fragment) pages.getAdapter().instantiateItem(pages, page)).getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && withText(list, tag) != null);
        withText(list, tag).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
