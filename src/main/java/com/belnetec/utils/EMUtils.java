/*
 * Builds Intents carrying the extras a chat screen reads. The single-chat intent holds both users'
 * ids, names, avatars and passwords plus a fixed Chinese title. The group variant reuses that
 * intent and then overrides the chat type and the title.
 */
package com.belnetec.utils;

import android.content.Intent;

import com.pelritix.mac.im_easeui.EaseConstant;

public class EMUtils {

    public static Intent getIMChatIntent(
            String userId, String headImageUrl, String username,
            String otherHeaderImage, String otherNickName, String userMinePwd, String userPwd) {
        // The Intent has no target component or action, so the caller must set one before starting
        // it.
        Intent intent = new Intent();
        intent
                .putExtra("chatType", EaseConstant.CHATTYPE_SINGLE)
                .putExtra("userId", userId)
                .putExtra("otherHeaderImage", otherHeaderImage)
                .putExtra("otherNickName", otherNickName)
                .putExtra("headImageUrl", headImageUrl)
                .putExtra("username", username)
                .putExtra("userMinePwd", userMinePwd)
                .putExtra("userPwd", userPwd)
                .putExtra("conversationTitle", "私密提醒");
        return intent;
    }


    public static Intent getIMGroupIntent(
            String userId, String headImageUrl, String username,
            String otherHeaderImage, String otherNickName, String userMinePwd, String userPwd,String title) {
        Intent intent = getIMChatIntent(
                userId, headImageUrl, username, otherHeaderImage, otherNickName, userMinePwd, userPwd);
        // Putting an existing key again replaces its value, so the group intent keeps every
        // single-chat extra except chatType and conversationTitle.
        intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
        intent.putExtra("userId", userId);
        intent.putExtra("conversationTitle", title );
        return intent;
    }

}
