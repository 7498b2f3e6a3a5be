/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the region a map shows. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    /**
     * No zoom, rotate or overlook fields, unlike the SDK's MapStatus.
     */
    public final LatLng target;
    public final LatLngBounds bound;

    MapStatus(LatLngBounds bound) {
        this.target = bound.getCenter();
        this.bound = bound;
    }
}
