/*
 * Helpers for strings: MD5 and UUID text, image src URLs from HTML, comma lists, Base64, emoji
 * from a code point and null-to-empty. stringListToString and stringToStringList roughly reverse
 * each other: ["a","b"] gives "a,b" and back. An item that itself contains a comma does not
 * survive the round trip. encode and decode both use the platform default charset.
 */
package com.belnetec.yinkai.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符扩展处理类
 */

public class StringUtil {

    /**
     * 获取MD5值
     * @param str
     * @return
     */
    public static String getMD5(String str){
        String result="";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest =null;
            // getBytes() uses the platform charset. The digest bytes are turned into lowercase hex;
            // on failure "" is returned.
            digest = md.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取UUID
     * @return
     */
    public static String getUUID(){
        // A random UUID with its dashes removed, leaving 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }


    /**
     * 获取ImageUrl地址
     *
     * @param HTML
     * @return
     */
    public static List<String> getImgSrc(String HTML) {
        List<String> picUrls = new ArrayList<>();
        String img = "";
        Pattern p_image;
        Matcher m_image;
        // Each match of this pattern is searched again for src= values; group 1 of the inner
        // pattern stops at a double quote, a '>' or whitespace. `<img src="a.png">` yields
        // "a.png".
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(HTML);
        while (m_image.find()) {
            img = m_image.group();
            Pattern p_src = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
            Matcher m_src = p_src.matcher(img);
            // Every src= inside the matched text is added, so a single match can contribute
            // several URLs.
            while (m_src.find()) {
                picUrls.add(m_src.group(1));
            }
        }
        return picUrls;
    }


    /**
     * 将字符串List对象转换成String
     */
    public static String stringListToString(List<String> stringList) {
        if (ListUtil.isEmpty(stringList)) {
            return "";
        }
        String s = "";
        // Joins with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and a single item
        // comes back unchanged.
        for (int i = 0; i < stringList.size() - 1; i++) {
            s += stringList.get(i) + ",";
        }
        s += stringList.get(stringList.size() - 1);
        return s;
    }


    /**
     * 将字符串转换成String List格式
     */
    public static List<String> stringToStringList(String s) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            // split drops trailing empty strings, so "a,b," gives ["a","b"], while ",a" keeps the
            // leading empty item and gives ["","a"].
            String[] strings = s.split(",");
            if (strings != null && strings.length > 0) {
                for (String ss : strings) {
                    list.add(ss);
                }
            }
        }
        return list;
    }


    /**
     * base64加密
     *
     * @param str
     * @return
     */
    public static String encode(String str) {
        // Android's Base64.DEFAULT wraps the output with line breaks, including a trailing
        // newline; decode accepts that form back.
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT).toString();
    }

    /**
     * base64解密
     *
     * @param str
     * @return
     */
    public static String decode(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    /**
     * 根据Unicode编码转换字符串
     *
     * @param unicode
     * @return
     */
    public static String getEmojiStringByUnicode(int unicode) {
        // Converts a code point to its one- or two-char UTF-16 form; 0x1F600 becomes a surrogate
        // pair, and an invalid code point throws IllegalArgumentException.
        return new String(Character.toChars(unicode));
    }
    
    /*
   * 防止某字符源串为null
   */
    public static String getString(String str) {
    	if(str == null) {
    		str = "";
    	}
        return str;
    }
    
}
