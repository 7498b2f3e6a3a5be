/*
 * Supplies a MagicIndicator navigator with one color-transition title per string and a 1 dp line
 * indicator under the selected tab. Each title gets its own QBadgeView bound to it. Tapping a
 * title switches the ViewPager to that page and hands that title's badge to the
 * OnBadgeCommonNavigator listener, and a successful drag of the badge hands it over the same way.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class BadgeCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private int textSelectedColor;
    private int textNormalColor;
    private int indicatorColor;
    private ViewPager viewPager;
    private OnBadgeCommonNavigator onBadgeCommonNavigator;
    private List<String> titles = null;

    /**
     * Both constructors are private, so instances can only be made from inside this class.
     */
    private BadgeCommonNavigatorAdapter() {
    }

    /**
     * The colors are color ints, not resource ids, since they go straight to setNormalColor,
     * setSelectedColor and setColors.
     */
    private BadgeCommonNavigatorAdapter(ViewPager _viewPager, List<String> _titles, int _textNormalColor, int
            _textSelectedColor, int _indicatorColor, OnBadgeCommonNavigator _onBadgeCommonNavigator) {
        super();
        viewPager = _viewPager;
        titles = _titles;
        textNormalColor = _textNormalColor;
        textSelectedColor = _textSelectedColor;
        indicatorColor = _indicatorColor;
        onBadgeCommonNavigator = _onBadgeCommonNavigator;
    }

    @Override
    public int getCount() {
        // One title per string in titles, in list order.
        return this.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setText(this.titles.get(index));
        colorTransitionPagerTitleView.setNormalColor(textNormalColor);
        colorTransitionPagerTitleView.setSelectedColor(textSelectedColor);

        // A new badge is made on each call, and the adapter keeps no reference to it; the listener
        // callbacks below are its only route out of this method.
        final QBadgeView badgeNavAdv = new QBadgeView(context);
        //设置显示的位置
        badgeNavAdv.setBadgeGravity(Gravity.END | Gravity.TOP);
        //设置偏移：水平偏移量、垂直偏移量、是否使用dp值作为偏移量
        badgeNavAdv.setGravityOffset(0.0f, 0.0f, true);
        // Padding of 5 in dp, with the boolean choosing dp units as in the offset call above.
        badgeNavAdv.setBadgePadding(5, true);
        badgeNavAdv.setExactMode(false);
        badgeNavAdv.setShowShadow(false);
        badgeNavAdv.setBadgeBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        badgeNavAdv.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                // Only a completed drag reports the badge; starting, moving or cancelling a drag
                // does nothing.
                if (Badge.OnDragStateChangedListener.STATE_SUCCEED == dragState) {
                    if (null != onBadgeCommonNavigator) {
                        onBadgeCommonNavigator.setBadge(badgeNavAdv);
                    }
                }
            }
        });
        badgeNavAdv.bindTarget(colorTransitionPagerTitleView);//绑定标题视图
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is the final parameter captured by this listener, so each title selects
                // its own page.
                viewPager.setCurrentItem(index);
                if (null != onBadgeCommonNavigator) {
                    onBadgeCommonNavigator.setBadge(badgeNavAdv);
                }
            }
        });

        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(indicatorColor);
        // A line height of 1 dp converted to pixels for this context's density.
        indicator.setLineHeight(DensityUtil.dip2px(context, 1));
        return indicator;
    }

    public interface OnBadgeCommonNavigator {
        void setBadge(QBadgeView qBadgeView);
    }
}
