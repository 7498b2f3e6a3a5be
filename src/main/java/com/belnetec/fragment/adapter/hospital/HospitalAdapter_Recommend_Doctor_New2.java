/*
 * Shows a list of DoctorInfo records as one RecyclerView row that holds a horizontal ViewPager,
 * narrowed and animated as a centered gallery. setData replaces the list and setIndex picks the
 * page to show. Each bind rebuilds the pager adapter from the current list, so both calls must
 * come before the row is bound or rebound to take effect. A page change reports its position and
 * the doctor's id through onCheck, and a tap on a page reports the doctor id through
 * onRecommendDoctorClick. The field index is shared by the bind step and the page listener so that
 * only a real change of page is reported.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.belnetec.R;
import com.belnetec.entity.hospital.DoctorInfo;
import com.belnetec.widget.autocenterhsv.ZoomOutPageTransformer;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter_Recommend_Doctor_New2 extends DelegateAdapter.Adapter<HospitalAdapter_Recommend_Doctor_New2.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private RecommendDoctorClickListener recommendDoctorClickListener;
    private List<DoctorInfo> list;
    /**
     * The last page chosen, either set by the owner or reached by swiping; it starts at 0 and is
     * both the page restored on bind and the guard against repeated onCheck calls.
     */
    private int index;

    public HospitalAdapter_Recommend_Doctor_New2(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = new ArrayList<>();
    }

    public void setData(List<DoctorInfo> list) {
        // Stores the caller's list reference; changes show up on the next bind, because the pager
        // adapter reads this field when it is rebuilt.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_h_scroll_no_p_1, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        updateDoctor(holder);
    }

    private void updateDoctor(final ViewHolder holder) {
        // A new pager adapter is made on each bind, so the pages match the list held at bind time.
        MyAdapter myAdapter = new MyAdapter();
        int childCount = list.size();
        holder.vp_gallery_vp.setAdapter(myAdapter);//给ViewPager设置适配器
        // Keeping every page alive lets the neighbouring pages stay built beside the center page
        // instead of being inflated again while swiping.
        holder.vp_gallery_vp.setOffscreenPageLimit(childCount);//设置缓存的页面数量

        ViewGroup.LayoutParams layoutParams = holder.vp_gallery_vp.getLayoutParams();
        // Pager width is the screen width minus 160dp; for example, a 1080px screen at density 3
        // gives 1080 - 480 = 600px.
        layoutParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(160);
        holder.vp_gallery_vp.setLayoutParams(layoutParams);

        holder.vp_gallery_vp.setPageTransformer(true, new ZoomOutPageTransformer());//给ViewPager设置动画效果
        // Touches on the outer view are handed to the pager, so swipes there also turn the pages.
        holder.ll_gallery_outer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.vp_gallery_vp.dispatchTouchEvent(event);
            }
        });
        holder.vp_gallery_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only a page different from index is reported, and index is updated first, so a
                // later setCurrentItem(index) on rebind does not report the same page again.
                if (recommendDoctorClickListener != null && index != position) {
                    index = position;
                    recommendDoctorClickListener.onCheck(position, list.get(position).getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Moves to the stored page; because onPageSelected compares against this same index,
        // returning to it here is not reported through onCheck.
        holder.vp_gallery_vp.setCurrentItem(index);
    }

    public void setOnItemClickListener(RecommendDoctorClickListener recommendDoctorClickListener) {
        this.recommendDoctorClickListener = recommendDoctorClickListener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getItemCount() {
        // The whole gallery is one row in the vlayout list; each doctor is a page inside that row,
        // not a separate row.
        return 1;
    }

    /**
     * onRecommendDoctorClick fires on a tap of a page, and onCheck fires when the selected page
     * changes.
     */
    public interface RecommendDoctorClickListener {
        void onRecommendDoctorClick(String doctorId);

        void onCheck(int pos, String doctorId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View ll_gallery_outer;
        ViewPager vp_gallery_vp;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_gallery_outer = itemView.findViewById(R.id.ll_gallery_outer);
            vp_gallery_vp = itemView.findViewById(R.id.vp_gallery_vp);
        }
    }

    /**
     * Builds one page per doctor; each page's view is also its key object, which is why
     * isViewFromObject compares by identity.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_doctor_recommend_info_1_new_1, container, false);
            DoctorInfo di = list.get(position);

            ImageView iv_doctor = view.findViewById(R.id.iv_doctor);
            // Loads the doctor photo cropped to a circle, with a placeholder shown while it loads.
            GlideApp.with(context).load(di.getImage()).placeholder(R.drawable.icon_user_head_placeholder).circleCrop().into(iv_doctor);
            ((TextView) view.findViewById(R.id.tv_doctor_name)).setText(di.getName());
            ((TextView) view.findViewById(R.id.tv_doctor_xx_job)).setText(di.getTitle());
            ((TextView) view.findViewById(R.id.tv_hospital)).setText(di.getHospital_name());
            ((TextView) view.findViewById(R.id.tv_doctor_be_good)).setText("擅长：" + di.getGood_at());

            // PagerAdapter leaves adding the page to instantiateItem and removing it to
            // destroyItem, so the view must be added here.
            container.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommendDoctorClickListener != null) {
                        // The tap passes getDoctor_id of the record this page was built from.
                        recommendDoctorClickListener.onRecommendDoctorClick(di.getDoctor_id());
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
