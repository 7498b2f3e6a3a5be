/*
 * Shows the circle tab: a title bar with a search button, an auto-playing ad banner, a sideways
 * list of navigation forums and a vertical list of hot forums, refreshed by pull-down. After
 * onCreateView binds the views, onActivityCreated sets up the widgets, shows a progress dialog and
 * a loading placeholder, and asks the presenter for ads and forum configuration. The presenter
 * answers through setAdvList and setForumConfig, which store the data and fill the banner and
 * adapters, and setLoadFinish hides the dialog and placeholder.
 */
package com.belnetec.yinkai.main.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.forum.ForumCircleActivity;
import com.belnetec.activity.forum.SearchForumActivity;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.yinkai.adapter.CirclePageListAdapter;
import com.belnetec.yinkai.base.BaseAdapter;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.data.entity.Adv;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.utils.DensityUtil;
import com.belnetec.yinkai.utils.GlideImageLoader;
import com.belnetec.yinkai.utils.ListUtil;
import com.belnetec.yinkai.utils.ScrollLinearLayoutManager;
import com.belnetec.yinkai.utils.T;
import com.pelritix.androidlib.utils.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子
 */
public class CircleFragment extends BaseFragment implements CircleContract.View {

    @BindView(R.id.view_status_bar_place)
    android.view.View view_status_bar_place;
    @BindView(R.id.title_layout)
    RelativeLayout rlTitle;
    @BindView(R.id.title_left_img)
    ImageView ivTitleLeft;
    @BindView(R.id.title_right_img)
    ImageView ivTitleRight;
    @BindView(R.id.title_text)
    TextView tvTitleText;
    @BindView(R.id.title_right_text)
    TextView tvTitleRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.above_recycler_view)
    RecyclerView aboveList;
    @BindView(R.id.below_recycler_view)
    RecyclerView belowList;
    @BindView(R.id.cl_preview)
    android.view.View cl_preview;
    /**
     * Set only through setPresenter and null until then, so the presenter must be attached before
     * onActivityCreated runs, which calls it directly.
     */
    private CircleContract.Presenter mPresenter;
    private ProgressDialog progressDialog;
    private CirclePageListAdapter aboveListAdapter;
    private CirclePageListAdapter belowListAdapter;
    /**
     * Latest ad list from setAdvList; banner clicks look up their ad in it by position.
     */
    private List<Adv> mAdvList;
    private ForumConfig mForumConfig;

    /**
     * The bundle is empty; no argument is put into it.
     */
    public static CircleFragment newInstance() {
        Bundle args = new Bundle();
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.yk_fragment_circle, container, false);
        // Fills the @BindView fields from root; they stay null until this runs, so every init
        // method depends on it.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Widgets are set up before the first requests so the banner and both adapters exist when
        // the presenter's callbacks fill them.
        initTitleBar();
        initList();
        initBanner();

        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so the dialog stays up until setLoadFinish dismisses it after the forum
        // configuration request ends.
        progressDialog.setCancelable(false);

        // 设置经典样式的 Header
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // A pull-down refresh repeats both requests without the dialog; setForumConfig ends the
        // refresh animation.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getAdv("NvY7W");  //广告位
                mPresenter.getForumConfig();  //圈子配置
            }
        });

        progressDialog.show();
        // The placeholder stays visible until setLoadFinish hides it.
        cl_preview.setVisibility(android.view.View.VISIBLE);
        mPresenter.getAdv("NvY7W");  //广告位
        mPresenter.getForumConfig();
    }

    private void initBanner() {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);
        // Sizes the banner to 8/15 of the screen width. The division runs first in integer math,
        // so a width of 1080 gives 1080 / 15 * 8 = 576, while 1000 gives 66 * 8 = 528 rather than
        // 533.
        layoutParams.height = point.x / 15 * 8;
        banner.setLayoutParams(layoutParams);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks are ignored when no ad list is loaded or the position falls outside it;
                // an ad with an empty URL opens nothing.
                if (!ListUtil.isEmpty(mAdvList) && position >= 0 && position < mAdvList.size()) {
                    String url = mAdvList.get(position).getAdv_url();
                    String title = mAdvList.get(position).getAdv_name();

                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class)
                                .putExtra("Extras_URL", url)
                                .putExtra("EXTRAS_TITLE", title));
                    }
                }
            }
        });
    }

    private void initList() {
        setStatusBarHeight(view_status_bar_place);  //设置状态栏高度
        view_status_bar_place.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        aboveListAdapter = new CirclePageListAdapter(100);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aboveList.setLayoutManager(layoutManager);
        aboveList.setAdapter(aboveListAdapter);

        aboveListAdapter.setClickListener(new BaseAdapter.ClickListener() {
            @Override
            public void onItemClick(int position) {
                // Builds the page URL from the fixed host prefix plus the item's open_url, then
                // appends every hot forum as name_cid_ pairs: hot forums A (cid 3) and B (cid 5)
                // give ?bxlist=A_3_B_5_, trailing underscore included. The pairs come from
                // whatever the hot forum adapter holds at click time.
                ForumConfig.Model config = aboveListAdapter.getItem(position);
                String url = "http://app.sample-host.example" + config.getOpen_url();
                StringBuilder sb = new StringBuilder(url);
                sb.append("?bxlist=");

                List<ForumConfig.Model> bModels = belowListAdapter.getAll();
                for (ForumConfig.Model bModel : bModels) {
                    sb.append(bModel.getCategory_name()).append("_").append(bModel.getCid()).append("_");
                }

                startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class).putExtra("Extras_URL"
                        , sb.toString()).putExtra("EXTRAS_TITLE", config.getCategory_name()));
            }
        });

        belowListAdapter = new CirclePageListAdapter(200);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(mContext);
        linearLayoutManager.setScrollEnabled(false);
        belowList.setLayoutManager(linearLayoutManager);
        belowList.setAdapter(belowListAdapter);

        belowListAdapter.setClickListener(new BaseAdapter.ClickListener() {
            @Override
            public void onItemClick(int position) {  //跳转具体论坛圈子
                // Passes the whole hot forum list and the tapped index; the raw cast needs getAll
                // to return an ArrayList.
                ForumCircleActivity.startAction(mContext, (ArrayList) belowListAdapter.getAll(), position);
            }
        });

    }

    @Override
    public void setPresenter(CircleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        T.showShortToast(mContext, msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only between onStart and onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void setAdvList(List<Adv> models) {
        // The list is stored even when null or empty, but the banner is rebuilt only for a
        // non-empty list, so it otherwise keeps its previous images. Ads without an image URL are
        // left out of the banner.
        mAdvList = models;

        if (!ListUtil.isEmpty(mAdvList)) {
            List<String> imgUrls = new ArrayList<>();
            for (Adv advList : mAdvList) {
                if (!TextUtils.isEmpty(advList.getAdv_img())) {
                    imgUrls.add(advList.getAdv_img());
                }
            }
            banner.setIndicatorGravity(Gravity.CENTER);
            banner.setImages(imgUrls).setImageLoader(new GlideImageLoader()).start();
        }
    }

    @Override
    public void setForumConfig(ForumConfig models) {
        // Each non-empty list replaces all rows of its adapter; an empty or missing nav or hot
        // list leaves that adapter's previous rows in place.
        mForumConfig = models;
        if (mForumConfig != null) {
            List<ForumConfig.Model> aboveList = mForumConfig.getNav_forum();
            if (!ListUtil.isEmpty(aboveList)) {
                aboveListAdapter.clear();
                aboveListAdapter.addAll(aboveList);
                aboveListAdapter.notifyDataSetChanged();
            }

            List<ForumConfig.Model> belowList = mForumConfig.getHot_forum();
            if (!ListUtil.isEmpty(belowList)) {
                belowListAdapter.clear();
                belowListAdapter.addAll(belowList);
                belowListAdapter.notifyDataSetChanged();
            }
        }
        // Runs even for a null config; this is the only place in the fragment where the pull-down
        // refresh is finished.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void setLoadFinish() {
        // Called by the presenter after the forum configuration request ends either way; the ad
        // request never calls it.
        progressDialog.dismiss();
        cl_preview.setVisibility(android.view.View.GONE);
    }

    private void initTitleBar() {
        // title
        rlTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        rlTitle.setPadding(DensityUtil.dip2px(mContext, 4), 0, DensityUtil.dip2px(mContext, 7), 0);

        // left
        ivTitleLeft.setVisibility(android.view.View.GONE);

        // center
        tvTitleText.setText("好孕圈");
        tvTitleText.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        // right
        tvTitleRight.setVisibility(android.view.View.GONE);
        ivTitleRight.setImageResource(R.drawable.icon_search_white);
        int padding = com.hyphenate.util.DensityUtil.dip2px(mContext, 12);
        ivTitleRight.setPadding(padding, padding, padding, padding);
        ivTitleRight.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(android.view.View v) {
                startActivity(new Intent(getActivity(), SearchForumActivity.class));
            }
        });
    }

    /**
     * 获取通知栏高度
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // From API 19 the height is read from the platform's status_bar_height dimension and stays
        // 0 if that resource is not found; below 19 it is set to 1 pixel.
        if (Build.VERSION.SDK_INT >= 19) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {  //进行兼容处理
            statusBarHeight = 1;
        }

        return statusBarHeight;
    }

    /**
     * 设置状态栏高度
     */
    private void setStatusBarHeight(android.view.View view) {
        // A null view is skipped; otherwise the view's existing layout params are reused with only
        // the height changed.
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing the fragment turns flipping on in the hot forum adapter and hiding turns it off;
        // the null check covers calls before initList has created the adapter.
        LogUtils.d("CircleFragment ...... " + hidden);
        if (belowListAdapter != null) {
            belowListAdapter.setFlipping(!hidden);
            belowListAdapter.notifyDataSetChanged();
        }
    }
}
