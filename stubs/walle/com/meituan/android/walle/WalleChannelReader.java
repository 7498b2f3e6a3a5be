/* Stand-in for Walle's channel reader (com.meituan.android.walle): the app is not run from a channel-stamped APK, so
   there is no channel. */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** 没有渠道时为 null */
    public static String getChannel(Context context) {
        // Always null, whatever the context.
        return null;
    }
}
