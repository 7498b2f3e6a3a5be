/*
 * Binds exchange-record rows: the product picture, the goods name, the exchange time and the
 * amount spent in 好孕币, with a tap on the row root reported as a child click.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.ExchangeRecord;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 兑换记录
 */
public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecord, BaseViewHolder> {

    public ExchangeRecordAdapter(int layoutResId, List<ExchangeRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeRecord item) {
        holder.addOnClickListener(R.id.cl_root);

        // 图片
        GlideApp.with(mContext)
                .load(item.getMain_picture())
                .placeholder(R.drawable.icon_head_image_default)
                .into((ImageView) holder.getView(R.id.iv));

        holder.setText(R.id.tv_order_name, item.getGoods_name());

        try{
            // create_time is treated as seconds and multiplied by 1000 as a long to get
            // milliseconds before Joda formats it in the device's default time zone. Any failure
            // is ignored, and the time view keeps whatever text it had.
            holder.setText(R.id.tv_time, mContext.getString(R.string.my_order_exchange_time) + new DateTime(item.getCreate_time() * 1000L).toString("yyyy-MM-dd HH:mm"));
        }catch (Exception e){

        }

        holder.setText(R.id.tv_order_pay,mContext.getString(R.string.my_order_exchange) + item.getTotal_price() + "好孕币");
    }
}
