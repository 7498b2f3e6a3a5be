/*
 * Shows the user's collected posts in three tabs, one ForumListFragment for each entry of
 * SUB_CATEGORY, titled by TITLES in the same order. initViews binds the views, sets up the status
 * bar and toolbar, then builds the pager; loadData does nothing.
 */
package com.belnetec.activity.forum;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.fragment.BaseFragment;
import com.belnetec.fragment.ForumListFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.utils.ViewPagerIndicatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCollectActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private List<BaseFragment> signFragmentOnes;

    /**
     * TITLES and SUB_CATEGORY are paired by index, so both must keep the same length and order;
     * for example, tab 0 takes TITLES[0] and the code "1".
     */
    public static final String[] TITLES = {"帖子", "文章", "视频"};
    public static final String[] SUB_CATEGORY = {"1", "0", "3"};

    @Override
    protected void initVariables() {
        signFragmentOnes = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        initFragments();
    }

    @Override
    protected void loadData() {
    }

    private void initFragments() {
        // title takes each SUB_CATEGORY code in order, not a display title.
        for (String title : SUB_CATEGORY) {
            ForumListFragment forumListFragment = ForumListFragment.newInstanceByList("vq5gv", title, false);
            signFragmentOnes.add(forumListFragment);
        }

        // A limit of 3 for 3 tabs keeps every fragment alive while swiping.
        view_pager.setOffscreenPageLimit(TITLES.length);

        ViewPagerIndicatorHelper.bindDefaultIndicatorToViewPager(this, signFragmentOnes, view_pager, magic_indicator, Arrays.asList(TITLES), false);
    }
}
