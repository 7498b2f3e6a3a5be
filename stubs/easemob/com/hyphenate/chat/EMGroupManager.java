/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): the groups of the in-process chat service, shared by all its
   users. The app's server hands out group ids that this service has not seen: joining such an id makes it an open
   public group (no name, 200 members at most). */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastId = System.currentTimeMillis();

    EMGroupManager() {
    }

    private EMGroup group(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(600, "group " + groupId + " does not exist");
        }
        return group;
    }

    /**
     * desc and reason are ignored in this stub, whereas the SDK keeps desc as the group's
     * description.
     */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        String owner = EMClient.getInstance().checkLogin();
        String groupId;
        do {
            groupId = String.valueOf(++lastId);
        } while (groups.containsKey(groupId));
        EMGroup group = new EMGroup(groupId, groupName, option.maxUsers, option.style);
        group.members.add(owner);
        Collections.addAll(group.members, allMembers);
        groups.put(groupId, group);
        return group;
    }

    public synchronized EMCursorResult<EMGroupInfo> getPublicGroupsFromServer(int pageSize, String cursor) throws HyphenateException {
        EMClient.getInstance().checkLogin();
        List<EMGroupInfo> all = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.style == EMGroupStyle.EMGroupStylePublicJoinNeedApproval || group.style == EMGroupStyle.EMGroupStylePublicOpenJoin) {
                all.add(new EMGroupInfo(group.getGroupId(), group.getGroupName()));
            }
        }
        // In this stub the cursor is the decimal index, in creation order, of the next page's
        // first public group, not a cursor handed out by the SDK's server. A cursor that is not a
        // number throws NumberFormatException.
        int from = TextUtils.isEmpty(cursor) ? 0 : Math.min(Integer.parseInt(cursor), all.size());
        int to = Math.min(all.size(), from + pageSize);
        return new EMCursorResult<>(new ArrayList<>(all.subList(from, to)), to < all.size() ? String.valueOf(to) : null);
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String user = EMClient.getInstance().checkLogin();
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(user)) {
                list.add(group);
            }
        }
        return list;
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMClient.getInstance().checkLogin();
        return group(groupId);
    }

    /** 群满时抛出 604 */
    public synchronized void joinGroup(String groupId) throws HyphenateException {
        String user = EMClient.getInstance().checkLogin();
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, "", 200, EMGroupStyle.EMGroupStylePublicOpenJoin);
            groups.put(groupId, group);
        }
        if (group.members.contains(user)) {
            return;
        }
        if (group.getMemberCount() >= group.getMaxUserCount()) {
            throw new HyphenateException(604, "group " + groupId + " is full");
        }
        group.members.add(user);
    }

    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        group(groupId).members.remove(EMClient.getInstance().checkLogin());
    }

    public synchronized void blockGroupMessage(String groupId) throws HyphenateException {
        group(groupId).blockedBy.add(EMClient.getInstance().checkLogin());
    }

    public synchronized void unblockGroupMessage(String groupId) throws HyphenateException {
        group(groupId).blockedBy.remove(EMClient.getInstance().checkLogin());
    }

    /** 群都在内存中，无需加载 */
    public void loadAllGroups() {
    }

    synchronized boolean blocks(String user, EMMessage message) {
        EMGroup group = groups.get(message.getTo());
        return message.getChatType() == EMMessage.ChatType.GroupChat && group != null && group.blockedBy.contains(user);
    }
}
