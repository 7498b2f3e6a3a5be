/*
 * Lists consultation entries, one row per AdvisoryInfo. Each row shows a question title, the
 * answering doctor's name, job title and reply text, plus a circular head image. Tapping a row
 * hands its problem id to the DoctorUserAdvisoryClickListener registered through
 * setOnItemClickListener; with no listener set, the tap does nothing. The row count follows the
 * list passed to the constructor, which is kept by reference.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.entity.hospital.AdvisoryInfo;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class HospitalAdapter_Doctor_User_Advisory extends DelegateAdapter.Adapter<HospitalAdapter_Doctor_User_Advisory.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<AdvisoryInfo> list;
    private DoctorUserAdvisoryClickListener doctorUserAdvisoryClickListener;

    public HospitalAdapter_Doctor_User_Advisory(List<AdvisoryInfo> list, Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_hospital_fragment_doctor_user_advisory, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdvisoryInfo info = list.get(position);
        // getTitles fills the question title, while getTitle on the line after next fills the
        // doctor's job title; the two getters are easy to swap by mistake.
        holder.tv_advisory_title.setText(info.getTitles());
        holder.tv_advisory_doctor_name.setText(info.getName());
        holder.tv_advisory_doctor_job.setText(info.getTitle());
        holder.tv_advisory_doctor_reply.setText(info.getSend_contents());
        // circleCrop makes the avatar round, and the placeholder drawable shows until the image
        // loads.
        GlideApp.with(context).load(info.getImage()).circleCrop().placeholder(R.drawable.icon_user_head_placeholder).into(holder.iv_advisory_doctor_head);
        // The listener field is read only when a tap arrives, so registering it after the rows are
        // bound still works. info is the item captured for this particular bind.
        holder.cl_root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (doctorUserAdvisoryClickListener != null) {
                    doctorUserAdvisoryClickListener.gotoDetail(info.getProblem_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the caller must notify the adapter
        // after changing that list.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View cl_root;
        TextView tv_advisory_title;
        ImageView iv_advisory_doctor_head;
        TextView tv_advisory_doctor_name;
        TextView tv_advisory_doctor_job;
        TextView tv_advisory_doctor_reply;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cl_root = itemView.findViewById(R.id.cl_root);
            tv_advisory_title = itemView.findViewById(R.id.tv_advisory_title);
            iv_advisory_doctor_head = itemView.findViewById(R.id.iv_advisory_doctor_head);
            tv_advisory_doctor_name = itemView.findViewById(R.id.tv_advisory_doctor_name);
            tv_advisory_doctor_job = itemView.findViewById(R.id.tv_advisory_doctor_job);
            tv_advisory_doctor_reply = itemView.findViewById(R.id.tv_advisory_doctor_reply);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns later taps into no-ops.
     */
    public void setOnItemClickListener(DoctorUserAdvisoryClickListener doctorUserAdvisoryClickListener) {
        this.doctorUserAdvisoryClickListener = doctorUserAdvisoryClickListener;
    }

    public interface DoctorUserAdvisoryClickListener {
        void gotoDetail(String id);
    }

}
