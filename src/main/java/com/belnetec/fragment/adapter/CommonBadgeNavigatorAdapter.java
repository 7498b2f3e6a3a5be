/*
 * Builds the tab titles for a pager indicator, where each tab is a colour-changing text title
 * wrapped in a badge holder. Both public constructors create every title view up front, one per
 * entry in titles, and keep them in a list. The indicator later asks this adapter for the count
 * and for the view at each index, and it gets back those cached views. A tap on a title moves the
 * shared ViewPager to that index. The constructor that takes a listener also reports double taps
 * with the tapped index.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.listener.DoubleClickListener;
import com.belnetec.listener.OnDoubleSubGoodTitleListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * Holds the colours, the titles and the ViewPager only for use during construction and by
 * getIndicator; the badge views are never rebuilt after the constructor finishes.
 */
public class CommonBadgeNavigatorAdapter extends CommonNavigatorAdapter{
    private List<String>titles;
    private int textNormalColor;
    private List<BadgePagerTitleView> badgePagerTitleViewlist;
    private int textSelectedColor;
    private ViewPager viewPager;
    private int indicatorColor;
    /**
     * Blocks construction without titles; an instance made this way would report a count of zero
     * and return no title views.
     */
    private CommonBadgeNavigatorAdapter(){
        super();
    }
    /**
     * The double-tap listener is called with no null check, so it must be non-null whenever a
     * title can be double tapped.
     */
    public CommonBadgeNavigatorAdapter(Context context,ViewPager viewPager, List<String>titles, int textNormalColor, int textSelectedColor, int indicatorColor, OnDoubleSubGoodTitleListener onDoubleSubGoodTitleListener){
        this.titles = titles;
        this.textNormalColor = textNormalColor;
        this.textSelectedColor = textSelectedColor;
        this.indicatorColor = indicatorColor;
        this.viewPager = viewPager;
        badgePagerTitleViewlist = new ArrayList<>();
        for (int i=0;i<titles.size();i++){
            final BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setText(titles.get(i));
            titleView.setNormalColor(textNormalColor);
            titleView.setSelectedColor(textSelectedColor);

            // Copies the loop index into a final local so that each anonymous listener captures
            // its own tab position, for example 2 for the third title.
            final int finalI = i;
            titleView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onClick(View v) {

                    // The page switch runs before the base listener's own onClick, so a single tap
                    // always changes the page, whatever the base class does next.
                    viewPager.setCurrentItem(finalI);
                    super.onClick(v);
                }

                @Override
                public void onDoubleClick(View v) {
                    onDoubleSubGoodTitleListener.onDaouble(finalI);
                }
            });

            badgeTitleView.setInnerPagerTitleView(titleView);
            // Inflates with no parent because BadgePagerTitleView places the badge itself; the
            // badge starts hidden until code that has this view makes it visible.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_count_badge_layout, null);
            textView.setVisibility(View.GONE);
            badgeTitleView.setBadgeView(textView);
            // The horizontal offset converts 0 dip and so is zero pixels; the badge is anchored to
            // the content's right edge and top edge.
            badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
            badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
            // Turning off auto-cancel keeps a badge visible when its tab becomes selected, so the
            // badge only changes through an explicit call.
            badgeTitleView.setAutoCancelBadge(false);
            badgePagerTitleViewlist.add(badgeTitleView);
        }

    }

    /**
     * Same construction as the other public constructor, but taps only switch pages and there is
     * no double-tap callback.
     */
    public CommonBadgeNavigatorAdapter(Context context, ViewPager viewPager, List<String>titles, int textNormalColor, int textSelectedColor, int indicatorColor){
        this.titles = titles;
        this.textNormalColor = textNormalColor;
        this.textSelectedColor = textSelectedColor;
        this.indicatorColor = indicatorColor;
        this.viewPager = viewPager;
        badgePagerTitleViewlist = new ArrayList<>();
        for (int i=0;i<titles.size();i++){
            final BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setText(titles.get(i));
            titleView.setNormalColor(textNormalColor);
            titleView.setSelectedColor(textSelectedColor);

            final int finalI = i;
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    viewPager.setCurrentItem(finalI);
                }
            });

            badgeTitleView.setInnerPagerTitleView(titleView);
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_count_badge_layout, null);
            textView.setVisibility(View.GONE);
            badgeTitleView.setBadgeView(textView);
            badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
            badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
            badgeTitleView.setAutoCancelBadge(false);
            badgePagerTitleViewlist.add(badgeTitleView);
        }




    }

    @Override
    public int getCount() {
        // Reads the current size of the titles list, while the title views were created from the
        // size at construction time.
        return titles==null?0:titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Returns the cached view for the index, which must be lower than the number of titles
        // present at construction, or get throws; the context passed in here is ignored.
        if (badgePagerTitleViewlist!=null){
            return badgePagerTitleViewlist.get(index);
        }
        return null;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A new line indicator is created on each call, drawn in the single indicator colour and 2
        // dip high after conversion to pixels.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setColors(indicatorColor);
        indicator.setLineHeight(DensityUtil.dip2px(context, 2));
        return indicator;
    }
}
