/*
 * Declares a BaseQuickAdapter for HospitalReportList rows with a layout chosen by the caller;
 * convert sets no views, so each row shows its layout as inflated.
 */
package com.belnetec.fragment.adapter.hospital;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.entity.hospital.HospitalReportList;

import java.util.List;

public class HospitalReportAdapter extends BaseQuickAdapter<HospitalReportList, BaseViewHolder> {

    public HospitalReportAdapter(int layoutResId, List<HospitalReportList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalReportList item) {

    }
}
