/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): a group of the in-process chat service. */
package com.hyphenate.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final int maxUserCount;
    final EMGroupManager.EMGroupStyle style;
    final Set<String> members = new LinkedHashSet<>();
    /** 屏蔽了本群消息的用户 */
    final Set<String> blockedBy = new LinkedHashSet<>();

    EMGroup(String groupId, String groupName, int maxUserCount, EMGroupManager.EMGroupStyle style) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.maxUserCount = maxUserCount;
        this.style = style;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getMemberCount() {
        return members.size();
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    /** 当前登录用户是否屏蔽了本群消息 */
    public boolean isMsgBlocked() {
        return blockedBy.contains(EMClient.getInstance().getCurrentUser());
    }
}
