/*
 * Puts each string into the row's android.R.id.text1 and registers that view as a child-click
 * target, so taps on it reach the adapter's item-child click listener with the row position.
 */
package com.belnetec.fragment.adapter.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SingleSelectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SingleSelectionAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(android.R.id.text1, item);
        helper.addOnClickListener(android.R.id.text1);
    }
}
