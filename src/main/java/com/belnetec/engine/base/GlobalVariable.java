/*
 * Holds app-wide constants: the kinds of home tab, and the permissions asked for at start with the
 * names shown for them.
 */
package com.belnetec.engine.base;

import android.Manifest;

/**
 * 全局常量
 */
public class GlobalVariable {

    /**
     * 首页底部导航对应的页面
     */
    public enum FragmentType {
        MAIN, SERVICE, CIRCLE, MINE
    }

    /**
     * 启动时申请的权限，与 PERMISSIONS_STR 一一对应
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Index-matched to PERMISSIONS: 0 is storage and 1 is location. Adding a permission needs a
     * name at the same index.
     */
    public static final String[] PERMISSIONS_STR = {"存储", "定位"};
}
