/*
 * Shows the user's diary entries split into two pages, one per IS_PUBLIC flag, under a tab
 * indicator. It also has an iv view that navigates to AddDiaryActivity. The fragment list is
 * created in initVariables and filled in initViews once the layout is inflated and bound, then
 * handed to ViewPagerIndicatorHelper with TITLES. Clicks on iv reach onIv through the binding
 * class. loadData does nothing.
 */
package com.belnetec.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class MyDiaryActivity extends AppBaseActivity {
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
     * Label i belongs to the page built from IS_PUBLIC[i], so the two arrays must stay the same
     * length.
     */
    public static final String[] TITLES = new String[]{"已公开", "未公开"};
    public static final boolean[] IS_PUBLIC = new boolean[]{true, false};


    @Override
    protected void initVariables() {


        signFragmentOnes = new ArrayList<>();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_my_diary);
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        initFragments();

    }

    private void initFragments() {

        for (boolean type : IS_PUBLIC) {
            // The second argument is true for both pages, and only the first one varies.
            ForumListFragment signFragmentOne = ForumListFragment.newInstanceByDiary(type, true);
            signFragmentOnes.add(signFragmentOne);
        }

        // With two titles the limit is 1, so the page beside the visible one is kept alive and
        // both fragments stay created.
        view_pager.setOffscreenPageLimit(TITLES.length - 1);

        ViewPagerIndicatorHelper.bindDefaultIndicatorToViewPager(this, signFragmentOnes, view_pager, magic_indicator,
                Arrays.asList(TITLES), false);

    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.iv)
    public void onIv() {
        // The target is named by a string, so renaming or moving AddDiaryActivity is not caught at
        // compile time.
        navigateTo("com.belnetec.activity.forum.AddDiaryActivity", new Intent());
    }
}
