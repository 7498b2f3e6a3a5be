/*
 * Broadcast receiver that ignores every broadcast it receives, since onReceive has an empty body.
 */
package com.belnetec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateUIReceiver extends BroadcastReceiver {
    private long currentL;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
