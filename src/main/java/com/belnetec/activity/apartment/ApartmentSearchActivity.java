/*
 * Shows a paged list of apartments searched by stay dates, region or hospital, status and sort
 * order, and reloads it whenever one of those filters changes. Each filter lives in a field of the
 * activity. The drop-down popups and the calendar screen's result write those fields, then call
 * loadData(true), which sends them all in one request and restarts at page 1. Pull-to-refresh and
 * the adapter's load-more hook reuse the same request with a page number. The screen registers on
 * EventBus while it exists and closes when an order-cancel event arrives.
 */
package com.belnetec.activity.apartment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.belnetec.entity.apartment.Apartment;
import com.belnetec.entity.apartment.ApartmentArea;
import com.belnetec.entity.apartment.ApartmentHospital;
import com.belnetec.entity.apartment.ApartmentList;
import com.belnetec.entity.apartment.ApartmentRegions;
import com.belnetec.entity.event.apartment.Event_ApartmentOrderCancel;
import com.belnetec.fragment.adapter.hospital.ApartmentAdapter;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.CustomLoadMoreView;
import com.belnetec.widget.popupwindow.CommonPopupWindow;
import com.belnetec.yinkai.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Only one filter popup can be open at a time, because both popup builders share the popupWindow
 * field and return early while it is showing.
 */
public class ApartmentSearchActivity extends AppBaseActivity {

    @Override
    protected void initVariables() {

    }

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_area)
    ImageView iv_area;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.v_mask)
    View v_mask;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    /**
     * Name of the hospital checked in the area popup. It is empty or null when none is chosen, and
     * it is compared against hospital names in renderYy.
     */
    private String yy;

    /**
     * Starts the screen without extras, because every filter starts from its field defaults.
     */
    public static void startAction(Context c) {
        c.startActivity(new Intent(c, ApartmentSearchActivity.class));
    }

    @Override

    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apartment_list);
        // Binding must come before any use of the @BindView fields below, including the recycler
        // and refresh views set up in initDoctorList.
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // Registration here is balanced by unregister in onDestroy; it lets Event1 close the
        // screen.
        EventBus.getDefault().register(this);

        initDoctorList();
        // The status and sort labels come from string arrays. renderFilter later inserts a default
        // entry at the front of the sort list, so the list must stay mutable, which is why it is
        // an ArrayList.
        dqList1.addAll(Arrays.asList(getResources().getStringArray(R.array.apartment_search_status)));
        dqList2.addAll(Arrays.asList(getResources().getStringArray(R.array.apartment_search_sort)));

        // The default stay is today to tomorrow. The request uses yyyy-MM-dd, while the labels
        // show only MM-dd.
        startList=new DateTime().toString("yyyy-MM-dd");
        endList=new DateTime().plusDays(1).toString("yyyy-MM-dd");
        tv_start_time.setText(new DateTime().toString("MM-dd"));
        tv_end_time.setText(new DateTime().plusDays(1).toString("MM-dd"));
    }

    @Override
    protected void loadData() {
        // The first load shows the dialog, and loadData(true) moves page from its initial 0 to 1.
        loadData(true);
    }

    @OnClick(R.id.fl_date)
    public void fl_date(){
        // Passes the current dates so the calendar can start from them. The chosen range comes
        // back through onActivityResult.
        DfCalendarActivity.startAction(this,startList,endList);
    }

    @OnClick(R.id.ll_status)
    public void ll_status() {
        // Key 0 makes renderFilter treat the rows as status choices with 1-based values.
        showDownPop(ll_filter, dqList1, iv_status, 0);
    }

    @OnClick(R.id.ll_sort)
    public void ll_sort() {
        // Key 1 makes renderFilter treat the rows as sort choices with 0-based values, where 0 is
        // the inserted default.
        showDownPop(ll_filter, dqList2, iv_sort, 1);
    }

    @OnClick(R.id.ll_area)
    public void ll_area() {
        progressDialog.show();
        // Loads regions first, then the hospitals of the selected region, and opens the area popup
        // only after both arrive. The dialog stays up across both requests and is dismissed in the
        // second request's onFinish, or at once if there are no regions.
        ApiClient.service.get_hotel_regions_list()
                .enqueue(new DefaultCallback<Result<List<ApartmentRegions>>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<ApartmentRegions>> stringResult) {
                        apartmentArea.setDqList(stringResult.getData());
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // With no regions there is nothing to show, so the chain stops here and
                        // only the dialog is closed.
                        if (apartmentArea.getDqList() == null || apartmentArea.getDqList().size() == 0) {
                            progressDialog.dismiss();
                            return;
                        }
                        //初始化
                        if (!StringUtils.isEmpty(dq)) {
                            // Finds the position of the current region name dq. Names longer than
                            // 3 characters are shortened in place first, so "ABCDE" becomes
                            // "ABC...", and dq holds names in that shortened form.
                            int dqIndex = 0;
                            for (ApartmentRegions s : apartmentArea.getDqList()) {
                                if (s.getName().length() > 3) {
                                    s.setName(s.getName().substring(0, 3) + "...");
                                }
                                if (s.getName().equals(dq)) {
                                    break;
                                }
                                dqIndex++;
                            }
                            // When no region matches dq, the loop ends with dqIndex equal to the
                            // list size, so it falls back to the first region.
                            if (dqIndex >= apartmentArea.getDqList().size()) {
                                dqIndex = 0;
                            }
                            // Only the region at dqIndex gets its hospitals fetched. The popup
                            // then shows them in the right column.
                            ApiClient.service.get_hotel_hospital_list(apartmentArea.getDqList().get(dqIndex).getId())
                                    .enqueue(new DefaultCallback<Result<List<ApartmentHospital>>>(ApartmentSearchActivity.this) {
                                        @Override
                                        public boolean onResultOk(int code, Headers headers, Result<List<ApartmentHospital>> stringResult) {
                                            apartmentArea.setYyList(stringResult.getData());
                                            showDownPopArea(ll_filter, apartmentArea);
                                            return super.onResultOk(code, headers, stringResult);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            progressDialog.dismiss();
                                        }
                                    });
                        } else {
                            // With no current region name, the first region's hospitals are
                            // loaded. renderPopDq will also check the first region row in that
                            // case.
                            ApiClient.service.get_hotel_hospital_list(apartmentArea.getDqList().get(0).getId())
                                    .enqueue(new DefaultCallback<Result<List<ApartmentHospital>>>(ApartmentSearchActivity.this) {
                                        @Override
                                        public boolean onResultOk(int code, Headers headers, Result<List<ApartmentHospital>> stringResult) {
                                            apartmentArea.setYyList(stringResult.getData());
                                            showDownPopArea(ll_filter, apartmentArea);
                                            return super.onResultOk(code, headers, stringResult);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            progressDialog.dismiss();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Holds the filter popup that is showing or was shown last. Its buttons and rows call dismiss
     * on it.
     */
    private CommonPopupWindow popupWindow;

    /**
     * Builds a fresh popup on each call and drops it below v. The mask view and the 180° turn of
     * iv mark it as open, and the dismiss listener undoes both however the popup closes, including
     * an outside touch.
     */
    public void showDownPop(View v, List<String> items, ImageView iv, int key) {
        if (popupWindow != null && popupWindow.isShowing())
            return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.view_apartment_search_filer)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .create();
        // The filter layout's root is expected to be a LinearLayout, because renderFilter adds the
        // rows straight into it.
        LinearLayout ll_contain = (LinearLayout) popupWindow.getContentView();
        renderFilter(ll_contain, items, key);
        popupWindow.showAsDropDown(v);
        v_mask.setVisibility(View.VISIBLE);
        iv.animate().rotation(180);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv.animate().rotation(0);
                v_mask.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows regions on the left and the hospitals of one region on the right. The reset and commit
     * buttons are the only paths in this popup that reload the list.
     */
    public void showDownPopArea(View v, ApartmentArea data) {
        if (popupWindow != null && popupWindow.isShowing())
            return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.view_apartment_search_dq)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .create();
        LinearLayout ll_dq = popupWindow.getContentView().findViewById(R.id.ll_dq);
        LinearLayout ll_yy = popupWindow.getContentView().findViewById(R.id.ll_yy);
        // renderPopDq also writes regionList and regionString for the row it checks. Opening this
        // popup therefore already sets the region filter, even before commit.
        renderPopDq(ll_dq, ll_yy, data, dq, yy);
        View tv_reset = popupWindow.getContentView().findViewById(R.id.tv_reset);
        View tv_commit = popupWindow.getContentView().findViewById(R.id.tv_commit);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears both the hospital and the region filter and restores the default
                // region name and label before reloading.
                hospital_idList = "";
                hospital_idListString = "";
                regionList = "";
                regionString = "";
                dq = "成都市";
                yy = "";
                popupWindow.dismiss();
                tv_area.setTextColor(getResources().getColor(R.color.c4));
                tv_area.setText("地区");
                loadData(true);
            }
        });
        // Commit labels the area tab with the hospital name if one is chosen, otherwise the region
        // name, cut to 3 characters. If neither is set, only the label colour changes.
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_area.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (!StringUtils.isEmpty(hospital_idListString)) {
                    if (hospital_idListString.length() > 3) {
                        tv_area.setText(hospital_idListString.substring(0, 3));
                    } else {
                        tv_area.setText(hospital_idListString);
                    }
                } else if (!StringUtils.isEmpty(regionString)) {
                    if (regionString.length() > 3) {
                        tv_area.setText(regionString.substring(0, 3));
                    } else {
                        tv_area.setText(regionString);
                    }
                }

                popupWindow.dismiss();
                // The adapter is given the chosen hospital name; a commit with just a region
                // clears it, so each row names its own hospital.
                apartmentAdapter.setH_name(hospital_idListString);
                loadData(true);
            }
        });

        popupWindow.showAsDropDown(v);
        v_mask.setVisibility(View.VISIBLE);
        iv_area.animate().rotation(180);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_area.animate().rotation(0);
                v_mask.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The left-column row that is checked is either the first row, when dq is empty, or the row
     * whose shortened name equals dq. If no row matches, none is checked and the region fields
     * keep their earlier values.
     */
    private void renderPopDq(LinearLayout ll_dq, LinearLayout ll_yy, ApartmentArea data, String dq, String yy) {
        ll_dq.removeAllViews();
        // index only advances while dq_inside is empty, because of the short-circuit. So it marks
        // just the first row as the default choice.
        int index=0;
        String dq_inside = dq;
        for (ApartmentRegions s : data.getDqList()) {
            if (s.getName().length() > 3) {
                s.setName(s.getName().substring(0, 3) + "...");
            }
            View v;
            if (StringUtils.isEmpty(dq_inside) && index++ == 0 || !StringUtils.isEmpty(dq_inside) && s.getName().equals(dq_inside)) {
                v = LayoutInflater.from(this).inflate(R.layout.view_apartment_search_dq_left_checked, null);
                v.setTag(true);
                // Once a row is checked, dq_inside holds its name, so later rows are compared by
                // name rather than by position.
                dq_inside=s.getName();
                // Rendering a checked row is what records it as the region filter. A later commit
                // sends this id.
                regionList=s.getId();
                regionString=s.getName();
            } else {
                v = LayoutInflater.from(this).inflate(R.layout.view_apartment_search_dq_left_unchecked, null);
                v.setTag(false);
            }
            // The id and shown name ride on the row as tags, so the click handler does not depend
            // on the loop variable.
            v.setTag(R.id.tag_apartment_1, s.getId());
            v.setTag(R.id.tag_apartment_2, s.getName());
            TextView tv = v.findViewById(R.id.tv_name);
            tv.setText(s.getName());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The plain tag holds the checked state, and a click on the already checked
                    // region does nothing. A click on another region clears the hospital choice
                    // and reloads the right column for that region.
                    if (!(boolean) view.getTag()) {
                        progressDialog.show();
                        // The tag already holds the shortened name, so the 3-character cut gives
                        // the same string back. For example, "ABC..." stays "ABC...".
                        ApartmentSearchActivity.this.dq = (String) view.getTag(R.id.tag_apartment_2);
                        if (ApartmentSearchActivity.this.dq.length() > 3)
                            ApartmentSearchActivity.this.dq = s.getName().substring(0, 3) + "...";

                        ApartmentSearchActivity.this.regionList=(String)view.getTag(R.id.tag_apartment_1);
                        ApartmentSearchActivity.this.regionString=(String)view.getTag(R.id.tag_apartment_2);
                        ApartmentSearchActivity.this.yy = "";
                        ApartmentSearchActivity.this.hospital_idList = "";
                        ApartmentSearchActivity.this.hospital_idListString = "";
                        ApiClient.service.get_hotel_hospital_list(ApartmentSearchActivity.this.regionList)
                                .enqueue(new DefaultCallback<Result<List<ApartmentHospital>>>(ApartmentSearchActivity.this) {
                                    @Override
                                    public boolean onResultOk(int code, Headers headers, Result<List<ApartmentHospital>> stringResult) {
                                        // The old hospital list is cleared before the new one
                                        // replaces it in data.
                                        data.getYyList().clear();
                                        data.setYyList(stringResult.getData());
                                        // The popup is redrawn with the clicked row's shown name
                                        // as the selected region, so that row becomes checked and
                                        // the new hospital list appears on the right. The hospital
                                        // choice was cleared on the click, so no hospital is
                                        // checked in the new list.
                                        renderPopDq(ll_dq, ll_yy, data, ((TextView) view.findViewById(R.id.tv_name)).getText().toString(), ApartmentSearchActivity.this.yy);
                                        return super.onResultOk(code, headers, stringResult);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        progressDialog.dismiss();
                                    }
                                });
                    }
                }
            });
            ll_dq.addView(v);
        }

        //渲染右侧医院
        if (data.getYyList() != null) {
            // The right column is drawn only once some hospital list has been loaded.
            renderYy(ll_yy, data.getYyList(), yy);
        }
    }

    /**
     * Redraws the hospital column and checks the row whose name equals yy. A click on an unchecked
     * row moves the check to it and stores that hospital as the filter at once, but only commit or
     * reset reloads the list.
     */
    private void renderYy(LinearLayout ll_yy, List<ApartmentHospital> in, String yy) {
        ll_yy.removeAllViews();
        for (ApartmentHospital s : in) {
            View v;
            if (s.getHospital_name().equals(yy)) {
                v = LayoutInflater.from(this).inflate(R.layout.view_apartment_search_dq_right_checked, null);
                v.setTag(true);
            } else {
                v = LayoutInflater.from(this).inflate(R.layout.view_apartment_search_dq_right_unchecked, null);
                v.setTag(false);
            }
            v.setTag(R.id.tag_apartment_1, s.getHospital_id());
            v.setTag(R.id.tag_apartment_2, s.getHospital_name());
            TextView tv = v.findViewById(R.id.tv_name);
            tv.setText(s.getHospital_name());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(boolean) view.getTag()) {
                        // yy is taken from the row text, which is the hospital name set just
                        // below, so the redraw checks exactly the clicked row.
                        ApartmentSearchActivity.this.yy = ((TextView) view.findViewById(R.id.tv_name)).getText().toString();
                        renderYy(ll_yy, in, ApartmentSearchActivity.this.yy);
                        ApartmentSearchActivity.this.hospital_idList=(String)view.getTag(R.id.tag_apartment_1);
                        ApartmentSearchActivity.this.hospital_idListString=(String)view.getTag(R.id.tag_apartment_2);
                    }
                }
            });
            ll_yy.addView(v);
        }
    }


    /**
     * Draws one row per label and checks the row that matches the current status or sort value. A
     * click on another row stores its value and label, updates the tab text, closes the popup and
     * reloads page 1.
     */
    private void renderFilter(LinearLayout ll_contain, List<String> data, int key) {
        ll_contain.removeAllViews();
        // The default sort label is added to the shared sort list itself. The check on the first
        // entry keeps it from being added again on every open.
        if (key == 1)
            if (!"默认".equals(data.get(0)))
                data.add(0, "默认");
        int k = 0;
        for (int i = 0; i < data.size(); i++) {
            String s = data.get(i);
            switch (key) {
                case 0:
                    k = statusList;
                    break;
                case 1:
                    k = sortList;
                    break;
            }
            View c;
            // Status values are 1-based and sort values 0-based. With statusList = 2, the row at i
            // = 1 is checked; with sortList = 2, the row at i = 2 is checked.
            if (k != 0 && (key == 1 ? k == i : k == i + 1)) {
                c = LayoutInflater.from(ApartmentSearchActivity.this).inflate(R.layout.view_apartment_search_filer_checked, null);
                c.setTag(true);
            } else if (key == 1 && k == i) {
                c = LayoutInflater.from(ApartmentSearchActivity.this).inflate(R.layout.view_apartment_search_filer_checked, null);
                c.setTag(true);
            } else {
                c = LayoutInflater.from(ApartmentSearchActivity.this).inflate(R.layout.view_apartment_search_filer_unchecked, null);
                c.setTag(false);
            }
            // The tag value is exactly what the click writes into statusList or sortList.
            if (key == 1)
                c.setTag(R.id.tag_apartment_1, i);
            else c.setTag(R.id.tag_apartment_1, i + 1);
            c.setTag(R.id.tag_apartment_2, data.get(i));
            TextView tv = c.findViewById(R.id.tv_name);
            tv.setText(s);
            c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the row that is already checked neither closes the popup nor
                    // reloads.
                    if (!(boolean) view.getTag()) {
                        switch (key) {
                            case 0:
                                statusList = (int) view.getTag(R.id.tag_apartment_1);
                                statusListString=(String)view.getTag(R.id.tag_apartment_2);
                                tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
                                // Tab labels show at most the first 3 characters of the chosen
                                // label.
                                tv_status.setText(statusListString.length()>3?statusListString.substring(0,3):statusListString);
                                break;
                            case 1:
                                sortList = (int) view.getTag(R.id.tag_apartment_1);
                                sortListString=(String)view.getTag(R.id.tag_apartment_2);
                                // Choosing the default sort (0) restores the plain tab colour and
                                // label instead of showing the choice.
                                if(sortList!=0){
                                    tv_sort.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    tv_sort.setText(sortListString.length()>3?sortListString.substring(0,3):sortListString);
                                }else{
                                    tv_sort.setTextColor(getResources().getColor(R.color.c4));
                                    tv_sort.setText("排序");
                                }
                            // The sort case has no break and falls through here, which only ends
                            // the switch.
                            default:
                                break;
                        }
                        // The popup closes before the reload, so its dismiss listener hides the
                        // mask and resets the arrow.
                        popupWindow.dismiss();
                        loadData(true);
                    }
                }
            });
            ll_contain.addView(c);
        }
    }

    private ApartmentAdapter apartmentAdapter;

    /**
     * Wires the list adapter, row clicks, pull-to-refresh and load-more. Both paging hooks set
     * page before calling loadData(false), which neither resets the page nor shows the dialog.
     */
    private void initDoctorList() {
        apartmentAdapter = new ApartmentAdapter(R.layout.item_apartment_1, apartmentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 1), 0, 0));
        apartmentAdapter.bindToRecyclerView(recyclerView);
        apartmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_root:
                        // The detail screen gets the apartment id and the current stay dates, so
                        // it works on the same range as the search.
                        ApartmentDetailActivity.startAction(ApartmentSearchActivity.this,((Apartment)adapter.getItem(position)).getId(),startList,endList);
                        break;
                    default:
                        break;
                }
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1. The result then replaces the data, because
                // loadData checks page == 1.
                page = 1;
                loadData(false);
            }
        });
        apartmentAdapter.setLoadMoreView(new CustomLoadMoreView());
        apartmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, and the next result is appended.
                page++;
                loadData(false);
            }
        }, recyclerView);
        // The empty layout shows when a result leaves the adapter with no rows.
        apartmentAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
    }

    /**
     * Sends every filter field with the page number and the stored user's token and phone. Page 1
     * results replace the list, and later pages are appended.
     */
    private void loadData(boolean bShowLoading) {
        if (bShowLoading) {
            // A loading call with the dialog is a new search, so it always starts from the first
            // page whatever page was showing.
            page = 1;
            progressDialog.show();
        }
        ApiClient.service.get_hotel_list(startList, endList, regionList, sortList, hospital_idList, statusList, page, UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<ApartmentList>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ApartmentList> apartmentList) {
                        // is_next tells the adapter whether another page can be requested.
                        // Otherwise load-more is marked as ended.
                        if (apartmentList.getData().isIs_next()) {
                            apartmentAdapter.loadMoreComplete();
                        } else {
                            apartmentAdapter.loadMoreEnd();
                        }
                        if (page == 1) {
                            apartmentAdapter.setNewData(apartmentList.getData().getList());
                        } else {
                            apartmentAdapter.addData(apartmentList.getData().getList());
                        }
                        return super.onResultOk(code, headers, apartmentList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog is closed only when this call showed it. finishRefresh runs
                        // on every finish, so the pull header is released after a refresh too.
                        if (bShowLoading)
                            progressDialog.dismiss();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.ll_filter)
    View ll_filter;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Filter state sent by loadData. The dates are yyyy-MM-dd strings, regionList and
     * hospital_idList are ids, and the *String fields hold the shown names used for tab labels.
     */
    private String startList, endList, sortListString, regionList,regionString, statusListString,
            hospital_idList,hospital_idListString;
    /**
     * Sort value, 0-based. 0 is the inserted default entry.
     */
    private int sortList;
    /**
     * Status value, 1-based, so 1 selects the first status label.
     */
    private int statusList=1;
    /**
     * Shortened name of the selected region, compared with shortened region names when the area
     * popup opens.
     */
    private String dq="成都市";
    /**
     * Labels for the status popup. dqList2 holds the sort popup's labels.
     */
    List<String> dqList1=new ArrayList<>();
    List<String> dqList2=new ArrayList<>();
    /**
     * Keeps the region list and the current hospital list between area-popup openings and redraws.
     */
    ApartmentArea apartmentArea=new ApartmentArea();
    private List<Apartment> apartmentList;
    /**
     * Page counter for the list request. It is set to 1 by any first-page load and incremented by
     * load-more.
     */
    private int page = 0;
    private ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with RESULT_OK is read. "data" carries the request dates and
        // "dataShow" the label dates, each as "start,end", so "a,b" splits into start "a" and end
        // "b".
        if (resultCode == RESULT_OK && requestCode == 9) {
            String s=data.getStringExtra("data");
            String s2=data.getStringExtra("dataShow");
            // A missing or malformed value is ignored. Fields set before the failure keep their
            // new values, and the list still reloads.
            try {
                startList=s.split(",")[0];
                endList=s.split(",")[1];
                tv_start_time.setText(s2.split(",")[0]);
                tv_end_time.setText(s2.split(",")[1]);
            }catch (Exception e){

            }
            loadData(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews, so the destroyed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_ApartmentOrderCancel event) {
        finish();
    }


}
