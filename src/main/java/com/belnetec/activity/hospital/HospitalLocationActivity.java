/*
 * Shows a letter-indexed list of regions and returns the one the user taps to the caller as the
 * "local" extra with RESULT_OK. initViews wraps a MeituanAdapter for the body in a header adapter
 * with two headers: a line showing the current location and a three-column grid of located
 * entries. mSourceDatas feeds both the SuspensionDecoration, which draws group titles, and the
 * IndexBar, which scrolls the shared LinearLayoutManager. initDatas fills the data after a delay
 * by loading region.json, sorting it, and appending it after the header entry.
 */
package com.belnetec.activity.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.entity.hospital.MeiTuanBean;
import com.belnetec.entity.hospital.MeituanHeaderBean;
import com.belnetec.entity.hospital.MeituanTopHeaderBean;
import com.belnetec.fragment.adapter.CommonAdapter;
import com.belnetec.fragment.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.belnetec.fragment.adapter.MeituanAdapter;
import com.belnetec.fragment.adapter.OnItemClickListener;
import com.belnetec.fragment.adapter.ViewHolder;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.utils.DividerItemDecoration;
import com.belnetec.utils.LocalJsonResolutionUtils;
import com.belnetec.widget.indexbar.BaseIndexPinyinBean;
import com.belnetec.widget.indexbar.IndexBar;
import com.belnetec.widget.indexbar.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class HospitalLocationActivity extends AppBaseActivity {

    private ProgressDialog progressDialog;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private String local;
    private String localTrue;

    @Override
    protected void initVariables() {
        // local and localTrue stay null when the intent carries no extras.
        if(getIntent().getExtras()!=null) {
            local = getIntent().getExtras().getString("local");
            localTrue = getIntent().getExtras().getString("localTrue");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hospital_location);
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

        mContext = this;
        mRv = findViewById(R.id.rv);
        mManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mManager);
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        // The located-province header starts with one placeholder entry, "0", which the second
        // task in initDatas replaces.
        List<String> header = new ArrayList<>();
        header.add("0");
        mHeaderDatas.add(new MeituanHeaderBean(header, "定位省份", "定"));
        // The header bean goes first in mSourceDatas, so the decoration and index bar see it ahead
        // of the region entries appended later.
        mSourceDatas.addAll(mHeaderDatas);
        // mBodyDatas has not been assigned yet at this point. The body rows arrive later through
        // setDatas in initDatas.
        mAdapter = new MeituanAdapter(this, R.layout.meituan_item_select_city, mBodyDatas);
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Header rows are bound by layout. The top header shows its text, and the grid
                // header gets a three-column grid built from the bean's list.
                switch (layoutId) {
                    case R.layout.meituan_item_header_top:
                        MeituanTopHeaderBean bean = (MeituanTopHeaderBean) o;
                        holder.setText(R.id.tvCurrent, bean.getTxt());
                        break;
                    case R.layout.meituan_item_header:
                        MeituanHeaderBean header = (MeituanHeaderBean) o;
                        RecyclerView rv = holder.getView(R.id.rvCity);
                        rv.setAdapter(new CommonAdapter<String>(mContext, R.layout.meituan_item_header_item, header.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, String cityName) {
                                holder.setText(R.id.tvName, cityName);
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Tapping the placeholder "定位中" does nothing, so only a
                                        // real name is returned.
                                        if("定位中".equals(cityName)){
                                            return;
                                        }

                                        // Returns the tapped name to the caller as "local" and
                                        // closes the screen.
                                        setResult(RESULT_OK, new Intent().putExtra("local", cityName));
                                        finish();
                                    }
                                });

                            }
                        });
                        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                        break;
                }
            }
        };
        // Header position 0 is the current-location line. Position 1 is the grid built from
        // mHeaderDatas.get(0).
        mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_top, new MeituanTopHeaderBean("当前："+local));
        mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header, mHeaderDatas.get(0));
        mRv.setAdapter(mHeaderAdapter);
        // The header offset is the header count minus the header beans held in mSourceDatas, here
        // 2 - 1 = 1. So only the top line has no matching source entry.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));
        mRv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        mTvSideBarHint = findViewById(R.id.tvSideBarHint);
        mIndexBar = findViewById(R.id.indexBar);
        // Uses the same offset as the decoration, so letter jumps and group titles line up with
        // the same rows.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object bean, int position) {
                // Looks up the tapped row in the adapter's current data, which is the sorted list
                // set in initDatas, and returns its city.
                setResult(RESULT_OK, new Intent().putExtra("local", mAdapter.getDatas().get(position).getCity()));
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object bean, int position) {
                return false;
            }
        });
        initDatas();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onBackPressed() {
        // Back goes through BackFinishUtils.backFinish instead of the default behaviour.
        BackFinishUtils.backFinish(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private RecyclerView mRv;
    private MeituanAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private LinearLayoutManager mManager;
    private List<BaseIndexPinyinBean> mSourceDatas;
    private List<MeiTuanBean> mBodyDatas;
    private List<MeituanHeaderBean> mHeaderDatas;
    private Context mContext;

    private void initDatas() {
        // Both tasks are posted to the decor view with the same 300 ms delay. They therefore run
        // on the main thread after initViews returns, in the order they were posted.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                String json = LocalJsonResolutionUtils.getJson(HospitalLocationActivity.this, "region.json");
                // region.json must hold a JSON array of strings, and each string becomes one
                // MeiTuanBean.
                String[] strs = new Gson().fromJson(json, String[].class);
                mBodyDatas = new ArrayList<>();
                for (String str : strs) {
                    MeiTuanBean bean = new MeiTuanBean();
                    bean.setCity(str);
                    mBodyDatas.add(bean);
                }

                //需要先排序，因为头部的数据要保持排在最上面
                mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
                mAdapter.setDatas(mBodyDatas);
                // The header wrapper is notified because it, not mAdapter, is the adapter attached
                // to mRv.
                mHeaderAdapter.notifyDataSetChanged();

                // Appending after the header bean keeps the combined list as the header first,
                // then the sorted regions. The index bar and the decoration both get this same
                // list.
                mSourceDatas.addAll(mBodyDatas);
                mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                        .invalidate();
                mDecoration.setmDatas(mSourceDatas);
            }
        }, 300);

        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after the region load above because both tasks share the same delay.
                MeituanHeaderBean hotCity = mHeaderDatas.get(0);//定位省份
                // Clearing first removes the "0" placeholder, so the grid ends up with the single
                // localTrue entry.
                hotCity.getCityList().clear();
                if(TextUtils.isEmpty(local)){
                    local = "无法定位";
                }
                hotCity.getCityList().add(localTrue);
                //更新当前定位城市
                mHeaderAdapter.notifyItemRangeChanged(1, 2);
            }
        }, 300);
    }
}
