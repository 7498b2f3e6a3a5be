/*
 * Drives the forum publishing screen under Robolectric for a plain post and for a question with a
 * coin reward, opening it from the main screen's action dialog. It checks the rows the local
 * backend stores. The helpers open the screen and wait until it shows its circle name. To finish,
 * they open the tags dialog from submit, tick one tag and commit until the screen closes. The
 * first test links its two halves through the coins the post earns. The others check the reward
 * dialog's input and then the title, content and tag rules, one refusal at a time, in the order
 * the screen applies them.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.forum.AddForumActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.entity.User;

import backend.BackendServer;
import backend.Row;

import jp.wasabeef.richeditor.RichEditor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish a post, and ask for help with a coin reward, from the main screen's "+". */
@Config(shadows = Page.class)
public class PublishTest extends AppTest {

    /**
     * The action id picks what the same screen opens for: action_1 gives a plain post, action_4 a
     * question with a reward.
     */
    private static AddForumActivity open(MainActivity main, int action) {
        main.findViewById(R.id.fab).performClick();
        shadowOf(getMainLooper()).idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("multiple_actions")).getDialog().findViewById(action).performClick();
        AddForumActivity add = next(main, AddForumActivity.class);
        // Waiting for the circle name to show makes the checks begin only after the screen has
        // loaded its data.
        waitFor(() -> "试管婴儿圈".equals(((TextView) add.findViewById(R.id.tv_to_str)).getText().toString()));
        return add;
    }

    /**
     * Submit opens the tags dialog only after title and content pass the screen's checks, so
     * callers must reach this with valid input.
     */
    private static View tagsDialog(AddForumActivity add) {
        add.findViewById(R.id.iv_submit).performClick();
        shadowOf(getMainLooper()).idle();
        return ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("tagsDialog")).getDialog().getWindow().getDecorView();
    }

    private static void commitWithTag(AddForumActivity add, String tag) {
        View tags = tagsDialog(add);
        ((CheckBox) withText(tags, tag)).setChecked(true);
        tags.findViewById(R.id.tv_commit).performClick();
        // Finishing marks the post as accepted; a refused commit leaves the screen open and this
        // wait does not end.
        waitFor(add::isFinishing);
    }

    @Test
    public void publishAPostThenAskForHelpWithAReward() throws Exception {
        String phone = "13900015301";
        signIn(phone);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        AddForumActivity add = open(main, R.id.action_1);
        // A plain post offers no reward, so the coin field is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.tv_award_coin).getVisibility());
        EditText title = add.findViewById(R.id.et_title);
        title.setText("第一次促排 结束，分享一下心得");
        // The title field drops the typed space, and the stored title is looked up below without
        // it.
        assertEquals("第一次促排结束，分享一下心得", title.getText().toString());
        RichEditor editor = add.findViewById(R.id.rich_text);
        String text = "<p>长方案促排十天，卵泡长得很均匀，医生说下周就可以取卵了。</p>";
        Page.type(editor, text);
        // a picture: uploaded, then put in the editor by its address on the server
        add.findViewById(R.id.action_insert_image).performClick();
        pickPicture(add);
        // The picture is uploaded before the editor is told to insert it, so the test waits for
        // the insert script.
        waitFor(() -> Page.scripts(editor).toString().contains("RE.insertImage("));
        Matcher inserted = Pattern.compile("RE.insertImage\\('([^']+)'").matcher(Page.scripts(editor).toString());
        assertTrue(inserted.find());
        // The inserted address carries a "-wb" ending that the stored content lacks; the check
        // below strips it, and what remains must be a file address on the local server.
        assertTrue(inserted.group(1).endsWith("-wb"));
        // Scripts are only recorded here, not run, so the editor's content includes the picture
        // only once it is typed again with it.
        Page.type(editor, text + "<img src=\"" + inserted.group(1) + "\" alt=\"\">");
        commitWithTag(add, "促排");
        returnResult(add, main);
        // The main screen's views show the 25 coins earned for the post.
        waitFor(() -> texts(main.getWindow().getDecorView()).toString().contains("好孕币+25"));
        Row post = BackendServer.find(server.table("posts"), "post_title", "第一次促排结束，分享一下心得");
        assertEquals("促排", post.s("keywords"));
        assertEquals(1, post.i("post_type"));
        String image = inserted.group(1).replace("-wb", "");
        assertTrue(post.s("content").contains("<img src=\"" + image + "\""));
        assertTrue(image.startsWith("http://localhost:" + server.getPort() + "/files/"));

        // with the coins earned (the app closed, signed in again to hold them), a question offered with a reward of 20
        first.pause().stop().destroy();
        User me = signIn(phone);
        long coins = me.getUserInfo().getCoin();
        assertTrue(coins >= 25);
        AddForumActivity ask = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.action_4);
        TextView reward = ask.findViewById(R.id.tv_award_coin);
        assertEquals(View.VISIBLE, reward.getVisibility());
        ask.findViewById(R.id.tv_award).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog choose = ShadowDialog.getLatestDialog();
        // text_4 asks for more coins than the user holds and is refused; text_2 is then chosen and
        // confirmed, and the field shows 20.0.
        choose.findViewById(R.id.text_4).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("您的好孕币不足哦~", ShadowToast.getTextOfLatestToast());
        choose.findViewById(R.id.text_2).performClick();
        shadowOf(getMainLooper()).idle();
        withText(choose.getWindow().getDecorView(), "确定").performClick();
        assertEquals("20.0", reward.getText().toString());
        ((EditText) ask.findViewById(R.id.et_title)).setText("移植后需要一直躺着吗？求有经验的姐妹");
        Page.type(ask.findViewById(R.id.rich_text), "<p>明天就要移植了，听说移植后要卧床一周，是真的吗？</p>");
        commitWithTag(ask, "移植");
        Row question = BackendServer.find(server.table("posts"), "post_title", "移植后需要一直躺着吗？求有经验的姐妹");
        assertEquals(2, question.i("post_type"));
        // The reward is stored as the whole number "20", though the field showed "20.0".
        assertEquals("20", question.s("winner_price"));
        // The balance read at sign-in, less the 20 offered, plus 5: for example, a user holding 25
        // ends with 10.
        assertEquals(coins - 20 + 5, BackendServer.find(server.table("users"), "phone", phone).l("coin"));
    }

    /** A reward typed that is no number is refused with a message, and the dialog stays. */
    @Test
    public void rewardThatIsNoNumberIsRefused() throws Exception {
        signIn("13900015303");
        AddForumActivity ask = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.action_4);
        ask.findViewById(R.id.tv_award).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog choose = ShadowDialog.getLatestDialog();
        // text_8 opens the custom amount field; "." is accepted as text but is not a number, so
        // confirming is refused and the dialog stays open.
        choose.findViewById(R.id.text_8).performClick();
        ((EditText) choose.findViewById(R.id.cus_reward_edit)).setText(".");
        withText(choose.getWindow().getDecorView(), "确定").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("好孕币数量填写错误", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isShowing());
    }

    @Test
    public void titleContentTagsAndLeavingAreChecked() throws Exception {
        signIn("13900015302");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddForumActivity add = open(main, R.id.action_1);
        EditText title = add.findViewById(R.id.et_title);
        RichEditor editor = add.findViewById(R.id.rich_text);
        // Each step fixes the last refusal, so the toasts come in the screen's order: title
        // present, title length, content present, content length.
        assertCommit(add, "请输入标题");
        // "太短的标题" has 5 characters, under the minimum of 10.
        title.setText("太短的标题");
        assertCommit(add, "标题字数至少10个");
        // The 11-character phrase repeated five times gives 55 characters, over 45; the next title
        // has 14, which lies between.
        title.setText("这是一个很长很长的标题".repeat(5));
        assertCommit(add, "标题字数最多45个");
        title.setText("移植后第三天的一些感受和疑问");
        assertCommit(add, "请输入内容后再提交");
        // "太短了" has 3 characters, under the minimum of 15.
        Page.type(editor, "<p>太短了</p>");
        assertCommit(add, "内容字数最少15个");

        // no tag chosen; then the server, which counts the text and not the markup, refuses it
        Page.type(editor, "<p><br></p><p><br></p><p>好</p>");
        View tags = tagsDialog(add);
        tags.findViewById(R.id.tv_commit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        // Cancel closes the dialog, so a fresh submit is needed to open it again.
        tags.findViewById(R.id.tv_cancel).performClick();
        tags = tagsDialog(add);
        ((CheckBox) withText(tags, "其他")).setChecked(true);
        tags.findViewById(R.id.tv_commit).performClick();
        // The refusal now comes back from the server, so it is waited for, and the screen stays
        // open.
        waitFor(() -> "内容字数最少15个".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());

        // leaving with a draft asks first
        add.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("帖子还未提交，确认退出编辑？", ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        // The negative button confirms leaving, after which the screen finishes.
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(add::isFinishing);
    }

    /**
     * Idling lets the click post its toast before the latest one is read.
     */
    private static void assertCommit(AddForumActivity add, String toast) {
        add.findViewById(R.id.iv_submit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
