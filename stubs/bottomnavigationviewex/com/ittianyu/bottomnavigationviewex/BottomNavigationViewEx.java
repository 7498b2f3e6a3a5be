/* Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex): material's BottomNavigationView with the
   shifting switches mapped onto its label visibility and item translation; enableAnimation does nothing (material has no such switch). */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** material 1.2.1 没有开关项目动画的接口，这里不做事 */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    /** false：所有项都显示文字，不随选中变化 */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** false：选中时各项不左右移动 */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }
}
