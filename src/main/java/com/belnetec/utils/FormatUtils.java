/*
 * Static helpers for display and input checks. They convert epoch-millisecond timestamps to and
 * from date strings and relative labels, and validate phone numbers, passwords, codes and tokens.
 * They also format numbers as grouped, currency or percent text, and shorten strings, counts and
 * second totals. Date formatters are created per call and use the default time zone; the only
 * shared state is the request-code counter.
 */
package com.belnetec.utils;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: 格式转换辅助类
 */
public final class FormatUtils {
    /**
     * Durations in milliseconds; MONTH is 31 days and YEAR is twelve such months.
     */
    private static final long MINUTE = 60000L;
    private static final long HOUR = 3600000L;
    private static final long DAY = 86400000L;
    private static final long WEEK = 604800000L;
    private static final long MONTH = 2678400000L;
    private static final long YEAR = 32140800000L;

    /**
     * Shared counter behind generateRequestCode, starting at 1.
     */
    private static final AtomicInteger requestCodeSeed = new AtomicInteger(1);

    private FormatUtils() {

    }

    /**
     * 字符转换成日期
     *
     * @param time
     * @return
     */
    public static long getLongDate(String time) {
        // Parses in the default time zone; text not in this pattern throws ParseException, and the
        // method then returns 0 instead of a timestamp.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    /**
     * 时间戳 转化成日期
     *
     * @param time
     * @return
     */
    public static String getStringDate(long time) {
        // Formats in the default time zone, so the same timestamp can give different text on
        // devices set to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置日期格式
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 时间戳 转化成日期 格式 yyyy-MM
     *
     * @param time
     * @return
     */
    public static String getStringDateForYM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM"); // 设置日期格式
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 时间戳 转化成日期 格式 yyyy-MM-dd
     *
     * @param time
     * @return
     */
    public static String getStringDateForYMd(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 设置日期格式
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 时间戳 转化成时间 格式 HH:mm:ss
     *
     * @param time
     * @return
     */
    public static String getStringDateForHms(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss"); // 设置日期格式
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 将日期转化成m前格式
     *
     * @param time
     * @return
     */
    public static String getRelativeTimeSpanString(long time) throws ParseException {
        Date date = new Date();
        date.setTime(time);
        return getRelativeTimeSpanString(date);
    }

    /**
     * 将日期转化成m前格式
     *
     * @param date
     * @return
     */
    public static String getRelativeTimeSpanString(Date date) {
        // Elapsed milliseconds; a future date makes diff negative and falls through to "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff > DAY) {
            return getStringDateForYMd(date.getTime());
        } else if (diff > HOUR) {
            // Integer division truncates: 9,000,000 ms (2.5 hours) gives "2小时前". A diff of exactly
            // one DAY still lands here as "24小时前".
            return diff / HOUR + "小时前";
        } else if (diff > MINUTE) {
            return diff / MINUTE + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * 获取时间的字段内容 Calendar.YEAR,Calendar.DATE,Calendar.DAY_OF_MONTH
     *
     * @param time
     * @return
     */
    public static int getData(long time, int data) {
        // Uses the default time zone and locale; data must be a Calendar field constant, and
        // Calendar.MONTH comes back zero-based.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return cal.get(data);
    }

    public static boolean isAccessToken(String accessToken) {
        if (TextUtils.isEmpty(accessToken))
            return false;
        try {
            // The token is valid if UUID.fromString accepts it; the parsed value is discarded and
            // only success matters.
            UUID uuid = UUID.fromString(accessToken);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 验证手机号
     *
     * @param mobileNum
     * @return
     */
    public static boolean isMobileNO(String mobileNum) {
        if (TextUtils.isEmpty(mobileNum))
            return false;
        // Exactly 11 digits, the first being 1 and the second one of 3, 4, 5, 7 or 8.
        return mobileNum.matches("[1][34578]\\d{9}");
    }

    public static String mobileOutSensibility(String mobile) {
        // A valid number keeps its first three and last four digits around four asterisks;
        // anything failing isMobileNO gives "-".
        if (isMobileNO(mobile))
            return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        return "-";
    }


    public static boolean isIdCard(String number) {
        if (TextUtils.isEmpty(number))
            return false;
        // Accepts 6 to 25 ASCII letters or digits and nothing else.
        return number.matches("^[a-zA-Z0-9]{6,25}$");
    }

    public static boolean isLoginPwd(String pwd) {
        if (TextUtils.isEmpty(pwd))
            return false;
        // The lookaheads reject strings made only of digits, only of letters, or only of other
        // characters. So "abc123" passes and "123456" fails; the length must be 6 to 12.
        return pwd.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,12}$");
    }

    public static boolean isPayPassword(String pwd) {
        if (TextUtils.isEmpty(pwd))
            return false;
        // Only the length is checked, so any six characters pass; isVerifyCode and isPayPwd apply
        // the same rule.
        return pwd.length() == 6;
    }

    public static boolean isVerifyCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode))
            return false;
        return verifyCode.length() == 6;
    }

    public static boolean isPayPwd(String number) {
        if (TextUtils.isEmpty(number))
            return false;
        return number.length() == 6;
    }

    public static int generateRequestCode() {
        // getAndIncrement is atomic, so concurrent callers receive distinct values 1, 2, 3 and
        // onward.
        return requestCodeSeed.getAndIncrement();
    }

    public static String getNavigationDisplayCountString(int num) {
        String numString = "";
        // Caps badge text: 150 gives "99+", while 0 or a negative gives "" so no badge shows.
        if (num > 99) {
            numString = "99+";
        } else if (num <= 0) {
            numString = "";
        } else {
            numString = String.valueOf(num);
        }
        return numString;
    }

    public static boolean isLinkUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        // Any non-empty string counts; no URL format is checked.
        return true;

    }

    /**
     * 格式化数字
     *
     * @param number
     * @return
     */
    public static String getFormatNumber(String number) {
        Double aDouble = 0.00;
        String perfix = "";
        String result;
        try {
            // parseDouble throws on null or non-numeric text, and the catch turns that into "-.-".
            aDouble = Double.parseDouble(number);
            // The Chinese-locale number format groups thousands, so "1234.5" becomes "1,234.50".
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
            // 保留两位小数点
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            // 设置小数点前面最少出现几位整数 如 0.18=》0.18 1.8=》1.80
            nf.setMinimumIntegerDigits(1);
            result = nf.format(aDouble);
        } catch (Exception e) {
            e.printStackTrace();
            result = "-.-";
        }
        return perfix + result;
    }


    /**
     * 格式化数字 -自动加上RMB符号
     *
     * @param number
     * @return
     */
    public static String getRMBFlagNumber(String number) {
        Double aDouble = 0.00;
        String perfix = "";
        String result;
        try {
            aDouble = Double.parseDouble(number);
            // The currency instance puts the yuan symbol in front, so "1234.5" gives that symbol
            // followed by "1,234.50".
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
            // 保留两位小数点
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            // 设置小数点前面最少出现几位整数 如 0.18=》0.18 1.8=》1.80
            nf.setMinimumIntegerDigits(1);
            result = nf.format(aDouble);
        } catch (Exception e) {
            e.printStackTrace();
            result = "-.-";
        }
        return perfix + result;
    }

    /**
     * 货币格式化
     *
     * @param number
     * @return
     */
    public static String getCurrencyNumber(String number) {
        return getFormatNumber(number);
    }

    /**
     * 以百分号形式显示，并保留两位小数位数
     *
     * @param number
     * @return
     */
    public static String getPercentNumber(String number) {
        Double aDouble = 0.00;
        String perfix = "";
        String result;
        try {
            aDouble = Double.parseDouble(number);
            // The percent format multiplies by 100 and sets no minimum fraction, so "0.1234" gives
            // "12.34%" but "0.5" gives "50%".
            NumberFormat nf = NumberFormat.getPercentInstance(Locale.CHINA);
            // 保留两位小数点
            nf.setMaximumFractionDigits(2);
            // 设置小数点前面最少出现几位整数 如 0.18=》0.18 1.8=》1.80
            nf.setMinimumIntegerDigits(1);
            result = nf.format(aDouble);
        } catch (Exception e) {
            e.printStackTrace();
            // Bad input shows as a zero percentage rather than an error mark.
            result = "0.00%";
        }
        return perfix + result;
    }

    /**
     * 处理图片地址，截取index.php前面的部分地址
     *
     * @param fullUrl
     * @return
     */
    public static String handleImageUrl(String fullUrl) {
        if (TextUtils.isEmpty(fullUrl))
            return "";
        int position = fullUrl.indexOf("/index.php");
        if (position > 0)
            return fullUrl.substring(0, position);
        return "";
    }

    /**
     * 数量转化---转为万单位
     *
     * @param counts
     * @param precision 小数精度 为null 时按默认格式输出
     * @return
     */
    public static String conversionWan(String counts, Integer precision) {
        int countInt = 0;
        try {
            // Input that is not an int, including decimals and values beyond int range, is
            // returned unchanged.
            countInt = Integer.parseInt(counts);
        } catch (Exception e) {
            e.printStackTrace();
            return counts;
        }
        if (countInt < 10000) {
            // Below ten thousand the parsed value is returned, so "0050" becomes "50" and
            // negatives pass through.
            return countInt + "";
        }
        double i = countInt / 10000.00;
        if (precision != null) {
            // precision sets rounded decimal places: 12345 with precision 1 gives "1.2万".
            return String.format("%." + precision + "f", i) + "万";
        }
        // Without precision the raw double is printed: 12345 gives "1.2345万" and 20000 gives
        // "2.0万".
        return i + "万";
    }

    /**
     * 字符串过长，计算加上省略号
     */
    public static String stringLong(String strData, int stringNum) {
        String data = "";
        if (TextUtils.isEmpty(strData)) {
            return data;
        }

        // Length counts UTF-16 units, so "abcdef" with 3 gives "abc...".
        if (strData.length() > stringNum) {
            data = strData.substring(0, stringNum) + "...";
        } else {
            data = strData;
        }

        return data;
    }

    /**
     * 秒 数 转换成*秒 *分 *小时
     *
     * @param cutDownTime
     * @return
     */
    public static String secondCountdown(long cutDownTime) {
        // Units are truncated, not rounded: 3599 gives "59分" and 5400 gives "1小时".
        if (cutDownTime < 60) {
            return cutDownTime + "秒";
        } else if (cutDownTime < 60 * 60) {
            return cutDownTime / 60 + "分";
        } else {
            return (cutDownTime / 60) / 60 + "小时";
        }
    }

}
