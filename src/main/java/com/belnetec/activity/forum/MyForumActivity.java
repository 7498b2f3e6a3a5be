/*
 * Shows forum lists in four tabs, one ForumListFragment per SUB_CATEGORY value, labelled by TITLES
 * through ViewPagerIndicatorHelper. initVariables creates the list, and initFragments fills it
 * after initViews has inflated and bound the layout. loadData is empty.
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

public class MyForumActivity extends AppBaseActivity {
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
     * TITLES[i] labels the page built from SUB_CATEGORY[i], so the two arrays must stay the same
     * length.
     */
    public static final String[] TITLES = new String[]{"全部", "精华", "最新", "求助"};
    /**
     * The first entry is empty and the others are digit strings. Each is passed unchanged to
     * newInstanceByList.
     */
    public static final String[] SUB_CATEGORY = new String[]{"", "1", "2", "3"};


    @Override
    protected void initVariables() {


        signFragmentOnes = new ArrayList<>();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_my_forum);
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        initFragments();

    }

    private void initFragments() {

        for (String type : SUB_CATEGORY) {
            // The first and third arguments are the same for every page, and only the sub-category
            // differs.
            ForumListFragment signFragmentOne = ForumListFragment.newInstanceByList("W2dmv", type, true);
            signFragmentOnes.add(signFragmentOne);
        }

        // The limit is 4 with 4 pages, so at most 3 are ever off screen and every page stays
        // loaded once created.
        view_pager.setOffscreenPageLimit(TITLES.length);

        ViewPagerIndicatorHelper.bindDefaultIndicatorToViewPager(this, signFragmentOnes, view_pager, magic_indicator,
                Arrays.asList(TITLES), false);

    }

    @Override
    protected void loadData() {
    }
}
