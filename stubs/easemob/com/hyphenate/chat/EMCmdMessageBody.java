/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): a command message's content, its action name. */
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
