/*
 * Lists the service institutions of one country, taken from the fragment arguments, in a paged
 * list with pull-to-refresh and load-more. The first load runs lazily, only once the base class
 * reports the view prepared and visible, and it is the only load that shows the host's progress
 * dialog. Later loads rely on the refresh layout's own header and footer. The page field decides
 * which page is requested: refresh resets it to 1, load-more advances it, and a failed load-more
 * steps it back. Tapping a row opens the institution's detail web page.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belnetec.R;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.ServiceHospital;
import com.belnetec.entity.hospital.ServiceHospitalList;
import com.belnetec.fragment.adapter.hospital.TestTubeCountryAdapter;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * 试管服务的国家页：该国的服务机构列表，分页、下拉刷新，点击进入机构页
 */
public class TestTubeCountryFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TestTubeCountryAdapter adapter;
    /**
     * Cleared in onDetach, which is why the dismiss in onFinish checks it for null.
     */
    private OnFragmentByTestTubeFragmentInteractionListener mListener;
    private String country;
    /**
     * 1-based number of the page being requested; page 1 replaces the list, and any higher page
     * appends to it.
     */
    private int page = 1;
    /**
     * Keeps lazyLoad from fetching twice for the same view; onDestroyView resets it.
     */
    private boolean mHasLoadedOnce = false;

    public static TestTubeCountryFragment newInstance(String country) {
        TestTubeCountryFragment fragment = new TestTubeCountryFragment();
        Bundle args = new Bundle();
        args.putString("country", country);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        country = getArguments().getString("country");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentByTestTubeFragmentInteractionListener) {
            mListener = (OnFragmentByTestTubeFragmentInteractionListener) context;
        } else {
            // Attaching to a host without the listener fails at once, because loadData(true) calls
            // showDialog on it.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_tube_country;
    }

    @Override
    protected void initLayoutViews() {
        adapter = new TestTubeCountryAdapter(R.layout.item_test_tube_country, new ArrayList<ServiceHospital>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getActivity(), 1f), 0, 0));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail activity by class name, passing the row's URL, its supplier
                // name as the title and its supplier id as extras.
                ServiceHospital item = (ServiceHospital) adapter.getItem(position);
                navigateTo("com.belnetec.activity.main.ServiceHospitalDetailX5WebActivity", new Intent()
                        .putExtra("Extras_URL", item.getUrl())
                        .putExtra("EXTRAS_TITLE", item.getSupplier_name())
                        .putExtra("supplier_id", item.getSupplier_id()));
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so that onResultOk appends; onFinish
                // undoes the step if the request did not succeed.
                page++;
                loadData(false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isPrepared and isVisible come from BaseFragment, and all three conditions must hold. A
        // page whose view is not ready yet therefore loads on a later lazyLoad call.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets lazyLoad fetch again once a rebuilt view becomes prepared and
        // visible.
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    private void loadData(final boolean isShow) {
        if (isShow) {
            mListener.showDialog();
        }
        ApiClient.service.get_service_hospital_list(UserShared.with(getActivity()).getToken(), page, country)
                .enqueue(new DefaultCallback<Result<ServiceHospitalList>>(getActivity()) {
                    // Set only when onResultOk runs, so onFinish can tell an unsuccessful request
                    // apart and undo the page step.
                    private boolean handled;

                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ServiceHospitalList> result) {
                        handled = true;
                        // Page 1 means the first load or a refresh, so old rows are dropped before
                        // the new ones are added.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            adapter.getData().clear();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (result.getData().getList() != null) {
                            adapter.getData().addAll(result.getData().getList());
                        }
                        // The empty view is set only when nothing at all has loaded, so an empty
                        // later page keeps the rows already shown.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                        }
                        // When isNext is false, further load-more is disabled; on the last page
                        // the footer reports that there is no more data.
                        smartRefreshLayout.setNoMoreData(!result.getData().isNext());
                        adapter.notifyDataSetChanged();
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!handled) {
                            // For example, a load-more for page 3 that fails sets page back to 2,
                            // so the next pull asks for page 3 again. A failed refresh leaves page
                            // at 1.
                            if (page == 1) {
                                smartRefreshLayout.finishRefresh();
                            } else {
                                smartRefreshLayout.finishLoadMore();
                                page--;
                            }
                        }
                        // Only the initial lazy load showed the dialog, so only it dismisses the
                        // dialog; the null check covers a response that arrives after onDetach.
                        if (isShow && mListener != null) {
                            mListener.dismissDialog();
                        }
                    }
                });
    }

    public interface OnFragmentByTestTubeFragmentInteractionListener {
        void showDialog();

        void dismissDialog();
    }
}
