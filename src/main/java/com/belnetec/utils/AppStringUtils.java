/*
 * Reads the install channel name and turns it into a numeric code. getChannel() asks Walle for the
 * channel written into the installed package, using the App context, and falls back to "main".
 * getChannel(String) maps a name to a code from 1 to 18.
 */
package com.belnetec.utils;

import com.blankj.utilcode.util.StringUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.belnetec.engine.base.App;

/**
 * 自定义的String管理工具类
 */
public class AppStringUtils {

    /**
     * 获取channel
     */
    public static String getChannel() {
        String channel = WalleChannelReader.getChannel(App.getApp().getApplicationContext());
        if (StringUtils.isEmpty(channel)) {
            // This is the returned default. Since "main" has no case below, passing it to
            // getChannel(String) yields 1.
            channel = "main";
        }
        return channel;
    }

    public static int getChannel(String channel) {
        if (StringUtils.isEmpty(channel)) {
            return 1;
        }
        // Matching is exact and case-sensitive: "huawei" gives 8, but "Huawei" falls through to
        // the final return of 1.
        switch (channel) {
            case "qh360":
                return 2;
            case "baidu":
                return 3;
            case "xiaomi":
                return 4;
            case "qq":
                return 5;
            case "other":
                return 6;
            case "wandou":
                return 7;
            case "huawei":
                return 8;
            case "meizu":
                return 9;
            case "vivo":
                return 10;
            case "oppo":
                return 11;
            case "ali":
                return 12;
            case "gzh":
                return 13;
            case "baidutb":
                return 14;
            case "zhibai":
                return 15;
            case "zhihu":
                return 16;
            case "qqqq":
                return 17;
            case "samsung":
                return 18;

        }
        return 1;
    }
}
