/*
 * Binds records into rows that show a formatted date plus the number, type and level values, with
 * no click handling.
 */
package com.belnetec.fragment.adapter.hospital;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.TubeAddItemYZ;

import java.util.List;

import org.joda.time.DateTime;

public class TubeYZAddItemAdapter extends BaseQuickAdapter<TubeAddItemYZ, BaseViewHolder> {


    public TubeYZAddItemAdapter(int layoutResId, List<TubeAddItemYZ> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TubeAddItemYZ item) {
        // Seconds are multiplied by the long literal 1000L so the product is computed as a long.
        // The result is formatted as yyyy.MM.dd in the default zone.
        helper.setText(R.id.tv_date, new DateTime(item.getManual_time() * 1000L).toString("yyyy.MM.dd"));
        helper.setText(R.id.tv1_c, item.getNum());
        helper.setText(R.id.tv2_c, item.getType());
        helper.setText(R.id.tv3_c, item.getLevel());

    }
}
