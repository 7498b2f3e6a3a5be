/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map): an overlay kept by a map until it is removed. */
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
