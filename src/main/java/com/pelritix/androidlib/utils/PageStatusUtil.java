/*
 * Makes PageStatusHelper objects for one Context. The whole-page variant uses the default Builder
 * settings. The sub-section variant turns off centring and pads 20 dp above and below. Each call
 * returns a new helper with its own cached status views, so a page should keep and reuse the one
 * it binds.
 */
package com.pelritix.androidlib.utils;

import android.content.Context;

import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.Builder;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.LayoutParams;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.ViewUtils;

/**
 * 创建页面状态（加载中 / 空 / 出错）帮助类，每个页面各用一个
 */
public class PageStatusUtil {

    private final Context context;

    private PageStatusUtil(Context context) {
        this.context = context;
    }

    public static PageStatusUtil with(Context context) {
        return new PageStatusUtil(context);
    }

    /**
     * 整页：状态视图居中覆盖内容
     */
    public PageStatusHelper getPageStatusHelper() {
        return new PageStatusHelper(context, new Builder(context));
    }

    /**
     * 页面中的一块（如列表头部）：状态视图按内容大小放在原处
     */
    public PageStatusHelper getPageStatusHelperSub() {
        LayoutParams params = new LayoutParams();
        // Off-centre placement makes the status view sit at its own size where the content was.
        params.centerInParent = false;
        // dip2px rounds to the nearest pixel: at density 2.0, 20 dp gives 40 px top and bottom.
        params.paddingTop = params.paddingBottom = ViewUtils.dip2px(context, 20);
        return new PageStatusHelper(context, new Builder(context).setLayoutParams(params));
    }
}
