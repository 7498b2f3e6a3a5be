/*
 * Builds a scrolling ask-a-doctor screen. A vlayout DelegateAdapter stacks seven section adapters
 * in one RecyclerView: search bar, banner, a two-by-two entry grid, recommended-doctor title and
 * list, and advisory title and paged advisory list. lazyLoad runs once per created view, after
 * inflation and when visible. It first builds the adapters in initList, then starts network calls
 * whose callbacks refill the shared lists and notify the matching adapter. SmartRefreshLayout
 * refresh and load-more drive the advisory page counter, and taps go to navigateTo, startActivity
 * or the host activity through the listener interface.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Banner;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.AdvisoryInfo;
import com.belnetec.entity.hospital.DoctorInfo;
import com.belnetec.entity.hospital.FourInOne;
import com.belnetec.fragment.adapter.hospital.HospitalAdapter_4_in_1;
import com.belnetec.fragment.adapter.hospital.HospitalAdapter_Banner;
import com.belnetec.fragment.adapter.hospital.HospitalAdapter_Doctor_User_Advisory;
import com.belnetec.fragment.adapter.hospital.HospitalAdapter_Doctor_User_Advisory_Title;
import com.belnetec.fragment.adapter.hospital.HospitalAdapter_Fast_Question;
import com.belnetec.fragment.adapter.hospital.HospitalAdapter_Find_Doctor;
import com.belnetec.fragment.adapter.hospital.HospitalAdapter_Recommend_Doctor;
import com.belnetec.fragment.adapter.hospital.HospitalAdapter_Recommend_Doctor_Title;
import com.belnetec.fragment.adapter.hospital.HospitalAdapter_Search;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Headers;

public class AskDoctorFragment extends BaseFragment {
    /**
     * Host activity cast in onAttach and cleared in onDetach; the click handlers and
     * loadDataByAdvisory call it directly, so they assume the fragment is attached.
     */
    private OnFragmentByAskDoctorFragmentInteractionListener mListener;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Section order in this list is the top-to-bottom order on screen, because DelegateAdapter
     * lays out its adapters in sequence.
     */
    private List<DelegateAdapter.Adapter> adapters;//所有适配器
    private List<Banner> bannerList;
    /**
     * Created once in onCreate and handed by reference to recommendDoctorAdapter, so loads must
     * clear and refill this same list instead of replacing it.
     */
    private List<DoctorInfo> doctorInfoList;//推荐的医生
    private HospitalAdapter_Banner hospitalAdapterBanner;
    private HospitalAdapter_Recommend_Doctor recommendDoctorAdapter;
    private HospitalAdapter_Doctor_User_Advisory_Title hospitalAdapter_doctor_user_advisory_title;
    private HospitalAdapter_Doctor_User_Advisory doctorUserAdvisoryAdapter;

    /**
     * Advisory page size sent with each request, also used to detect the last page.
     */
    private int num = 10;
    /**
     * One-based advisory page. Load-more raises it, refresh and onDestroyView reset it to 1, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Set when lazyLoad has run for the current view, so later lazyLoad calls do nothing until
     * onDestroyView clears it.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * True only between onCreateView and onDestroyView, when the bound views exist.
     */
    private boolean isPrepared = false;
    /**
     * Shared with doctorUserAdvisoryAdapter and accumulated across pages; page 1 clears it before
     * appending.
     */
    private List<AdvisoryInfo> advisoryInfos = new ArrayList<>();

    public static AskDoctorFragment newInstance() {
        AskDoctorFragment fragment = new AskDoctorFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doctorInfoList = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_ask_doctor, container, false);
        // Must run before lazyLoad, since initList and the load callbacks use the bound
        // recyclerView and smartRefreshLayout.
        ButterKnife.bind(this, root);
        // Flagged before calling lazyLoad; if the fragment is not visible yet, lazyLoad returns
        // without loading.
        isPrepared = true;
        lazyLoad();
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnFragmentByAskDoctorFragmentInteractionListener) {
            mListener = (OnFragmentByAskDoctorFragmentInteractionListener) context;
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
    protected void lazyLoad() {
        // Loads only once per view, only after inflation and only while the inherited isVisible
        // flag is set.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            // initView must precede load: the callbacks notify adapters and fill bannerList, all
            // of which initList creates.
            initView();
            load();

        }
    }

    private void load() {
        loadRecommendDoctor();
        loadBanner();
        loadTags();
        // Only this first load passes true, so the host's dialog shows for the initial fetch and
        // not for refresh or load-more.
        loadDataByAdvisory(true);
    }

    private void initView() {
        initList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets paging and load state so that a recreated view starts again from page 1 and
        // reloads everything.
        page = 1;
        advisoryInfos.clear();
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    private void initList() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps the shared pool per view type: types 0 to 5 keep at most one recycled view each,
        // type 6 up to 20.
        viewPool.setMaxRecycledViews(0, 1);
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 1);
        viewPool.setMaxRecycledViews(3, 1);
        viewPool.setMaxRecycledViews(4, 1);
        viewPool.setMaxRecycledViews(5, 1);
        viewPool.setMaxRecycledViews(6, 20);


        //生成对应布局的适配器
        adapters = new LinkedList<>();
        // The banner and two list sections are kept in fields so later network callbacks can
        // refresh them.
        adapters.add(getSearchLayout());
        adapters.add(getBannerLayout());
        adapters.add(get4In1Layout());
        adapters.add(getRecommendDoctorTitleLayout());
        adapters.add(getRecommendDoctorLayout());
        adapters.add(getDoctorUserAdvisoryTitleLayout());
        adapters.add(getDoctorUserAdvisoryLayout());

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // setRefreshViewUI
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance the page before requesting; loadDataByAdvisory reads page when it builds
                // the request and when it handles the reply.
                page++;
                // Recommended doctors have no paging, so each load-more or refresh simply fetches
                // and replaces the whole list again.
                loadRecommendDoctor();
                loadDataByAdvisory(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which an earlier short page may have switched off.
                smartRefreshLayout.setNoMoreData(false);
                page = 1;
                loadRecommendDoctor();
                loadDataByAdvisory(false);
            }
        });
    }

    private void loadTags() {
        ApiClient.service.get_search_tags(UserShared.with(getActivity()).getToken())
                .enqueue(new DefaultCallback<Result<String>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<String> body) {
                        // Tags arrive as one string and are handed to the advisory title section.
                        hospitalAdapter_doctor_user_advisory_title.setTags(body.getData());
                        hospitalAdapter_doctor_user_advisory_title.notifyDataSetChanged();
                        return super.onResultOk(code, headers, body);
                    }
                });
    }

    private void loadBanner() {
        ApiClient.service.get_index_banner(UserShared.with(getActivity()).getToken())
                .enqueue(new DefaultCallback<Result<List<Banner>>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<Banner>> body) {
                        // Clear and addAll keep the same list instance the banner adapter was
                        // built with.
                        bannerList.clear();
                        bannerList.addAll(body.getData());
                        hospitalAdapterBanner.notifyDataSetChanged();
                        return super.onResultOk(code, headers, body);
                    }
                });
    }

    private void loadRecommendDoctor() {
        // The request carries the stored token and the stored user's phone; both are read again on
        // every call.
        ApiClient.service.getRecommendedDoctorsList(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<List<DoctorInfo>>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<DoctorInfo>> body) {
                        doctorInfoList.clear();
                        doctorInfoList.addAll(body.getData());
                        recommendDoctorAdapter.notifyDataSetChanged();
                        return super.onResultOk(code, headers, body);
                    }
                });
    }

    private void loadDataByAdvisory(boolean isShow) {
        // Captured locally so onFinish can still dismiss the dialog on this instance after
        // onDetach has nulled mListener.
        final OnFragmentByAskDoctorFragmentInteractionListener listener = mListener;
        if (isShow)
            listener.showDialog();
        ApiClient.service.get_user_advisory_list(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), page, num)
                .enqueue(new DefaultCallback<Result<List<AdvisoryInfo>>>(getActivity()) {
                    // Per-request flag; onFinish uses it to tell a failed or rejected call from a
                    // successful one.
                    private boolean succeeded = false;

                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<AdvisoryInfo>> body) {
                        succeeded = true;
                        // A missing data list is treated as an empty page so addAll below does not
                        // throw.
                        if (body.getData() == null) {
                            body.setData(new ArrayList<AdvisoryInfo>());
                        }
                        // Page 1 replaces the list and ends the refresh animation; later pages
                        // append and end the load-more animation.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            advisoryInfos.clear();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        advisoryInfos.addAll(body.getData());
                        // An empty list ends paging at once.
                        if (advisoryInfos.size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else if (advisoryInfos.size() < page * num) {
                            smartRefreshLayout.setNoMoreData(true);
                        }
                        doctorUserAdvisoryAdapter.notifyDataSetChanged();
                        return super.onResultOk(code, headers, body);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // On failure, refresh just stops its animation, while load-more also
                        // undoes the page++ so the next attempt asks for the same page.
                        if (!succeeded) {
                            if (page == 1) {
                                smartRefreshLayout.finishRefresh();
                            } else {
                                page--;
                                // Passing false tells the footer the load-more did not succeed.
                                smartRefreshLayout.finishLoadMore(false);
                            }
                        }
                        // Dismissed on both success and failure, since onFinish runs after either.
                        if (isShow)
                            listener.dismissDialog();
                    }
                });
    }


    //搜索框
    private DelegateAdapter.Adapter getSearchLayout() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        HospitalAdapter_Search hospitalAdapter_search = new HospitalAdapter_Search(getActivity(), singleLayoutHelper);
        hospitalAdapter_search.setOnItemClickListener(new HospitalAdapter_Search.SearchClickListener() {
            @Override
            public void onSearchClick() {
                navigateTo("com.belnetec.activity.hospital.HospitalSearchActivity", new Intent());
            }

            @Override
            public void onMyAdvisory() {
                mListener.onMyAdvisory();
            }
        });

        return hospitalAdapter_search;
    }

    //banner
    private DelegateAdapter.Adapter getBannerLayout() {
        // bannerList is created here, so loadBanner only works after initList has run.
        bannerList = new ArrayList<>();

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        hospitalAdapterBanner = new HospitalAdapter_Banner(getActivity(), singleLayoutHelper, bannerList);
        hospitalAdapterBanner.setOnItemClickListener(new HospitalAdapter_Banner.BannerClickListener() {
            @Override
            public void onBannerClick() {
                ToastUtils.with(getActivity()).show("我是搜索框");
            }
        });
        return hospitalAdapterBanner;
    }

    //四个入口：快速提问、找医生、找医院、商城
    private DelegateAdapter.Adapter get4In1Layout() {
        List<FourInOne> fourInOnes = new ArrayList<>();
        // The last argument is the type code that the click switch below dispatches on.
        FourInOne question = new FourInOne(getString(R.string.hospital_ask_doctor_question),
                getString(R.string.hospital_ask_doctor_question_tips), 1);
        FourInOne doctor = new FourInOne(getString(R.string.hospital_ask_doctor_doctor),
                getString(R.string.hospital_ask_doctor_doctor_tips), 2);
        FourInOne hospital = new FourInOne(getString(R.string.hospital_ask_doctor_find_hospital),
                getString(R.string.hospital_ask_doctor_find_hospital_tips), 3);
        FourInOne mall = new FourInOne(getString(R.string.hospital_ask_doctor_mall),
                getString(R.string.hospital_ask_doctor_mall_tips), 4);
        fourInOnes.add(question);
        fourInOnes.add(doctor);
        fourInOnes.add(hospital);
        fourInOnes.add(mall);

        // Two columns with four entries gives a two-by-two grid with 16dp outer margins and equal
        // horizontal and vertical gaps.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        int space = DensityUtil.dip2px(getActivity(), 16);
        gridLayoutHelper.setMargin(space, space, space, space);
        gridLayoutHelper.setHGap(space);
        gridLayoutHelper.setVGap(space);
        HospitalAdapter_4_in_1 hospitalAdapter_4_in_1 = new HospitalAdapter_4_in_1(getActivity(), fourInOnes,
                gridLayoutHelper);
        hospitalAdapter_4_in_1.setOnItemClickListener(new HospitalAdapter_4_in_1.HospitalAdapter_4_in_1ClickListener() {
            @Override
            public void onClick(int type) {
                // Type 1 goes to the host, types 2 and 3 open search screens, 4 opens the shop in
                // the in-app browser, and any other code shows a toast.
                switch (type) {
                    case 1:
                        mListener.onQuickAsk();
                        break;
                    case 2:
                        navigateTo("com.belnetec.activity.hospital.HospitalSearchActivity", new Intent().putExtra("findType", 1));
                        break;
                    case 3:
                        navigateTo("com.belnetec.activity.hospital.HospitalSearchTrueActivity", new Intent());
                        break;
                    case 4: {
                        // The shop page receives the user's phone and token as query parameters in
                        // the URL string.
                        String url = "https://app.shop.example/Market/commodity_list?phone="
                                + UserShared.with(getActivity()).getUser().getUserInfo().getPhone()
                                + "&token=" + UserShared.with(getActivity()).getToken();
                        startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class)
                                .putExtra("Extras_URL", url)
                                .putExtra("EXTRAS_TITLE", "示例商城"));
                        break;
                    }
                    default:
                        ToastUtils.with(getActivity()).show("暂未开通，敬请期待");
                        break;
                }
            }
        });
        return hospitalAdapter_4_in_1;
    }

    //问医问药
    private DelegateAdapter.Adapter getFastQuestionLayout() {
        // Single-row entry whose tap goes to the host's onQuickAsk, the same action as grid type
        // 1.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        HospitalAdapter_Fast_Question hospitalAdapter_fast_question = new HospitalAdapter_Fast_Question(getActivity(),
                singleLayoutHelper);
        hospitalAdapter_fast_question.setOnItemClickListener(new HospitalAdapter_Fast_Question.FastQuestionClickListener() {
            @Override
            public void onFastQuestionClick() {
                mListener.onQuickAsk();
            }
        });
        return hospitalAdapter_fast_question;
    }

    //快速找到
    private DelegateAdapter.Adapter getFindDoctorLayout() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // 1dp top margin separates this row from the section above.
        singleLayoutHelper.setMarginTop(DensityUtil.dip2px(getActivity(), 1));
        HospitalAdapter_Find_Doctor hospitalAdapter_find_doctor = new HospitalAdapter_Find_Doctor(getActivity(),
                singleLayoutHelper);
        hospitalAdapter_find_doctor.setOnItemClickListener(new HospitalAdapter_Find_Doctor.FindDoctorClickListener() {
            @Override
            public void onFindDoctorClick() {
                // findType 1 is the same extra the grid's type 2 entry passes.
                navigateTo("com.belnetec.activity.hospital.HospitalSearchActivity", new Intent().putExtra("findType", 1));
            }
        });
        return hospitalAdapter_find_doctor;
    }

    //推荐医生标题
    private DelegateAdapter.Adapter getRecommendDoctorTitleLayout() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        HospitalAdapter_Recommend_Doctor_Title hospitalAdapter_recommend_doctor_title = new
                HospitalAdapter_Recommend_Doctor_Title(getActivity(), singleLayoutHelper);
        hospitalAdapter_recommend_doctor_title.setOnItemClickListener(new HospitalAdapter_Recommend_Doctor_Title
                .RecommendDoctorTitleClickListener() {
            @Override
            public void onRecommendDoctorTitleClick() {
                navigateTo("com.belnetec.activity.hospital.DoctorRecommendActivity", new Intent());
            }
        });
        return hospitalAdapter_recommend_doctor_title;
    }

    //推荐医生
    private DelegateAdapter.Adapter getRecommendDoctorLayout() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Shares doctorInfoList, so notifyDataSetChanged after refilling the list is enough to
        // redraw.
        recommendDoctorAdapter = new HospitalAdapter_Recommend_Doctor(doctorInfoList, getActivity(),
                singleLayoutHelper);
        recommendDoctorAdapter.setOnItemClickListener(new HospitalAdapter_Recommend_Doctor
                .RecommendDoctorClickListener() {
            @Override
            public void onRecommendDoctorClick(String id) {

                navigateTo("com.belnetec.activity.hospital.DoctorDetailActivity", new Intent()
                        .putExtra("doctor_id", id));
            }
        });
        return recommendDoctorAdapter;
    }


    //患者问诊
    private DelegateAdapter.Adapter getDoctorUserAdvisoryTitleLayout() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Starts without tags; loadTags fills them once its request succeeds.
        hospitalAdapter_doctor_user_advisory_title = new HospitalAdapter_Doctor_User_Advisory_Title(getActivity(), singleLayoutHelper);
        return hospitalAdapter_doctor_user_advisory_title;
    }

    //患者问诊--列表
    private DelegateAdapter.Adapter getDoctorUserAdvisoryLayout() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Adds an 8dp divider between advisory rows.
        linearLayoutHelper.setDividerHeight(DensityUtil.dip2px(getActivity(), 8));
        doctorUserAdvisoryAdapter = new HospitalAdapter_Doctor_User_Advisory(advisoryInfos,
                getActivity(), linearLayoutHelper);
        doctorUserAdvisoryAdapter.setOnItemClickListener(new HospitalAdapter_Doctor_User_Advisory
                .DoctorUserAdvisoryClickListener() {
            @Override
            public void gotoDetail(String id) {
                // Opening a consultation is left to the host, which receives the advisory id.
                mListener.onDoctorAdvisory(id);
            }
        });
        return doctorUserAdvisoryAdapter;

    }

    private void updateView() {


    }

    /**
     * Implemented by the host activity. showDialog and dismissDialog bracket only the first
     * advisory load; the other methods answer taps in the sections.
     */
    public interface OnFragmentByAskDoctorFragmentInteractionListener {
        void onQuickAsk();

        void onDoctorAdvisory(String id);

        void dismissDialog();

        void showDialog();

        void onMyAdvisory();
    }
}
