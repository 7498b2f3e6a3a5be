/*
 * Backs a CommonAdapter list of MeiTuanBean items, filling each row only with the item's city in
 * tvCity.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;

import com.belnetec.R;
import com.belnetec.entity.hospital.MeiTuanBean;

import java.util.List;

public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {

    public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MeiTuanBean meiTuanBean) {
        holder.setText(R.id.tvCity, meiTuanBean.getCity());
    }
}
