/*
 * Builds a tab page with a status bar spacer, a title strip and a ViewPager. initLayoutViews
 * colours the status bar and calls bindPages with a circle home page first. bindPages builds the
 * titles, creates one SubGoodCircleFragment per post list title and fills the pager. It also sets
 * up a CommonNavigator whose tabs switch pages, and binds the strip to the pager so the two follow
 * each other. bindPages is static and takes its host as a parameter, so it uses none of this
 * fragment's fields.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.fragment.adapter.MyFragmentPagerAdapter;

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

/**
 * 好孕圈 Tab：标签栏下第一页是圈子首页（LuckyCircleFragment1：圈子导航、最新提问、热门圈子），
 * 后面分页显示热门、大家帮、接好孕和日记四个帖子列表（SubGoodCircleFragment）
 */
public class GoodCircleFragment extends BaseFragment {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * The arguments bundle is empty because this page takes no input.
     */
    public static GoodCircleFragment newInstance() {
        GoodCircleFragment fragment = new GoodCircleFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_circle;
    }

    @Override
    protected void initLayoutViews() {
        // Runs after BaseFragment.onCreateView has bound the views, so view_status_bar_place is
        // already set; the status bar uses dark font on white.
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        bindPages(this, magic_indicator, view_pager, LuckyCircleFragment1.newInstance());
    }

    /**
     * 各页在切换到时自己加载
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * 把四个帖子列表页（前面可加一个圈子首页 circleHome）放进 host 的 ViewPager 并配好标签栏；
     * 帖子列表页的标题同时是 SubGoodCircleFragment 的 key，前三个对应 good_circle_tab_1~3，其它 key 显示最新日记
     */
    static List<SubGoodCircleFragment> bindPages(Fragment host, MagicIndicator indicator, final ViewPager viewPager,
                                                 Fragment... circleHome) {
        final List<String> titles = new ArrayList<>();
        // Titles are built so that index i matches page i. With one home, the titles are home,
        // tab_1, tab_2, tab_3, diary, and the pages are the home fragment followed by four list
        // pages.
        if (circleHome.length > 0) {
            titles.add(host.getString(R.string.good_circle_tab_home));
        }
        titles.add(host.getString(R.string.good_circle_tab_1));
        titles.add(host.getString(R.string.good_circle_tab_2));
        titles.add(host.getString(R.string.good_circle_tab_3));
        titles.add(host.getString(R.string.good_circle_tab_diary));
        List<SubGoodCircleFragment> pages = new ArrayList<>();
        // Skipping the first circleHome.length titles leaves only the list titles. With one home
        // the sublist starts at index 1, with none at 0, so there are four pages either way.
        for (String title : titles.subList(circleHome.length, titles.size())) {
            pages.add(SubGoodCircleFragment.newInstance(title));
        }
        // Home fragments go first, so the adapter order matches the title order.
        List<Fragment> all = new ArrayList<Fragment>(Arrays.asList(circleHome));
        all.addAll(pages);
        final int normalColor = host.getResources().getColor(R.color.font_color_44);
        final int selectedColor = host.getResources().getColor(R.color.colorPrimary);
        CommonNavigator commonNavigator = new CommonNavigator(host.getActivity());
        // Adjust mode makes the tabs share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView view = new ColorTransitionPagerTitleView(context);
                view.setText(titles.get(index));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title text is 15sp.
                view.setTextSize(2, 15f);
                view.setNormalColor(normalColor);
                view.setSelectedColor(selectedColor);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps without animation. index is captured per tab, so each tab opens
                        // its own page.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                lineIndicator.setColors(selectedColor);
                // Converts the 2dp line height to pixels for the current screen.
                lineIndicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return lineIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // The limit equals the page count, so every page stays alive once created and is not
        // rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(all.size());
        viewPager.setAdapter(new MyFragmentPagerAdapter(host.getChildFragmentManager(), all));
        // Binding makes the indicator follow swipes; tab taps move the pager through the click
        // listener above.
        ViewPagerHelper.bind(indicator, viewPager);
        // Returns only the list pages, not the home fragment, so callers can reach those pages
        // directly.
        return pages;
    }
}
