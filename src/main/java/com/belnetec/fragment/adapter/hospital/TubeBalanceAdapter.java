/*
 * Binds price records into list rows showing the record name, time and total price as the getters
 * return them. The row root is registered so its clicks reach the host through the adapter's
 * item-child click listener.
 */
package com.belnetec.fragment.adapter.hospital;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.TubePrice;

import java.util.List;

public class TubeBalanceAdapter extends BaseQuickAdapter<TubePrice, BaseViewHolder> {


    public TubeBalanceAdapter(int layoutResId, List<TubePrice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TubePrice item) {
        helper.setText(R.id.tv_name, item.getRecord_name());
        helper.setText(R.id.tv_time, item.getManual_time());
        helper.setText(R.id.tv_balance, item.getTotal_price());
        helper.addOnClickListener(R.id.cl_root);

    }
}
