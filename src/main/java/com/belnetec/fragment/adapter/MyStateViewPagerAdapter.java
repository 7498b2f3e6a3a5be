/*
 * Serves ViewPager pages from a fixed list of fragment instances, and a null list counts as zero
 * pages. FragmentStatePagerAdapter removes off-screen pages and keeps only their saved state. When
 * a page returns, it calls getItem again, which here gives back the same list entry.
 */
package com.belnetec.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 保存页面状态的 ViewPager 适配器（嵌套在 Fragment 里的分页用）；
 * 页面切换时调用 setUserVisibleHint，BaseFragment 据此懒加载
 */
public class MyStateViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;

    public MyStateViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
