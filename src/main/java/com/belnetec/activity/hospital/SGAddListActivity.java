/*
 * Shows a pull-to-refresh list of records for the category and sub_category given in the launch
 * extras, deletes a record after a confirm dialog, and opens AddSGActivity to add one. initViews
 * uses the title that initVariables read, and loadData uses the adapter and refresh layout that
 * initViews built, so they must run in that order. A delete, a refresh, a load-more or an
 * Event_AddSGStatusSucceed each triggers a reload. The activity stays registered on EventBus from
 * initViews until onDestroy.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.TubeAddItem;
import com.belnetec.entity.event.Event_AddSGStatusSucceed;
import com.belnetec.fragment.adapter.hospital.TubeAddItemAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.utils.dialog.CommonDialogFragment;
import com.belnetec.utils.dialog.DialogFragmentHelper;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录列表
 */
public class SGAddListActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Empty list the adapter starts with; each load fills the rows through the adapter's
     * getData().
     */
    private List<TubeAddItem> tubeAddItemList;
    private TubeAddItemAdapter tubeAddItemAdapter;
    private ProgressDialog progressDialog;

    private int category;
    /**
     * Set to 1 on refresh and raised on load-more. It is not part of the list request; it only
     * decides whether a response replaces the rows (1) or is appended (above 1).
     */
    private int page = 1; //页码
    private int sub_category;
    private int addType;
    private String title;

    @Override
    protected void initVariables() {
        // Without extras the ints stay 0 and title stays null, so the list request sends category
        // 0 and sub_category 0.
        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getInt("category");
            sub_category = getIntent().getExtras().getInt("sub_category");
            addType = getIntent().getExtras().getInt("addType");//新增类型
            title = getIntent().getExtras().getString("title");//标题
        }
        tubeAddItemList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_add_list);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        iv_back.setOnClickListener(new NavigationFinishClickListener(this));
        tv_title.setText(title);

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        tubeAddItemAdapter = new TubeAddItemAdapter(R.layout.item_sg_add, tubeAddItemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 1dp gap, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 1), 0, 0));
        tubeAddItemAdapter.bindToRecyclerView(recyclerView);

        // A row's delete control passes the record id; nothing is sent until the user confirms in
        // the dialog.
        tubeAddItemAdapter.setOnTubeClick(new TubeAddItemAdapter.OnTubeClick() {
            @Override
            public void onClick(String id) {
                DialogFragmentHelper.showAffirm(getSupportFragmentManager(), "确认删除？", true, null, new CommonDialogFragment.OnDialogAffirmListener() {
                    @Override
                    public void onOk() {
                        progressDialog.show();
                        // The delete request takes phone before token, the reverse of the list
                        // request, with the record id last.
                        ApiClient.service.delete_tube_record(UserShared.with(SGAddListActivity.this).getUser().getUserInfo().getPhone(),
                                UserShared.with(SGAddListActivity.this).getToken(),
                                id)
                                .enqueue(new DefaultCallback<Result<Object>>(SGAddListActivity.this) {
                                    @Override
                                    public boolean onResultOk(int resultCode, Headers headers, Result<Object> objectResult) {
                                        // After a successful delete the list reloads without the
                                        // dialog, and the posted event also reaches this
                                        // activity's own Event subscriber, which reloads again
                                        // with the dialog.
                                        loadData(false);

                                        //刷新列表状态
                                        EventBus.getDefault().post(new Event_AddSGStatusSucceed());

                                        return super.onResultOk(resultCode, headers, objectResult);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        // Pairs with progressDialog.show() in onOk.
                                        progressDialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onNo() {

                    }
                }, "", "");
            }
        });

        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        // Refresh resets page to 1 so the response replaces the rows; load-more raises it, for
        // example from 1 to 2, so the response is appended.
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                page++;
                loadData(false);
            }

            @Override
            public void onRefreshing() {
                page = 1;
                loadData(false);
            }
        });

        tubeAddItemAdapter.setHeaderAndEmpty(true);

        EventBus.getDefault().register(this);
        // RESULT_OK is set at creation, so the launching screen receives it whenever this activity
        // finishes, even if nothing was changed.
        setResult(RESULT_OK);
    }

    @Override
    protected void loadData() {
        // The first load shows the blocking progress dialog; refresh, load-more and delete reloads
        // pass false.
        loadData(true);
    }

    private void loadData(final boolean isShow) {
        if (isShow)
            progressDialog.show();
        // Token comes before phone here, followed by the category pair from the launch extras.
        ApiClient.service.get_Category_list(UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                category,
                sub_category)
                .enqueue(new DefaultCallback<Result<List<TubeAddItem>>>(this) {
                    @Override
                    public boolean onResultOk(int resultCode, Headers headers, Result<List<TubeAddItem>> userEntityResult) {
                        // On page 1 the old rows and the no-more footer are removed before the new
                        // data is added.
                        if (page == 1) {
                            easyRefreshLayout.refreshComplete();
                            tubeAddItemAdapter.getData().clear();
                            tubeAddItemAdapter.removeAllFooterView();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }
                        tubeAddItemAdapter.getData().addAll(userEntityResult.getData());

                        // An empty result shows the empty layout. When there are any rows, the old
                        // footers are removed and a single no-more footer is added. In both cases
                        // load-more is turned off.
                        if (tubeAddItemAdapter.getData().size() == 0) {
                            tubeAddItemAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        } else if (tubeAddItemAdapter.getData().size() > 0) {
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                            easyRefreshLayout.closeLoadView();
                            tubeAddItemAdapter.removeAllFooterView();
                            tubeAddItemAdapter.addFooterView(getNoMoreView());
                        } else {
                            easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                            tubeAddItemAdapter.removeAllFooterView();
                        }

                        // The rows were changed directly through getData(), so the adapter is told
                        // to redraw everything.
                        tubeAddItemAdapter.notifyDataSetChanged();

                        return super.onResultOk(resultCode, headers, userEntityResult);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops whichever indicator page selects, as onResultOk does, and
                        // dismisses the dialog only when this load showed it.
                        if (page == 1) {
                            easyRefreshLayout.refreshComplete();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }
                        if (isShow)
                            progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 无更多
     */
    private View getNoMoreView() {
        // Inflated with no parent, so each call makes a new footer view.
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
    }

    /**
     * 新增记录
     */
    @OnClick(R.id.iv_add)
    public void iv_add() {
        // Opens AddSGActivity by class name, passing addType from the launch extras as type.
        navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", addType));
    }

    /**
     * Reloads with the dialog shown whenever a record is added or deleted; page is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_AddSGStatusSucceed event) {
        loadData(true);
    }
}
