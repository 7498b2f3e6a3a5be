/*
 * Shows a pager with one TubePlanListFragment per entry of a string-array resource, with an
 * image-and-text indicator and a title that follows the selected page. initVariables builds the
 * titles, drawable ids and fragments that initView then reads, so it must run first. index starts
 * from the "index" extra and tracks page changes. Tapping the title opens a browser activity whose
 * URL anchor depends on index.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belnetec.R;
import com.belnetec.activity.other.AppToolBarActivity;
import com.belnetec.fragment.TubePlanListFragment;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.ViewPagerIndicatorHelper;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TubePlanActivity extends AppToolBarActivity implements TubePlanListFragment.IBtnClick {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String[] tubu_plan_items;
    private String[] tubu_plan_item_introduces;
    private List<String> listTitle;
    private List<Integer> listImage;
    private List<Fragment> fragments;
    /**
     * Current page position, first read from the "index" extra and later set by onPageSelected.
     */
    private int index;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // Kept for any index above 5, which opens the page with an empty anchor.
                String url = "http://app.example/tube#";
                switch (index) {
                    case 0:
                        url = "http://app.example/tube#prophase";
                        break;
                    case 1:
                        url = "http://app.example/tube#plan";
                        break;
                    case 2:
                        url = "http://app.example/tube#cptake";
                        break;
                    // Pages 2 and 3 open the same anchor.
                    case 3:
                        url = "http://app.example/tube#cptake";
                        break;
                    case 4:
                        url = "http://app.example/tube#luteal";
                        break;
                    case 5:
                        url = "http://app.example/tube#miscarriage";
                        break;
                }
                // The target activity is named by its class-name string and receives the title and
                // URL as extras.
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                        .putExtra("EXTRAS_TITLE", "试管婴儿流程")
                        .putExtra("Extras_URL", url));

            }
        });
        // Keeps every page alive, one fewer than the number of items.
        viewPager.setOffscreenPageLimit(tubu_plan_items.length - 1);
        // listImage is passed for both image arguments, and listTitle is the same items array that
        // drives tv_title.
        ViewPagerIndicatorHelper.bindImageTextIndicatorToViewPager(this,viewPager, magicIndicator, fragments, listImage, listImage, listTitle, true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_title.setText(tubu_plan_items[position]);
                // Keeping index in step with the page makes the title click open the anchor for
                // the visible page.
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the listener is attached, so moving to a page other than the current one also
        // updates tv_title and index.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_tube_plan);
    }


    @Override
    protected void initVariables() {
        if(getIntent().getExtras() != null){
            // getInt returns 0 when the key is absent, so the first page is shown.
            index = getIntent().getExtras().getInt("index");
        }
        tubu_plan_items = getResources().getStringArray(R.array.tubu_plan_item);
        tubu_plan_item_introduces = getResources().getStringArray(R.array.tubu_plan_item_introduce);
        listTitle = Arrays.asList(tubu_plan_items);
        listImage = new ArrayList<>();
        fragments = new ArrayList<>();
        // Counts from 1 so the drawable names run test_tube_1, test_tube_2 and so on, while each
        // fragment gets the zero-based position and its introduce text. getIdentifier returns 0
        // when no drawable has that name, and the introduce array must be at least as long as the
        // items array.
        for (int i = 1; i <= tubu_plan_items.length; i++) {
            listImage.add(getResources().getIdentifier("test_tube_*".replace("*",
                    "" + i), "drawable", getPackageName()));
            fragments.add(TubePlanListFragment.newInstance(i - 1, tubu_plan_item_introduces[i - 1]));
        }
    }

    @Override
    public void onClick(int index) {
        // Shows the same fixed toast for every index.
        ToastUtils.with(this).show("敬请期待");
    }
}
