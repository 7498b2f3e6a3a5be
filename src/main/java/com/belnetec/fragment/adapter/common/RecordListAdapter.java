/*
 * Binds coin records to list rows, showing a signed score, the record name and a relative time,
 * with a dash when the time can't be formatted.
 */
package com.belnetec.fragment.adapter.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.Record;
import com.belnetec.utils.FormatUtils;

import java.text.ParseException;
import java.util.List;

//金币记录列表
public class RecordListAdapter extends BaseQuickAdapter<Record, BaseViewHolder> {


    public RecordListAdapter(int layoutResId, List<Record> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Record item) {
        // Zero and positive scores get a plus sign: 5 shows "+5", 0 shows "+0", and -3 keeps its
        // own minus as "-3".
        helper.setText(R.id.tv_coin, (item.getScore() >= 0 ? "+" : "") + item.getScore());
        helper.setText(R.id.tv_do, item.getName());
        try {
            // The record time is in seconds; multiplying by 1000L turns it into milliseconds using
            // long arithmetic.
            helper.setText(R.id.tv_time, FormatUtils.getRelativeTimeSpanString(item.getTime() * 1000L));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, "-");
        }
    }
}
