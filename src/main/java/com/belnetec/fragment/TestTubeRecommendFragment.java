/*
 * Shows a row of five fixed shortcut tiles above a paged, pull-to-refresh list of service cases
 * fetched through ApiClient; tapping a tile or a case opens the browser activity with a URL and a
 * title. onCreateView builds the adapter, the refresh listeners and the tiles, then lazyLoad
 * fetches page one once, with the host's dialog shown. Later fetches come from pull-to-refresh,
 * which resets page to 1, or from load-more, which adds one; neither shows the dialog. The page
 * field is shared by the listeners and the response callback, which uses it to decide whether to
 * replace the list or append to it.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.ServiceCases;
import com.belnetec.entity.hospital.ServiceCasesList;
import com.belnetec.entity.hospital.TestTubeItem;
import com.belnetec.fragment.adapter.hospital.TestTubeRecommendAdapter;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class TestTubeRecommendFragment extends BaseFragment {

    /**
     * items, item_images and item_urls are parallel arrays: entry i of each makes tile i. The tile
     * loop runs over items.length, so the other two arrays need at least as many entries.
     */
    private static final String[] items = new String[]{"大龄试管" ,"性别选择", "供精供卵",  "龙凤双胎",
            "代孕介绍"};

    private static final int[] item_images = new int[]{R.drawable.icon_test_tube_recommend_item_1
            ,R.drawable.icon_test_tube_recommend_item_2,R.drawable.icon_test_tube_recommend_item_3
    ,R.drawable.icon_test_tube_recommend_item_4,R.drawable.icon_test_tube_recommend_item_5};

    private static final String[] item_urls = new String[]{"http://app.service.example/supplier/tube_detail?id=1"
            ,"http://app.service.example/supplier/tube_detail?id=2","http://app.service.example/supplier/tube_detail?id=3"
            ,"http://app.service.example/supplier/tube_detail?id=4","http://app.service.example/supplier/tube_detail?id=5"
    };

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Tile models, created in onCreate and refilled on each initView.
     */
    private List<TestTubeItem> testTubeItems;

    private TestTubeRecommendAdapter testTubeRecommendAdapter;
    /**
     * Initial list handed to the adapter; the callback then edits the adapter's data through
     * getData().
     */
    private List<ServiceCases> serviceCases;

    public static TestTubeRecommendFragment newInstance() {
        TestTubeRecommendFragment fragment = new TestTubeRecommendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testTubeItems = new ArrayList<>();
        serviceCases = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_test_tube_recommend, container, false);
        ButterKnife.bind(this, v);
        // initView runs before isPrepared is set, so the adapter and refresh layout exist before
        // lazyLoad can start a request that uses them.
        initView();
        isPrepared = true;
        lazyLoad();
        return v;
    }

    private void initView() {
        testTubeRecommendAdapter = new TestTubeRecommendAdapter(R.layout.item_service_project,serviceCases);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getActivity(), 1f), 0, 0));
        testTubeRecommendAdapter.bindToRecyclerView(recyclerView);
        testTubeRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Switches on the clicked child's id and acts only on cl_root.
                switch (view.getId()) {
                    case R.id.cl_root:
                        // The case id is appended to a fixed base URL, and the case title is
                        // passed as the browser's title extra.
                        String url = "http://app.service.example/supplier/show_case?id=" + ((ServiceCases)adapter.getItem(position)).getCases_id();
                        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                                .putExtra("Extras_URL", url)
                                .putExtra("EXTRAS_TITLE", ((ServiceCases)adapter.getItem(position)).getCases_title())
                        );
                        break;
                }
            }
        });
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page one, and passes false so the host dialog is
                // not shown over the pull-to-refresh header.
                page = 1;
                loadData(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; a failed load steps it back, so the next
                // load-more asks for that page again.
                page++;
                loadData(false);
            }
        });

        // The list lives across views, so it is cleared here to give a recreated view five tiles
        // rather than ten.
        testTubeItems.clear();
        for (int i = 0; i < items.length; i++) {
            TestTubeItem testTubeItem = new TestTubeItem();
            // the logo holds the drawable resource id as text
            testTubeItem.setLogo(item_images[i]+"");
            testTubeItem.setUrl(item_urls[i]);
            testTubeItem.setName(items[i]);
            testTubeItems.add(testTubeItem);
        }

        updateIcon(testTubeItems);
    }

    /**
     * Page number to request next. It starts at 1, and the callback reads it again when a response
     * arrives.
     */
    private int page = 1;
    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;

    @Override
    protected void lazyLoad() {
        // Only this first load for a view passes isShow as true, so only it shows the host dialog.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            loadData(true);
        }
    }

    /**
     * isShow controls only the host dialog: when true, the dialog is shown before the request and
     * hidden in onFinish.
     */
    private void loadData(boolean isShow) {
        if(isShow){
            mListener.showDialog();
        }
        // Sends the stored token and the current page; the callback below handles the response
        // when it arrives.
        ApiClient.service.get_service_cases_list(UserShared.with(getActivity()).getToken(),page).enqueue(new DefaultCallback<Result<ServiceCasesList>>(getActivity()){
            // Set when a result arrives, so onFinish can tell a failed load-more from a successful
            // one.
            private boolean loaded;

            @Override
            public boolean onResultOk(int code, Headers headers, Result<ServiceCasesList> serviceCasesListResult) {
                loaded = true;
                // page is read when the response arrives. Page one replaces the list and drops any
                // footers; any later page is appended.
                if(page==1){
                    smartRefreshLayout.finishRefresh();
                    testTubeRecommendAdapter.getData().clear();
                    testTubeRecommendAdapter.removeAllFooterView();
                }else {
                    smartRefreshLayout.finishLoadMore();
                }
                testTubeRecommendAdapter.getData().addAll(serviceCasesListResult.getData().getList());

                // An empty list after a page-one load shows the empty layout and disables
                // load-more; otherwise isNext decides. For example, page 2 adds 10 rows with
                // isNext false, so load-more stops.
                if(testTubeRecommendAdapter.getData().size() == 0){
                    testTubeRecommendAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                    smartRefreshLayout.setNoMoreData(true);
                }else {
                    if(!serviceCasesListResult.getData().isNext()) {
                        smartRefreshLayout.setNoMoreData(true);
                    }else {
                        smartRefreshLayout.setNoMoreData(false);
                        testTubeRecommendAdapter.removeAllFooterView();
                    }
                }
                // One full refresh covers the clear and addAll that were done directly on
                // getData().
                testTubeRecommendAdapter.notifyDataSetChanged();
                return super.onResultOk(code, headers, serviceCasesListResult);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the animation here as well, so a request that produced no result does not
                // leave the header or footer running.
                if(page==1){
                    smartRefreshLayout.finishRefresh();
                }else {
                    smartRefreshLayout.finishLoadMore();
                    // For example, load-more moved page from 2 to 3 and no result arrived, so page
                    // returns to 2.
                    if(!loaded) page--;
                }
                // mListener is null once the fragment is detached, so a request that finishes
                // after onDetach skips dismissDialog.
                if(isShow && mListener != null)
                mListener.dismissDialog();
            }
        });
    }

    private OnFragmentByTestTubeFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context passed to onAttach must implement this class's own listener interface, not
        // TestTubeFragment's interface of the same name; otherwise attaching throws.
        if (context instanceof OnFragmentByTestTubeFragmentInteractionListener) {
            mListener = (OnFragmentByTestTubeFragmentInteractionListener) context;
        } else {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view fetches page one again.
        page = 1;
        // Both flags are reset so the recreated view loads again through lazyLoad.
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    /**
     * A separate type from TestTubeFragment's interface of the same name, so a host must implement
     * both for both fragments to attach.
     */
    public interface OnFragmentByTestTubeFragmentInteractionListener {
        void showDialog();

        void dismissDialog();
    }

    private void updateIcon(List<TestTubeItem> testTubeItems) {
        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Side margins are 16dp converted to pixels, while top and bottom use 10 raw pixels.
            // One params object is shared by every tile.
            params.setMargins(com.belnetec.yinkai.utils.DensityUtil.dip2px(getActivity(), 16), 10, com.belnetec.yinkai.utils.DensityUtil.dip2px(getActivity(), 16), 10);

            for(TestTubeItem testTubeItem:testTubeItems){
                addView(params,testTubeItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addView(LinearLayout.LayoutParams params, final TestTubeItem testTubeItem) {
        // Inflated without a parent, so the params set next give the tile its size and margins.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_main_more_image_text, null);
        view.setLayoutParams(params);
        ImageView iv = view.findViewById(R.id.iv);
        // The logo text is parsed back into the drawable id. Both the placeholder and the error
        // image fall back to the default head image.
        GlideApp.with(getActivity()).load(Integer.parseInt(testTubeItem.getLogo())).placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default).centerCrop().into(iv);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(testTubeItem.getName());
        ll_layout.addView(view);
        view.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                        .putExtra("Extras_URL", testTubeItem.getUrl())
                        .putExtra("EXTRAS_TITLE", testTubeItem.getName())
                );
            }
        });
    }

    private View getNoMoreView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_no_more_data, null);
    }

    /**
     * Wired by the generated ViewBinding through a debounced click listener.
     */
    @OnClick(R.id.iv_advisory)
    public void iv_advisory() {
        // Does nothing when the activity does not implement TestTubeFragment.ITestTube.
        if (getActivity() instanceof TestTubeFragment.ITestTube) {
            ((TestTubeFragment.ITestTube) getActivity()).onTestTubeAdvisory();
        }
    }
}
