/*
 * Turns a link into an Intent whose only content is the link's query parameters, stored as string
 * extras; no action or component is set.
 */
package com.belnetec.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用内跳转链接转 Intent：链接参数（_package、_activity、_appPath、_url 等）放进 extras
 */
public class OpenUrlUtils {

    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent();
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                // A parameter name that appears more than once contributes only its first value.
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        return intent;
    }
}
