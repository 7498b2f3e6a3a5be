/*
 * Shows a screen with two pages of comment lists under a tab indicator. initVariables creates the
 * fragment list. initViews then inflates the layout, binds the views, styles the status bar and
 * toolbar, and fills the list with one CommentListFragment per TYPES entry. It hands that list to
 * ViewPagerIndicatorHelper with TITLES as the tab labels. loadData is empty.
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
import com.belnetec.fragment.CommentListFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.utils.ViewPagerIndicatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCommentActivity extends AppBaseActivity {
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
     * Tab labels: entry i names the page built from TYPES[i], so both arrays must keep the same
     * length and order.
     */
    public static final String[] TITLES = new String[]{"收到的评论", "发出的评论"};
    public static final int[] TYPES = new int[]{1, 2};

    @Override
    protected void initVariables() {
        // Must exist before initViews calls initFragments, which appends to it.
        signFragmentOnes = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_my_comment);
        // Binding needs the content view set first, and the fields used below stay null until this
        // runs.
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        initFragments();

    }

    private void initFragments() {

        // Builds pages in TYPES order, so page 0 is built from 1 and page 1 from 2, matching
        // TITLES by index.
        for (int i : TYPES) {
            CommentListFragment signFragmentOne = CommentListFragment.newInstance(i);
            signFragmentOnes.add(signFragmentOne);
        }

        ViewPagerIndicatorHelper.bindDefaultIndicatorToViewPager(this, signFragmentOnes, view_pager, magic_indicator,
                Arrays.asList(TITLES), false);

    }

    @Override
    protected void loadData() {
    }
}
