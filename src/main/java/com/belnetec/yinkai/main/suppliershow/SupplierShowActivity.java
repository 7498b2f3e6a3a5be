package com.belnetec.yinkai.main.suppliershow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.Result;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.yinkai.base.BaseActivity;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.base.Injection;
import com.belnetec.yinkai.data.entity.Cases;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.utils.T;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.ArrayList;

/**
 * 试管服务机构展示：该机构的案例列表（分页），点开看案例详情页
 */
public class SupplierShowActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String hosId;
    private int page = 1;
    private BaseQuickAdapter<Cases, BaseViewHolder> adapter;

    public static void startAction(Context context, String hosId, String title) {
        Intent intent = new Intent(context, SupplierShowActivity.class);
        intent.putExtra("hos_id", hosId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_show);
        ButterKnife.bind(this);
        hosId = getIntent().getStringExtra("hos_id");
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        adapter = new BaseQuickAdapter<Cases, BaseViewHolder>(R.layout.item_supplier_case, new ArrayList<Cases>()) {
            @Override
            protected void convert(BaseViewHolder helper, Cases item) {
                helper.setText(R.id.tv_title, item.getCases_title());
                helper.setText(R.id.tv_intro, item.getCases_intro());
                helper.setText(R.id.tv_price, item.getCases_price());
                GlideApp.with(mContext).load(item.getCases_logo()).placeholder(R.drawable.icon_head_image_default)
                        .into((ImageView) helper.getView(R.id.iv_logo));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent().setClassName(mContext, "com.belnetec.activity.main.BrowserBridgeX5Activity")
                        .putExtra("Extras_URL", "http://app.service.example/supplier/show_case?id=" + ((Cases) adapter.getItem(position)).getCases_id()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCases();
            }
        }, recyclerView);
        loadCases();
    }

    private void loadCases() {
        Injection.provideSupplierRepository(getApplicationContext()).getCasesList(bindToLifecycle(), hosId, "", page,
                new BaseDataSource.Callback<ListModel<Cases>>() {
                    @Override
                    public void onSuccess(Result<ListModel<Cases>> result) {
                        if (result.getCode() != 1 || result.getData() == null) {
                            T.showShortToast(mContext, result.getMsg());
                            adapter.loadMoreFail();
                            return;
                        }
                        if (result.getData().getList() != null) {
                            adapter.addData(result.getData().getList());
                        }
                        page++;
                        if (result.getData().isNext()) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        T.showShortToast(mContext, message);
                        adapter.loadMoreFail();
                    }
                });
    }
}
