/* Stand-in for AndroidPicker (cn.qqtheme.framework): a confirm popup whose centre holds wheels (android.widget.NumberPicker). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.qqtheme.framework.popup.ConfirmPopup;

public abstract class WheelPicker extends ConfirmPopup<View> {
    protected int textColor, shadowColor;
    protected boolean textColorSet, dividerVisible = true;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTextColor(int color) {
        textColor = color;
        textColorSet = true;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    /** 建一个取值 min..max 的滚轮，displayed 不为空时显示它的文字，加到 parent 里 */
    protected android.widget.NumberPicker addWheel(LinearLayout parent, int min, int max, int value, String[] displayed) {
        android.widget.NumberPicker wheel = new android.widget.NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(displayed);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(value);
        // Text colour and a hidden divider take effect only on API 29 and up, where NumberPicker
        // has those setters. The library's own wheel applies them on every level.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColorSet) {
                wheel.setTextColor(textColor);
            }
            if (!dividerVisible) {
                wheel.setSelectionDividerHeight(0);
            }
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }
}
