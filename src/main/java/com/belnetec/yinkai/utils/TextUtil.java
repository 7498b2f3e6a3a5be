/*
 * Measures text with a Paint. Width is the sum of the per-character widths, each rounded up.
 * Height comes from the tight bounds of the drawn glyphs.
 */
package com.belnetec.yinkai.utils;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 文本测量工具类
 */

public class TextUtil {

    /**
     * 获取文本宽度
     * getTextWidths测量文本宽度
     * @param paint
     * @param str
     * @return
     */
    public static int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // Rounding each width up before adding keeps the total at or above the exact
                // width; widths 5.2 and 5.2 give 12, not 10.4.
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }


    /**
     * 获取文本高度
     * getTextBounds返回文本区域数据
     * @param paint
     * @param str
     * @return 文本区域的高度
     */
    public static int getTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        // These are the bounds of the glyphs actually in str, so different strings measure
        // differently with the same paint; a null str throws here.
        paint.getTextBounds(str,0,str.length(),rect);
        return rect.height();
    }
}
