/*
 * Exercises one forum circle's screens against the backend server. On HotForumActivity it checks
 * the join button and member count, the latest-posts page with pinned topics and a tag filter, and
 * the ranking that leads to TopMasterActivity, where one member is followed. It also checks the
 * members list grouped under headers, and leaving with confirmation. The second test, signed out,
 * opens a circle from the tag index with the chosen tag, and shows that posting from
 * ForumCircleActivity passes through login before the post form opens. The last test checks that
 * missing extras close the screens with a toast.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.forum.CircleTagActivity;
import com.belnetec.activity.forum.ForumCircleActivity;
import com.belnetec.activity.forum.ForumUserActivity;
import com.belnetec.activity.forum.TopMasterActivity;
import com.belnetec.activity.main.HotForumActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.entity.ForumUserSection;
import com.belnetec.entity.RankItem;
import com.belnetec.entity.User;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.data.entity.Post;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A circle's page: join and leave, its posts by tag, its ranking and its members. */
public class CirclePageTest extends AppTest {

    @Test
    public void joinBrowseRankAndLeaveACircle() {
        User me = signIn("13900015201");
        HotForumActivity circle = Robolectric.buildActivity(HotForumActivity.class,
                new Intent().putExtra("id", "VG3VW").putExtra("name", "试管婴儿圈")).setup().get();
        TextView join = circle.findViewById(R.id.tv_join);
        TextView members = circle.findViewById(R.id.tv_user_count);
        // The count comes from the server: 3 before joining and 4 after, with the button label
        // changing to match.
        waitFor(() -> "3".equals(members.getText().toString()));
        assertEquals("加入", join.getText().toString());
        join.performClick();
        waitFor(() -> "4".equals(members.getText().toString()));
        assertEquals("已加入", join.getText().toString());

        // 最新: pinned posts, posts, tag filter
        ViewPager pager = circle.findViewById(R.id.view_pager);
        // instantiateItem returns the fragment the pager already holds at position 0, which gives
        // access to that page's views.
        View latest = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) ((RecyclerView) latest.findViewById(R.id.recyclerView)).getAdapter();
        // Waits for the full list to load, so the filtered result checked below differs from it.
        waitFor(() -> posts.getData().size() > 2);
        assertTrue(texts(latest.findViewById(R.id.ll_topic)).contains("试管婴儿全流程详解：从建档到移植"));
        withText(latest.findViewById(R.id.ll_filter), "移植").performClick();
        // Every remaining post must carry the tag in its keywords. String.valueOf turns a null
        // keywords into "null", so such a post fails the check without throwing.
        waitFor(() -> posts.getData().size() > 1 && posts.getData().stream().allMatch(p -> String.valueOf(((Post) p).getKeywords()).contains("移植")));

        // the ranking: the circle's members, one followed from the list
        ViewGroup ranking = circle.findViewById(R.id.ll_ranking_list);
        // Four ranking entries, one for each member after joining.
        assertEquals(4, ranking.getChildCount());
        ranking.getChildAt(0).performClick();
        TopMasterActivity top = next(circle, TopMasterActivity.class);
        ViewPager weeks = top.findViewById(R.id.view_pager);
        RecyclerView list = ((Fragment) weeks.getAdapter().instantiateItem(weeks, 0)).getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> ranked = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> ranked.getData().size() == 4);
        // Finds the index of user id 3. The loop keeps the last match and leaves -1 if there is
        // none.
        int host = -1;
        for (int i = 0; i < 4; i++) {
            host = "3".equals(((RankItem) ranked.getData().get(i)).getUser_id()) ? i : host;
        }
        // BaseQuickAdapter puts header rows before the data, so the adapter position is the data
        // index plus the header count. For example, data index 2 with one header is row 3.
        int row = host + ranked.getHeaderLayoutCount();
        // A row's view holder exists only once it is laid out, so the list is scrolled to it and
        // the test waits before reading it.
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        TextView follow = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_focus);
        follow.performClick();
        // Copied into an effectively final local so the lambda can read it.
        int hostIndex = host;
        // Following is checked both in the adapter's data and as a row in the server's follows
        // table pointing to user 3.
        waitFor(() -> ((RankItem) ranked.getData().get(hostIndex)).getIs_follow() == 1);
        assertTrue(BackendServer.find(server.table("follows"), "_to", "3") != null);

        // the members: the host and admins first
        members.performClick();
        ForumUserActivity users = next(circle, ForumUserActivity.class);
        RecyclerView userList = users.findViewById(R.id.recyclerView);
        List<?> rows = ((BaseQuickAdapter<?, ?>) userList.getAdapter()).getData();
        // Six rows: two headers, each followed by its members. Header rows are compared by header
        // text and member rows by user name, with the current user last.
        waitFor(() -> rows.size() == 6);
        String[] order = {"圈主", "圈主小鹿", "好孕小编", "成员", "暖阳妈妈", me.getUserInfo().getUser_name()};
        for (int i = 0; i < 6; i++) {
            ForumUserSection user = (ForumUserSection) rows.get(i);
            assertEquals(order[i], user.isHeader ? user.header : user.t.getUser_name());
        }

        // leaving asks first
        join.performClick();
        // While joined, tapping the button asks first. The negative button confirms leaving, and
        // the count returns to 3.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出该圈子?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "3".equals(members.getText().toString()));
        assertEquals("加入", join.getText().toString());
    }

    @Test
    public void tagIndexAndCircleScreenOpenCirclesAndTheirPostForms() {
        UserShared.with(RuntimeEnvironment.getApplication()).logout(); // an earlier test's session lingers in the app's statics
        CircleTagActivity tags = Robolectric.buildActivity(CircleTagActivity.class).setup().get();
        ViewGroup categories = tags.findViewById(R.id.ll_content);
        // Four category blocks. The first holds the circle name followed by its tags.
        waitFor(() -> categories.getChildCount() == 4);
        assertEquals(Arrays.asList("试管婴儿圈", "所有", "促排", "取卵", "移植", "验孕"), texts(categories.getChildAt(0)));
        ((View) withText(categories.getChildAt(0), "取卵").getParent()).performClick();
        // The tag's parent view takes the click and opens the circle page with the circle id and
        // the chosen tag.
        Intent circle = shadowOf(tags).getNextStartedActivity();
        assertEquals(HotForumActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("VG3VW", circle.getStringExtra("id"));
        assertEquals("取卵", circle.getStringExtra("tag"));

        // a circle's page offers the post types of that circle; posting needs a login first
        ForumCircleActivity screen = Robolectric.buildActivity(ForumCircleActivity.class, new Intent().putExtra("cid", "Bk7Qa")).setup().get();
        ViewPager pages = screen.findViewById(R.id.view_pager);
        // The pager is set up after loading, so the wait covers a null adapter. It holds four
        // pages and opens on index 1.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        assertEquals(1, pages.getCurrentItem());
        screen.findViewById(R.id.v_actions).performClick();
        // Idling lets the menu's fragment transaction run before the fragment is looked up by tag.
        shadowOf(getMainLooper()).idle();
        View menu = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("multiple_actions")).getDialog().getWindow().getDecorView();
        // This circle hides the diary action.
        assertEquals(View.GONE, menu.findViewById(R.id.action_riji).getVisibility());
        // Signed out, the help action starts login first. Feeding RESULT_OK back then starts the
        // post form with the circle id and type 2.
        menu.findViewById(R.id.action_qiuzhu).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals("Bk7Qa", post.getStringExtra("cid"));
        assertEquals(2, post.getIntExtra("type", 0));
    }

    @Test
    public void aCircleOrItsMembersWithoutTheirIds() {
        // The id is given but the name is not, and the screen still finishes. Idling runs posted
        // work before the toast is read.
        HotForumActivity circle = Robolectric.buildActivity(HotForumActivity.class, new Intent().putExtra("id", "VG3VW")).setup().get();
        assertTrue(circle.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        // Clears the first toast, so the second check cannot pass on it.
        ShadowToast.reset();
        assertTrue(Robolectric.buildActivity(ForumUserActivity.class, new Intent()).setup().get().isFinishing());
        shadowOf(getMainLooper()).idle();
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
    }
}
