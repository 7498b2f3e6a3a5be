/*
 * Keeps one process-wide offset between a server clock and the device clock, and turns timestamps
 * into short Chinese relative-time labels. updateDeltaBetweenServerAndClientTime parses a server
 * date string and stores the offset, which getServerTime adds to the local clock;
 * getFriendlyTimeSpanByNow reads only the local clock.
 */
package com.pelritix.androidlib.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ServerTimeUtils {

    /**
     * Server time minus local time in milliseconds; it is 0 until a parse succeeds, and a failed
     * or empty input keeps the previous value.
     */
    private static long deltaBetweenServerAndClientTime;

    /**
     * 设置服务端时间，记录服务端与本地的时间差
     *
     * @param serverTimeInString 形如 "EEE, d MMM yyyy HH:mm:ss z" 的服务端时间
     */
    public static void updateDeltaBetweenServerAndClientTime(String serverTimeInString) {
        try {
            if (!TextUtils.isEmpty(serverTimeInString)) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                TimeZone timeZoneGMT8 = TimeZone.getTimeZone("GMT+8");//使用GMT+8标准时区
                // Sets the default time zone of the whole process, which also changes how
                // Calendar.getInstance and the %tR and %tF formats below read timestamps.
                TimeZone.setDefault(timeZoneGMT8);
                Date serverTime = sdf.parse(serverTimeInString);

                // The parsed instant is compared directly, e.g. a server time parsed as
                // 1,000,000 ms with the local clock at 1,000,000 ms gives an offset of
                // 0.
                deltaBetweenServerAndClientTime = serverTime.getTime() - System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Date getServerTime() {
        // Before any successful update the offset is 0, so this returns plain local time.
        return new Date(System.currentTimeMillis() + deltaBetweenServerAndClientTime);
    }


    /**
     * 已知时间戳，输出友好时间（距离当前的时间）
     * <p>一天以前：今天/昨天 时:分，更早则为 年-月-日</p>
     *
     * @return 返回表示与当前日期时间差距的字符串
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A future timestamp gives a negative span and is labelled the same as one under a second.
        if (span < 0) {
            return "刚刚";
        }
        if (span < 1000) {
            return "刚刚";
        } else if (span < 60000L) {
            return String.format(Locale.getDefault(), "%d秒前", span / 1000L);
        } else if (span < 3600000L) {
            // Integer division truncates, e.g. a span of 90,000 ms gives 90,000 / 60,000 = 1,
            // shown as 1分钟前.
            return String.format(Locale.getDefault(), "%d分钟前", span / 60000L);
        } else if (span < 86400000L) {
            return String.format(Locale.getDefault(), "%d小时前", span / 3600000L);
        }
        // 获取当天00:00
        long wee = getWeeOfToday();
        // Spans of a day or more reach this point and are placed against local midnight: %tR
        // prints 24-hour hours:minutes and %tF prints year-month-day.
        if (millis >= wee) {
            return String.format("今天%tR", millis);
        } else if (millis >= wee - 86400000L) {
            return String.format("昨天%tR", millis);
        } else {
            return String.format("%tF", millis);
        }
    }

    // 获取今天00:00的时间戳
    private static long getWeeOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

}
