/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): each user's blacklist in the in-process chat service; a
   blacklisted user's messages are not delivered. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private final Map<String, Set<String>> blacklists = new HashMap<>();

    EMContactManager() {
    }

    private Set<String> blacklist(String user) {
        Set<String> set = blacklists.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacklists.put(user, set);
        }
        return set;
    }

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        blacklist(EMClient.getInstance().checkLogin()).add(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        blacklist(EMClient.getInstance().checkLogin()).remove(username);
    }

    /**
     * Reads the in-process list with no server request, unlike the SDK, which asks its server.
     */
    public synchronized List<String> getBlackListFromServer() throws HyphenateException {
        return new ArrayList<>(blacklist(EMClient.getInstance().checkLogin()));
    }

    synchronized boolean blocks(String user, EMMessage message) {
        return message.getChatType() == EMMessage.ChatType.Chat && blacklist(user).contains(message.getFrom());
    }
}
