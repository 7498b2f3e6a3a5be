/*
 * Shows the user's exchange records as a paged, pull-to-refresh list and opens a detail web page
 * when a record is tapped. onCreateView inflates and wires the list, then lazyLoad fetches page 1
 * once the view is ready and visible, showing a progress dialog through the host activity's
 * listener. Refresh and load-more send the same request with no dialog. The shared page counter is
 * only committed in the response callback, which replaces or appends the adapter data and decides
 * whether more pages may be loaded. onDestroyView resets the load flags so a recreated view
 * fetches again.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ExchangeRecord;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.hospital.ExchangeRecordAdapter;
import com.belnetec.listener.OnMyOrderListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class ExchangeRecordFragment extends BaseFragment {

    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Page size sent with each request and used to judge whether another page exists.
     */
    private int num = 5;
    /**
     * 1-based page of the last committed response; page 1 means the list is replaced rather than
     * appended.
     */
    private int page = 1;


    /**
     * Backing list handed to the adapter; later code reads and changes it through
     * adapter.getData().
     */
    private List<ExchangeRecord> exchangeRecordList;
    private ExchangeRecordAdapter exchangeRecordAdapter;

    private OnMyOrderListener onMyOrderListener;

    public static ExchangeRecordFragment newInstance() {
        ExchangeRecordFragment fragment = new ExchangeRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

        exchangeRecordList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_order, container, false);
        ButterKnife.bind(this, root);
        initList();
        isPrepared = true;
        lazyLoad();

        return root;
    }

    private void initList() {
        exchangeRecordAdapter = new ExchangeRecordAdapter(R.layout.item_my_exchange_record, exchangeRecordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Converts 8dp to pixels for the spacing between items.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getActivity(), 8f), 0, 0));
        exchangeRecordAdapter.bindToRecyclerView(recyclerView);
        // Clicks on an item's cl_root child open that record's detail page.
        exchangeRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_root:
                        gotoByStatus(exchangeRecordAdapter.getItem(position), position);//跳转
                        break;
                }
            }
        });
        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(getActivity()));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {
                // The page is advanced only for this request and restored right after; the
                // callback keeps the new page once its records arrive.
                page++;
                loadData(false);
                page--;
            }

            @Override
            public void onRefreshing() {
                // Refresh restarts from page 1, so the callback clears existing records before
                // adding the new ones.
                page = 1;
                loadData(false);
            }

        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement OnMyOrderListener because it supplies the progress
        // dialog for the first load; attaching to any other context throws.
        if (context instanceof OnMyOrderListener) {
            onMyOrderListener = (OnMyOrderListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnMyOrderListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared here so that onFinish skips dismissing the dialog when a response arrives after
        // detach.
        onMyOrderListener = null;
    }


    private boolean mHasLoadedOnce = false;//判断是否只加载一次==核心变量
    private boolean isPrepared = false;//视图是否被创建或准备好了


    /**
     * 懒加载核心方法
     * 实现思路：当该页面可见时且此时未加载过，该页面才去加载
     */
    @Override
    protected void lazyLoad() {

        // Loading happens at most once per created view, and only after the view exists and the
        // fragment is visible.
        if (!mHasLoadedOnce && isPrepared && isVisible) {

            //核心点，一旦开始加载数据，修改判断条件
            mHasLoadedOnce = true;

            //真正加载数据
            loadData();

        }

    }

    /**
     * The first load shows the host's progress dialog.
     */
    private void loadData() {
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //当视图被销毁的时候，需要修改相应的标识，以致于在下一次切换能正常初始化数据内容
        //由于fragment被销毁，首次加载数据标识也赋值为false
        mHasLoadedOnce = false;
        isPrepared = false;
    }


    //处理点击事件，打开兑换详情网页
    private void gotoByStatus(ExchangeRecord exchangeRecord, int position) {
        // Builds the detail page address from the record's order id and the stored user's phone
        // and token as query parameters.
        String url = "https://app.exchange-host.example/market/exchange_detail?id=" + exchangeRecord.getOrder_id() + "&phone=" + UserShared.with(getActivity()).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(getActivity()).getToken();

        // The browser screen is titled with the record's goods name.
        startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class).putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", exchangeRecord.getGoods_name()));

    }

    private void loadData(boolean isShow) {
        // Captures the page this request is for, since onLoadMore restores the field right after
        // enqueueing.
        final int requestPage = page;
        if (isShow) {
            onMyOrderListener.dialogShow();
        }
        ApiClient.service.get_my_exchange_record_list(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), page, num).enqueue(new DefaultCallback<Result<List<ExchangeRecord>>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<ExchangeRecord>> result) {
                page = requestPage;
                // A null data set is treated as zero records, so the empty-view branch below
                // handles it.
                if (result.getData() == null) {
                    result.setData(new ArrayList<ExchangeRecord>());
                }
                // Page 1 replaces the list and drops any "no more" footer; later pages end the
                // load-more animation and append.
                if (page == 1) {//刷新
                    easyRefreshLayout.refreshComplete();
                    exchangeRecordAdapter.getData().clear();
                    exchangeRecordAdapter.removeAllFooterView();

                } else {
                    easyRefreshLayout.loadMoreComplete();
                }
                exchangeRecordAdapter.getData().addAll(result.getData());
                if (exchangeRecordAdapter.getData().size() == 0) {
                    exchangeRecordAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else {
                    // Fewer records than page*num means the last page came back short. With num 5
                    // on page 2, 8 records (less than 10) disable load-more and add the no-more
                    // footer, while 10 records keep load-more enabled.
                    if (exchangeRecordAdapter.getData().size() < page * num) {
                        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        easyRefreshLayout.closeLoadView();
                        exchangeRecordAdapter.removeAllFooterView();
                        exchangeRecordAdapter.addFooterView(getNoMoreView());
                    } else {
                        easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                        exchangeRecordAdapter.removeAllFooterView();
                    }
                }
                exchangeRecordAdapter.notifyDataSetChanged();
                // Returns the base callback's result only after the list has been updated.
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only loads that showed the dialog dismiss it, and only while the host is still
                // attached.
                if (isShow && onMyOrderListener != null) {
                    onMyOrderListener.dialogDismiss();
                }
            }
        });
    }


    private View getNoMoreView() {
        // Inflated with no parent so it can be added as the adapter's footer.
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_no_more_data, null);
    }


}
