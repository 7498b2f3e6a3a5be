/*
 * Looks up the city for the device's last known GPS position through the Baidu geocoder web API
 * and writes it into a TextView, after checking location permission. f1 checks permission, takes
 * the cached GPS fix and hands its coordinates to updateLocation on a new thread. updateLocation
 * sends the request and posts the parsed city name back onto the given view. checkPermission
 * repeats f1's permission test as a boolean, and GPSisopen asks the user to enable GPS.
 */
package com.belnetec.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.belnetec.R;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.baidu.LocationBaiDu;
import com.pelritix.androidlib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LocationUtils {

    //权限管理
    public static void f1(final AppCompatActivity activity, final View v) {
        // Stops only when neither fine nor coarse location is granted; one of them is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "权限不够", Toast.LENGTH_LONG).show();
            return;
        }
        //服务
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        /*用GPS定位*/
        final Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);//上一次的位置
        // 没有上一次的位置时不查询城市
        if (location == null) {
            // No fresh location is requested, so without a cached GPS fix nothing happens and the
            // city text keeps its current value.
            return;
        }

        // The lookup starts from a separate thread; the view is changed later only through v.post.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                updateLocation(location.getLatitude(), location.getLongitude(), v);
            };
        });
        thread.start();

    }

    private static void GPSisopen(LocationManager locationManager1, final AppCompatActivity activity) {
        //判断GPS是否在开启
        if (!locationManager1.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Runs only when the GPS provider is disabled; in that case the user sees both a toast
            // and a dialog.
            Toast.makeText(activity, "请打开GPS", Toast.LENGTH_SHORT).show();
            //没有打开则弹出对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("请打开GPS连接");

            builder.setMessage("为了获取定位服务，请先打开GPS");
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system location settings; the result returns to the activity with
                    // request code 0.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, 0);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //接入百度地图 api
    private static void updateLocation(Double latitude, Double longitude, View v) {
        // The query puts latitude before longitude, e.g. 39.9 and 116.4 become
        // location=39.9,116.4, and asks for JSON output.
        ApiClient.getDataAsync("http://api.map.baidu.com/geocoder?output=json&location=" + latitude + "," + longitude + "&key=YOUR_BAIDU_MAP_KEY", new Callback() {
            // Request failures are ignored, leaving the city text unchanged.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                LocationBaiDu locationBaiDu = null;
                try {
                    // A body that cannot be parsed leaves locationBaiDu null, so no UI update
                    // happens.
                    locationBaiDu = gson.fromJson(response.body().string(), LocationBaiDu.class);
                } catch (Exception ex) {

                }
                if (locationBaiDu != null) {
                    LogUtils.i("当前城市:" + locationBaiDu.getResult().getAddresscomponent().getCity());
                    final LocationBaiDu result = locationBaiDu;
                    // post runs the update on the view's UI thread; v must contain a
                    // tv_location_city TextView.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) v.findViewById(R.id.tv_location_city)).setText(result.getResult().getAddresscomponent().getCity());
                        }
                    });
                }
            }
        });
    }

    //权限管理
    public static boolean checkPermission(AppCompatActivity activity) {
        // Returns true when at least one of fine or coarse location is granted, the same test f1
        // uses.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }
}
