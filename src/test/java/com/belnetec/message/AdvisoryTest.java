/*
 * Opens the helpdesk chat from the message centre by delivering an agent's message and tapping its
 * conversation, which open does for both tests. In one test, a session-closed event makes the chat
 * start anew with the welcome, a sent message shows, and the busy reply makes the server store a
 * 客服留言 notice for the member. In the other, with LeaveMsgManager set off duty, the chat hides its
 * input and offers a call and a left-message form, whose checks and send are walked through. The
 * off-duty flag is static, so onDuty clears it after every test.
 */
package com.belnetec.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.chat.AdvisoryActivity;
import com.belnetec.activity.chat.NewLeaveMessageActivity;
import com.belnetec.activity.main.NotifyActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.LeaveMsgManager;
import com.hyphenate.chat.Message;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Row;

/** The customer-service chat ("好孕小精灵") from the message centre, and a left message while the agents are off duty. */
public class AdvisoryTest extends AppTest {

    /**
     * The helpdesk's chat id: agent messages come from it, and the left message ends up in its
     * conversation.
     */
    private static final String KEFU = "kefuchannelimid_055462";

    @After
    public void onDuty() {
        LeaveMsgManager.setOffDuty(false);
    }

    @Test
    public void chatsWithTheAgent() throws Exception {
        // The member's server id, used below to find her notice row.
        String myId = NotifyTest.id(signIn("13900003901"));
        Message closed = NotifyTest.text(KEFU, "好孕小精灵", "本次会话已结束");
        // The weichat attribute carries a ServiceSessionClosedEvent, marking the earlier session
        // as ended.
        closed.setAttribute("weichat", new JSONObject("{\"event\":{\"eventName\":\"ServiceSessionClosedEvent\"}}"));
        AdvisoryActivity adv = open("13900003901", closed);
        // a new session starts with the helpdesk's welcome
        waitFor(() -> texts(adv.findViewById(R.id.message_list)).contains("您好，我是好孕小精灵，请问有什么可以帮您？"));
        // While the agents are on duty the input bar stays visible.
        assertEquals(View.VISIBLE, adv.findViewById(R.id.input_menu).getVisibility());
        ((EditText) adv.findViewById(R.id.ease_et_message)).setText("想咨询试管流程");
        adv.findViewById(R.id.ease_btn_send).performClick();
        waitFor(() -> texts(adv.findViewById(R.id.message_list)).contains("想咨询试管流程"));

        // the agent is busy: the busy words leave a reminder that the service will call back
        EMClient.deliverIncoming(NotifyTest.text(KEFU, "好孕小精灵", "您好，客服正忙，请稍候，我们会尽快回复您。"));
        // The notice row is matched by user id and title, scanning the whole notifications table
        // on each poll.
        waitFor(() -> {
            for (Row n : server.table("notifications")) {
                if (n.s("_user").equals(myId) && n.s("title").equals("客服留言")) {
                    return true;
                }
            }
            return false;
        });
        // its notification opens no chat of a member with the helpdesk
        NotificationManager nm = (NotificationManager) adv.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getAllNotifications().get(0).contentIntent);
    }

    @Test
    public void offDutyLeavesAMessage() {
        signIn("13900003902");
        LeaveMsgManager.setOffDuty(true);
        AdvisoryActivity adv = open("13900003902", NotifyTest.text(KEFU, "好孕小精灵", "您好"));
        // Off duty, the input bar is hidden.
        assertEquals(View.GONE, adv.findViewById(R.id.input_menu).getVisibility());
        adv.findViewById(R.id.tv_call_phone).performClick();
        Intent dial = shadowOf(adv).getNextStartedActivity();
        assertEquals("tel:4000000000", dial.getData().toString());
        adv.findViewById(R.id.tv_leave_msg).performClick();
        NewLeaveMessageActivity leave = next(adv, NewLeaveMessageActivity.class);
        // The form fills the phone field with the signed-in member's number.
        assertEquals("13900003902", ((EditText) leave.findViewById(R.id.et_phone)).getText().toString());
        leave.findViewById(R.id.rl_send).performClick();
        waitFor(() -> "请输入留言内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) leave.findViewById(R.id.et_new_leave_content)).setText("想预约下周的咨询");
        ((EditText) leave.findViewById(R.id.et_phone)).setText("");
        // With content typed, the send is now refused for the empty phone.
        later(leave);
        waitFor(() -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) leave.findViewById(R.id.et_phone)).setText("13900003902");
        later(leave);
        waitFor(() -> leave.findViewById(R.id.rl_new_leave_success).getVisibility() == View.VISIBLE);
        // The sent form arrives as a text message in the helpdesk conversation, its body holding
        // the typed content.
        assertTrue(((EMTextMessageBody) EMClient.getInstance().chatManager().getConversation(KEFU).getLastMessage().getBody()).getMessage().contains("想预约下周的咨询"));
    }

    /** An agent's message arrives; its conversation in the message centre opens the chat with the agent. */
    private static AdvisoryActivity open(String phone, Message fromAgent) {
        // Waits until the chat client is logged in as this member, so the delivered message lands
        // in her conversations.
        waitFor(() -> phone.equals(EMClient.getInstance().getCurrentUser()));
        EMClient.deliverIncoming(fromAgent);
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, new Intent()).setup().get();
        // Also waits for the first row to be laid out, since its view holder is clicked next.
        waitFor(() -> NotifyTest.count(notify, 0) == 1 && NotifyTest.list(notify, 0).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = NotifyTest.list(notify, 0);
        assertTrue(texts(list).contains("好孕小精灵"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        return next(notify, AdvisoryActivity.class);
    }

    /** Taps send again, a second after the last tap. */
    private static void later(NewLeaveMessageActivity leave) {
        // waitFor polls the clock until a full second has passed since this call.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        leave.findViewById(R.id.rl_send).performClick();
    }
}
