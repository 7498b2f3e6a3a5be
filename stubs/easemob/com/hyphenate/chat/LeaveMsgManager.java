/* Stand-in for the Easemob helpdesk SDK (com.hyphenate.chat): the helpdesk's duty status. */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.ValueCallBack;

public class LeaveMsgManager {

    LeaveMsgManager() {
    }

    /** 进程内的客服没有下班时间：总是答 "false"（不在下班时间，可以咨询） */
    public void getWorkStatus(String imServiceNumber, ValueCallBack<String> callback) {
        callback.onSuccess("false");
    }
}
