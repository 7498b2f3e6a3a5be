/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): a public group's id and name as listed by the service. */
package com.hyphenate.chat;

import java.io.Serializable;

public class EMGroupInfo implements Serializable {
    private final String groupId;
    private final String groupName;

    public EMGroupInfo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
