/*
 * Shows guide pages from the guide_pages string array in a ViewPager, one centred TextView per
 * string, and reveals the start button only on the last page. Tapping the button finishes with
 * RESULT_OK. The screen also subscribes on the default EventBus to Event_FinishGuideActivity and
 * closes when that event arrives. Registration happens in initViews and is undone in onDestroy.
 */
package com.belnetec.activity.other;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.entity.event.Event_FinishGuideActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首次启动的引导页：滑到最后一页点“立即体验”以 RESULT_OK 结束（LaunchActivity 请求码 997），返回键以取消结束
 */
public class GuideActivity extends AppBaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vp_guide;
    @BindView(R.id.btn_guide_start)
    Button btn_guide_start;

    private String[] pages;

    @Override
    protected void initVariables() {
        pages = getResources().getStringArray(R.array.guide_pages);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // The colour is transparent and there is no placeholder, so AppBaseActivity lays content
        // under a transparent status bar and the pages fill the whole screen.
        setImmersiveStatusBar(true, getResources().getColor(R.color.transparent), null);
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // screen.
        EventBus.getDefault().register(this);
        vp_guide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the TextView itself, so a page matches only its own
                // view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView textView = new TextView(GuideActivity.this);
                textView.setGravity(Gravity.CENTER);
                textView.setText(pages[position]);
                container.addView(textView);
                return textView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, with 3 pages only position 2 shows the button.
                btn_guide_start.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected does not fire for the initial page, so the starting state is set here.
        // With one page, or none, the button shows at once.
        btn_guide_start.setVisibility(pages.length <= 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.btn_guide_start)
    public void start() {
        // This is the only path that sets RESULT_OK. The back key, or a finish from the event,
        // leaves the default cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_FinishGuideActivity event) {
        finish();
    }
}
