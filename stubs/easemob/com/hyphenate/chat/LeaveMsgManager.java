/* Stand-in for the Easemob helpdesk SDK (com.hyphenate.chat): the helpdesk's duty status. Test hook:
   LeaveMsgManager.setOffDuty(true) sends the agents off duty, as outside their working hours. */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.ValueCallBack;

public class LeaveMsgManager {

    private static volatile boolean offDuty;

    LeaveMsgManager() {
    }

    public static void setOffDuty(boolean offDuty) {
        LeaveMsgManager.offDuty = offDuty;
    }

    /** 答 "true"（下班时间，只能留言）或 "false"（可以咨询） */
    public void getWorkStatus(String imServiceNumber, ValueCallBack<String> callback) {
        callback.onSuccess(String.valueOf(offDuty));
    }
}
