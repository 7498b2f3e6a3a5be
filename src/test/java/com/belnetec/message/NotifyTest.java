/*
 * Checks the message centre's tabs: tab 0 holds chats, tab 1 reminders such as new followers, and
 * tab 2 notices. Members are made, and made to follow, through ApiClient calls; chat messages come
 * in through EMClient.deliverIncoming, and JPush broadcasts built by jpush add a notice and open
 * its page. page, list and count read a tab's fragment view and its RecyclerView, and count's -1
 * for a tab not yet created keeps waitFor conditions false until the tab exists. confirm and
 * longPress drive the delete dialog and the long-press gesture shared by the later tests.
 */
package com.belnetec.message;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.NotifyActivity;
import com.belnetec.activity.other.hx.ChatGroupActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.User;
import com.belnetec.storage.sp.UserShared;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The message centre's three tabs (chats, reminders, notices) and a push turned into a notice. */
public class NotifyTest extends AppTest {

    /**
     * push_time is filled with the current time in seconds, and the opened page's URL below is
     * formed from the id n9.
     */
    private static final String NOTIFY_PUSH = "{\"push_type\":\"notify\",\"id\":\"n9\",\"push_time\":%d,\"open_url\":\"\"}";

    @Test
    public void messageCentreListsChatsRemindersAndNotices() throws Exception {
        // Two more members follow the first, giving her two new-follower reminders, and the last
        // signIn switches back to her.
        String myId = id(signIn("13900001301"));
        follow(signIn("13900001302"), myId);
        follow(signIn("13900001303"), myId);
        signIn("13900001301");
        waitFor(() -> "13900001301".equals(EMClient.getInstance().getCurrentUser()));
        EMClient.deliverIncoming(text("13900001302", "小米", "你好"), text("13900001303", "小麦", "在吗"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_head_news).performClick();
        NotifyActivity notify = next(main, NotifyActivity.class);
        // Each tab must reach two rows: two chats, two follower reminders and the two notices the
        // server already holds.
        waitFor(() -> count(notify, 0) == 2 && count(notify, 1) == 2 && count(notify, 2) == 2);
        List<String> chats = texts(page(notify, 0));
        assertTrue(chats.containsAll(java.util.Arrays.asList("小米", "你好", "小麦", "在吗")));
        assertEquals(2, java.util.Collections.frequency(chats, "1")); // one unread message each
        assertEquals(2, java.util.Collections.frequency(texts(page(notify, 1)), "新的粉丝"));
        assertTrue(texts(page(notify, 2)).containsAll(java.util.Arrays.asList("系统通知", "社区公约")));
        waitFor(() -> "[私信, 2, 提醒, 2, 通知, 2]".equals(texts(notify.findViewById(R.id.magic_indicator)).toString())); // the badges

        // a notice pushed now joins the notices, newest first; opening the push shows its page
        String push = String.format(NOTIFY_PUSH, System.currentTimeMillis() / 1000);
        // The ALERT extra is the notice's text, while the JSON in EXTRA carries its type, id and
        // time.
        RuntimeEnvironment.getApplication().sendBroadcast(jpush("NOTIFICATION_RECEIVED", push).putExtra("cn.jpush.android.ALERT", "好孕讲堂本周六开讲"));
        waitFor(() -> count(notify, 2) == 3);
        // The new notice is first in the list, and the third text in its row is the push's title.
        assertEquals("活动通知", texts(list(notify, 2).findViewHolderForAdapterPosition(0).itemView).get(2));
        RuntimeEnvironment.getApplication().sendBroadcast(jpush("NOTIFICATION_OPENED", push));
        // A one-slot array lets the lambda keep the intent it took; each poll takes the next
        // started activity until one is the browser screen.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && BrowserBridgeX5Activity.class.getName().equals(opened[0].getComponent().getClassName()));
        assertEquals("http://app.notice.example/index/notice/id/n9", opened[0].getStringExtra("Extras_URL"));

        // clearing the reminders after the confirmation
        ((ViewPager) notify.findViewById(R.id.view_pager)).setCurrentItem(1);
        // With the reminders tab shown, delete clears that tab after the confirmation.
        notify.findViewById(R.id.iv_del).performClick();
        confirm("清空所有记录？");
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && count(notify, 1) == 0);
    }

    @Test
    public void loggedOutSeesNoticesOnly() {
        UserShared.with(RuntimeEnvironment.getApplication()).logout();
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, new Intent()).setup().get();
        // Notices load even without a login, while the chat and reminder tabs show their login
        // prompt.
        waitFor(() -> count(notify, 2) == 2);
        assertEquals(View.VISIBLE, page(notify, 0).findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, page(notify, 1).findViewById(R.id.tv_login).getVisibility());
        // Delete asks for a login instead of a confirmation.
        notify.findViewById(R.id.iv_del).performClick();
        waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void groupChatRowOpensTheGroupChat() {
        signIn("13900001311");
        waitFor(() -> "13900001311".equals(EMClient.getInstance().getCurrentUser()));
        // a member with no avatar writes in the group: her message carries no head image
        Message m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom("13900001312");
        // The group id goes in to, and ChatType is GroupChat, so the row is a group conversation
        // titled by conversationTitle.
        m.setTo("g1311");
        m.setChatType(EMMessage.ChatType.GroupChat);
        m.setBody(new EMTextMessageBody("大家好"));
        m.setAttribute("username", "小禾");
        m.setAttribute("conversationTitle", "移植交流群");
        EMClient.deliverIncoming(m);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_head_news).performClick();
        NotifyActivity notify = next(main, NotifyActivity.class);
        waitFor(() -> count(notify, 0) == 1 && list(notify, 0).findViewHolderForAdapterPosition(0) != null);
        list(notify, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        Intent chat = shadowOf(notify).getNextStartedActivity();
        // A group row starts the group chat screen.
        assertEquals(ChatGroupActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** A long press on a reminder or a notice asks to delete it and deletes it; the row is not opened too. */
    @Test
    public void longPressDeletesAReminderWithoutOpeningIt() throws Exception {
        String myId = id(signIn("13900001311"));
        // One follower gives exactly one reminder to long-press.
        follow(signIn("13900001312"), myId);
        signIn("13900001311");
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, new Intent()).setup().get();
        ((ViewPager) notify.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> count(notify, 1) == 1 && list(notify, 1).findViewHolderForAdapterPosition(0) != null);
        longPress(list(notify, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_root));
        confirm("确认删除该条记录？");
        waitFor(() -> count(notify, 1) == 0);
        assertNull(shadowOf(notify).getNextStartedActivity()); // the reminder was not opened as well

        // so too a notice
        ((ViewPager) notify.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The notices tab holds the server's two notices, and one is removed.
        waitFor(() -> count(notify, 2) == 2 && list(notify, 2).findViewHolderForAdapterPosition(0) != null);
        longPress(list(notify, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_root));
        confirm("确认删除该条记录？");
        waitFor(() -> count(notify, 2) == 1);
        assertNull(shadowOf(notify).getNextStartedActivity());
    }

    /** A push opened that carries none of the app's extras opens nothing, and the app goes on. */
    @Test
    public void pushWithoutExtrasOpensNothing() {
        // Only the title is sent, with no cn.jpush.android.EXTRA, unlike the pushes that jpush
        // builds.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("com.belnetec").putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "活动通知"));
        // Runs the receiver's queued work before checking that no screen was started.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Checks the latest confirmation's message and taps its 确定/确认 (the negative button). */
    public static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // The press starts at point (1, 1) inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The main looper's clock moves past the long-press timeout with 200 ms to spare, so the
        // long-press callback fires while the finger is still down.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The lift reuses the down time, so both events form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets the work posted by the long press, such as showing the dialog, run.
        shadowOf(getMainLooper()).idle();
    }

    static View page(NotifyActivity notify, int tab) {
        // Returns null while the tab's fragment has no view yet.
        return ((FragmentPagerAdapter) ((ViewPager) notify.findViewById(R.id.view_pager)).getAdapter()).getItem(tab).getView();
    }

    static RecyclerView list(NotifyActivity notify, int tab) {
        return page(notify, tab).findViewById(R.id.lv_list);
    }

    static int count(NotifyActivity notify, int tab) {
        // -1 rather than 0 for a tab not created yet, so a wait for an empty tab cannot pass
        // early.
        if (page(notify, tab) == null) {
            return -1;
        }
        RecyclerView.Adapter<?> adapter = list(notify, tab).getAdapter();
        // For BaseQuickAdapter the data list is counted, since its getItemCount can also count
        // header, footer or empty-view rows.
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : adapter.getItemCount();
    }

    static String id(User u) throws Exception {
        // The phone is passed twice, once as the caller's and once as the one looked up; the
        // body's data is the user id.
        return ApiClient.service.get_user_id(u.getToken(), u.getUserInfo().getPhone(), u.getUserInfo().getPhone()).execute().body().getData();
    }

    private static void follow(User by, String id) throws Exception {
        // A code of 1 is taken as a successful follow.
        assertEquals(1, ApiClient.service.user_follow(by.getUserInfo().getPhone(), by.getToken(), id).execute().body().getCode());
    }

    private static Intent jpush(String action, String extra) {
        // The app's package is the category, and the title and the JSON extra go where JPush puts
        // them on its broadcasts.
        return new Intent("cn.jpush.android.intent." + action).addCategory("com.belnetec")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "活动通知").putExtra("cn.jpush.android.EXTRA", extra);
    }

    /** A text message from another member, with the sender's name as her app attaches it. */
    static Message text(String from, String name, String text) {
        // No recipient is set; ChatType Chat marks it as a private message from the sender.
        Message m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom(from);
        m.setChatType(EMMessage.ChatType.Chat);
        m.setBody(new EMTextMessageBody(text));
        m.setAttribute("username", name);
        return m;
    }
}
