/*
 * Shows the paged list of votes for one apartment, identified by the id extra that startAction
 * puts on the intent. initVariables reads that id and creates the list the adapter wraps.
 * initViews binds the views and sets up the loading dialog, the list and pull-to-refresh, and
 * loadData then requests the first page with the dialog visible. Every request goes through
 * loadData(boolean), whose callback fills the score summary on page 1, appends the returned items
 * and decides whether more pages can load. The page field is shared by the refresh listener, the
 * load-more listener and that callback, which rolls it back when a load-more request does not
 * succeed.
 */
package com.belnetec.activity.apartment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.activity.other.ShowImagesActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.apartment.ApartmentDetailVote;
import com.belnetec.entity.apartment.ApartmentVoteList;
import com.belnetec.fragment.adapter.hospital.ApartmentVote9imgAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class ApartmentVoteListActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    @BindView(R.id.pb1)
    ProgressBar pb1;
    @BindView(R.id.pb2)
    ProgressBar pb2;
    @BindView(R.id.pb3)
    ProgressBar pb3;
    @BindView(R.id.pb4)
    ProgressBar pb4;

    /**
     * The apartment id sent with every vote-list request, taken from the intent extra.
     */
    private String id;

    private List<ApartmentDetailVote> apartmentDetailVoteList;
    private ApartmentVote9imgAdapter apartmentVoteAdapter;
    /**
     * The 1-based page to request next. It is reset to 1 on refresh and incremented before
     * load-more.
     */
    private int page = 1;

    private ProgressDialog progressDialog;

    /**
     * The "id" key here must match the one initVariables reads.
     */
    public static void startAction(Context context,String id) {
        Intent intent = new Intent(context, ApartmentVoteListActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        // Expects the "id" extra put on the intent by startAction.
        id = getIntent().getExtras().getString("id");
        apartmentDetailVoteList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.activity_apartment_vote_list);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        {
            progressDialog = ProgressDialog.create(this);
            progressDialog.setMessage(R.string.common_loading);
            progressDialog.setCancelable(false);
        }

        // The adapter wraps the list created in initVariables, so that method has to have run
        // first.
        apartmentVoteAdapter = new ApartmentVote9imgAdapter(R.layout.item_apartment_evaluate_9img, apartmentDetailVoteList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        apartmentVoteAdapter.bindToRecyclerView(recyclerView);
        apartmentVoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApartmentDetailVote bean = (ApartmentDetailVote) adapter.getData().get(position);
                switch (view.getId()) {
                    // Expanding is one-way: the flag is only ever set to true here, and only that
                    // row is redrawn.
                    case R.id.tv_content_show:
                        ApartmentDetailVote itemBean = (ApartmentDetailVote) adapter.getItem(position);
                        itemBean.setContentShowAll(true);
                        adapter.notifyItemChanged(position);
                        break;
                    // iv1 to iv9 open the image viewer on the item's picture URLs at indexes 0 to
                    // 8. For example, tapping iv3 opens at index 2.
                    case R.id.iv1:
                        ShowImagesActivity.startAction(ApartmentVoteListActivity.this, bean.getPictures_url(),0);
                        break;
                    case R.id.iv2:
                        ShowImagesActivity.startAction(ApartmentVoteListActivity.this, bean.getPictures_url(),1);
                        break;
                    case R.id.iv3:
                        ShowImagesActivity.startAction(ApartmentVoteListActivity.this, bean.getPictures_url(),2);
                        break;
                    case R.id.iv4:
                        ShowImagesActivity.startAction(ApartmentVoteListActivity.this, bean.getPictures_url(),3);
                        break;
                    case R.id.iv5:
                        ShowImagesActivity.startAction(ApartmentVoteListActivity.this, bean.getPictures_url(),4);
                        break;
                    case R.id.iv6:
                        ShowImagesActivity.startAction(ApartmentVoteListActivity.this, bean.getPictures_url(),5);
                        break;
                    case R.id.iv7:
                        ShowImagesActivity.startAction(ApartmentVoteListActivity.this, bean.getPictures_url(),6);
                        break;
                    case R.id.iv8:
                        ShowImagesActivity.startAction(ApartmentVoteListActivity.this, bean.getPictures_url(),7);
                        break;
                    case R.id.iv9:
                        ShowImagesActivity.startAction(ApartmentVoteListActivity.this, bean.getPictures_url(),8);
                        break;
                    default:
                        break;
                }
            }
        });

        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                // A refresh always restarts from the first page, and the callback then clears the
                // old items.
                page = 1;
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. onFinish steps it back if the request
                // fails, so the next load-more asks for the same page again.
                ++page;
                loadData(false);
            }
        });

    }

    @Override
    protected void loadData() {
        loadData(true);
    }

    private void loadData(boolean isShow) {

        if (isShow)
            progressDialog.show();

        ApiClient.service.get_hotel_vote_list(id,page).enqueue(new DefaultCallback<Result<ApartmentVoteList>>(this) {
            // Set only in onResultOk, so onFinish can tell a successful response from any other
            // outcome.
            private boolean resultOk;

            @Override
            public boolean onResultOk(int code, Headers headers, Result<ApartmentVoteList> body) {
                resultOk = true;

                // Only a first-page response replaces the list and the summary. Later pages just
                // end the load-more state and append.
                if (page == 1) {
                    easyRefreshLayout.refreshComplete();

                    apartmentVoteAdapter.getData().clear();
                    // Footers are cleared so a no-more footer from an earlier pass does not linger
                    // under fresh data.
                    apartmentVoteAdapter.removeAllFooterView();

                    // Draws the overall score at size 20, followed by a bold suffix at size 12.
                    tv0.setText(new SpanUtils()
                            .append(body.getData().getData().getVotes())
                            .setFontSize(20,true)
                            .append("分")
                            .setBold()
                            .setFontSize(12,true)
                            .create()
                    );
                    tv1.setText("位置" + body.getData().getData().getVotes_local());
                    tv2.setText("设施" + body.getData().getData().getVotes_facilities());
                    tv3.setText("服务" + body.getData().getData().getVotes_service());
                    tv4.setText("卫生" + body.getData().getData().getVotes_health());

                    // Each sub-score string is parsed, multiplied by 20 and truncated by the int
                    // cast: "4.5" gives 90, and "4.33" gives 86.
                    pb1.setProgress((int) (Float.parseFloat(body.getData().getData().getVotes_local()) * 20));
                    pb2.setProgress((int) (Float.parseFloat(body.getData().getData().getVotes_facilities()) * 20));
                    pb3.setProgress((int) (Float.parseFloat(body.getData().getData().getVotes_service()) * 20));
                    pb4.setProgress((int) (Float.parseFloat(body.getData().getData().getVotes_health()) * 20));
                } else {
                    easyRefreshLayout.loadMoreComplete();
                }

                // Items are appended for every page. On page 1 this follows the clear above, so
                // the list holds only the new data.
                apartmentVoteAdapter.getData().addAll(body.getData().getList());


                // If the list is still empty after appending, the empty layout is shown and
                // load-more is turned off.
                if (apartmentVoteAdapter.getData().size() == 0) {
                    apartmentVoteAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else {
                    // On the last page, load-more is disabled and one no-more footer is added.
                    // Footers are removed first so repeated last-page loads do not stack them.
                    if (body.getData().isIs_next() == false) {
                        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        easyRefreshLayout.closeLoadView();


                        apartmentVoteAdapter.removeAllFooterView();
                        apartmentVoteAdapter.addFooterView(getNoMoreView());

                    } else {

                        // When more pages exist, load-more is re-enabled and any no-more footer is
                        // removed.
                        easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                        apartmentVoteAdapter.removeAllFooterView();

                    }
                }

                // The data was changed through getData(), so a full refresh is needed to show it.
                apartmentVoteAdapter.notifyDataSetChanged();

                return super.onResultOk(code, headers, body);
            }

            @Override
            public void onFinish() {
                // isShow is the argument captured when the request started, so only the call that
                // showed the dialog dismisses it.
                super.onFinish();
                if (isShow)
                    progressDialog.dismiss();
                // On failure the refresh or load-more indicator is stopped here, because
                // onResultOk did not run. A failed load-more also steps the page back.
                if (!resultOk) {
                    if (page == 1) {
                        easyRefreshLayout.refreshComplete();
                    } else {
                        easyRefreshLayout.loadMoreComplete();
                        --page;
                    }
                }
            }
        });

    }

    /**
     * Inflated with no parent, then added by the adapter as a list footer.
     */
    private View getNoMoreView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.view_no_more_data, null);
        return view;
    }
}
