/*
 * Binds one balance entry into a list row: its name, its time converted from seconds and shown as
 * yyyy-MM-dd HH:mm, and the amount.
 */
package com.belnetec.fragment.adapter.hospital;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.Balance;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Description: 流水记录适配器
 */

public class BalanceAdapter extends BaseQuickAdapter<Balance, BaseViewHolder> {

    public BalanceAdapter(int layoutResId, List<Balance> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Balance item) {
        helper.setText(R.id.tv_name, item.getBalance_name());
        helper.setText(R.id.tv_time, new DateTime(item.getBalance_time() * 1000L).toString("yyyy-MM-dd HH:mm"));
        // Type and money are joined with no separator, so the type text appears directly before
        // the amount.
        helper.setText(R.id.tv_balance, item.getBalance_type() + item.getBalance_money());
    }
}
