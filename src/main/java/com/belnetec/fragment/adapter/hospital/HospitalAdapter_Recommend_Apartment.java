/*
 * Builds one recommendation section that lists up to three apartments as stacked cards inside a
 * single RecyclerView item of a vlayout DelegateAdapter. The caller supplies a list through
 * setData and may register a click callback. Each bind clears the container and inflates fresh
 * cards from the current list, so whatever list is held at bind time is what appears. Each card
 * shows an image, title, grade, review count, a booked-today marker, a location line and a price
 * built from a digit string.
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
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnetec.R;
import com.belnetec.entity.apartment.Apartment;
import com.pelritix.androidlib.utils.GlideApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 云公寓
 * 推荐位
 */

public class HospitalAdapter_Recommend_Apartment extends DelegateAdapter.Adapter<HospitalAdapter_Recommend_Apartment.ViewHolder> {


    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Starts empty. setData replaces the reference without copying it, and every bind reads it.
     */
    private List<Apartment> list;

    public void setData(List<Apartment> list) {
        this.list = list;
    }

    public HospitalAdapter_Recommend_Apartment(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_goods, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Clearing first stops a rebind of a recycled holder from appending a second set of cards.
        holder.ll_root.removeAllViews();
        // 先移除所有的viewgroup中的view
        int off = 0;
        // The off counter caps the output at three cards, so longer lists show only their first
        // three entries. An empty list leaves the container blank.
        for (Apartment item : list) {//最多显示三条
            if (off >= 3) {
                break;
            }
            off++;
            View root = LayoutInflater.from(context).inflate(R.layout.item_apartment_1, null);
            root.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHospitalAdapterApartment != null) {
                        // The loop captures item on each pass, so each card reports its own id.
                        // The listener field is read at click time, so a callback set after
                        // binding still receives clicks.
                        onHospitalAdapterApartment.onClick(item.getId());
                    }
                }
            });
            GlideApp.with(context).load(item.getImage()).placeholder(R.drawable.icon_head_image_default).into((ImageView) root.findViewById(R.id.iv));
            ((TextView) root.findViewById(R.id.tv_title)).setText(item.getTitle());
            ((TextView) root.findViewById(R.id.tv_grade)).setText(item.getGrade() + "分");
            ((TextView) root.findViewById(R.id.tv_evaluate)).setText(item.getEvaluate() + "条评价");
            // Marker icon and text are hidden with INVISIBLE, so they keep their space and the
            // card layout does not shift between booked and unbooked items.
            root.findViewById(R.id.iv_order_marker).setVisibility(item.getIs_placed() > 0 ? View.VISIBLE : View.INVISIBLE);
            root.findViewById(R.id.tv_order_marker).setVisibility(item.getIs_placed() > 0 ? View.VISIBLE : View.INVISIBLE);
            if (item.getIs_placed() > 0) {
                ((TextView) root.findViewById(R.id.tv_order_marker)).setText("今日已预约");
            }
            // With no hospital name the raw address is shown. Otherwise the line reads 距离 plus the
            // name plus a distance. For an integer distance, 850 divided by 1000 is zero and shows
            // as 850米, while 2300 gives 2300/1000D = 2.3 and shows as 2.3公里.
            if (StringUtils.isEmpty(item.getHospital_name())) {
                ((TextView) root.findViewById(R.id.tv_local)).setText(item.getAddress());
            } else {
                ((TextView) root.findViewById(R.id.tv_local)).setText("距离" + item.getHospital_name() + "" + (item.getDistance() / 1000 == 0 ? (item.getDistance() + "米") : (new DecimalFormat(".0").format(item.getDistance() / 1000D) + "公里")));
            }
            TextView tv_price=root.findViewById(R.id.tv_price);
            // A null or empty price is shown as 0.00.
            if (StringUtils.isEmpty(item.getPrice())) {
                //价格没有时
                tv_price.setText(new SpanUtils()
                    .append("¥").setFontSize(12,true)
                    .append("0.00").setBold().setFontSize(22,true)
                    .append("/天").setFontSize(12,true)
                    .create());
            } else {
                // The last two characters become the decimal part: "12345" shows 123.45, a
                // two-character "45" shows 0.45 and a single "5" is padded to 0.05. The symbol and
                // the per-day suffix are 12sp around a bold 22sp number.
                if (item.getPrice().length() > 2) {
                    tv_price.setText(new SpanUtils()
                        .append("¥").setFontSize(12,true)
                        .append(item.getPrice().substring(0,item.getPrice().length()-2) + "." + item.getPrice().substring(item.getPrice().length()-2)).setBold().setFontSize(22,true)
                        .append("/天").setFontSize(12,true)
                        .create());
                } else if(item.getPrice().length() == 2){
                    tv_price.setText(new SpanUtils()
                        .append("¥").setFontSize(12,true)
                        .append("0." + item.getPrice()).setBold().setFontSize(22,true)
                        .append("/天").setFontSize(12,true)
                        .create());
                } else {
                    tv_price.setText(new SpanUtils()
                        .append("¥").setFontSize(12,true)
                        .append("0.0" + item.getPrice()).setBold().setFontSize(22,true)
                        .append("/天").setFontSize(12,true)
                        .create());
                }
            }
            holder.ll_root.addView(root);
        }
    }

    @Override
    public int getItemCount() {
        // The whole section is a single adapter item, and all cards live inside that one holder.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        LinearLayout ll_root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            // ll_root is the container that onBindViewHolder clears and fills.
            ll_root = root.findViewById(R.id.ll_root);
        }
    }

    public interface OnHospitalAdapter_Apartment{
        void onClick(String id);
    }

    private OnHospitalAdapter_Apartment onHospitalAdapterApartment;

    /**
     * Registers the callback that card clicks report apartment ids to. Passing null turns clicks
     * into no-ops.
     */
    public void setOnHospitalAdapter_Goods(OnHospitalAdapter_Apartment onHospitalAdapterApartment) {
        this.onHospitalAdapterApartment = onHospitalAdapterApartment;
    }
}
