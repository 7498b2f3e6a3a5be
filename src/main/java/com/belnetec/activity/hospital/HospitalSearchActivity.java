/*
 * Runs a search screen that pages results from ApiClient into one RecyclerView, in one of two
 * modes chosen by findType: 1 lists doctors, and any other value lists consultation questions.
 * initVariables reads the mode, initViews builds only that mode's adapter with its pull-to-refresh
 * and load-more hooks, and loadData makes the first request. All loads share page, strSearch and,
 * in doctor mode, three filter keys set from drop-down popups; every new search or filter change
 * sets page back to 1 before reloading. EventBus events close the screen after a payment or open
 * quick ask after login.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_LoginOrLogoutSucceed;
import com.belnetec.entity.event.Event_PayDoctorSucceed;
import com.belnetec.entity.hospital.DoctorAsk;
import com.belnetec.entity.hospital.DoctorInfoList;
import com.belnetec.entity.hospital.DoctorInfoNew;
import com.belnetec.entity.hospital.LastPrice;
import com.belnetec.fragment.adapter.hospital.AdvisoryInfoAdapter;
import com.belnetec.fragment.adapter.hospital.DoctorInfoAdapter_new;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.CustomLoadMoreView;
import com.belnetec.widget.popupwindow.CommonPopupWindow;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 * findType == 1 医生
 * findType 为其他值 问诊
 */
public class HospitalSearchActivity extends AppBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.hsv_tag)
    HorizontalScrollView hsv_tag;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.ll_tag_root)
    View ll_tag_root;
    @BindView(R.id.tv_tag_all)
    TextView tv_tag_all;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.cl)
    View cl;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.tv_be_good_at)
    TextView tv_be_good_at;
    @BindView(R.id.iv_zz)
    ImageView iv_zz;
    /**
     * Read once from the extras; Bundle.getInt returns 0 for a missing key, so a missing value
     * selects consultation mode.
     */
    private int findType;

    /**
     * Page size sent with search_problem_List and used as the end-of-list threshold; the doctor
     * request does not send it.
     */
    private int num = 10;
    /**
     * Page counter, starting at 1, shared by both modes. Load-more increments it before
     * requesting, and each callback checks page == 1 to choose between replacing the list and
     * appending to it.
     */
    private int page = 1;
    /**
     * Free-text search term. In consultation mode it starts from the "tags" extra; it changes when
     * the keyboard action fires, when a tag chip is tapped, or when the all-tags button clears it.
     */
    private String strSearch;
    /**
     * Value picked in the location popup; empty means no location filter. It is also sent with
     * get_symptom_list, so the second-level choices depend on it.
     */
    private String strSearch_key1 = "";
    /**
     * Second-level choice from the specialty popup; empty means none, which still leaves the
     * first-level choice in strSearch_key2_main to filter by.
     */
    private String strSearch_key2 = "";
    /**
     * First-level choice from the specialty popup. Picking an item here only loads its
     * second-level list; the doctor search runs once a second-level item is tapped.
     */
    private String strSearch_key2_main = "";
    private List<DoctorInfoNew> doctorInfoList;
    private DoctorInfoAdapter_new doctorInfoAdapter;
    private List<DoctorAsk> doctorAskList;
    private AdvisoryInfoAdapter advisoryInfoAdapter;
    /**
     * One non-cancelable dialog shared by every request; each caller that shows it dismisses it
     * again in its callback's onFinish.
     */
    private ProgressDialog progressDialog;
    /**
     * The popup currently in use. Both popups share this field, so while either one is showing the
     * other cannot open, and the item handlers dismiss it through this reference.
     */
    private CommonPopupWindow popupWindow;

    @Override
    protected void initVariables() {
        // Extras are null when the activity starts from a bare Intent; findType then keeps 0.
        if (getIntent().getExtras() != null) {
            findType = getIntent().getExtras().getInt("findType");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hospital_search);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });
        // Doctor mode shows the filter bar (cl) and hides the tag strip. The other mode puts the
        // "tags" extra into the field and strSearch, so the first consultation load searches for
        // it.
        if (findType == 1) {
            tv_title.setText(getResources().getString(R.string.hospital_search_title2));
            et_search.setHint("输入疾病、医院、症状、医生、检查...");
            hsv_tag.setVisibility(View.GONE);
            cl.setVisibility(View.VISIBLE);
            ll_tag_root.setVisibility(View.GONE);
        } else {
            cl.setVisibility(View.GONE);
            hsv_tag.setVisibility(View.VISIBLE);
            strSearch = getIntent().getStringExtra("tags");
            et_search.setText(strSearch);
            ll_tag_root.setVisibility(View.VISIBLE);
        }

        // Created before any list setup or load, because every load method may call show on it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false); // 设置是否可以通过点击Back键取消
        // Only the current mode's adapter is created and the other stays null, so loadDoctor and
        // loadAdvisory must only run in their own mode.
        if (findType == 1) {//医生
            initDoctorList();
        } else {//问诊
            initAdvisoryList();
        }
        //输入法搜索监听

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 0 and 6 are EditorInfo.IME_ACTION_UNSPECIFIED and IME_ACTION_DONE. Returning
                // true below consumes every editor action, including ones this handler ignores.
                if (actionId == 0 || actionId == 6) {
                    strSearch = et_search.getText().toString().trim();
                    // Reset so the callback replaces the current results instead of appending page
                    // N+1 of an older search.
                    page = 1;
                    if (findType == 1) {//找医生
                        loadDoctor(true);
                    } else {//问诊
                        loadAdvisory(true);
                    }
                    // Dropping focus ends editing once the search has been sent.
                    v.clearFocus();
                }
                return true;
            }
        });
        // Registered last in initViews and unregistered in onDestroy, so the two @Subscribe
        // handlers only run while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // First load shows the dialog. Consultation mode also fetches the tag strip in parallel;
        // the two requests do not depend on each other.
        if (findType == 1) {
            loadDoctor(true);
        } else {
            loadAdvisory(true);
            loadTags();
        }
    }

    private void initDoctorList() {
        // The header from getLastPriceView sits above the doctor rows; loadLastPrice writes the
        // prices into its text views.
        doctorInfoAdapter = new DoctorInfoAdapter_new(R.layout.item_find_doctor, doctorInfoList);
        doctorInfoAdapter.addHeaderView(getLastPriceView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // SpacesItemDecoration receives 8dp converted to pixels for the current density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        doctorInfoAdapter.bindToRecyclerView(recyclerView);

        // Only clicks on a child with id cl_root are handled; other child ids fall through the
        // switch with no action.
        doctorInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_root:
                        // BaseQuickAdapter.getItem returns null when the position is outside the
                        // data, and the header is not a DoctorInfoNew, so either case shows the
                        // parameter-error toast instead of opening the detail screen.
                        if (adapter.getItem(position) != null && adapter.getItem(position) instanceof DoctorInfoNew) {
                            navigateTo("com.belnetec.activity.hospital.DoctorDetailActivity", new Intent()
                                    .putExtra("doctor_id", ((DoctorInfoNew) adapter.getItem(position)).getDoctor_id()));
                        } else {
                            ToastUtils.with(HospitalSearchActivity.this).show("参数异常");
                        }
                        break;
                }
            }
        });

        //下拉刷新
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh starts again at page 1 and passes false, since the refresh header
                // already shows progress.
                page = 1;
                loadDoctor(false);
            }
        });

        doctorInfoAdapter.setLoadMoreView(new CustomLoadMoreView());
        doctorInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page; the callback sees page > 1 and appends.
                page++;
                loadDoctor(false);
            }
        }, recyclerView);
        doctorInfoAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);

    }

    private void loadDoctor(boolean isShow) {
        // True for searches the user starts directly; refresh and load-more pass false.
        if (isShow)
            progressDialog.show();

        // The price header is requested again on every doctor load, load-more pages included, as a
        // separate request that runs alongside the list request.
        loadLastPrice();

        ApiClient.service.get_doctors_list_new(
                strSearch,
                strSearch_key1, strSearch_key2, strSearch_key2_main,
                page)
                .enqueue(new DefaultCallback<Result<DoctorInfoList>>(this) {

                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<DoctorInfoList> result) {
                        // A null data field is replaced with an empty DoctorInfoList so the
                        // getters below always have an object to read.
                        if (result.getData() == null)
                            result.setData(new DoctorInfoList());//兼容当 data为null时
                        doctorInfoAdapter.setKeywords(result.getData().getKeywords());
                        // The server's is_next flag decides paging: loadMoreComplete lets the
                        // adapter ask for another page at the bottom, and loadMoreEnd shows the
                        // end view and stops further requests.
                        if (result.getData().isIs_next()) {
                            doctorInfoAdapter.loadMoreComplete();
                        } else {
                            doctorInfoAdapter.loadMoreEnd();
                        }
                        // Example: after a refresh page is 1 and setNewData replaces the rows;
                        // scrolling to the end makes page 2 and addData appends after them.
                        if (page == 1) {
                            doctorInfoAdapter.setNewData(result.getData().getList());
                        } else {
                            doctorInfoAdapter.addData(result.getData().getList());
                        }
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // isShow is the captured parameter, so only a request that showed the
                        // dialog dismisses it.
                        if (isShow)
                            progressDialog.dismiss();
                        // After a page-1 load the list scrolls back to the top so a new search is
                        // seen from its first result.
                        if (page == 1)
                            recyclerView.smoothScrollToPosition(0);
                        // Called after every load, whether or not a pull refresh started it.
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    private void loadLastPrice() {
        // Sends the stored token and the phone number from the stored user profile.
        ApiClient.service.get_last_price(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone()).
                enqueue(new DefaultCallback<Result<LastPrice>>(this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<LastPrice> result) {
                        // Looked up through the adapter's header layout on each response; the
                        // header comes from getLastPriceView.
                        TextView textView = doctorInfoAdapter.getHeaderLayout().findViewById(R.id.tv_doctor_price);
                        TextView tv_doctor_price_old = doctorInfoAdapter.getHeaderLayout().findViewById(R.id.tv_doctor_price_old);
                        // The discount is shown as the current price and the regular price beside
                        // it is struck through.
                        textView.setText("¥ " + result.getData().getDiscount());
                        tv_doctor_price_old.setText("¥" + result.getData().getPrice());
                        tv_doctor_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        return super.onResultOk(statusCode, headers, result);
                    }
                });

    }

    private void initAdvisoryList() {
        // Same setup as the doctor list but with no price header.
        advisoryInfoAdapter = new AdvisoryInfoAdapter(R.layout.item_hospital_fragment_doctor_user_advisory, doctorAskList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        advisoryInfoAdapter.bindToRecyclerView(recyclerView);
        advisoryInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_root:
                        // Opens the consultation detail with isOpen and isSecret both true and the
                        // tapped item's problem_id; a null or non-DoctorAsk item shows the toast
                        // instead.
                        if (adapter.getItem(position) != null && adapter.getItem(position) instanceof DoctorAsk) {
                            navigateTo("com.belnetec.activity.hospital.HospitalAdvisoryActivity", new Intent().putExtra("isOpen", true)
                                    .putExtra("isSecret", true).putExtra("problem_id", ((DoctorAsk) adapter.getItem(position)).getProblem_id()));
                        } else {
                            ToastUtils.with(HospitalSearchActivity.this).show("参数异常");
                        }
                        break;
                }
            }
        });

        //下拉刷新
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull refresh restarts the consultation search at page 1 without the dialog.
                page = 1;
                loadAdvisory(false);
            }
        });

        advisoryInfoAdapter.setLoadMoreView(new CustomLoadMoreView());
        advisoryInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next page of the same term; the callback appends because page > 1.
                page++;
                loadAdvisory(false);
            }
        }, recyclerView);
        advisoryInfoAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);

    }

    /**
     * Fetches the tag strip for consultation mode. An empty string puts a single centred
     * placeholder label in the strip and hides the all-tags button; otherwise the string becomes
     * one chip per tag.
     */
    private void loadTags() {
        ApiClient.service
                .get_search_tags(UserShared.with(this).getToken())
                .enqueue(new DefaultCallback<Result<String>>(this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<String> result) {
                        if (StringUtils.isEmpty(result.getData())) {
                            ll_tag.removeAllViews();
                            TextView noTags = new TextView(HospitalSearchActivity.this);
                            noTags.setText("暂无标签");
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            ll_tag.addView(noTags, params);
                            tv_tag_all.setVisibility(View.GONE);
                        } else {
                            tv_tag_all.setVisibility(View.VISIBLE);
                            updateFilterView(result.getData(), ll_tag);
                        }
                        return super.onResultOk(statusCode, headers, result);
                    }
                });
    }

    /**
     * Rebuilds the strip from a comma-separated string: "a,b,c" gives three chips. String.split
     * drops trailing empty entries, so "a,b," also gives two. Tapping a chip puts its text into
     * the field and strSearch, resets page and reloads with the dialog.
     */
    private void updateFilterView(String tags, LinearLayout ll_tag) {
        ll_tag.removeAllViews();
        try {
            String[] split = tags.split(",");

            // One LayoutParams object with a 6dp right margin is shared by every chip to space
            // them out.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = ConvertUtils.dp2px(6);
            params.setMargins(0, 0, margin, 0);

            for (String tag : split) {
                // Inflated with a null parent, so the layout's own root params are not applied;
                // the shared params set below take their place.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_search_text, null);

                textView.setBackground(getResources().getDrawable(R.drawable.shape_search_bg_round_gray_line_uncheck));
                textView.setText(tag);
                textView.setLayoutParams(params);
                textView.setOnClickListener(new OnAppClickListener() {
                    @Override
                    protected void onAppClick(View v) {
                        // tag is the loop variable captured by this listener, so each chip
                        // searches for its own text.
                        et_search.setText(tag);
                        strSearch = tag;
                        page = 1;
                        loadAdvisory(true);
                    }
                });
                ll_tag.addView(textView);
            }

        } catch (Exception e) {
            // An exception stops the loop; chips added before it stay in the strip.
            e.printStackTrace();
        }
    }

    /**
     * Searches consultations with the stored token and phone, the current term, page and page size
     * num.
     */
    private void loadAdvisory(boolean isShow) {
        if (isShow) {
            progressDialog.show();
        }
        ApiClient.service.search_problem_List(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                strSearch,
                page, num)
                .enqueue(new DefaultCallback<Result<List<DoctorAsk>>>(this) {

                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<List<DoctorAsk>> result) {
                        // A null data field becomes an empty list, so size() below gives 0 and
                        // loading ends.
                        if (result.getData() == null)
                            result.setData(new ArrayList<DoctorAsk>());//兼容当 data为null时
                        // The end check compares this page's item count with num. Example: with
                        // num 10, loading ends if the page returned fewer than 10 items.
                        if (result.getData().size() < num) {
                            advisoryInfoAdapter.loadMoreEnd();
                        } else {
                            advisoryInfoAdapter.loadMoreComplete();
                        }
                        // Same rule as the doctor list: page 1 replaces the rows and later pages
                        // append.
                        if (page == 1) {
                            advisoryInfoAdapter.setNewData(result.getData());
                        } else {
                            advisoryInfoAdapter.addData(result.getData());
                        }

                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        // Unlike loadDoctor, this does not scroll back to the top after page 1.
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    //无更多数据
    private View getNoMoreView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
        return view;
    }

    private View getLastPriceView() {
        // Inflated with a null parent and used as the doctor list's header; tapping anywhere on it
        // starts quick ask.
        View view = LayoutInflater.from(this).inflate(R.layout.item_find_doctor_auto, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuickAsk();
            }
        });
        return view;
    }

    @Override
    public void onBackPressed() {
        // Back, from both the key and the toolbar arrow, is handled by BackFinishUtils instead of
        // the default finish.
        BackFinishUtils.backFinish(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregister only runs for an instance that is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 快速提问
     */
    public void onQuickAsk() {
        // A logged-in user goes straight to quick ask. Otherwise login opens with NeedCallback
        // true, and the login event handler below then opens quick ask.
        if (UserShared.with(this).isLogin()) {
            gotoFastQuestion();
        } else {
            navigateTo("com.belnetec.activity.main.LoginActivity", new Intent()
                    .putExtra("NeedCallback", true));
        }
    }

    private void gotoFastQuestion() {
        navigateTo("com.belnetec.activity.hospital.QuickAskActivity", new Intent());
    }

    //支付医生成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_PayDoctorSucceed event_payDoctorSucceed) {
        // A successful payment event closes this search screen.
        finish();
    }

    //登陆成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_LoginSucceed(Event_LoginOrLogoutSucceed event_loginOrLogoutSucceed) {
        LogUtils.i("登录成功，更新数据。。。");
        // Runs on the main thread for each such event received while registered, and always opens
        // quick ask.
        gotoFastQuestion();
    }

    /**
     * Fetches the location list with an empty argument and shows it in a popup under the filter
     * bar.
     */
    @OnClick(R.id.tv_location)
    public void tv_location() {
        progressDialog.show();
        ApiClient.service.get_province_list("")
                .enqueue(new DefaultCallback<Result<List<String>>>(this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<List<String>> result) {
                        showDownPopDq(cl, result.getData());
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the dialog whether the request succeeded or failed.
                        progressDialog.dismiss();
                        super.onFinish();
                    }
                });
    }

    @OnClick(R.id.tv_tag_all)
    public void tv_tag_all() {
        // Clears the term and reloads all consultations from page 1 with the dialog.
        et_search.setText("");
        strSearch = "";
        page = 1;
        loadAdvisory(true);
    }

    @OnClick(R.id.tv_be_good_at)
    public void tv_be_good_at() {
        progressDialog.show();
        // Fetches the first-level specialty list and shows it in a popup under the filter bar.
        ApiClient.service.get_clinic_list("")
                .enqueue(new DefaultCallback<Result<List<String>>>(this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<List<String>> result) {
                        showDownPopBeGoodAt(cl, result.getData());
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                        super.onFinish();
                    }
                });
    }

    /**
     * 下拉框-地区
     *
     * @param view
     */
    public void showDownPopDq(View view, List<String> dqList) {
        // The request finishes after the tap, so a popup may already be open; the new list is then
        // dropped. The list is changed in place by adding the first entry, and each opening uses a
        // new response, so that entry does not pile up.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.view_hospital_search_dq)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .create();
        View contentView = popupWindow.getContentView();
        LinearLayout ll_dq = contentView.findViewById(R.id.ll_dq);
        // This literal only clears the filter if it equals R.string.hospital_search_qd_all, the
        // string updateDiqu compares against.
        dqList.add(0, "全国");
        updateDiqu(ll_dq, dqList);
        popupWindow.showAsDropDown(view);
        // The arrow turns 180 degrees while the popup is open and back to 0 in the dismiss
        // listener.
        iv_location.animate().rotation(180);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_location.animate().rotation(0);
            }
        });
    }

    /**
     * 下拉框-擅长
     *
     * @param view
     */
    public void showDownPopBeGoodAt(View view, List<String> ksList) {
        // Same single-popup guard as the location popup. This layout holds two columns: ll_dq for
        // first-level items and ll_zz for second-level items.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.view_hospital_search_zz_6)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .create();
        View contentView = popupWindow.getContentView();
        LinearLayout ll_dq = contentView.findViewById(R.id.ll_dq);
        LinearLayout ll_zz = popupWindow.getContentView().findViewById(R.id.ll_zz);
        // Prepends the literal that updateKs checks for to clear both specialty keys.
        ksList.add(0, "全部");
        updateKs(ll_dq, ll_zz, ksList);
        popupWindow.showAsDropDown(view);
        iv_zz.animate().rotation(180);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_zz.animate().rotation(0);
            }
        });
    }

    /**
     * Fills the first-level column and marks strSearch_key2_main in the primary colour. Choosing
     * the "全部" entry clears both keys, closes the popup and reloads doctors. Choosing another item
     * stores it and loads its second-level list into the other column. Each tap then rebuilds this
     * column so the highlight moves.
     */
    private void updateKs(LinearLayout ll_ks, LinearLayout ll_good_at, List<String> ksList) {
        ll_ks.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (final String str : ksList) {

            TextView textView = new TextView(this);

            textView.setLayoutParams(layoutParams);

            // Labels over five characters are cut: "abcdefg" shows as "abcde...". Matching still
            // uses the full string.
            if (!StringUtils.isEmpty(str) && str.length() > 5) {
                textView.setText(str.substring(0, 5) + "...");
            } else {
                textView.setText(str);
            }

            if (strSearch_key2_main.equals(str)) {
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            textView.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    if ("全部".equals(str)) {
                        tv_be_good_at.setTextColor(getResources().getColor(R.color.color_4d));
                        tv_be_good_at.setText(getResources().getString(R.string.hospital_search_bz_all));
                        strSearch_key2_main = "";
                        strSearch_key2 = "";
                        popupWindow.dismiss();
                        page = 1;
                        loadDoctor(true);
                    } else {
                        tv_be_good_at.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Only the first-level key and the label colour change here;
                        // strSearch_key2 keeps its value until a second-level item is tapped.
                        strSearch_key2_main = str;
                        progressDialog.show();
                        ApiClient.service.get_symptom_list(strSearch_key1, str)
                                .enqueue(new DefaultCallback<Result<List<String>>>(HospitalSearchActivity.this) {
                                    @Override
                                    public boolean onResultOk(int statusCode, Headers headers, Result<List<String>> result) {
                                        updateBeGoodAt(ll_good_at, result.getData());
                                        return super.onResultOk(statusCode, headers, result);
                                    }

                                    @Override
                                    public void onFinish() {
                                        progressDialog.dismiss();
                                        super.onFinish();
                                    }
                                });
                    }
                    // Runs after either branch, so the column is rebuilt in the dismissed popup
                    // too.
                    updateKs(ll_ks, ll_good_at, ksList);
                }
            });

            // Padding is given in raw pixels, not dp.
            textView.setPadding(40, 40, 40, 40);

            ll_ks.addView(textView);
        }
        // When a first-level item is already chosen, its second-level list is loaded again so the
        // popup opens with it filled in; the tap handler's rebuild also reaches this point.
        if (!StringUtils.isEmpty(strSearch_key2_main)) {
            ApiClient.service.get_symptom_list(strSearch_key1, strSearch_key2_main)
                    .enqueue(new DefaultCallback<Result<List<String>>>(this) {
                        @Override
                        public boolean onResultOk(int statusCode, Headers headers, Result<List<String>> result) {
                            updateBeGoodAt(ll_good_at, result.getData());
                            return super.onResultOk(statusCode, headers, result);
                        }
                    });
        }
    }

    /**
     * Prepends "全部" to the server list and fills the second-level column; a null list leaves the
     * column empty. The current strSearch_key2 is marked in the primary colour.
     */
    private void updateBeGoodAt(LinearLayout ll_good_at, List<String> list) {
        if (list != null) {
            list.add(0, "全部");
        }
        ll_good_at.removeAllViews();
        if (list == null) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (final String str : list) {

            TextView textView = new TextView(this);

            textView.setLayoutParams(layoutParams);

            if (!StringUtils.isEmpty(str) && str.length() > 5) {
                textView.setText(str.substring(0, 5) + "...");
            } else {
                textView.setText(str);
            }

            if (strSearch_key2.equals(str)) {
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            textView.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    // Example: with first level "X" chosen, picking "全部" clears strSearch_key2 but
                    // keeps "X", so the search filters by the first level only.
                    if (!StringUtils.isEmpty(strSearch_key2_main) && "全部".equals(str)) {//二级no   全部 all
                        tv_be_good_at.setTextColor(getResources().getColor(R.color.color_4d));
                        tv_be_good_at.setText(getResources().getString(R.string.hospital_search_bz_all));
                        strSearch_key2 = "";
                    } else {//二级yes   全部 -- 某一个 又或者 二级no   单个  -- 单个/选中

                        tv_be_good_at.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Any other item becomes the second-level key, and the filter label shows
                        // it with the same five-character cut.
                        strSearch_key2 = str;
                        if (!StringUtils.isEmpty(str) && str.length() > 5) {
                            tv_be_good_at.setText(str.substring(0, 5) + "...");
                        } else {
                            tv_be_good_at.setText(str);
                        }
                    }
                    // Both branches close the popup and restart the doctor search at page 1 with
                    // the dialog.
                    popupWindow.dismiss();
                    page = 1;
                    loadDoctor(true);
                }
            });

            textView.setPadding(40, 40, 40, 40);
            ll_good_at.addView(textView);
        }
    }

    /**
     * Fills the location column and marks strSearch_key1 in the primary colour. Choosing the item
     * equal to R.string.hospital_search_qd_all clears the filter and greys the label; any other
     * item becomes the filter. Either way the label shows the item, the popup closes and doctors
     * reload from page 1.
     */
    private void updateDiqu(LinearLayout ll_dq, List<String> dqList) {
        ll_dq.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (final String str : dqList) {

            TextView textView = new TextView(this);

            textView.setLayoutParams(layoutParams);

            textView.setText(str);

            if (strSearch_key1.equals(str)) {
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            textView.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    if (getResources().getString(R.string.hospital_search_qd_all).equals(str)) {
                        strSearch_key1 = "";
                        tv_location.setTextColor(getResources().getColor(R.color.color_4d));

                    } else {
                        // Changing location leaves both specialty keys as they were, so they still
                        // apply to the new search.
                        strSearch_key1 = str;
                        tv_location.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    tv_location.setText(str);
                    popupWindow.dismiss();
                    page = 1;
                    loadDoctor(true);
                }
            });

            textView.setPadding(40, 40, 40, 40);

            ll_dq.addView(textView);
        }
    }

}
