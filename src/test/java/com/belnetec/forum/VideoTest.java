/*
 * Tests video posts opened from search. openVideo() searches the exact video title, switches to
 * the video tab, waits for the single result and taps its card. It returns the player screen that
 * this starts, and both tests use it. The signed-in test checks playback and the header fields. It
 * then follows the author, likes and unlikes, opens the share sheet, replies through the page's
 * bridge and opens the author's profile. Each step is checked against both the views and the
 * backend tables. The logged-out test checks that liking and following both lead to the login flow
 * instead.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.forum.SearchForumAndArticleActivity;
import com.belnetec.activity.main.VideoPlayerActivity;
import com.belnetec.fragment.ShareDialogFragment;
import com.belnetec.storage.sp.UserShared;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import backend.BackendServer;
import backend.Row;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Watch a video post found by search: it plays, the author is followed, the post liked, shared and replied to. */
@Config(shadows = Page.class)
public class VideoTest extends AppTest {

    private static VideoPlayerActivity openVideo() {
        SearchForumAndArticleActivity search = Robolectric.buildActivity(SearchForumAndArticleActivity.class,
                new Intent().putExtra(SearchForumAndArticleActivity.ARG_PARAM1, "移植后的注意事项")).setup().get();
        ViewPager pager = search.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        RecyclerView videos = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.rv_list);
        // The test waits for both one item and the holder at position 0, since the item can be
        // counted before it is laid out.
        waitFor(() -> videos.getAdapter().getItemCount() == 1 && videos.findViewHolderForAdapterPosition(0) != null);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_root).performClick();
        return next(search, VideoPlayerActivity.class);
    }

    @Test
    public void watchFollowLikeShareAndReply() throws Exception {
        String phone = "13900015601";
        signIn(phone);
        VideoPlayerActivity video = openVideo();
        assertTrue(((NiceVideoPlayer) video.findViewById(R.id.nice_video_player)).isPlaying());
        assertEquals("医生讲解：移植后的注意事项", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("好孕小编", ((TextView) video.findViewById(R.id.tv_user_name)).getText().toString());
        // The expected date is formatted from the same millisecond value with the device's default
        // zone and the MM-dd pattern. This keeps the check independent of the machine's time zone.
        assertEquals(new DateTime(1721260800000L).toString("MM-dd"), ((TextView) video.findViewById(R.id.tv_date)).getText().toString());
        TextView follow = video.findViewById(R.id.tv_focus);
        // The follow label is only set once the follow state has loaded. Clicking earlier would
        // act on a label that is not ready yet.
        waitFor(() -> "加入".equals(follow.getText().toString()));
        follow.performClick();
        waitFor(() -> "已加入".equals(follow.getText().toString()));
        Row me = BackendServer.find(server.table("users"), "phone", phone);
        // The follows row from the signed-in user points at author id 1, the same id the profile
        // intent carries at the end.
        assertEquals("1", BackendServer.find(server.table("follows"), "_from", me.s("id")).s("_to"));

        // like, then take it back
        TextView likes = video.findViewById(R.id.tv_dz);
        assertEquals("0", likes.getText().toString());
        video.findViewById(R.id.ll_dz).performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));
        // The like is also checked on the server: the _likes field of post 111 must contain the
        // user's id.
        assertTrue(BackendServer.find(server.table("posts"), "pid", "111").get("_likes").toString().contains(me.s("id")));
        // Idling lets the first like finish before the second click, so the second click unlikes
        // instead of racing it.
        shadowOf(getMainLooper()).idle();
        video.findViewById(R.id.ll_dz).performClick();
        waitFor(() -> "0".equals(likes.getText().toString()));

        video.findViewById(R.id.iv_share).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(video.getSupportFragmentManager().findFragmentByTag("shareDialog") instanceof ShareDialogFragment);

        // the reply box the page below the video asks for
        Page page = Page.in(video);
        // The page asks for the reply box for post 111. An empty cid and uname make this a reply
        // to the post itself, not to a comment.
        page.call("setEditVisible", "{\"pid\":\"111\",\"cid\":\"\",\"uname\":\"\"}");
        View box = ReplyTest.replyBox(video);
        ((EditText) box.findViewById(R.id.et_large_msg)).setText("讲得很清楚，谢谢医生");
        box.findViewById(R.id.btnSubmit).performClick();
        // Sending the reply ends with an answer to setEditVisible back to the page. Only after
        // that is the comment row looked up.
        waitFor(() -> page.answered("setEditVisible") != null);
        assertEquals("111", BackendServer.find(server.table("comments"), "content", "讲得很清楚，谢谢医生").s("pid"));

        video.findViewById(R.id.tv_user_name).performClick();
        assertEquals("1", shadowOf(video).getNextStartedActivity().getStringExtra("UserId"));
    }

    @Test
    public void likeAndFollowNeedALogin() {
        UserShared.with(org.robolectric.RuntimeEnvironment.getApplication()).logout(); // an earlier test's session lingers in the app's statics
        VideoPlayerActivity video = openVideo();
        video.findViewById(R.id.ll_dz).performClick();
        // A like while logged out starts a screen with code 0. The default of -1 tells a missing
        // extra apart from 0.
        assertEquals(0, shadowOf(video).getNextStartedActivity().getIntExtra("code", -1));
        video.findViewById(R.id.tv_focus).performClick();
        assertEquals("com.belnetec.activity.main.LoginActivity", shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
