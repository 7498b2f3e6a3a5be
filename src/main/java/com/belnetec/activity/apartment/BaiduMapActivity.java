/*
 * Shows a destination point on a Baidu map, tracks the device's own location, and offers to open
 * an installed navigation app for that point. startAction passes latitude, longitude and address
 * as string extras, initVariables reads them, and initViews sets up the title, destination marker,
 * location client and install checks. Each location fix from MyLocationListener moves the "my
 * location" marker and zooms the map to fit both the device and the destination. Tapping the
 * commit button opens BottomListMapDialogFragment, which shows one row per installed app and sends
 * the user to it. The location client is stopped in onDestroy.
 */
package com.belnetec.activity.apartment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.blankj.utilcode.util.StringUtils;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图
 */

public class BaiduMapActivity extends AppBaseActivity {

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private BaiduMap baiduMap;

    private LocationClient mLocationClient;

    /**
     * Rebuilt on every location callback and holds exactly two points, the device fix and then the
     * destination.
     */
    private List<LatLng> points;

    /**
     * Kept as the raw extra strings; lat and lng must parse as numbers, because initViews and
     * every location callback parse them with Double.parseDouble.
     */
    private String lat, lng, address;

    /**
     * The true defaults are replaced in initViews by the install checks, and the results are
     * passed to the dialog to decide which rows it shows.
     */
    private boolean isBaidu = true, isQQ = true, isGaode = true;

    /**
     * The extra keys here must match those read in initVariables; the activity is started for a
     * result with request code 9.
     */
    public static void startAction(Activity activity, String lat, String lng, String address) {
        Intent intent = new Intent(activity, BaiduMapActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, 9);
    }

    @Override
    protected void initVariables() {
        // Assumes the activity was started with extras, as startAction does; without any extras,
        // getExtras() returns null and this line throws.
        lat = getIntent().getExtras().getString("lat");
        lng = getIntent().getExtras().getString("lng");
        address = getIntent().getExtras().getString("address");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind so that the binding can find every
        // required view.
        setContentView(R.layout.activity_baidu_map);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                BaiduMapActivity.this.onBackPressed();
            }
        });

        baiduMap = mMapView.getMap();


        // Addresses longer than 10 characters are cut to their first 10 plus an ellipsis: a
        // 15-character address shows 10 characters and "...", while one of exactly 10 characters
        // is shown unchanged.
        if (!StringUtils.isEmpty(address) && address.length() > 10) {
            tv_title.setText(address.substring(0, 10) + "...");
        } else {
            tv_title.setText(address);
        }

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // Places the destination marker with lat/lng exactly as given; a null or non-numeric value
        // makes parseDouble throw here.
        baiduMap.addOverlay(createMarker(Double.parseDouble(lat), Double.parseDouble(lng)));

        initLocationOption();

        // Each flag is set by checking whether that package is installed; the flags decide which
        // rows the app-choice dialog offers.
        isBaidu = MapUtils.isInstalled("com.baidu.BaiduMap", this);
        isQQ = MapUtils.isInstalled("com.tencent.map", this);
        isGaode = MapUtils.isInstalled("com.autonavi.minimap", this);

        // With none of the three apps installed, the button is hidden, so the dialog can never
        // open with no rows.
        if (!isBaidu && !isQQ && !isGaode) {
            tv_commit.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_commit})
    public void tv_commit() {
        popMapView(lat, lng, address);
    }

    //创建图标
    private OverlayOptions createMarker(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_local_marker);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);

        return option;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // activity 恢复
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity 销毁
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mMapView.onDestroy();
    }

    /**
     * The LocationClient is kept in a field and keeps reporting to MyLocationListener after this
     * method returns, until it is stopped in onDestroy.
     */
    private void initLocationOption() {

        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();

        //注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);

        //高精度定位模式
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回的定位结果坐标系
        locationOption.setCoorType("gcj02");

        //设置发起连续定位请求的间隔
        locationOption.setScanSpan(1000);

        //设置是否需要地址信息
        locationOption.setIsNeedAddress(true);

        //设置是否需要位置语义化结果
        locationOption.setIsNeedLocationDescribe(true);

        //设置是否需要设备方向结果
        locationOption.setNeedDeviceDirect(false);

        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setLocationNotify(true);

        //设置是否在stop时不杀死定位服务进程
        locationOption.setIgnoreKillProcess(true);

        //设置是否需要位置语义化结果
        locationOption.setIsNeedLocationDescribe(true);

        //设置是否需要POI结果
        locationOption.setIsNeedLocationPoiList(true);

        //设置是否收集CRASH信息
        locationOption.SetIgnoreCacheException(false);

        //设置是否开启Gps定位
        locationOption.setOpenGps(true);

        //设置定位时是否需要海拔信息
        locationOption.setIsNeedAltitude(false);

        //设置打开自动回调位置模式，该开关打开后，期间只要定位SDK检测到位置变化就会主动回调给开发者，该模式下开发者无需再关心定位间隔是多少，定位SDK本身发现位置变化就会及时回调给开发者
        locationOption.setOpenAutoNotifyMode();

        //设置打开自动回调位置模式，该开关打开后，期间只要定位SDK检测到位置变化就会主动回调给开发者
        locationOption.setOpenAutoNotifyMode(3000, 1, 1);

        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mLocationClient.setLocOption(locationOption);

        //开始定位
        mLocationClient.start();
    }

    /**
     * Each callback parses the strings as floats; if either value fails to parse, the exception is
     * swallowed and any unparsed coordinate stays 0. The chosen app is then opened with longitude
     * first and latitude second.
     */
    private void popMapView(String lat, String lng, String address) {
        BottomListMapDialogFragment fragment = BottomListMapDialogFragment.newInstance(isBaidu, isQQ, isGaode);
        fragment.setManage(new BottomListMapDialogFragment.IManage() {
            @Override
            public void baidu() {
                float f_lat = 0, f_lng = 0;
                try {
                    f_lat = Float.parseFloat(lat);
                    f_lng = Float.parseFloat(lng);
                } catch (Exception e) {

                }

                MapUtils.goToBaiduMap(BaiduMapActivity.this, f_lng, f_lat, address);
            }

            @Override
            public void qq() {
                float f_lat = 0, f_lng = 0;
                try {
                    f_lat = Float.parseFloat(lat);
                    f_lng = Float.parseFloat(lng);
                } catch (Exception e) {

                }

                MapUtils.goToTencentMap(BaiduMapActivity.this, f_lng, f_lat, address);
            }

            @Override
            public void gaode() {
                float f_lat = 0, f_lng = 0;
                try {
                    f_lat = Float.parseFloat(lat);
                    f_lng = Float.parseFloat(lng);
                } catch (Exception e) {

                }

                MapUtils.goToGaodeMap(BaiduMapActivity.this, f_lng, f_lat, address);
            }
        });
        fragment.show(getSupportFragmentManager(), "BottomListDialogFragment_ClientInfo");
    }

    /**
     * 实现定位回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            //此处的BDLocation为获取的定位结果

            if (location == null || mMapView == null) {
                return;
            }

            // Builds the my-location data from the fix: the reported radius becomes the accuracy
            // circle and the reported direction becomes the heading.
            MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
            locationBuilder.accuracy(location.getRadius());
            locationBuilder.direction(location.getDirection());
            locationBuilder.latitude(location.getLatitude());
            locationBuilder.longitude(location.getLongitude());
            MyLocationData locationData = locationBuilder.build();
            //将定位数据显示到MapView上
            mMapView.getMap().setMyLocationData(locationData);

            // Builds bounds covering the device and the destination. For example, a fix at (39.90,
            // 116.40) and a destination at (39.95, 116.30) give bounds from (39.90, 116.30) to
            // (39.95, 116.40).
            points = new ArrayList<LatLng>();
            LatLng latLng1 = new LatLng(location.getLatitude(), location.getLongitude());
            points.add(latLng1);
            LatLng latLng2 = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            points.add(latLng2);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : points) {
                builder = builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            // The bounds are fitted into an area 300 pixels narrower and shorter than the MapView,
            // which leaves a margin around both points; on a 1080×1920 view, that area is
            // 780×1620.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds , mMapView.getWidth()-300,mMapView.getHeight()-300);
            mMapView.getMap().animateMapStatus(u);
        }
    }


    /**
     * Both marker getters return a drawable only when useDefaultIcon is true, and otherwise return
     * null; the field starts out false.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_local_marker_start);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_local_marker);
            }
            return null;
        }

    }

    boolean useDefaultIcon = false;

}
