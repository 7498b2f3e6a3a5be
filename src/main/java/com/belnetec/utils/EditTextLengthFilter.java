/*
 * Limits an EditText by weighted length: a character counts 2 if it takes more than two bytes in
 * the default charset and 1 otherwise. On Android that charset is UTF-8, so Chinese characters
 * count 2. filter weighs the text that stays, then admits, trims or rejects the new input.
 */
package com.belnetec.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * @Desc edittext长度限制计数 汉字占两个长度 功能
 */
public class EditTextLengthFilter implements InputFilter {


    private final int MAX_EN;//最大英文/数字长度

    public EditTextLengthFilter(int maxLength) {
        MAX_EN = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //判断非空
        if (TextUtils.isEmpty(source)) {
            // Empty source, as in a deletion, is answered with empty text, so the deletion goes
            // through.
            return "";
        }
        //原内容长度
        int sourceCount = getCount(dest.toString()) - getCount(dest.subSequence(dstart, dend).toString());
        //新输入长度
        int inputCount = getCount(source.toString());

        // The weight of the kept text excludes the range dstart..dend being replaced, so
        // overwriting a selection frees its weight first.
        if (sourceCount >= MAX_EN) {
            return "";
        } else if (sourceCount + inputCount <= MAX_EN) {
            return source;
        } else {
            // Example: with a limit of 10, dest "abcd" weighs 4 and typed "中文字x" weighs 7. The
            // total of 11 exceeds 10, so getByCount keeps "中文字", which weighs 6.
            return getByCount(source.toString(), MAX_EN - sourceCount);
        }
    }

    /**
     * 按长度截取字符串
     *
     * @param sourceMsg
     */
    private String getByCount(String sourceMsg, int count) {
        char[] chars = sourceMsg.toCharArray();
        int countSum = 0;
        String subString = "";
        for (char aChar : chars) {
            // Stops at the first character that would overflow, so with 1 unit left a 2-weight
            // character yields "".
            if ((countSum + getCount(aChar)) > count) {
                return subString;
            }
            countSum = countSum + getCount(aChar);
            subString = subString + aChar;
        }
        return subString;
    }

    /**
     * 计算字符串长度 中文占两个长度
     */
    private int getCount(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return 0;
        }
        int sum = 0;
        char[] chars = msg.toCharArray();
        for (char aChar : chars) {
            sum = sum + getCount(aChar);
        }
        return sum;
    }

    /**
     * 计算单个字符长度
     */
    private int getCount(char msg) {
        String msgString = String.valueOf(msg);
        // In UTF-8, ASCII letters and digits are 1 byte and CJK characters are 3 bytes, so they
        // weigh 1 and 2.
        return msgString.getBytes().length > 2 ? 2 : 1;
    }


}
