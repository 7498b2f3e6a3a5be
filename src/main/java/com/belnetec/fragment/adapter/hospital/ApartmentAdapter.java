/*
 * Binds one apartment into a list row: image, title, grade, review count, a booked marker, a
 * location line and a daily price. The location line prefers the hospital name set through
 * setH_name, then the item's own hospital name, and shows the plain address only when both are
 * empty.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.apartment.Apartment;
import com.pelritix.androidlib.utils.GlideApp;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description: 公寓适配器
 */
public class ApartmentAdapter extends BaseQuickAdapter<Apartment, BaseViewHolder> {

    /**
     * Optional hospital name shared by every row; while null or empty, each row uses its own
     * hospital name.
     */
    private String h_name;

    public ApartmentAdapter(int layoutResId, List<Apartment> data) {
        super(layoutResId, data);
    }

    public void setH_name(String h_name) {
        this.h_name = h_name;
    }

    @Override
    protected void convert(BaseViewHolder helper, Apartment item) {
        helper.addOnClickListener(R.id.ll_root);
        GlideApp.with(mContext).load(item.getImage()).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_grade, item.getGrade() + "分");
        helper.setText(R.id.tv_evaluate, item.getEvaluate() + "条评价");

        // Both marker views are shown only when is_placed is positive and removed from layout
        // otherwise.
        helper.setGone(R.id.iv_order_marker, item.getIs_placed() > 0);
        helper.setGone(R.id.tv_order_marker, item.getIs_placed() > 0);

        if (StringUtils.isEmpty(h_name) && StringUtils.isEmpty(item.getHospital_name())) {
            helper.setText(R.id.tv_local, item.getAddress());
        } else {
            // Integer division picks the unit: 850 gives "850米", while 2500 gives 2.5, formatted
            // with one decimal as "2.5公里".
            helper.setText(R.id.tv_local, "距离" + (StringUtils.isEmpty(h_name) ? item.getHospital_name() : h_name) + (item.getDistance() / 1000 == 0 ? item.getDistance() + "米" : new DecimalFormat(".0").format((double) item.getDistance() / 1000) + "公里"));
        }
        // price is given in cents
        if (StringUtils.isEmpty(item.getPrice())) {
            // A missing price shows 0.00.
            helper.setText(R.id.tv_price, new SpanUtils().append("¥").setFontSize(12, true).append("0.00").setBold().setFontSize(22, true).append("/天").setFontSize(12, true).create());
        } else if (item.getPrice().length() > 2) {
            // The price string is in cents, so the last two digits become the fraction: "12345"
            // shows "123.45".
            helper.setText(R.id.tv_price, new SpanUtils().append("¥").setFontSize(12, true).append(item.getPrice().substring(0, item.getPrice().length() - 2) + "." + item.getPrice().substring(item.getPrice().length() - 2)).setBold().setFontSize(22, true).append("/天").setFontSize(12, true).create());
        } else if (item.getPrice().length() == 2) {
            // Two digits are all fraction: "45" shows "0.45".
            helper.setText(R.id.tv_price, new SpanUtils().append("¥").setFontSize(12, true).append("0." + item.getPrice()).setBold().setFontSize(22, true).append("/天").setFontSize(12, true).create());
        } else {
            // A single digit is padded, so "5" shows "0.05".
            helper.setText(R.id.tv_price, new SpanUtils().append("¥").setFontSize(12, true).append("0.0" + item.getPrice()).setBold().setFontSize(22, true).append("/天").setFontSize(12, true).create());
        }
    }
}
