/* Stand-in for the Easemob helpdesk SDK (com.hyphenate.chat.ChatClient): the helpdesk entry over the in-process chat
   service of EMClient (see there, also for the test hook that delivers incoming messages). Login takes any non-empty
   name and password; there is no push server. */
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatClient {

    public static class Options {

        /** 进程内服务不用 appkey、租户和小米推送的设置 */
        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }

        public Options setMipushConfig(String appId, String appKey) {
            return this;
        }
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int errorcode);
    }

    private static final ChatClient instance = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private final LeaveMsgManager leaveMsgManager = new LeaveMsgManager();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * Always returns true and ignores its arguments, whereas the SDK initialises itself with these
     * options.
     */
    public boolean init(Context context, Options options) {
        return true;
    }

    /**
     * The callback runs before this method returns, followed at once by onConnected, whereas the
     * SDK logs in over the network and calls back later.
     */
    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(202, "user name or password is empty");
            return;
        }
        EMClient.getInstance().setCurrentUser(userName);
        callback.onSuccess();
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        EMClient.getInstance().setCurrentUser(null);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public String currentUserName() {
        return EMClient.getInstance().getCurrentUser();
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public LeaveMsgManager leaveMsgManager() {
        return leaveMsgManager;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** 进程内没有推送服务，token 无处可送 */
    public void sendHMSPushTokenToServer(String appId, String token) {
    }
}
