/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): one in-process chat service, with no server and no native
   code. Login goes through the helpdesk ChatClient and takes any non-empty name and password; each logged-in user has
   his own conversations, groups and blacklist live in this process only.
   Test hook: EMClient.deliverIncoming(messages) hands messages made with EMMessage.createReceiveMessage (from, body,
   chat type set; "to" defaults to the logged-in user) to the logged-in user as if the server sent them: they are
   stored as unread (command messages are not stored) and the IM and helpdesk message listeners are told. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.Arrays;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public static void deliverIncoming(EMMessage... messages) {
        instance.chatManager.receive(Arrays.asList(messages));
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    /** 昵称只用于离线推送，进程内没有推送服务：登录时答成功 */
    public boolean updateCurrentUserNick(String nickname) {
        return isLoggedInBefore();
    }

    String checkLogin() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException(201, "not logged in");
        }
        return user;
    }
}
