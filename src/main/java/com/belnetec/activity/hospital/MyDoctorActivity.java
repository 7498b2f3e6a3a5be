/*
 * Shows the signed-in user's doctors as a paged list with pull-to-refresh and load-more. Pages
 * hold num items and start at 1. Each page comes from a single enqueued request whose callback
 * either replaces the list when page is 1 or appends to it. The page counter is shared by the
 * refresh and load-more listeners and the callback, which decides from the item total whether more
 * pages may exist. The first load shows a blocking progress dialog, while refreshes and load-mores
 * rely on the refresh layout's own indicators.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.MyDoctor;
import com.belnetec.fragment.adapter.hospital.MyDoctorAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 我的医生
 */
public class MyDoctorActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProgressDialog progressDialog;

    private MyDoctorAdapter myDoctorAdapter;

    private List<MyDoctor> myMyDoctorList;

    /**
     * Page size sent with every request; it also sets the full-page threshold used in onResultOk.
     */
    private int num = 5;
    /**
     * 1-based index of the page being requested; 1 means replace the list, higher values mean
     * append.
     */
    private int page = 1;


    @Override
    protected void initVariables() {
        myMyDoctorList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound fields would have no views
        // to find.
        setContentView(R.layout.activity_my_doctor);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // The dialog can't be dismissed by the user; only onFinish closes it for the loads that
        // opened it.
        progressDialog.setCancelable(false);

        myDoctorAdapter = new MyDoctorAdapter(R.layout.item_my_doctor,myMyDoctorList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //区别所有分类Item距离
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        myDoctorAdapter.bindToRecyclerView(recyclerView);
        myDoctorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only clicks on the cl_root child of an item open the doctor's detail screen, and
            // only for MyDoctor items, with the doctor_id passed as an extra.
            if (view.getId() == R.id.cl_root && adapter.getItem(position) instanceof MyDoctor) {
                navigateTo("com.belnetec.activity.hospital.DoctorDetailActivity",new Intent()
                        .putExtra("doctor_id", ((MyDoctor)adapter.getItem(position)).getDoctor_id()));
            }
        });
        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a failed load-more steps it back.
                page++;
                loadData(false);//默认加载更多不显示加载框
            }

            @Override
            public void onRefreshing() {
                // Resetting to 1 makes the callback clear the old list and footers before adding
                // the fresh first page.
                page = 1;
                loadData(false);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load shows the progress dialog; the other calls pass false.
        loadData(true);
    }
    private void loadData(boolean isShow) {
        if (isShow) {
            progressDialog.show();
        }
        ApiClient.service.get_my_doctor_list(UserShared.with(this).getToken()
                ,UserShared.with(this).getUser().getUserInfo().getPhone()
                ,page
                ,num)
                .enqueue(new DefaultCallback<Result<List<MyDoctor>>>(this) {
                    // Set only when onResultOk runs, so onFinish can tell a failed request apart
                    // from a successful one.
                    private boolean resultOk;

                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<List<MyDoctor>> result) {
                        resultOk = true;
                        // Page 1 replaces the data and stops the refresh spinner; later pages only
                        // stop the load-more indicator and keep the existing items.
                        if (page == 1) {
                            easyRefreshLayout.refreshComplete();
                            myDoctorAdapter.getData().clear();
                            myDoctorAdapter.removeAllFooterView();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }

                        myDoctorAdapter.getData().addAll(result.getData());
                        if (myDoctorAdapter.getData().size() == 0) {
                            myDoctorAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        } else {
                            // The total is below page * num only when the last page came back
                            // short. For example, page 2 with num 5 and 7 items gives 7 < 10, so
                            // loading stops and the no-more footer appears. With 10 items,
                            // load-more stays enabled. If the total is an exact multiple of num,
                            // one more load runs, returns nothing, and then shows the footer.
                            if (myDoctorAdapter.getData().size() < page * num) {
                                easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                                easyRefreshLayout.closeLoadView();
                                myDoctorAdapter.removeAllFooterView();//防止重复设置FooterView
                                myDoctorAdapter.addFooterView(getNoMoreView());
                            } else {
                                easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                                myDoctorAdapter.removeAllFooterView();
                            }
                        }
                        myDoctorAdapter.notifyDataSetChanged();
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        // The callback's own finish handling runs first, then the dialog is closed
                        // only when this load opened it.
                        super.onFinish();
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        // A failed load-more steps the page back so the same page is retried.
                        if (!resultOk && page > 1) {
                            page--;
                            easyRefreshLayout.loadMoreComplete();
                        }
                    }
                });
    }



    private View getNoMoreView() {
        // Inflating with a null parent lets the adapter attach the footer view itself.
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data,null);
    }

}
