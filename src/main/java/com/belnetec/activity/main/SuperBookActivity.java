/*
 * Shows the assembles returned by get_assemble in a four-column grid and opens BookActivity for
 * the one tapped. initViews() gives the RecyclerView a VirtualLayoutManager and a DelegateAdapter
 * that holds a single MainAdapter_Book built over the list. loadData() refills that list and
 * notifies the adapter.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Assemble;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.main.MainAdapter_Book;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;

/**
 * 超级宝典（首页工具）：全部话题合集，点一个进入 BookActivity
 */
public class SuperBookActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Handed to the adapter at construction. Afterwards it is only cleared and refilled in place,
     * each time followed by notifyDataSetChanged().
     */
    private final List<Assemble> list = new ArrayList<>();
    private MainAdapter_Book bookAdapter;
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_super_book);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // GridLayoutHelper(4) lays the items out four per row for this one adapter inside the
        // DelegateAdapter.
        bookAdapter = new MainAdapter_Book(this, new GridLayoutHelper(4), list);
        bookAdapter.setOnItemClickListener(new MainAdapter_Book.BookClickListener() {
            @Override
            public void gotoDetail(String[] ss, String[] ids, int index) {
                navigateTo("com.belnetec.activity.main.BookActivity", new Intent()
                        .putExtra("names", ss).putExtra("pids", ids).putExtra("index", index));
            }
        });
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // DelegateAdapter takes a list of sub-adapters, so the one book adapter is wrapped in a
        // singleton list.
        delegateAdapter.setAdapters(Collections.<DelegateAdapter.Adapter>singletonList(bookAdapter));
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void loadData() {
        progressDialog.show();
        ApiClient.service.get_assemble(UserShared.with(this).getToken()).enqueue(new DefaultCallback<Result<List<Assemble>>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<Assemble>> result) {
                // The old items are cleared before the data is checked, so a response without data
                // empties the grid instead of keeping the previous contents.
                list.clear();
                if (result.getData() != null) {
                    list.addAll(result.getData());
                }
                bookAdapter.notifyDataSetChanged();
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }
}
