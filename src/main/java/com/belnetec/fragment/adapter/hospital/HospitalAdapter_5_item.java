/*
 * Builds a single-row vlayout section holding five fixed shortcut icons, each with a name, a
 * bundled drawable and a link. The constructor turns three parallel static arrays into
 * TestTubeItem entries and computes shared layout params. Every bind clears the row's LinearLayout
 * and inflates one view per entry into it. A tap on an icon passes that entry's link and name to
 * the click listener, if one is set.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.belnetec.R;
import com.belnetec.entity.hospital.TestTubeItem;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 5个ICON
 */
public class HospitalAdapter_5_item extends DelegateAdapter.Adapter<HospitalAdapter_5_item.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;

    private List<TestTubeItem> testTubeItems;

    /**
     * items, item_images and item_urls are read with the same index, so each array must have at
     * least as many entries as items.
     */
    private static final String[] items = {"大龄试管","龙凤双胎","性别选择","供精供卵","代孕介绍"};
    private static final int [] item_images = {R.drawable.icon_test_tube_recommend_item_1,R.drawable.icon_test_tube_recommend_item_4,R.drawable.icon_test_tube_recommend_item_2,R.drawable.icon_test_tube_recommend_item_3,R.drawable.icon_test_tube_recommend_item_5};

    private static final String [] item_urls = {
            "http://app.hospital.example/Hospital/nav_page?type=1",
            "http://app.hospital.example/Hospital/nav_page?type=2",
            "http://app.hospital.example/Hospital/nav_page?type=3",
            "http://app.hospital.example/Hospital/nav_page?type=4",
            "http://app.hospital.example/Hospital/nav_page?type=5"};

    private int itemSpacing;
    LinearLayout.LayoutParams itemLayoutParams;

    public HospitalAdapter_5_item(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;

        testTubeItems = new ArrayList<>();

        /*初始化item*/
        itemSpacing = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60) * 5) / 6;

        LogUtils.dTag("dev_debug","item间距:" + itemSpacing + "---》" + ScreenUtils.getScreenWidth());

        itemLayoutParams = new LinearLayout.LayoutParams(
            ConvertUtils.dp2px(60),
            ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each icon gets the gap only as its left margin, and the space left after the fifth icon
        // forms the sixth gap. The top and bottom margins of 10 are pixels, not dp.
        itemLayoutParams.setMargins(itemSpacing, 10, 0, 10);

        for (int i=0;i<items.length;i++){
            TestTubeItem testTubeItem = new TestTubeItem();
                // The drawable id is stored as its decimal string and turned back into an int by
                // Integer.parseInt in addView.
                testTubeItem.setLogo(item_images[i] + "");

                testTubeItem.setUrl(item_urls[i]);

                testTubeItem.setName(items[i]);

            testTubeItems.add(testTubeItem);
        }
    }

    public interface HospitalAdapter_5_itemClickListener{
        void onClick(String url,String title);
    }

    private HospitalAdapter_5_itemClickListener hospitalAdapter_4_in_1ClickListener;

    public void setOnItemClickListener(HospitalAdapter_5_itemClickListener hospitalAdapter_4_in_1ClickListener) {
        this.hospitalAdapter_4_in_1ClickListener = hospitalAdapter_4_in_1ClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_5_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(HospitalAdapter_5_item.ViewHolder viewHolder, int i) {
        // Clearing first keeps a rebind from appending a second set of icons to the same row.
        viewHolder.ll_layout.removeAllViews();

        updateIcon(testTubeItems,viewHolder.ll_layout);
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row; the icons live inside it rather than being
        // separate adapter items.
        return 1;
    }

    /**
     * 添加icon
     */
    private void updateIcon(List<TestTubeItem>testTubeItems,LinearLayout ll_layout){
        // Any exception while adding stops the loop and is only printed, leaving the icons added
        // so far in place.
        try{
            for (TestTubeItem testTubeItem:testTubeItems){

                addView(itemLayoutParams,testTubeItem,ll_layout);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void addView(LinearLayout.LayoutParams itemLayoutParams, TestTubeItem testTubeItem,LinearLayout ll_layout){
        // Inflating without a parent drops the layout's own root params, which is why the shared
        // params are applied right after. That single params object is used by all five views.
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_more_image_text,null);
        view.setLayoutParams(itemLayoutParams);

        ImageView imageView = view.findViewById(R.id.iv);

        GlideApp.with(context)
                .load(Integer.parseInt(testTubeItem.getLogo()))
                .placeholder(R.drawable.icon_head_image_default)
                .error(R.drawable.icon_head_image_default)
                .centerCrop()
                .into(imageView);

        TextView textView = view.findViewById(R.id.tv);
        textView.setText(testTubeItem.getName());

        ll_layout.addView(view);

        view.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // A missing listener is tolerated here, and the tap is simply ignored.
                if(hospitalAdapter_4_in_1ClickListener != null){
                    hospitalAdapter_4_in_1ClickListener.onClick(testTubeItem.getUrl(),testTubeItem.getName());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout ll_layout;

        public ViewHolder(View view) {
            super(view);

            ll_layout = view.findViewById(R.id.ll_layout);
        }
    }
}
