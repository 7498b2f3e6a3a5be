/*
 * Shows today's points tasks as a grouped list. onCreateView binds the views and runs initList,
 * which wires the RecyclerView, adapter, refresh header and page-status helper. Only then does it
 * call loadData, because loadData reports progress through the helper that initList creates.
 * loadData fetches the tasks with the stored token and phone, drops zero-score entries, sorts them
 * by rule type and inserts a named header item before each type group, all inside the list the
 * adapter already holds. Adapter callbacks either open the profile or login screen, or close the
 * host activity and announce the add-post request over EventBus.
 */
package com.belnetec.fragment;

import android.app.Activity;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Event_GotoAddPost;
import com.belnetec.entity.Result;
import com.belnetec.entity.TodayInfo;
import com.belnetec.fragment.adapter.CoinDayAdapter;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分Fragment
 *
 */
public class CoinFragment extends BaseFragment {

    //----------------------------------------------------------------------------------------------
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    //----------------------------------------------------------------------------------------------
    private CoinDayAdapter coinDayAdapter;
    /**
     * This is the same instance the adapter is built with, so loadData edits it in place and then
     * only needs notifyDataSetChanged.
     */
    private List<TodayInfo> list;
    /**
     * Decides in loadData's callbacks whether finishLoadMore or finishRefresh is called; a refresh
     * sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Set by lazyLoad once the view is prepared and visible; onDestroyView clears it together with
     * isPrepared so a rebuilt view starts over.
     */
    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;
    private PageStatusHelper pageStatusHelperMain;
    //----------------------------------------------------------------------------------------------

    public CoinFragment() {
    }

    public static CoinFragment newInstance() {
        CoinFragment fragment = new CoinFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coin, container, false);
        // Must run before initList, which dereferences rv_list and smartRefreshLayout.
        ButterKnife.bind(CoinFragment.this, view);
        initList();
        loadData();
        // Set only after the first loadData call, so lazyLoad cannot count the view as prepared
        // before it exists.
        isPrepared = true;
        return view;
    }

    private void initList() {
        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.common_1dp)));
        rv_list.setHasFixedSize(true);
        coinDayAdapter = new CoinDayAdapter(getActivity(), list);
        // Both row callbacks use getActivity(), so they expect the fragment to still be attached
        // when a row is tapped.
        coinDayAdapter.setIClick(new CoinDayAdapter.IClick() {
            @Override
            public void gotoPersionEdit() {
                // Logged-in users go to the profile screen and others go to login; both launches
                // carry NeedCallback=true so the opened screen knows a result is expected.
                if (UserShared.with(getActivity()).isLogin()) {
                    //已经登陆
                    navigateTo("com.belnetec.activity.main.PersonalActivity", new Intent().putExtra("NeedCallback", true), 1);
                } else {
                    navigateTo("com.belnetec.activity.main.LoginActivity", new Intent().putExtra("NeedCallback", true), 1);
                }
            }

            @Override
            public void gotoPostList() {
                // The result is set before finish so the caller of the host activity receives
                // RESULT_OK; the event is posted afterwards for any EventBus subscriber that opens
                // the add-post flow.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                EventBus.getDefault().post(new Event_GotoAddPost());
            }
        });
        rv_list.setAdapter(coinDayAdapter);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page and re-allows more data before
                // reloading.
                mPage = 1;
                smartRefreshLayout.setNoMoreData(false);
                loadData();
            }
        });
        // Pull-to-refresh is switched off, so the listener above fires only if refresh is
        // re-enabled or triggered from code.
        smartRefreshLayout.setEnableRefresh(false);

        // Must exist before loadData runs, since loadData sets the loading state on it first
        // thing.
        pageStatusHelperMain = PageStatusUtil.with(getContext()).getPageStatusHelper();
        pageStatusHelperMain.bindView(smartRefreshLayout);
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
        // isVisible comes from BaseFragment; all three conditions must hold before the flag is
        // set.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
        }
    }

    private void loadData() {
        // 2 = loading
        pageStatusHelperMain.refreshPageStatus(2);
        DefaultCallback<Result<List<TodayInfo>>> defaultCallback = new DefaultCallback<Result<List<TodayInfo>>>(getActivity()) {

            @Override
            public boolean onResultOk(int i, Headers headers, Result<List<TodayInfo>> listResult) {
                // Only code 1 is handled here; any other code goes to DefaultCallback's own
                // handling at the end.
                if (listResult.getCode() == 1) {
                    if (mPage > 1) {
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        // The first page replaces the list, so the earlier items and their headers
                        // are cleared before new data is added.
                        list.clear();
                        smartRefreshLayout.finishRefresh();
                    }
                    if (listResult.getData() != null && listResult.getData().size() > 0) {
                        list.addAll(listResult.getData());
                    }
                    // 4 = empty, 5 = content
                    if (listResult.getData() == null || list.size() == 0) {
                        pageStatusHelperMain.refreshPageStatus(4);
                    } else {
                        pageStatusHelperMain.refreshPageStatus(5);
                    }

                    // Zero-score tasks are removed, and i2 steps back after each removal because
                    // the next element shifts into the same index. For scores [0,0,5], index 0 is
                    // removed twice and then 5 is kept.
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        if (list.get(i2).getScore() == 0) {
                            list.remove(i2);
                            i2--;
                        }
                    }
                    // Sorts ascending by rule type; Collections.sort is stable, so tasks of one
                    // type keep the server's order.
                    Collections.sort(list, new Comparator<TodayInfo>() {
                        @Override
                        public int compare(TodayInfo o1, TodayInfo o2) {
                            return o1.getRule_type() - o2.getRule_type();
                        }
                    });

                    // insert a group header item before each new rule type
                    int lastRuleType = -1;
                    // i3 walks the list while headers are inserted. After an insert at i3 it is
                    // bumped an extra time, so the header is skipped and the task that moved to
                    // i3+1 is not checked again. Example: types [1,1,3] become [header 1, 1, 1,
                    // header 3, 3].
                    int i3 = 0;
                    while (i3 < list.size()) {
                        if (lastRuleType != list.get(i3).getRule_type()) {
                            lastRuleType = list.get(i3).getRule_type();
                            TodayInfo todayInfo = new TodayInfo();
                            // Types 1, 2 and 3 get their own group titles; any other type falls
                            // back to a generic title.
                            switch (lastRuleType) {
                                case 1:
                                    todayInfo.setName("新手任务");
                                    break;
                                case 2:
                                    todayInfo.setName("每日任务");
                                    break;
                                case 3:
                                    todayInfo.setName("持续任务");
                                    break;
                                default:
                                    todayInfo.setName("其他任务");
                                    break;
                            }
                            // Headers carry rule type -1, which is outside the 1 to 3 range named
                            // above and equal to the value lastRuleType starts with.
                            todayInfo.setRule_type(-1);

                            list.add(i3, todayInfo);
                            i3++;
                        }
                        i3++;
                    }
                    // One full redraw after all the removals, sorting and insertions, since the
                    // list changed in several places.
                    coinDayAdapter.notifyDataSetChanged();
                    return true;
                }
                return super.onResultOk(i, headers, listResult);
            }

            @Override
            public boolean onCallException(Throwable t, Result.Error e) {
                // 3 = error
                pageStatusHelperMain.refreshPageStatus(3);
                // Returns DefaultCallback's result so its standard failure handling still runs
                // after the error state is shown.
                return super.onCallException(t, e);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the refresh or load-more indicator always
                // stops; on a code-1 success it was already stopped once in onResultOk.
                if (mPage > 1) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        };
        // Token and phone are read from the stored user on each call; getUser() and getUserInfo()
        // must be non-null or the phone lookup throws.
        String token = UserShared.with(getActivity()).getToken();
        String phone = UserShared.with(getActivity()).getUser().getUserInfo().getPhone();
        ApiClient.service.get_today_info(token, phone).enqueue(defaultCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets both flags so that, when the view is recreated, lazyLoad waits for onCreateView
        // again.
        mHasLoadedOnce = false;
        isPrepared = false;
    }
}
