/*
 * Lets Html.fromHtml color text inside span tags that carry a color in their style. On each
 * opening span, the handler pushes the current text length and the parsed color onto two parallel
 * stacks. On each closing span, it pops both and applies a ForegroundColorSpan over the text
 * written since then. Nested spans therefore pair up correctly. The style attribute is read by
 * reflection from the HTML parser, and any failure falls back to the widget's default text color.
 */
package com.belnetec.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * N 以下 Html.fromHtml 不认 &lt;span style="color:..."&gt;（搜索关键字标红用），在此补上；
 * 取不到颜色时用控件本身的文字颜色
 */
public class CustomTagHandler implements Html.TagHandler {
    /**
     * Captures the value after "color:", allowing spaces around the colon, either as a hex value
     * with # or as a word such as red.
     */
    private static final Pattern COLOR = Pattern.compile("color\\s*:\\s*([#\\w]+)");

    private final ColorStateList textColors;
    /**
     * starts and colors are always pushed and popped together, so their tops belong to the same
     * open span.
     */
    private final Deque<Integer> starts = new ArrayDeque<>();
    private final Deque<Integer> colors = new ArrayDeque<>();

    public CustomTagHandler(Context context, ColorStateList textColors) {
        this.textColors = textColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"span".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // For "<span style=\"color:#ff0000\">ab</span>", the opening tag records start 0 and
            // red. The closing tag then sees length 2 and colors characters 0 to 2.
            starts.push(output.length());
            colors.push(parseColor(getAttribute(xmlReader, "style")));
        } else if (!starts.isEmpty()) {
            int start = starts.pop();
            int color = colors.pop();
            // A span with no text between its tags gets no color span.
            if (start < output.length()) {
                output.setSpan(new ForegroundColorSpan(color), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private int parseColor(String style) {
        if (style != null) {
            Matcher matcher = COLOR.matcher(style);
            if (matcher.find()) {
                try {
                    // parseColor throws IllegalArgumentException for unknown names or malformed
                    // hex. That case falls through to the default color.
                    return Color.parseColor(matcher.group(1));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        // Uses the widget's default text color when one was given, and otherwise black.
        return textColors != null ? textColors.getDefaultColor() : Color.BLACK;
    }

    /**
     * 旧版 Html 用 TagSoup 解析，属性只能从解析器当前元素上取
     */
    private static String getAttribute(XMLReader xmlReader, String name) {
        try {
            // Reads the parser's private fields for the element being opened and then its
            // attributes. If either field is missing or unreadable, null is returned and the
            // default color applies.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return ((Attributes) attsField.get(element)).getValue(name);
        } catch (Exception e) {
            return null;
        }
    }
}
