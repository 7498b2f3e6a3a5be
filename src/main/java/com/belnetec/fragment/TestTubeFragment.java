/*
 * Hosts a tab bar over a ViewPager of six child pages: one recommend page followed by five country
 * pages, each country page created with its tab title. Setup is deferred. onCreateView binds the
 * views and marks the fragment prepared, and lazyLoad builds the pages and tabs only once, when
 * prepared and isVisible are both true. onDestroyView clears both flags, so a recreated view runs
 * the setup again. The TITLES array feeds the tabs and initFragments feeds the pages, and the two
 * are matched by position.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.fragment.adapter.MyStateViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TestTubeFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Pages in tab order. The list is created in onCreate so it outlives each view, and
     * initFragments refills it.
     */
    private List<BaseFragment> signFragmentOnes;

    /**
     * mHasLoadedOnce blocks a second setup for the same view; isPrepared records that the bound
     * views exist.
     */
    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;

    /**
     * Tab labels by position. Entry i must describe page i of signFragmentOnes, so the country
     * strings must stay in the same order as in initFragments.
     */
    public static final String[] TITLES = new String[]{"推荐", "中国","泰国","柬埔寨", "美国","俄罗斯"};

    /**
     * Attaches an empty argument Bundle; nothing in this class reads it.
     */
    public static TestTubeFragment newInstance() {
        TestTubeFragment fragment = new TestTubeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signFragmentOnes = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_test_tube, container, false);
        // Binding must happen before lazyLoad, because the setup uses magic_indicator and
        // view_pager.
        ButterKnife.bind(this, v);
        isPrepared = true;
        // If isVisible is false at this point, setup waits for a later lazyLoad call made while
        // isVisible is true.
        lazyLoad();
        return v;
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold. For example, after onDestroyView both flags are false,
        // so nothing runs until onCreateView sets isPrepared again.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            initView();
        }
    }

    private void initView() {
        initFragments();
        initMagicIndicator(magic_indicator, view_pager, Arrays.asList(TITLES),signFragmentOnes);
    }

    private OnFragmentByTestTubeFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context passed to onAttach must implement this fragment's listener interface;
        // otherwise attaching fails with a RuntimeException.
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
        // Resetting both flags lets the next onCreateView rebuild the pages and tabs for the new
        // views.
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    public interface OnFragmentByTestTubeFragmentInteractionListener {
        void showDialog();

        void dismissDialog();

    }

    /**
     * Refills a list kept across view recreation, clearing it first so a second call still leaves
     * only six pages.
     */
    private void initFragments() {
        signFragmentOnes.clear();
        signFragmentOnes.add(TestTubeRecommendFragment.newInstance());
        signFragmentOnes.add(TestTubeCountryFragment.newInstance("中国"));
        signFragmentOnes.add(TestTubeCountryFragment.newInstance("泰国"));
        signFragmentOnes.add(TestTubeCountryFragment.newInstance("柬埔寨"));
        signFragmentOnes.add(TestTubeCountryFragment.newInstance("美国"));
        signFragmentOnes.add(TestTubeCountryFragment.newInstance("俄罗斯"));
    }

    private void initMagicIndicator(MagicIndicator indicator, final ViewPager mViewPager, final List<String> mDataList, List<BaseFragment> fragments) {
        // The tab count comes from mDataList and the page count from fragments. Both are six here,
        // and a tab's index is passed straight to setCurrentItem.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Tabs keep their own width instead of being stretched to share the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView view = new ColorTransitionPagerTitleView(context);
                view.setText(mDataList.get(index));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the titles are 15sp.
                view.setTextSize(2, 15f);
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls.
                view.setNormalColor(getResources().getColor(R.color.font_color_44));
                view.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps to the page without the scroll animation.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline matches the width of the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                // Converts 2dp into pixels for the line height.
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        // With the limit set to the page count (six), every page stays alive once created instead
        // of being destroyed when it goes off screen.
        view_pager.setOffscreenPageLimit(fragments.size());
        view_pager.setAdapter(new MyStateViewPagerAdapter(getChildFragmentManager(), fragments));
        // Forwards pager scroll and selection events to the indicator, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * Implemented by the host activity. The recommend page's advisory button calls
     * onTestTubeAdvisory only when the activity implements this interface.
     */
    public interface ITestTube {
        void onTestTubeAdvisory();
    }
}
