package com.belnetec.yinkai.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间转换
 */
public class DateTimeUtil {

    public static long getLongTime() {
        return System.currentTimeMillis();
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm"，格式不对返回 null
     */
    public static Date getDateTimeNotSecondByString(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd" 当天零点的秒级时间戳，格式不对返回 0
     */
    public static long getSecondTimestampByDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
