/*
 * Renders one header row holding a strip of tag chips built from a comma-separated string, plus a
 * "more" control. Tapping "more" opens HospitalSearchActivity with no extras, while tapping a chip
 * opens it with that chip's text under the "tags" extra. setTags only stores the string, and the
 * chips are rebuilt from it on every bind. A null or empty string shows a single centered
 * placeholder label instead.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnetec.R;
import com.belnetec.activity.hospital.HospitalSearchActivity;
import com.belnetec.listener.OnAppClickListener;

public class HospitalAdapter_Doctor_User_Advisory_Title extends DelegateAdapter.Adapter<HospitalAdapter_Doctor_User_Advisory_Title.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;

    private String tags;

    /**
     * Does not refresh the view; the new value appears the next time the row is bound.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public HospitalAdapter_Doctor_User_Advisory_Title(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_hospital_fragment_doctor_user_advisory_title, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_tag_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(new Intent(context, HospitalSearchActivity.class));
            }
        });

        // StringUtils.isEmpty is true for null and for a zero-length string. A string of only
        // spaces takes the split path and becomes one blank-looking chip.
        if (StringUtils.isEmpty(tags)) {
            // Cleared first because a recycled holder still carries the chips from its previous
            // bind.
            holder.ll_tag.removeAllViews();
            TextView filterTv = new TextView(context);
            filterTv.setText("暂无标签");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            holder.ll_tag.addView(filterTv, lp);
        } else {
            updateFilterView(tags, holder.ll_tag);
        }

    }

    /**
     * Rebuilds ll_tag with one chip per comma-separated part. String.split keeps inner empty parts
     * but drops trailing ones, so "a,,b" gives three chips with an empty middle one, and "a,b,"
     * gives two. Any exception is printed, and chips added before it stay in place.
     */
    private void updateFilterView(String tags, LinearLayout ll_tag) {
        ll_tag.removeAllViews();
        try {
            final String[] tagList = tags.split(",");
            // One params object is shared by all chips, giving each a 6dp right margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ConvertUtils.dp2px(6), 0);
            for (int i = 0; i < tagList.length; i++) {
                // Held in a final local so each chip's click handler keeps its own tag text.
                final String tag = tagList[i];
                // The root of this layout must be a TextView for the cast to succeed; otherwise
                // the catch block ends the loop.
                final TextView filterTv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_search_text, null);
                filterTv.setBackground(context.getResources().getDrawable(R.drawable.shape_search_bg_round_gray_line_uncheck));
                filterTv.setText(tag);
                filterTv.setLayoutParams(lp);
                filterTv.setOnClickListener(new OnAppClickListener() {
                    @Override
                    protected void onAppClick(View v) {
                        Intent intent = new Intent(context, HospitalSearchActivity.class);
                        intent.putExtra("tags", tag);
                        ActivityUtils.startActivity(intent);
                    }
                });
                ll_tag.addView(filterTv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        View ll_root;
        LinearLayout ll_tag;
        View tv_tag_more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            ll_tag = itemView.findViewById(R.id.ll_tag);
            ll_root = itemView.findViewById(R.id.ll_root);
            tv_tag_more = itemView.findViewById(R.id.tv_tag_more);
        }
    }

}
