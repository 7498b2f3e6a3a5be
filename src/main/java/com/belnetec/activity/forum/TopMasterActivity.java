/*
 * Shows a two-tab pager screen whose pages are ranking lists. startActivity puts an id in the "id"
 * extra, and initViews binds the views and then calls initFragments. initFragments reads that id
 * back and builds one TopMasterFragment per SUB_TYPE entry. initMagicIndicator then links a
 * MagicIndicator tab strip to the ViewPager, taking its tab labels from TITLES in the same index
 * order as the fragments. loadData is empty, so all content loading happens inside the fragments.
 */
package com.belnetec.activity.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.fragment.BaseFragment;
import com.belnetec.fragment.TopMasterFragment;
import com.belnetec.fragment.adapter.MyFragmentPagerAdapter;
import com.belnetec.listener.NavigationFinishClickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class TopMasterActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * TITLES and SUB_TYPE are parallel arrays: the title at index i labels the fragment built for
     * SUB_TYPE[i], so both must keep the same length and order.
     */
    public static final String[] TITLES = {"周榜", "月榜"};
    /**
     * Declared as Integer, so the for loop in initFragments unboxes each element into an int
     * before passing it on.
     */
    public static final Integer[] SUB_TYPE = {1, 2};

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * initVariables creates this list and initFragments fills it in SUB_TYPE order, so page i of
     * the pager is the fragment for SUB_TYPE[i].
     */
    private List<BaseFragment> signFragmentOnes;

    /**
     * Puts id under the "id" key, which is the same key initFragments reads back.
     */
    public static void startActivity(Activity activity,String id) {
        Intent intent = new Intent(activity, TopMasterActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        signFragmentOnes = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_top_master);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary),view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        initFragments();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Set from the intent in initFragments, and the same value is handed to every fragment.
     */
    private String id;

    private void initFragments(){
        id = getIntent().getStringExtra("id");
        for (int subType : SUB_TYPE) {
            TopMasterFragment fragment = TopMasterFragment.newInstance(id,subType);
            signFragmentOnes.add(fragment);
        }
        // With a limit equal to the tab count, here 2, both fragments stay alive while the user
        // swipes instead of being rebuilt.
        view_pager.setOffscreenPageLimit(TITLES.length);
        initMagicIndicator(magic_indicator, view_pager, TITLES, signFragmentOnes);
    }

    private void initMagicIndicator(final MagicIndicator magicIndicator,
                                             final ViewPager mViewPager, final String[] TITLES, final List<BaseFragment> list){
        magicIndicator.setBackgroundResource(R.drawable.indicator_hospital_round_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title array yields zero tabs instead of throwing.
                return TITLES == null ? 0 : TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(TITLES[index]);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.white));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped page with no scroll animation; the
                        // indicator follows through the ViewPagerHelper binding.
                        mViewPager.setCurrentItem(index,false);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The line fills the navigator height minus a 1dp border at top and bottom, e.g. a
                // 40px navigator with 1dp = 3px gives 40 - 2*3 = 34px.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                // A radius of half the line height gives a pill shape, e.g. 17px for a 34px line.
                indicator.setRoundRadius(lineHeight / 2);
                // Shifting the line down by the border width keeps it clear of the border, which
                // is the same 1dp taken from each side above.
                indicator.setYOffset(borderWidth);
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // The adapter gets the same fragment list that initFragments built, so tab index and page
        // index match.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),list));
        // This forwards the pager's scroll and selection events to the indicator so it tracks
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
