/*
 * Keeps the map to draw on in a protected field for subclasses. Both marker hooks return null here
 * unless a subclass overrides them.
 */
package com.belnetec.activity.apartment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;

/**
 * 在百度地图上画驾车路线的图层；起点、终点图标由子类给出，返回 null 时用默认图标
 */
public class DrivingRouteOverlay {

    protected BaiduMap mBaiduMap;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
