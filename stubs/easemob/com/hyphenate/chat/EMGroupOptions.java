/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): the settings of a group to create. */
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
}
