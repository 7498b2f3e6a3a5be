/*
 * Pages through images given as one comma-separated string, with one ShowImageFragment per entry,
 * starting at the requested position. A missing or empty list finishes the screen in
 * initVariables, so the base class skips initViews and no pager is ever built. The status bar is
 * black behind its placeholder.
 */
package com.belnetec.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.fragment.ShowImageFragment;

/**
 * 多图浏览：imgs 为逗号分隔的图片地址，从第 position 张开始左右滑动查看
 */
public class ShowImagesActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.vp_images)
    ViewPager vp_images;

    private String[] imgs;
    private int position;

    /**
     * imgs is one string of comma-separated addresses; position is the zero-based index of the
     * first image shown.
     */
    public static void startAction(Activity activity, String imgs, int position) {
        Intent intent = new Intent(activity, ShowImagesActivity.class);
        intent.putExtra("imgs", imgs);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        String str = getIntent().getStringExtra("imgs");
        // Read before the empty check and defaults to 0 when absent.
        position = getIntent().getIntExtra("position", 0);
        if (TextUtils.isEmpty(str)) {
            finish();
            return;
        }
        // For example, "a.jpg,b.jpg" gives two pages. split drops trailing empty entries but keeps
        // empty ones in the middle, and each of those becomes its own page.
        imgs = str.split(",");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_images);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.black), view_status_bar_place);
        // FragmentStatePagerAdapter keeps fragments only near the current page and saves the state
        // of the rest, so long image lists stay light.
        vp_images.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return ShowImageFragment.newInstance(imgs[i]);
            }

            @Override
            public int getCount() {
                return imgs.length;
            }
        });
        // ViewPager clamps an index outside the list, so a position past the end opens the last
        // image.
        vp_images.setCurrentItem(position);
    }

    @Override
    protected void loadData() {

    }
}
