package com.belnetec.activity.other.hx;

/**
 * 群聊（圈子群）：页面参数见 EMUtils.getIMGroupIntent（chatType 为 2，userId 为群 id），另可带 isNew（刚加入，显示群须知）
 */
public class ChatGroupActivity extends ChatUserActivity {
}
