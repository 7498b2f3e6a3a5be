/*
 * Provides a single header row for the goods section that binds no data. Tapping its ll_root opens
 * the in-app browser on a fixed shop list page, under a fixed page title. The page address carries
 * the stored user's phone number and token as query parameters.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.storage.sp.UserShared;

public class HospitalAdapter_Goods_Title extends DelegateAdapter.Adapter<HospitalAdapter_Goods_Title.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;

    public HospitalAdapter_Goods_Title(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_hospital_fragment_goods_title, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and token are read from UserShared when the tap happens, so the address
                // reflects the currently stored user rather than the user at bind time. This
                // requires getUser() and getUserInfo() to return non-null objects.
                String url = "https://app.shop.example/Market/commodity_list?phone="
                        + UserShared.with(context).getUser().getUserInfo().getPhone()
                        +"&token="+ UserShared.with(context).getToken();
                // The extra keys are "Extras_URL" and "EXTRAS_TITLE", with differing case, the
                // same keys HospitalAdapter_Banner uses for this browser activity.
                ActivityUtils.startActivity(new Intent(context, BrowserBridgeX5Activity.class)
                        .putExtra("Extras_URL", url)
                        .putExtra("EXTRAS_TITLE", "优选商城"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        View ll_root;
        View tv_tag_more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            ll_root = itemView.findViewById(R.id.ll_root);
            tv_tag_more = itemView.findViewById(R.id.tv_tag_more);
        }
    }

}
