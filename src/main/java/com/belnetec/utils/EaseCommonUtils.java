/*
 * Maps the app's integer chat type to the chat SDK's conversation type; any value other than the
 * single or group constant, including an unknown one, yields ChatRoom.
 */
package com.belnetec.utils;

import com.hyphenate.chat.EMConversation;
import com.pelritix.mac.im_easeui.EaseConstant;

/**
 * @Desc 环信会话辅助工具
 */

public class EaseCommonUtils {

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        } else  {
            return EMConversation.EMConversationType.ChatRoom;
        }

    }

}
