/*
 * Opens the share sheet in two ways and checks what it receives. The first is the invite item on
 * the Mine tab; the second is a post page's bridge call. The test reads the URL and title from the
 * dialog's arguments, then taps a share target and checks the resulting toast. sheet() waits for
 * the fragment tagged "shareDialog", because it is added through the fragment manager after the
 * tap. The Page shadow installed by @Config gives the test access to the web activity's bridge.
 */
package com.belnetec.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.fragment.ShareDialogFragment;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Invite friends from Mine, share a post from its page; QQ and Weibo are stand-ins (QQ cancels, Weibo is off). */
@Config(shadows = Page.class)
public class ShareTest extends AppTest {

    private static DialogFragment sheet(AppCompatActivity screen) {
        // The dialog is added through the fragment manager, so it may not be findable right after
        // the click. The lookup waits first.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("shareDialog") != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("shareDialog");
    }

    @Test
    public void inviteFriendsWithTheInviteLink() {
        String phone = "13900015701";
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.item_nav_mine).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.tv_main_mine_invite).performClick();
        DialogFragment share = sheet(main);
        // The expected invite URL is built from the server's id for this phone and the test
        // server's port, so it matches whatever id the backend assigned.
        String uid = BackendServer.find(server.table("users"), "phone", phone).s("id");
        assertEquals("http://localhost:" + server.getPort() + "/index/invite?uid=" + uid, share.getArguments().getString(ShareDialogFragment.ARGS_URL));
        View targets = share.getDialog().getWindow().getDecorView();
        targets.findViewById(R.id.tv_sina).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("暂停使用", latestToast());
        // Tapping a target dismisses the sheet, which removes the tagged fragment.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("shareDialog") == null);
    }

    @Test
    public void shareAPostFromItsPage() throws Exception {
        signIn("13900015702");
        BrowserBridgeX5Activity web = ReplyTest.thread("106");
        Page page = Page.in(web);
        // The content field is itself a JSON string, hence the double escaping. Its ptitle becomes
        // the sheet's title.
        page.call("article_share", "{\"content\":\"{\\\"ptitle\\\":\\\"二次移植成功\\\",\\\"ptxt\\\":\\\"好孕传递\\\",\\\"imgsrc\\\":\\\"\\\"}\"}");
        DialogFragment share = sheet(web);
        // Only the prefix is checked: the thread URL is URL-encoded as UTF-8 and wrapped as a
        // query value.
        assertTrue(share.getArguments().getString(ShareDialogFragment.ARGS_URL).startsWith("http://app.share-host.example?url="
                + java.net.URLEncoder.encode("http://app.forum-site.example/forum/thread/id/106", "UTF-8")));
        assertEquals("二次移植成功", share.getArguments().getString(ShareDialogFragment.ARGS_TITLE));
        share.getDialog().getWindow().getDecorView().findViewById(R.id.tv_qq).performClick();
        // The QQ target ends with a cancel toast, so the test waits for that text.
        waitFor(() -> "分享已取消".equals(ShadowToast.getTextOfLatestToast()));
    }
}
