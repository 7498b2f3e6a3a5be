/*
 * Serves ViewPager pages from a fixed list of fragment instances. getItem returns the instance at
 * that index, and a null list counts as zero pages. With FragmentPagerAdapter, fragments already
 * created stay in the manager and are reused when swiping back.
 */
package com.belnetec.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面列表适配器，标题由 MagicIndicator 提供；
 * 页面切换时调用 setUserVisibleHint，BaseFragment 据此懒加载
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
