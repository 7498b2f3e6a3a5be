/*
 * Checks both kinds of chat that the message centre lists. A private chat is opened from a
 * member's profile with the intent the chat button started; a sent message must reach the server's
 * chat_msgs table, and a reply delivered while the chat is stopped shows in the centre with an
 * unread count of 1. A circle with no group answers its chat button with a toast. A circle with a
 * group opens the group chat, shows the joining notice and stores the sent message in group_msgs
 * with the sender's name prefixed. circle opens a circle screen and clears toasts left by its
 * loading.
 */
package com.belnetec.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.HotForumActivity;
import com.belnetec.activity.main.NotifyActivity;
import com.belnetec.activity.main.UserInfoActivity;
import com.belnetec.activity.other.hx.ChatGroupActivity;
import com.belnetec.activity.other.hx.ChatUserActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A private chat from a member's profile and a circle's group chat, as the message centre then lists them. */
public class ChatTest extends AppTest {

    @Test
    public void privateChatSendsAndReceives() {
        signIn("13900002501");
        // The chat client must be logged in as this member before anything is sent or delivered.
        waitFor(() -> "13900002501".equals(EMClient.getInstance().getCurrentUser()));
        UserInfoActivity her = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("UserId", "2")).setup().get();
        waitFor(() -> texts(her.findViewById(R.id.tv_name)).contains("暖阳妈妈"));
        her.findViewById(R.id.btn_chat).performClick();
        Intent open = shadowOf(her).getNextStartedActivity();
        // The chat is built from the exact intent the profile started, and its controller is kept
        // so the screen can be paused and stopped later.
        ActivityController<ChatUserActivity> screen = Robolectric.buildActivity(ChatUserActivity.class, open).setup();
        ChatUserActivity chat = screen.get();
        assertEquals("暖阳妈妈", ((TextView) chat.findViewById(R.id.tv_toolbar_title)).getText().toString());
        send(chat, "你好呀");
        waitFor(() -> texts(chat.findViewById(R.id.message_list)).contains("你好呀")
                && "你好呀".equals(server.table("chat_msgs").get(server.table("chat_msgs").size() - 1).s("msg")));
        EMClient.deliverIncoming(NotifyTest.text("13800000002", "暖阳妈妈", "你好，欢迎"));
        waitFor(() -> texts(chat.findViewById(R.id.message_list)).contains("你好，欢迎"));

        screen.pause().stop(); // she writes again while the chat is closed
        // Delivered while the chat is stopped, this message is counted unread.
        EMClient.deliverIncoming(NotifyTest.text("13800000002", "暖阳妈妈", "最近还好吗"));
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, new Intent()).setup().get();
        waitFor(() -> NotifyTest.count(notify, 0) == 1);
        List<String> row = texts(NotifyTest.list(notify, 0).findViewHolderForAdapterPosition(0).itemView);
        // The row shows the name, the latest text and an unread badge of 1, so the reply read
        // while the chat was open is not counted.
        assertTrue(row.toString(), row.containsAll(java.util.Arrays.asList("暖阳妈妈", "最近还好吗", "1")));
    }

    @Test
    public void circleGroupChat() {
        signIn("13900002502");
        waitFor(() -> "13900002502".equals(EMClient.getInstance().getCurrentUser()));
        HotForumActivity none = circle("Bk7Qa", "备孕圈");
        none.findViewById(R.id.tv_chat).performClick();
        // A circle without a group answers the chat button with 暂无圈子.
        waitFor(() -> "暂无圈子".equals(ShadowToast.getTextOfLatestToast()));

        HotForumActivity hot = circle("VG3VW", "试管婴儿圈");
        hot.findViewById(R.id.tv_chat).performClick();
        ChatGroupActivity group = next(hot, ChatGroupActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("进群须知")); // newly joined
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("试管婴儿圈", ((TextView) group.findViewById(R.id.tv_toolbar_title)).getText().toString());
        send(group, "大家好");
        // The server keeps the group message with the sender's name and a full-width colon before
        // it.
        waitFor(() -> texts(group.findViewById(R.id.message_list)).contains("大家好")
                && "用户2502：大家好".equals(server.table("group_msgs").get(server.table("group_msgs").size() - 1).s("msg")));

        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, new Intent()).setup().get();
        waitFor(() -> NotifyTest.count(notify, 0) == 1);
        List<String> row = texts(NotifyTest.list(notify, 0).findViewHolderForAdapterPosition(0).itemView);
        // The message centre shows the same message with an ASCII colon after the name.
        assertTrue(row.toString(), row.containsAll(java.util.Arrays.asList("试管婴儿圈", "用户2502:大家好")));
    }

    private static HotForumActivity circle(String id, String name) {
        HotForumActivity hot = Robolectric.buildActivity(HotForumActivity.class, new Intent().putExtra("id", id).putExtra("name", name)).setup().get();
        quiet(); // its circle's settings arrive
        // Toasts from loading the circle are cleared, so a later check on the latest toast sees
        // only the chat button's.
        ShadowToast.reset();
        return hot;
    }

    /**
     * Types into the chat input and taps send; both chat screens share these view ids.
     */
    private static void send(android.app.Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.ease_et_message)).setText(text);
        chat.findViewById(R.id.ease_btn_send).performClick();
    }
}
