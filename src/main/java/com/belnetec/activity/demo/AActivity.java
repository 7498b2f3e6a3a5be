/*
 * Shows forum tags from the API in a sectioned RecyclerView with pull-to-refresh and load-more.
 * The list field is the same object handed to SectionAdapter, so loadData fills it directly and
 * then notifies the adapter. Load-more fetches the tags again and appends them through addData.
 * Refresh empties the list, resets the adapter onto it and calls loadData again. initViews builds
 * the adapter over list, so list must already exist from initVariables.
 */
package com.belnetec.activity.demo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumTag;
import com.belnetec.entity.Result;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class AActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared with SectionAdapter as its backing data: rows added here show only after the adapter
     * is notified.
     */
    private List<MySection> list;
    private SectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        list = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_a);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The first layout is for item rows and the second for header rows. Both are picked per
        // row by whether MySection is a header.
        adapter = new SectionAdapter(R.layout.item_focus_or_fans, R.layout.view_hospital_tag_text, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.with(AActivity.this).show("position:" + position+"----"+adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.with(AActivity.this).show("Child position:" + position+"----"+adapter.getItem(position));
            }
        });
        // Each load-more request fetches the full tag list again with an empty argument and does
        // not page. Every tag becomes a header row whose text is its tag id, so these rows render
        // through convertHead, not convert.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ApiClient.service.get_forum_tags("").enqueue(new DefaultCallback<Result<List<ForumTag>>>(AActivity.this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<ForumTag>> response) {
                        List<ForumTag> data = response.getData();
                        List<MySection> more = new ArrayList<>();
                        for (ForumTag t : data) {
                            MySection section = new MySection(true, t.getTag_id());
                            section.t = t;
                            more.add(section);
                        }

                        // addData receives only the newly built rows, which it appends to the
                        // shared list.
                        adapter.addData(more);
                        // Marks the load-more footer as finished so that reaching the end of the
                        // list can trigger another request.
                        adapter.loadMoreComplete();
                        return super.onResultOk(code, headers, response);
                    }
                });
            }
        }, recycler_view);
        recycler_view.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and passing the same list back keeps the adapter and this field on one
                // object before loadData refills it.
                list.clear();
                adapter.setNewData(list);
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        ApiClient.service.get_forum_tags("").enqueue(new DefaultCallback<Result<List<ForumTag>>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<ForumTag>> response) {
                // Each load adds one fixed header row and then one item row per tag, so 3 tags
                // give 4 new rows.
                list.add(new MySection(true, "标题。。。。。。。"));
                List<ForumTag> data = response.getData();
                for (ForumTag t : data) {
                    // Item rows keep the tag in t, which convert reads. The header string set to
                    // the tag id is not shown for item rows.
                    MySection section = new MySection(false, t.getTag_id());
                    section.t = t;
                    list.add(section);
                }

                adapter.notifyDataSetChanged();
                return super.onResultOk(code, headers, response);
            }

            @Override
            public void onFinish() {
                // Only a pull-to-refresh starts the spinner, so the first load finds nothing to
                // stop here.
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Row model for SectionAdapter: header rows carry text in header, and item rows carry a
     * ForumTag in t.
     */
    public class MySection extends SectionEntity<ForumTag> {

        public MySection(boolean isHeader, String header) {
            super(isHeader, header);
        }
    }

    /**
     * Flat adapter with one row per ForumTag, showing its category name. Taps on btn_follow are
     * reported as child clicks.
     */
    public class MySuperAdapter extends BaseQuickAdapter<ForumTag, BaseViewHolder> {

        public MySuperAdapter(int layoutResId, List<ForumTag> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForumTag item) {
            helper.setText(R.id.tv_name, item.getCategory_name())
                    .addOnClickListener(R.id.btn_follow);
        }
    }

    /**
     * convertHead fills header rows and convert fills item rows. Taps on btn_follow reach the
     * activity's onItemChildClick listener.
     */
    public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

        public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, MySection item) {
            helper.setText(R.id.tv_msg, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, MySection item) {
            // Only non-header rows reach here, and each of them needs t set or getCategory_name
            // fails.
            helper.setText(R.id.tv_name, item.t.getCategory_name())
                    .addOnClickListener(R.id.btn_follow);
        }
    }
}
