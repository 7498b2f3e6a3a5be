/*
 * Plays the forum's web pages through the Page shadow to post replies with the app's own reply
 * box, and checks the comments the local backend stores. A thread screen opens a post's page with
 * the signed-in user's phone and token in the URL. The page's setEditVisible call opens the reply
 * box, and its submit answers that call with the reply as shown. The tests cover a reply with a
 * picture, a reply to that reply, and blessings sent from the circle's good-news tab. They also
 * cover the box's checks on length, blank text, picture count and login.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.forum.MyCommentActivity;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.entity.User;
import com.belnetec.storage.sp.UserShared;

import backend.BackendServer;
import backend.Row;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Reply to a post (with pictures) and to a reply on its web page, and send a blessing to good news. */
@Config(shadows = Page.class)
public class ReplyTest extends AppTest {

    /**
     * Needs a signed-in user, whose stored phone and token are put into the page URL.
     */
    static BrowserBridgeX5Activity thread(String pid) {
        User me = UserShared.with(RuntimeEnvironment.getApplication()).getUser();
        return Robolectric.buildActivity(BrowserBridgeX5Activity.class, new Intent().putExtra("Extras_URL",
                "http://app.forum-site.example/forum/thread/id/" + pid + "?phone=" + me.getUserInfo().getPhone() + "&token=" + me.getToken())
                .putExtra("EXTRAS_TITLE", "帖子")).setup().get();
    }

    static View replyBox(AppCompatActivity web) {
        // The box is a dialog fragment added after the page's call, so it is waited for by its
        // tag.
        waitFor(() -> web.getSupportFragmentManager().findFragmentByTag("editWebText") != null);
        return ((DialogFragment) web.getSupportFragmentManager().findFragmentByTag("editWebText")).getDialog().getWindow().getDecorView();
    }

    @Test
    public void replyWithAPictureThenReplyToAReply() throws Exception {
        User me = signIn("13900015501");
        BrowserBridgeX5Activity web = thread("105");
        Page page = Page.in(web);
        // An empty cid and uname make this a reply to the post itself, which the hint shows as
        // 回复:楼主.
        page.call("setEditVisible", "{\"pid\":\"105\",\"cid\":\"\",\"uname\":\"\"}");
        View box = replyBox(web);
        EditText text = box.findViewById(R.id.et_large_msg);
        assertEquals("回复:楼主", text.getHint().toString());
        box.findViewById(R.id.add_img).performClick();
        pickPicture(web);
        // The picture is picked and shown in the first slot before the text is sent, so the reply
        // carries it.
        waitFor(() -> box.findViewById(R.id.iv1).getVisibility() == View.VISIBLE);
        text.setText("我第五天也隐隐作痛，后来验孕成功了，别担心");
        box.findViewById(R.id.btnSubmit).performClick();
        // The answer to the page's call is awaited before it is parsed.
        waitFor(() -> page.answered("setEditVisible") != null);
        JSONObject shown = new JSONObject(page.answered("setEditVisible"));
        assertEquals("我第五天也隐隐作痛，后来验孕成功了，别担心", shown.getString("content"));
        assertEquals(me.getUserInfo().getUser_name(), shown.getString("username"));
        Row reply = BackendServer.find(server.table("comments"), "content", shown.getString("content"));
        assertEquals("105", reply.s("pid"));
        // The picture addresses returned to the page match those stored with the comment, which
        // lie under the local server's files path.
        assertEquals(shown.getString("picture_urls"), reply.s("picture_urls"));
        assertTrue(reply.s("picture_urls").startsWith("http://localhost:" + server.getPort() + "/files/"));

        // a reply to that reply: no pictures
        page.call("setEditVisible", "{\"pid\":\"105\",\"cid\":\"" + reply.s("id") + "\",\"uname\":\"" + me.getUserInfo().getUser_name() + "\"}");
        View again = replyBox(web);
        assertEquals("回复:" + me.getUserInfo().getUser_name(), ((EditText) again.findViewById(R.id.et_large_msg)).getHint().toString());
        assertEquals(View.GONE, again.findViewById(R.id.add_img).getVisibility());
        ((EditText) again.findViewById(R.id.et_large_msg)).setText("补充一下：医生让我多休息");
        again.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> BackendServer.find(server.table("comments"), "content", "补充一下：医生让我多休息") != null);
        Row second = BackendServer.find(server.table("comments"), "content", "补充一下：医生让我多休息");
        // The second comment is marked as a reply and points back to the first through cid.
        assertEquals(1, second.i("is_reply"));
        assertEquals(reply.s("id"), second.s("cid"));

        // both in my comments, 发出的评论
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        ViewPager pages = mine.findViewById(R.id.view_pager);
        // Instantiating page 1 of the pager gives its fragment, so its list can be read; it must
        // hold both replies.
        RecyclerView sent = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.rv_list);
        waitFor(() -> sent.getAdapter().getItemCount() == 2);
    }

    @Test
    public void blessGoodNewsThenWriteToIt() throws Exception {
        signIn("13900015502");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The good-news list is on tab 3 of the circle pager.
        ViewPager pager = CircleTabTest.circleTab(main);
        pager.setCurrentItem(3);
        RecyclerView news = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.recyclerView);
        // More than two items make sure positions 1 and 2, used below, exist.
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() > 2);
        news.scrollToPosition(1);
        waitFor(() -> news.findViewHolderForAdapterPosition(1) != null);
        View card = news.findViewHolderForAdapterPosition(1).itemView;
        TextView count = card.findViewById(R.id.jhy_btn_count);
        // Position 1 starts with no blessings; its count opens the choices and jhy_btn_goto_2
        // sends one.
        assertEquals("0条好孕祝福", count.getText().toString());
        count.performClick();
        card.findViewById(R.id.jhy_btn_goto_2).performClick();
        // The sent blessing shows as one coin earned on the main screen and is stored on the post
        // under _blessings.
        waitFor(() -> texts(main.getWindow().getDecorView()).toString().contains("好孕币+1"));
        Row post = BackendServer.find(server.table("posts"), "post_title", "第一次移植就成功了，感谢医生和姐妹们");
        assertTrue(post.get("_blessings").toString().contains("好孕来"));
        View blessed = news.findViewHolderForAdapterPosition(1).itemView;
        // The card is fetched again after the change, and its label now shows the blessing sent in
        // place of the count.
        assertEquals("好孕来", ((TextView) blessed.findViewById(R.id.jhy_btn_count)).getText().toString());

        // 写祝福 opens the post with the reply box
        news.scrollToPosition(2);
        waitFor(() -> news.findViewHolderForAdapterPosition(2) != null);
        View other = news.findViewHolderForAdapterPosition(2).itemView;
        other.findViewById(R.id.jhy_btn_count).performClick();
        // jhy_btn_goto opens the post's thread screen, where the reply box opens with no
        // setEditVisible call from the test.
        other.findViewById(R.id.jhy_btn_goto).performClick();
        BrowserBridgeX5Activity web = next(main, BrowserBridgeX5Activity.class);
        Page.in(web);
        View box = replyBox(web);
        ((EditText) box.findViewById(R.id.et_large_msg)).setText("恭喜恭喜，接好孕！");
        box.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> BackendServer.find(server.table("comments"), "content", "恭喜恭喜，接好孕！") != null);
        // The reply is stored against post 106, the one behind the second card.
        assertEquals("106", BackendServer.find(server.table("comments"), "content", "恭喜恭喜，接好孕！").s("pid"));
    }

    @Test
    public void replyChecks() throws Exception {
        signIn("13900015503");
        BrowserBridgeX5Activity web = thread("104");
        Page page = Page.in(web);
        page.call("setEditVisible", "{\"pid\":\"104\"}");
        View box = replyBox(web);
        EditText text = box.findViewById(R.id.et_large_msg);
        // 151 characters show as 151/150 and are refused, one over the limit.
        text.setText("好".repeat(151));
        assertEquals("151/150", ((TextView) box.findViewById(R.id.tv_count)).getText().toString());
        submit(box, "最多只能回复150个字符");
        // Text of only spaces and a line break counts as empty.
        text.setText("  \n ");
        submit(box, "请输入内容再提交");
        for (int i = 0; i < 3; i++) {
            box.findViewById(R.id.add_img).performClick();
            pickPicture(web);
            // An effectively final copy lets the lambda index this round's slot: iv1, then iv2,
            // then iv3.
            int shown = i;
            waitFor(() -> box.findViewById(new int[]{R.id.iv1, R.id.iv2, R.id.iv3}[shown]).getVisibility() == View.VISIBLE);
        }
        // With all three slots full, the picture button itself refuses a fourth.
        submit(box, "最多添加三张图片", R.id.add_img);

        // logged out, a reply goes to the login first
        UserShared.with(web).logout();
        text.setText("谢谢分享");
        box.findViewById(R.id.btnSubmit).performClick();
        assertEquals("com.belnetec.activity.main.LoginActivity", shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The button defaults to submit; idling first lets earlier work post its toasts, so the latest
     * toast read belongs to this click.
     */
    private static void submit(View box, String toast, int... button) {
        shadowOf(getMainLooper()).idle();
        box.findViewById(button.length > 0 ? button[0] : R.id.btnSubmit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
