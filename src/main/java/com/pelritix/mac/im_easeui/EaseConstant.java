/*
 * Holds shared constant keys for the chat UI, such as intent extra names, message attribute names
 * and a recall message type. It also holds integer codes for the chat type. Because both senders
 * and receivers read these values, changing a string breaks any data already stored or sent under
 * the old key.
 */
package com.pelritix.mac.im_easeui;

public class EaseConstant {

    public static final String EXTRA_SERVICE_ON="extra_service_on";
    public static final String EXTRA_COMPANY_WELCOME = "extra_company_welcome";

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_USER_MINE_PWD = "userPwd";
    public static final String EXTRA_USER_MINE_ID = "userMinePwd";

    //聊天类型
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_CONVERSATION_IOS = "em_apns_ext";
    public static final String EXTRA_CONVERSATION_TITLE = "conversationTitle";
    public static final String EXTRA_CONVERSATION_ID = "conversationId";
    public static final String EXTRA_CONVERSATION_USERNAME = "username";
    public static final String EXTRA_CONVERSATION_HEADIMAGEURL = "headImageUrl";
    public static final String EXTRA_CONVERSATION_OTHERNICKNAME = "otherNickName";
    public static final String EXTRA_CONVERSATION_OTHERHEADERIMAGE = "otherHeaderImage";
    /**
     * These three chat type codes are distinct integers, 1 to 3, and are presumably sent under the
     * chatType extra key above.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    // group message attribute
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    // recall message
    public static final String MESSAGE_TYPE_RECALL = "message_recall";
    //表情属性
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    // 设置语音与视频的属性
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
}
