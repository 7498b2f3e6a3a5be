/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map): makes changes of the region a map shows. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    /** 不绘制地图，宽高不影响所示区域 */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return new MapStatusUpdate(bounds);
    }
}
