/*
 * Reuses hx.ChatUserActivity unchanged, except that newChatFragment returns a ChatUserFragment, so
 * the inherited chat screen hosts that fragment instead.
 */
package com.belnetec.activity.other;

import com.belnetec.fragment.ChatUserFragment;
import com.pelritix.mac.im_easeui.ui.EaseChatFragment;

/**
 * 聊天页的旧入口（ActivityNameConstants.ChatUserActivity），页面参数同 hx.ChatUserActivity，聊天内容为 fragment.ChatUserFragment
 */
public class ChatUserActivity extends com.belnetec.activity.other.hx.ChatUserActivity {

    @Override
    protected EaseChatFragment newChatFragment() {
        return new ChatUserFragment();
    }
}
