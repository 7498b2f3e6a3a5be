/* Stand-in for the Baidu location SDK (com.baidu.location): a location result; the stand-in only gives "no fix"
   (getLocType() == TypeCriteriaException, coordinates Double.MIN_VALUE). */
package com.baidu.location;

public class BDLocation {

    /** 没有可用的定位条件，未定位 */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 精度半径（米），未定位时为 0 */
    public float getRadius() {
        return 0f;
    }

    /**
     * Always 0 here, while the SDK reports a direction in degrees with a real fix.
     */
    public float getDirection() {
        return 0f;
    }
}
