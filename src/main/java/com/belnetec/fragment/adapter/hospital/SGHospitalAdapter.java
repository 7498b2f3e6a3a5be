/*
 * Shows each hospital's name in the standard android.R.id.text1 view. That view is registered so
 * BaseQuickAdapter's child click listener receives taps on it.
 */
package com.belnetec.fragment.adapter.hospital;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.entity.hospital.HospitalTrue;

import java.util.List;

public class SGHospitalAdapter extends BaseQuickAdapter<HospitalTrue,BaseViewHolder> {


    public SGHospitalAdapter(int layoutResId, @Nullable List<HospitalTrue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalTrue item) {
        helper.setText(android.R.id.text1,item.getHospital_name());
        helper.addOnClickListener(android.R.id.text1);
    }
}
