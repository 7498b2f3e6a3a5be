/*
 * Opens Baidu, Tencent or Gaode maps with driving directions to a point and a place name. Each
 * method builds that app's URI scheme and pins the intent to the app's package. Coordinates arrive
 * in Baidu's system. The Tencent and Gaode paths first convert them with bd09ToGcj02. When the
 * target app cannot handle the intent, nothing happens.
 */
package com.belnetec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调起第三方地图导航；坐标按百度 bd09ll 传入，腾讯/高德需转成 gcj02
 */
public class MapUtils {
    private static final String PN_BAIDU = "com.baidu.BaiduMap";
    private static final String PN_TENCENT = "com.tencent.map";
    private static final String PN_GAODE = "com.autonavi.minimap";

    /**
     * Returns false when no package with this name is installed.
     */
    public static boolean isInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goToBaiduMap(Activity activity, float lng, float lat, String address) {
        // The Baidu URI takes latitude first, then longitude. The address is URI-encoded so that
        // spaces and symbols survive.
        String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(address)
                + "&coord_type=bd09ll&mode=driving&src=" + activity.getPackageName();
        open(activity, PN_BAIDU, uri);
    }

    public static void goToTencentMap(Activity activity, float lng, float lat, String address) {
        double[] gcj = bd09ToGcj02(lng, lat);
        // gcj holds {lng, lat}, so index 1 comes first here because tocoord expects latitude then
        // longitude.
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&tocoord=" + gcj[1] + "," + gcj[0]
                + "&referer=" + activity.getPackageName();
        open(activity, PN_TENCENT, uri);
    }

    public static void goToGaodeMap(Activity activity, float lng, float lat, String address) {
        double[] gcj = bd09ToGcj02(lng, lat);
        // dlat gets gcj[1] and dlon gets gcj[0], because the array is {lng, lat}.
        String uri = "androidamap://route?sourceApplication=" + activity.getPackageName() + "&dlat=" + gcj[1] + "&dlon=" + gcj[0]
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0";
        open(activity, PN_GAODE, uri);
    }

    private static void open(Activity activity, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // Starts the activity only when some app can handle the intent. A missing app ends the
        // call silently, with no message to the user.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * 百度坐标转火星坐标，返回 {lng, lat}
     */
    private static double[] bd09ToGcj02(double lng, double lat) {
        // Removes a fixed offset, rebuilds the distance and angle from the origin with small
        // corrections, and converts them back into longitude and latitude.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }
}
