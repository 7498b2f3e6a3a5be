/*
 * Shows recommended doctors as one vlayout section item. The card chosen by index is drawn 230dp
 * wide with name, title, hospital and specialty, and every other card wraps its content with those
 * texts hidden. Each card carries its position as a tag. A click on the selected card asks the
 * listener to open that doctor, and a click on any other card reports its position and id through
 * onCheck. The selection moves only when the caller passes a new value to setIndex and the section
 * is bound again.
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
import com.belnetec.R;
import com.belnetec.entity.hospital.DoctorInfo;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐位
 */

public class HospitalAdapter_Recommend_Doctor_New extends DelegateAdapter.Adapter<HospitalAdapter_Recommend_Doctor_New.ViewHolder> {


    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Width params for the selected card: 230dp, converted to pixels once in the constructor.
     */
    private ViewGroup.LayoutParams lp;
    /**
     * Wrap-content params shared by every unselected card.
     */
    private ViewGroup.LayoutParams lp0;
    /**
     * Position of the selected card. It defaults to 0, and a value outside the list leaves every
     * card collapsed.
     */
    private int index;
    private List<DoctorInfo> list;

    public HospitalAdapter_Recommend_Doctor_New(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = new ArrayList<>();
        lp0 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp = new ViewGroup.LayoutParams(ConvertUtils.dp2px(230), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setData(List<DoctorInfo> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_h_scroll_no_p, parent, false));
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
        for (int i = 0; i < list.size(); i++) {
            DoctorInfo di = list.get(i);
            View root = LayoutInflater.from(context).inflate(R.layout.item_doctor_recommend_info_1, null);
            ImageView iv_doctor = root.findViewById(R.id.iv_doctor);
            GlideApp.with(context).load(di.getImage()).placeholder(R.drawable.icon_user_head_placeholder).circleCrop().into(iv_doctor);
            // Example with three doctors and index 1: card 1 gets lp and its texts, while cards 0
            // and 2 get lp0 and hidden texts. Only the selected card's text views are filled.
            if (index == i) {
                root.setLayoutParams(lp);
                ((TextView) root.findViewById(R.id.tv_doctor_name)).setText(di.getName());
                ((TextView) root.findViewById(R.id.tv_doctor_xx_job)).setText(di.getTitle());
                ((TextView) root.findViewById(R.id.tv_hospital)).setText(di.getHospital_name());
                ((TextView) root.findViewById(R.id.tv_doctor_be_good)).setText("擅长：" + di.getGood_at());
                VShow(true,root);
            } else {
                root.setLayoutParams(lp0);
                VShow(false,root);
            }
            // The click handler reads this tag back to compare it with index.
            root.setTag(i);
            root.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    if (recommendDoctorClickListener != null) {
                        // index is read when the click happens, so a setIndex call without a
                        // rebind changes which card counts as selected. The selected branch passes
                        // getDoctor_id, and the other branch passes getId.
                        if ((int) root.getTag() == index) {//点击的当前位置
                            recommendDoctorClickListener.onRecommendDoctorClick(di.getDoctor_id());
                        } else {
                            recommendDoctorClickListener.onCheck((int) root.getTag(), di.getId());
                        }

                    }
                }
            });
            ll.addView(root);
        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps each hidden view's space in the card's layout.
     */
    private void VShow(boolean visible,View root) {
        root.findViewById(R.id.tv_doctor_name).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        root.findViewById(R.id.tv_doctor_xx_job).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        root.findViewById(R.id.tv_hospital).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        root.findViewById(R.id.tv_doctor_be_good).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        root.findViewById(R.id.v_line).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }

    public interface RecommendDoctorClickListener {
        void onRecommendDoctorClick(String doctorId);

        /**
         * Receives the clicked card's position and the doctor's getId value, which differs from
         * the doctor_id passed to onRecommendDoctorClick.
         */
        void onCheck(int i, String id);
    }

    private RecommendDoctorClickListener recommendDoctorClickListener;

    public void setOnItemClickListener(RecommendDoctorClickListener recommendDoctorClickListener) {
        this.recommendDoctorClickListener = recommendDoctorClickListener;
    }


}
