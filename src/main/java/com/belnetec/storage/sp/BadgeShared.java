package com.belnetec.storage.sp;

import android.content.Context;

import com.hyphenate.chat.EMClient;

public final class BadgeShared {
    private static final String TAG="BadgeShared";

    private static final String KEY_SX_COUNT ="KEY_SX_COUNT";

    private static BadgeShared instance;
    private Context context;

    private BadgeShared(Context context){
        this.context=context;
    }

    public static BadgeShared with(Context context){
        if (instance==null){
            synchronized (BadgeShared.class){
                if (instance==null){
                    instance=new BadgeShared(context);
                }
            }
        }
        return instance;
    }

    //获取消息数量
    public int getSxCount() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        return count;
    }
}
