/*
 * Shows a paged, searchable list that holds either doctors (findType 1) or consultation questions
 * (any other findType), fetched from the API with the search key given at creation. onCreateView
 * builds the progress dialog and the one list that the type selects. lazyLoad then runs the first
 * load once the view is ready and the fragment is visible. Pull-to-refresh sets page back to 1 and
 * load-more increments it, and both reuse the same load method. That method's callback replaces or
 * appends the adapter data and picks the footer and load-more mode. The shared page field, not a
 * method argument, tells the callback which case it is handling.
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
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.DoctorAsk;
import com.belnetec.entity.hospital.DoctorInfo;
import com.belnetec.fragment.adapter.hospital.AdvisoryInfoAdapter;
import com.belnetec.fragment.adapter.hospital.DoctorInfoAdapter;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class AdvisoryInfoFragment extends BaseFragment {
    /**
     * Chooses which list is shown: 1 means doctors and any other value means consultations. It is
     * read from the arguments in onCreate.
     */
    private int findType;
    /**
     * Guards lazyLoad so the first load, with its progress dialog, runs once per view;
     * onDestroyView resets it.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * Set only after the views are bound and the adapter is built, so lazyLoad cannot reach a null
     * adapter or refresh layout.
     */
    private boolean isPrepared = false;

    private ProgressDialog progressDialog;

    /**
     * Search key sent with every request; updateKey replaces it.
     */
    private String strSearch;

    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<DoctorInfo> doctorInfoList;
    private DoctorInfoAdapter doctorInfoAdapter;

    private List<DoctorAsk> doctorAskList;
    private AdvisoryInfoAdapter advisoryInfoAdapter;

    /**
     * Page size sent to the server, also used with page to detect the last page.
     */
    private int num = 10;
    /**
     * 1-based page for the next request; refresh and updateKey set it to 1, and load-more
     * increments it.
     */
    private int page = 1;

    /**
     * Stores type and key in the arguments bundle so they survive recreation of the fragment and
     * are read back in onCreate.
     */
    public static AdvisoryInfoFragment newInstance(int type, String key) {
        AdvisoryInfoFragment fragment = new AdvisoryInfoFragment();
        Bundle args = new Bundle();
        args.putInt("findType", type);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            findType = getArguments().getInt("findType");
            strSearch = getArguments().getString("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advisory_info, container, false);
        ButterKnife.bind(this, view);
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // Only one adapter is created here, so only the matching load method may run later; the
        // other adapter stays null.
        if (findType == 1) {
            initDoctorList();
        } else {
            initAdvisoryList();
        }
        isPrepared = true;
        // Calling lazyLoad here covers the case where the fragment is already visible when its
        // view becomes ready.
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: not yet loaded, views prepared, and the inherited isVisible flag
        // set.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            // Only this first load shows the blocking progress dialog; later loads rely on the
            // refresh layout's own indicators.
            load(true);
        }
    }

    /**
     * 刚开始显示数据
     */
    private void load(boolean isNeedLoading) {
        // Dispatches on the same findType that chose the adapter in onCreateView.
        if (findType == 1) {
            loadDoctor(isNeedLoading);
        } else {
            loadAdvisory(isNeedLoading);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags and the page lets a recreated view load its data again from page 1,
        // instead of staying empty because the first load already ran.
        mHasLoadedOnce = false;
        isPrepared = false;
        page = 1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates the dialog only if onCreateView has not already created one.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.create(getActivity());
            progressDialog.setMessage(R.string.common_loading);
            progressDialog.setCancelable(false);
        }
    }

    /**
     * 远程加载咨询数据
     */
    private void loadAdvisory(boolean isNeedLoading) {
        // isNeedLoading controls both showing here and dismissing in onFinish, so a call that did
        // not show the dialog never dismisses it.
        if (isNeedLoading) {
            progressDialog.show();
        }
        // Sends the stored token and the user's phone together with the key and paging values; the
        // callback below handles the response.
        ApiClient.service.search_problem_List(UserShared.with(getActivity()).getToken(),
                UserShared.with(getActivity()).getUser().getUserInfo().getPhone(),
                strSearch, page, num)
                .enqueue(new DefaultCallback<Result<List<DoctorAsk>>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<DoctorAsk>> result) {
                        // A null data list becomes an empty one, so the addAll and size checks
                        // below treat it as zero results.
                        if (result.getData() == null) {
                            result.setData(new ArrayList<>());
                        }

                        // Page 1 means a first load, a refresh or a new key, so old items and the
                        // footer are dropped before the new items go in. Later pages only end the
                        // load-more animation and append.
                        if (page == 1) {
                            easyRefreshLayout.refreshComplete();
                            advisoryInfoAdapter.getData().clear();
                            advisoryInfoAdapter.removeAllFooterView();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }
                        advisoryInfoAdapter.getData().addAll(result.getData());

                        if (advisoryInfoAdapter.getData().size() == 0) {
                            advisoryInfoAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        } else {
                            // The total item count is compared with what full pages would give.
                            // For page 2 and num 10 the threshold is 20, so 15 items means the
                            // second page returned only 5 and no more data exists. Load-more is
                            // then disabled and a no-more footer is shown.
                            if (advisoryInfoAdapter.getData().size() < (page * num)) {
                                easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                                easyRefreshLayout.closeLoadView();
                                advisoryInfoAdapter.removeAllFooterView();
                                advisoryInfoAdapter.addFooterView(getNoMoreView()); // 本次加载的更少，证明已经没有更多数据了
                            } else {
                                // A full page suggests more may follow, so load-more stays enabled
                                // and any old footer is removed.
                                easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                                advisoryInfoAdapter.removeAllFooterView();
                            }
                        }
                        advisoryInfoAdapter.notifyDataSetChanged();
                        // Returns the base callback's result after the list has been updated.
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isNeedLoading) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 初始化咨询recyclerView
     */
    private void initAdvisoryList() {
        advisoryInfoAdapter = new AdvisoryInfoAdapter(R.layout.item_hospital_fragment_doctor_user_advisory, doctorAskList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getActivity(), 8), 0, 0));
        advisoryInfoAdapter.bindToRecyclerView(recyclerView);
        advisoryInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the row's root view open details. The item is type-checked before
                // the cast, and a toast is shown if the check fails.
                if (view.getId() == R.id.cl_root) {
                    if (adapter.getItem(position) != null && adapter.getItem(position) instanceof DoctorAsk) {
                        // 跳转到咨询详情
                        navigateTo("com.belnetec.activity.hospital.HospitalAdvisoryActivity",
                                new Intent().putExtra("isOpen", true).putExtra("isSecret", true)
                                        .putExtra("problem_id",
                                                ((DoctorAsk) adapter.getItem(position)).getProblem_id()));
                    } else {
                        ToastUtils.with(getActivity()).show("参数异常");
                    }
                }
            }
        });

        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(getActivity()));
        // Both events reload without the dialog; the page value set here is read by the callback
        // to decide between replace and append.
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                page++;
                loadAdvisory(false);
            }

            @Override
            public void onRefreshing() {
                page = 1;
                loadAdvisory(false);
            }
        });
    }

    /**
     * 初始化医生recyclerView
     */
    private void initDoctorList() {
        doctorInfoAdapter = new DoctorInfoAdapter(R.layout.item_find_doctor, doctorInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getActivity(), 8), 0, 0));
        doctorInfoAdapter.bindToRecyclerView(recyclerView);
        doctorInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same checks as the consultation list, passing the doctor id as the extra.
                if (view.getId() == R.id.cl_root) {
                    if (adapter.getItem(position) != null && adapter.getItem(position) instanceof DoctorInfo) {
                        // 跳转到医生详情
                        navigateTo("com.belnetec.activity.hospital.DoctorDetailActivity",
                                new Intent().putExtra("doctor_id",
                                        ((DoctorInfo) adapter.getItem(position)).getDoctor_id()));
                    } else {
                        ToastUtils.with(getActivity()).show("参数异常");
                    }
                }
            }
        });

        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(getActivity()));
        // Mirrors the consultation list's refresh and load-more events, but reloads doctors.
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                page++;
                loadDoctor(false);
            }

            @Override
            public void onRefreshing() {
                page = 1;
                loadDoctor(false);
            }
        });
    }

    /**
     * 远程加载医生数据
     */
    private void loadDoctor(boolean isNeedLoading) {
        // Same flow as loadAdvisory, using doctor items and the doctor adapter; the request
        // carries an extra fixed argument 1 before page.
        if (isNeedLoading) {
            progressDialog.show();
        }
        ApiClient.service.get_doctors_list(UserShared.with(getActivity()).getToken(),
                UserShared.with(getActivity()).getUser().getUserInfo().getPhone(),
                strSearch, 1, page, num)
                .enqueue(new DefaultCallback<Result<List<DoctorInfo>>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<DoctorInfo>> result) {
                        if (result.getData() == null) {
                            result.setData(new ArrayList<>());
                        }

                        if (page == 1) {
                            easyRefreshLayout.refreshComplete();
                            doctorInfoAdapter.getData().clear();
                            doctorInfoAdapter.removeAllFooterView();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }
                        doctorInfoAdapter.getData().addAll(result.getData());

                        if (doctorInfoAdapter.getData().size() == 0) {
                            doctorInfoAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        } else {
                            // Same last-page test as in loadAdvisory: fewer than page * num items
                            // in total means the server has run out.
                            if (doctorInfoAdapter.getData().size() < (page * num)) {
                                easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                                easyRefreshLayout.closeLoadView();
                                doctorInfoAdapter.removeAllFooterView();
                                doctorInfoAdapter.addFooterView(getNoMoreView()); // 本次加载的更少，证明已经没有更多数据了
                            } else {
                                easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                                doctorInfoAdapter.removeAllFooterView();
                            }
                        }
                        doctorInfoAdapter.notifyDataSetChanged();
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isNeedLoading) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Inflates a new footer view on each call, so a footer removed earlier is never added again.
     */
    private View getNoMoreView() {
        return LayoutInflater.from(getActivity())
                .inflate(R.layout.view_no_more_data, null);
    }

    /**
     * Replaces the search key and reloads from page 1 without the dialog; the callback's page-1
     * path clears the previous results.
     */
    public void updateKey(String strSearch) {
        this.strSearch = strSearch;
        page = 1;
        load(false);
    }
}
