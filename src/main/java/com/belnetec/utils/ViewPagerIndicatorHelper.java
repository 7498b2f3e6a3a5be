/*
 * Attaches MagicIndicator tab strips to a ViewPager. Each public method, either directly or
 * through bindSimpleIndicatorToViewPager, builds a CommonNavigator with a background colour.
 * Adjust mode is on only when isFillScreen is false. Each method then gives the navigator an
 * adapter built over the title list, installs it in the MagicIndicator and calls
 * ViewPagerHelper.bind so that page scrolling and selection drive the strip.
 * bindDefaultIndicatorToViewPager and bindImageTextIndicatorToViewPager first give the pager a
 * MyFragmentPagerAdapter over the activity's support FragmentManager; the other entry points leave
 * the pager's adapter to the caller. In the adapters defined in this class, tapping a title moves
 * the pager to that title's index.
 */
package com.belnetec.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.fragment.adapter.CommonBadgeNavigatorAdapter;
import com.belnetec.fragment.adapter.MyFragmentPagerAdapter;
import com.belnetec.listener.OnDoubleSubGoodTitleListener;
import com.pelritix.androidlib.utils.LogUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * TODO: 读者可根据自身业务需求来封装
 */
public class ViewPagerIndicatorHelper {

    /**
     * @param activity 引入主页的类
     * @param fragments fragment，放于ViewPager内
     * @param indicatorContent 放置fragment的ViewPager
     * @param mCategoryEntities 分类的实体，主要用于展示标题
     */
    public static void bindDefaultIndicatorToViewPager(final AppCompatActivity activity,
                                                       List<? extends Fragment> fragments,
                                                       final ViewPager indicatorContent,
                                                       MagicIndicator magicIndicator,
                                                       List<String> mCategoryEntities,
                                                       boolean isFillScreen) {
        // Fixed palette: the strip is white, and the selected text and the underline both come
        // from indicator_selected_text_color, so the line always matches the selected title.
        int backgroundColor = Color.WHITE;
        int textNormalColor = ContextCompat.getColor(activity, R.color.indicator_normal_text_color);
        int textSelectColor = ContextCompat.getColor(activity, R.color.indicator_selected_text_color);
        int indicatorColor = ContextCompat.getColor(activity, R.color.indicator_selected_text_color);

        // Picks the private overload because of the fragments argument, so the pager's adapter is
        // set before the strip is built.
        bindSimpleIndicatorToViewPager(activity, fragments, indicatorContent, magicIndicator, mCategoryEntities, isFillScreen,
                backgroundColor, textNormalColor, textSelectColor, indicatorColor);
    }

    private static void bindSimpleIndicatorToViewPager(final AppCompatActivity activity, List<? extends Fragment> fragments,
                                                       final ViewPager indicatorContent, MagicIndicator magicIndicator,
                                                       List<String> entities, boolean isFillScreen,
                                                       int backgroundColor, int textNormalColor, int textSelectedColor, int indicatorColor
    ) {
        // The second call has the same name but takes a Context and no fragment list, so overload
        // resolution picks the public method that builds the navigator; passing the activity works
        // because it is a Context.
        indicatorContent.setAdapter(new MyFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments));
        bindSimpleIndicatorToViewPager(activity, indicatorContent, magicIndicator, entities, isFillScreen,
                backgroundColor, textNormalColor, textSelectedColor, indicatorColor);
    }

    public static void bindBadgeIndicatorToViewPager(final Context context, final ViewPager indicatorContent, MagicIndicator magicIndicator,
                                                     List<String> entities, boolean isFillScreen,
                                                     int backgroundColor, int textNormalColor, int textSelectedColor, int indicatorColor) {
        // Only the adapter differs from bindSimpleIndicatorToViewPager:
        // CommonBadgeNavigatorAdapter receives the pager, the titles and the three colours and
        // supplies the title views and the indicator.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setBackgroundColor(backgroundColor);
        // Adjust mode is the negation of isFillScreen, so passing true turns it off and passing
        // false turns it on.
        commonNavigator.setAdjustMode(!isFillScreen);
        commonNavigator.setAdapter(new CommonBadgeNavigatorAdapter(context, indicatorContent, entities, textNormalColor, textSelectedColor, indicatorColor));
        // setNavigator comes before bind so that the page-change listener which
        // ViewPagerHelper.bind adds to the pager forwards scroll and selection events to this
        // navigator.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, indicatorContent);
    }

    public static void bindIndicatorToViewPagerByGoodCircle(final Context context, final ViewPager indicatorContent,
                                                            MagicIndicator magicIndicator,
                                                            List<String> goodTitles, boolean isFillScreen,
                                                            int backgroundColor, int textNormalColor, int textSelectedColor,
                                                            int indicatorColor, OnDoubleSubGoodTitleListener listener) {
        // Identical to bindBadgeIndicatorToViewPager except that listener is passed to the
        // adapter's seven-argument constructor.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setBackgroundColor(backgroundColor);
        commonNavigator.setAdjustMode(!isFillScreen);
        commonNavigator.setAdapter(new CommonBadgeNavigatorAdapter(context, indicatorContent, goodTitles,
                textNormalColor, textSelectedColor, indicatorColor, listener));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, indicatorContent);
    }

    public static void bindSimpleIndicatorToViewPager(final Context context, final ViewPager indicatorContent, MagicIndicator magicIndicator,
                                                      final List<String> entities, boolean isFillScreen,
                                                      int backgroundColor, int textNormalColor, int textSelectedColor, int indicatorColor) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setBackgroundColor(backgroundColor);
        commonNavigator.setAdjustMode(!isFillScreen);
        // The anonymous adapter holds the entities list itself rather than a copy, so the count
        // and the titles are read from that list whenever the navigator asks for them.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, not from the pager's adapter, so title
                // i matches page i only while both have the same length.
                return entities.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls between pages. The text size is fixed at 15 sp whatever the
                // title length.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(entities.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(textNormalColor);
                simplePagerTitleView.setSelectedColor(textSelectedColor);
                // index is final and captured separately for each title, so each listener jumps to
                // its own page; with titles A, B and C, tapping B calls setCurrentItem(1).
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        indicatorContent.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the width of the title's content rather
                // than the whole title cell. The line is 2 dp tall, converted to pixels by
                // DensityUtil for the current screen.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(indicatorColor);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, indicatorContent);
    }

    public static void bindImageTextIndicatorToViewPager(final AppCompatActivity activity, final ViewPager indicatorContent,
                                                         MagicIndicator magicIndicator, List<? extends Fragment> fragments,
                                                         final List<Integer> norIcons, final List<Integer> selIcons,
                                                         final List<String> entities, boolean isFillScreen) {
        // Sets the fragment adapter directly instead of going through the private overload, and
        // always uses a white background whatever the caller needs.
        indicatorContent.setAdapter(new MyFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments));

        int textNormalColor = ContextCompat.getColor(activity, R.color.indicator_normal_text_color);
        final int textSelectedColor = ContextCompat.getColor(activity, R.color.indicator_selected_text_color);
        final int indicatorColor = ContextCompat.getColor(activity, R.color.indicator_selected_text_color);

        final LinearLayout titleContainer = new LinearLayout(activity);
        titleContainer.setOrientation(LinearLayout.VERTICAL);


        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdjustMode(!isFillScreen);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return entities.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Each title is a CommonPagerTitleView wrapping a freshly inflated item layout.
                // Its image and text views are captured as final so that the change listener below
                // can restyle them.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // load custom layout
                final View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_add_plan_hor_bar_item, null);
                final ImageView imageView = customLayout.findViewById(R.id.image);
                final TextView textView = customLayout.findViewById(R.id.text);
                textView.setText(entities.get(index));
                commonPagerTitleView.setContentView(customLayout);

                LogUtils.i(entities.get(index) + " 宽度为： " + textView.getWidth());

                // Styling changes only on full selection or deselection. onLeave and onEnter are
                // empty, so colours and icons switch at once instead of blending during a swipe,
                // unlike the simple strip.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The listener's index parameter shadows the outer one and is the position
                        // used to pick this title's icon.
                        textView.setTextColor(textSelectedColor);

                        // selIcons and norIcons are read by position, so each needs at least as
                        // many entries as entities. A shorter list makes get throw
                        // IndexOutOfBoundsException when that title is selected or deselected.
                        imageView.setImageResource(selIcons.get(index));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textView.getWidth(), DensityUtil.dip2px(context, 2));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // textNormalColor is not declared final but is never reassigned, so it is
                        // effectively final and the inner class can capture it.
                        textView.setTextColor(textNormalColor);
                        imageView.setImageResource(norIcons.get(index));
                        LogUtils.i("onDeselected: " + index);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same click handling as the simple strip: the captured outer index
                        // selects the matching pager page.
                        indicatorContent.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Same underline as the simple strip: it takes the selected-text colour, matches
                // the content width and is 2 dp tall.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(indicatorColor);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        // As in the other methods, the navigator is installed before bind so that pager events
        // reach this strip.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, indicatorContent);
    }
}
