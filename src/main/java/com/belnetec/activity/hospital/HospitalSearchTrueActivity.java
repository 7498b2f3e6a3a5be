/*
 * Shows a paged, pull-to-refresh list of hospitals filtered by region, sort order and search
 * keywords, fetched through ApiClient.service. On start, loadData() checks the location
 * permissions; once they are held, loadData(boolean) settles a region, either reusing localTrue_dw
 * or reverse-geocoding the most accurate last known device location with the Baidu geocoder, and
 * then loadDataList sends the request. The fields page, sort, local_de and keywords are shared
 * state that every request reads. Refresh, load-more, the sort popup, the region picker result and
 * search submit each change them before reloading. Page 1 replaces the adapter's data and later
 * pages append to it.
 */
package com.belnetec.activity.hospital;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.TipInfo;
import com.belnetec.entity.baidu.LocationBaiDu;
import com.belnetec.entity.hospital.HospitalTrue;
import com.belnetec.entity.hospital.HospitalTrueList;
import com.belnetec.fragment.adapter.hospital.HospitalInfoAdapter;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.utils.ActivityAlertDialogManager;
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.CustomLoadMoreView;
import com.belnetec.widget.popupwindow.CommonPopupWindow;
import com.pelritix.androidlib.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * Implements CommonPopupWindow.ViewInterface so it can pass itself to the sort popup builder; its
 * getChildView hook is empty.
 */
public class HospitalSearchTrueActivity extends AppBaseActivity implements CommonPopupWindow.ViewInterface {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;

    /**
     * Made non-cancelable in initViews; shown only by loads made with isShowLoading true.
     */
    private ProgressDialog progressDialog;

    /**
     * 1-based page number sent with each request: 1 replaces the list, while higher values append,
     * and load-more raises it by one.
     */
    private int page = 1;
    /**
     * Sort key sent to the server; it stays null until the user picks "vote" or "level" in the
     * sort popup.
     */
    private String sort;
    /**
     * Region used as the list filter. It defaults to 全国 on the first load, which loadDataList
     * sends as an empty string, and it is overwritten by the region picker result.
     */
    private String local_de;
    private HospitalInfoAdapter hospitalInfoAdapter;
    private CommonPopupWindow popupWindow;
    /**
     * Region detected from the device location. Once it is non-empty, loadData skips the location
     * lookup; it is also handed to the region picker as "localTrue".
     */
    private String localTrue_dw;
    private String locationProvider;
    /**
     * Search text; it changes on every keystroke but only reaches the server when a load runs.
     */
    private String keywords;
    /**
     * Both location permissions are requested with request code 1; permissions_str holds their
     * prompt labels at the same indices, so the two arrays must stay in the same order.
     */
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private String[] permissions_str = {"允许APP访问精确地理位置", "允许APP访问大概地理位置"};

    @Override
    protected void initVariables() {

    }

    /**
     * Wires views, listeners and the list only; fetching starts separately in loadData().
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hospital_search_true);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        setSupportActionBar(toolbar);
        // Routes the navigation arrow through onBackPressed so it exits the same way as the back
        // key.
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                onBackPressed();
            }
        });
        // Consumes menu clicks; the search item does nothing here because its SearchView listeners
        // are set in onCreateOptionsMenu.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_search:
                        break;
                }
                return true;
            }
        });
        // Clears the action bar title so the layout's tv_title is the only title shown.
        getSupportActionBar().setTitle("");

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the region picker with request code 999, passing the current filter and
                // the detected region; onActivityResult reads the chosen "local" extra back.
                navigateTo("com.belnetec.activity.hospital.HospitalLocationActivity", new Intent().putExtra("local", local_de)
                        .putExtra("localTrue", localTrue_dw), 999);

            }
        });
        tv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownPopSort(tv_sort);
            }
        });


        initList();
    }


    /**
     * Entry point for loading. If both permissions are held it loads with the dialog; otherwise it
     * requests them, and onRequestPermissionsResult calls loadData(true) once all are granted.
     */
    @Override
    protected void loadData() {
        if (!checkSelfAllPermissions(permissions)) {
            requestPermission(permissions);
        } else {
            loadData(true);
        }
    }

    private void initList() {
        // The adapter starts empty; loadDataList fills it page by page.
        hospitalInfoAdapter = new HospitalInfoAdapter(R.layout.item_hospital_fragment_find_hospital, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        hospitalInfoAdapter.bindToRecyclerView(recyclerView);
        hospitalInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_root:
                        // The tapped row's position indexes the adapter's data to get the hospital
                        // id for the detail screen.
                        navigateTo("com.belnetec.activity.hospital.HospitalDetailActivity", new Intent().putExtra("id", hospitalInfoAdapter.getData().get(position).getHospital_id()));
                        break;
                }
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 without the dialog; the header is closed in
                // loadDataList's onFinish.
                page = 1;
                loadData(false);
            }
        });

        hospitalInfoAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
        hospitalInfoAdapter.setLoadMoreView(new CustomLoadMoreView());
        hospitalInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request so loadDataList fetches the next page and
                // appends it.
                page++;
                loadData(false);
            }
        }, recyclerView);

    }


    /**
     * Settles the region, then calls loadDataList. For example, on a first load with permissions
     * held and a last known fix, a background thread reverse-geocodes it, stores the province in
     * localTrue_dw, and then loads the list; the request itself still filters by local_de, not by
     * the detected province.
     */
    private void loadData(final boolean isShowLoading) {
        if (isShowLoading) {
            progressDialog.show();
        }
        // Falls back to the 全国 region when none has been chosen.
        if (StringUtils.isEmpty(local_de)) {
            local_de = "全国";
        }
        // The location lookup runs only while no region has been detected; after that, every load
        // goes straight to loadDataList.
        if (TextUtils.isEmpty(localTrue_dw)) {
            final LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
            //动态检查权限 GPS 权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without both permissions, it loads with the current local_de and no detection.
                loadDataList(isShowLoading);
            } else {
                // 取各定位源中精度最高的最后已知位置
                List<String> providers = locationManager.getProviders(true);
                Location location = null;
                for (final String provider : providers) {
                    final Location l = locationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    // Keeps the fix with the smallest accuracy radius. For example, providers
                    // reporting 5 m and 30 m give the 5 m fix; providers with no last known
                    // location are skipped.
                    if (location == null || l.getAccuracy() < location.getAccuracy()) {
                        location = l;
                    }
                }
                LogUtils.d("onCreate: " + (location == null) + "..");
                if (location != null) {
                    LogUtils.d("onCreate: location");
                    final Location finalLocation = location;
                    // The geocoder call is started from a new thread, and its result arrives in
                    // the OkHttp callback below.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ApiClient.getDataAsync("http://api.map.baidu.com/geocoder?output=json&location=" + finalLocation.getLatitude() + "," + finalLocation.getLongitude() + "&key=YOUR_BAIDU_MAP_KEY", new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // On failure the dialog is dismissed and the list loads
                                    // without a location-derived region.
                                    if (isShowLoading) {
                                        progressDialog.dismiss();
                                    }
                                    loadDataList(isShowLoading);

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    Gson gson = new Gson();
                                    LocationBaiDu locationBaiDu = null;
                                    try {
                                        // Parse errors are swallowed, leaving locationBaiDu null,
                                        // so no region is stored but the list still loads.
                                        locationBaiDu = gson.fromJson(response.body().string(), LocationBaiDu.class);
                                    } catch (Exception e) {

                                    }
                                    if (locationBaiDu != null && locationBaiDu.getResult() != null) {
                                        LogUtils.i("当前城市:" + locationBaiDu.getResult().getAddresscomponent().getProvince());
                                        // Stores the province, which makes later loads skip
                                        // detection.
                                        localTrue_dw = locationBaiDu.getResult().getAddresscomponent().getProvince();
                                    }

                                    loadDataList(isShowLoading);

                                }
                            });
                        }
                    }).start();
                } else {
                    // With no last known fix, both fields become 全国; localTrue_dw is then
                    // non-empty, so later loads do not try detection again.
                    localTrue_dw = "全国";
                    local_de = "全国";
                    loadDataList(isShowLoading);
                }
            }

        } else {
            loadDataList(isShowLoading);
        }

    }

    private void loadDataList(final boolean isShowLoading) {
        // Sends the current sort, region, keywords and page; 全国 is sent as an empty string.
        ApiClient.service.get_hospital_true_list(sort, "全国".equals(local_de) ? "" : local_de, keywords, page).enqueue(new DefaultCallback<Result<HospitalTrueList>>(this) {
            @Override
            public boolean onResultOk(int i, Headers headers, Result<HospitalTrueList> result) {
                // An answer with no data changes nothing.
                if (result.getData() == null) {
                    return super.onResultOk(i, headers, result);
                }
                // Page 1 replaces the adapter's data, while any later page is appended after the
                // rows already shown.
                if (page == 1) {
                    hospitalInfoAdapter.setNewData(result.getData().getList());
                } else {
                    hospitalInfoAdapter.addData(result.getData().getList());
                }
                // isNext true lets the adapter request another page when scrolled to the end;
                // false shows the end state and stops load-more.
                if (result.getData().isNext()) {
                    hospitalInfoAdapter.loadMoreComplete();
                } else {
                    hospitalInfoAdapter.loadMoreEnd();
                }

                return super.onResultOk(i, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShowLoading) {
                    progressDialog.dismiss();
                }
                // Load-more pages keep the scroll position so appended rows follow the current
                // view.
                if (page == 1 || isShowLoading) {
                    recyclerView.smoothScrollToPosition(0);
                }
                smartRefreshLayout.finishRefresh();//结束刷新（隐藏头部）
            }
        });
    }

    private View getNoMoreView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
        return view;
    }

    @Override
    public void onBackPressed() {
        // Back presses, including the toolbar arrow, are handled by BackFinishUtils.
        BackFinishUtils.backFinish(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void showDownPopSort(final View anchor) {
        // Ignores taps while the popup is open so popups are not stacked.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The popup is rebuilt on every opening, so its option listeners are attached again each
        // time.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.view_hospital_sort)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        View tv_sort_vote = popupWindow.getContentView().findViewById(R.id.tv_vote);
        View tv_sort_level = popupWindow.getContentView().findViewById(R.id.tv_level);
        tv_sort_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "vote";
                // This goes through the permission-gated loadData(), not loadData(boolean). The
                // page is reset so a sort change replaces the list.
                page = 1;
                loadData();
                popupWindow.dismiss();
            }
        });
        // Same path as the vote option, with the "level" key.
        tv_sort_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "level";
                page = 1;
                loadData();
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
        // Turns the arrow while the popup is open; the dismiss listener turns it back to 0,
        // whether the popup closes by option or by an outside touch.
        iv_sort.animate().rotation(180);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_sort.animate().rotation(0);
            }
        });
    }

    @Override
    public void getChildView(View view, int layoutResId) {


    }


    /**
     * Handles code 1 only. It stops at the first denied permission; if every permission is
     * granted, it loads with the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                // A false rationale after a denial means the user chose not to be asked again.
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);//false 表示点击了不再提醒
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (showRequestPermission) {//用户拒绝授权
                        // Asks again for just this permission; the return below ends the loop, and
                        // the new answer re-enters this method.
                        requestPermission(new String[]{permissions[i]});
                    } else {//禁止再次提示，提示是否去打开权限
                        // Finds the denied permission's index in this.permissions to pick its
                        // label from permissions_str. For example, coarse location denied gives i1
                        // = 1.
                        int i1 = 0;
                        for (int j = 0; j < this.permissions.length; j++) {
                            if (permissions[i].equals(this.permissions[j])) {
                                break;
                            }
                            i1++;
                        }
                        final TipInfo tipInfo = TipInfo.createTipInfo("重要提示", String.format("请开启【%s】权限", permissions_str[i1]));
                        tipInfo.setSureBtnText("去设置");
                        // Single-button dialog that opens this app's settings screen and finishes
                        // the activity; it is non-cancelable, so the user must press it.
                        AlertDialog alertDialog = ActivityAlertDialogManager.displayOneBtnDialog(this, tipInfo, new OnAppDialogClickListener() {
                            @Override
                            protected void onAppClick(DialogInterface dialogInterface, int which) {
                                //应用详情
                                getAppDetailSettingIntent(HospitalSearchTrueActivity.this);
                                finish();
                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                    return;
                }
            }
            // 所有权限申请成功
            loadData(true);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Returns true only if every listed permission is granted; an empty array returns true.
     */
    private boolean checkSelfAllPermissions(String[] permissions) {
        for (String per : permissions) {//若有一项不具有该权限
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPermission(String[] permissions) {
        // Below API 23, permissions are granted at install, so it loads directly without a runtime
        // request.
        boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;//Android6.0 以下权限自动获取
        if (granted || permissions.length == 0) {//所有都具有该权限
            loadData(true);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    /**
     * On API 9 and above, opens the system application-details screen for this package; otherwise
     * it targets the settings app's InstalledAppDetails activity with the package name.
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the region picker, code 999, is acted on: the chosen region
        // replaces local_de and the list reloads from page 1 with the dialog.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 999:
                    String show_l = data.getStringExtra("local");
                    local_de = show_l;
                    page = 1;
                    loadData(true);
                    break;
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search item's action view is an AppCompat SearchView, as the cast requires.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("输入查找关键字");
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the title while the search field has focus so the field has room.
                tv_title.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting stores the query and reloads from page 1.
                keywords = query;
                page=1;
                loadData(true);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing only updates keywords; no request is sent until a submit or another load,
                // which then includes the typed text.
                keywords = newText;

                return true;
            }
        });
        return true;
    }
}
