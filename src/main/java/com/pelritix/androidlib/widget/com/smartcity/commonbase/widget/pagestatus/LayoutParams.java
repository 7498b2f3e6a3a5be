/*
 * Plain placement values; centring is on by default and all paddings start at 0.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus;

/**
 * 状态视图的摆放：居中于原内容，或按给定的内边距
 */
public class LayoutParams {
    public boolean centerInParent = true;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
}
