/*
 * Builds a market details link for this app's own package, then either reports whether any
 * installed app can open it or opens it. Both paths share one intent builder, so the rating prompt
 * is offered only when opening would succeed.
 */
package com.belnetec.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belnetec.engine.base.App;

/**
 * 应用市场评分
 */
public class Navigator {

    /**
     * 手机上有能打开本应用详情页的应用市场时才引导评分
     */
    public static boolean isGrade() {
        Context context = App.getApp();
        return getMarketIntent(context).resolveActivity(context.getPackageManager()) != null;
    }

    public static void openInMarket(Context context) {
        Intent intent = getMarketIntent(context);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    private static Intent getMarketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK is needed because the context may be the application context, which cannot
        // start an activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
