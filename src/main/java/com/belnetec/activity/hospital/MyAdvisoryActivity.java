/*
 * Shows the signed-in user's consultation list in a paged RecyclerView inside a pull-to-refresh
 * layout, backed by the MyProblem list created in initVariables. Most reload paths set page to 0
 * and call loadData(false), which then replaces the adapter data: pull-to-refresh, error and empty
 * clicks, a successful delete and a Json_DoctorReply event. The load-more listener increments page
 * instead, and loadData appends that page. Tapping an item opens the detail screen, clears its
 * flag in the list and reports it viewed to the server. Long-pressing offers deletion through a
 * dialog, and an Event_FinishMarkActivity post closes the screen.
 */
package com.belnetec.activity.hospital;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_FinishMarkActivity;
import com.belnetec.entity.hospital.MyProblem;
import com.belnetec.entity.json.Json_DoctorReply;
import com.belnetec.fragment.adapter.hospital.MyAdvisoryAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.CustomLoadMoreView;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的咨询
 */
public class MyAdvisoryActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Switches the area bound to the SmartRefreshLayout between status views; both its error and
     * its empty click restart loading from page 0.
     */
    private PageStatusHelper pageStatusHelperMain;
    /**
     * Built non-cancelable in initViews; it is shown before a delete request and dismissed in that
     * request's onFinish, and loadData dismisses it when isShow is true.
     */
    private ProgressDialog progressDialog;

    private MyAdvisoryAdapter myAdvisoryAdapter;
    /**
     * The same list instance is handed to the adapter in initViews, so it is the adapter's data
     * until setNewData is given another list.
     */
    private List<MyProblem> myMyProblemList;

    /**
     * Page size sent with every list request, also used to decide whether a further page can
     * exist.
     */
    private int num = 10;
    /**
     * Zero-based page index; it is reset to 0 for every full reload and incremented by the
     * load-more listener before the request is made.
     */
    private int page = 0;

    @Override
    protected void initVariables() {
        // The adapter built in initViews wraps this list, so it has to exist before that.
        myMyProblemList = new ArrayList<>();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_advisory);
        // Has to run before any @BindView field is used below; MyAdvisoryActivity_ViewBinding
        // fills the fields from the window's decor view.
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        pageStatusHelperMain = PageStatusUtil.with(this).getPageStatusHelper();
        // The helper shows its status views in place of the refresh layout, so loading, error and
        // empty states cover the whole list area.
        pageStatusHelperMain.bindView(smartRefreshLayout);
        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View view) {
                // A retry from the error view starts over at page 0 without setting the loading
                // status first.
                page = 0;
                loadData(false);
            }
        });
        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View view) {
                page = 0;
                loadData(false);
            }
        });
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the first spacing argument is non-zero: 8dp converted to pixels for the current
        // screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        myAdvisoryAdapter = new MyAdvisoryAdapter(R.layout.item_my_advisory, myMyProblemList);
        // Binding to the RecyclerView lets the adapter find its child views; the load-more
        // listener below is also registered against this RecyclerView.
        myAdvisoryAdapter.bindToRecyclerView(recyclerView);
        myAdvisoryAdapter.setLoadMoreView(new CustomLoadMoreView());
        // This adapter-level empty layout shows whenever the data list is empty, apart from the
        // page status helper's own empty view.
        myAdvisoryAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
        myAdvisoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the cl_root child open the detail screen; clicks on other child
                // views do nothing.
                if (view.getId() == R.id.cl_root) {
                    // The instanceof check also fails when getItem returns null, so an invalid
                    // position is ignored.
                    if (adapter.getItem(position) instanceof MyProblem) {
                        MyProblem myProblem = (MyProblem) adapter.getItem(position);
                        if (myProblem.getProblem() != null) {
                            // The target screen is named by its fully qualified class name, and
                            // the problem id travels in the "problem_id" extra.
                            navigateTo("com.belnetec.activity.hospital.HospitalAdvisoryActivity", new Intent()
                                    .putExtra("problem_id", myProblem.getProblem().getId()));
                            // The flag is changed in the local item and the list is redrawn at
                            // once, without waiting for the markDot request to answer.
                            myProblem.getProblem().setIs_viewed(false);
                            myAdvisoryAdapter.notifyDataSetChanged();
                            markDot(myProblem.getProblem().getId());

                        }
                    }
                }
            }
        });

        myAdvisoryAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on any child view opens a confirmation dialog; delete is wired to
                // the negative button and cancel to the positive one, which does nothing.
                AlertDialogUtils.createBuilder(MyAdvisoryActivity.this)
                        .setTitle("提示")
                        .setMessage("是否删除该条咨询")
                        .setNegativeButton("删除", new OnAppDialogClickListener() {
                            @Override
                            public void onAppClick(DialogInterface dialog, int which) {
                                // The position was captured when the long press happened; the item
                                // is read again only when delete is tapped.
                                Object object = adapter.getItem(position);
                                if (object instanceof MyProblem) {
                                    MyProblem myProblem = (MyProblem) object;
                                    if (myProblem.getProblem() != null) {
                                        progressDialog.show();
                                        ApiClient.service.my_problem_delete(UserShared.with(MyAdvisoryActivity.this).getToken(), UserShared.with(MyAdvisoryActivity.this)
                                                .getUser().getUserInfo().getPhone(), myProblem.getProblem().getId())
                                                .enqueue(new DefaultCallback<Result<Object>>(MyAdvisoryActivity.this) {
                                                    @Override
                                                    public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                                                        // Both 1 and 200 count as success; any other code
                                                        // shows a failure toast and leaves the list
                                                        // unchanged.
                                                        if (code == 1 || code == 200) {
                                                            // The row is removed locally first, and then page 0
                                                            // is requested again so paging restarts from the
                                                            // server's updated list.
                                                            myAdvisoryAdapter.getData().remove(position);
                                                            myAdvisoryAdapter.notifyDataSetChanged();
                                                            page = 0;
                                                            loadData(false);
                                                        } else {
                                                            ToastUtils.with(MyAdvisoryActivity.this).show("删除失败");
                                                        }
                                                        return super.onResultOk(code, headers, result);
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        super.onFinish();
                                                        // Dismissing in onFinish rather than in onResultOk
                                                        // ties the dialog to the end of the call instead of
                                                        // to one outcome.
                                                        progressDialog.dismiss();
                                                    }
                                                });

                                    }

                                }

                            }
                        })
                        .setPositiveButton("取消", new OnAppDialogClickListener() {
                            @Override
                            protected void onAppClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                // Returning true consumes the long press.
                return true;
            }
        });

        // loadData's onFinish calls finishRefresh, which is what stops this header after a pull.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData(false);
            }
        });
        myAdvisoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, so with num 10 the second block is asked
                // for as page 1.
                page++;
                loadData(false);
            }
        }, recyclerView);
        // Registered last, after the adapter and listeners exist, because both subscriber methods
        // below act on them.
        EventBus.getDefault().register(this);
    }

    /**
     * 标记已读
     */
    private void markDot(String problem_id) {
        // The callback overrides nothing, so the response gets only DefaultCallback's default
        // handling and the list is not reloaded.
        ApiClient.service.my_problem_view(UserShared.with(this).getToken(), UserShared.with(this)
                .getUser().getUserInfo().getPhone(), problem_id)
                .enqueue(new DefaultCallback<Result<Object>>(this) {
                });
    }

    @Override
    protected void loadData() {
        // Base-class hook; it is the only path that passes isShow true, so only this load sets
        // page status 2 before requesting.
        loadData(true);
    }


    /**
     * Requests the current page of num items for the stored token and phone. On success, page 0
     * replaces the adapter data and later pages are appended, then load-more is ended or
     * completed. A server error sets status 0 and a call exception sets status 3, and onFinish
     * stops the refresh header.
     */
    private void loadData(final boolean isShow) {
        if (isShow)
            pageStatusHelperMain.refreshPageStatus(2);
        ApiClient.service.get_my_problem_list(UserShared.with(this).getToken(), UserShared.with(this)
                .getUser().getUserInfo().getPhone(), page, num)
                .enqueue(new DefaultCallback<Result<List<MyProblem>>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<MyProblem>> result) {
                        pageStatusHelperMain.refreshPageStatus(5);

                        if (page == 0) {
                            myAdvisoryAdapter.setNewData(result.getData());
                        } else {
                            myAdvisoryAdapter.addData(result.getData());
                        }

                        // Fewer items than a full set of pages means the server has no more. With
                        // num 10, page 1 returning 4 items gives 14 < 20, so loadMoreEnd is
                        // called.
                        if (myAdvisoryAdapter.getData().size() < ((page + 1) * num)) {
                            myAdvisoryAdapter.loadMoreEnd();
                        } else {
                            myAdvisoryAdapter.loadMoreComplete();
                        }

                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public boolean onResultOtherError(int code, Headers headers, Result.Error error) {
                        // A server-side error gets a different status from a call exception, which
                        // sets 3 below.
                        pageStatusHelperMain.refreshPageStatus(0);

                        return super.onResultOtherError(code, headers, error);
                    }

                    @Override
                    public boolean onCallException(Throwable throwable, Result.Error error) {
                        pageStatusHelperMain.refreshPageStatus(3);
                        return super.onCallException(throwable, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isShow)
                            progressDialog.dismiss();

                        // This runs for every request, including load-more and quiet reloads, so
                        // any running refresh header is stopped.
                        smartRefreshLayout.finishRefresh();
                    }
                });

    }

    private View getNoMoreView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the register call at the end of initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(MyAdvisoryActivity.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Json_DoctorReply json_doctorReply) {
        LogUtils.i("收到了通知，现在开始刷新页面。。。。");
        page = 0;
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_FinishMarkActivity event_finishMarkActivity) {
        finish();
    }

}
