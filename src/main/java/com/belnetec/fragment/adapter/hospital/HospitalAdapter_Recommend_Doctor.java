/*
 * Shows a row of recommended doctors as one vlayout section item, with each card sized to a third
 * of the display width. The list is given at construction and kept by reference. Every bind clears
 * the row and inflates one card per doctor, and a click on a card reports that doctor's id to an
 * optional listener.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.entity.hospital.DoctorInfo;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

/**
 * 首页推荐位
 */

public class HospitalAdapter_Recommend_Doctor extends DelegateAdapter.Adapter<HospitalAdapter_Recommend_Doctor.ViewHolder> {


    private Context context;
    private LayoutHelper layoutHelper;
    private List<DoctorInfo> list;

    /**
     * The list is stored as given, so changes the caller makes to it appear on the next bind.
     * Iterating a null list in updateDoctor would throw NullPointerException.
     */
    public HospitalAdapter_Recommend_Doctor(List<DoctorInfo> list, Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_h_scroll, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        updateDoctor(list, holder.ll);
    }

    @Override
    public int getItemCount() {
        // One item holds the whole row of cards.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    private void updateDoctor(List<DoctorInfo> list, LinearLayout ll) {
        ll.removeAllViews();
        // This is the container's own LayoutParams object. Setting its width also changes the
        // container, and every card below receives this same instance.
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        // On a display 1080 pixels wide, each card is 360 pixels wide.
        layoutParams.width = getCenterPoint().x / 3;
        for (DoctorInfo di : list) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_doctor_recommend_info, null);
            root.setLayoutParams(layoutParams);
            ImageView iv_doctor = root.findViewById(R.id.iv_doctor);
            GlideApp.with(context).load(di.getImage()).placeholder(R.drawable.icon_user_head_placeholder).circleCrop().into(iv_doctor);
            ((TextView) root.findViewById(R.id.tv_doctor_name)).setText(di.getName());
            ((TextView) root.findViewById(R.id.tv_doctor_xx_job)).setText(di.getTitle());
            ((TextView) root.findViewById(R.id.tv_hospital)).setText(di.getHospital_name());
            ((TextView) root.findViewById(R.id.tv_doctor_be_good)).setText("擅长：" + di.getGood_at());
            // di is captured on each pass, so each card reports its own doctor_id. The listener
            // field is looked up when the click happens.
            root.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    if (recommendDoctorClickListener != null) {
                        recommendDoctorClickListener.onRecommendDoctorClick(di.getDoctor_id());
                    }
                }
            });
            ll.addView(root);
        }
    }

    public interface RecommendDoctorClickListener {
        void onRecommendDoctorClick(String doctorId);
    }

    private RecommendDoctorClickListener recommendDoctorClickListener;

    public void setOnItemClickListener(RecommendDoctorClickListener recommendDoctorClickListener) {
        this.recommendDoctorClickListener = recommendDoctorClickListener;
    }

    private Point getCenterPoint() {
        // Returns the default display's full size in pixels; only x is used.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }
}
