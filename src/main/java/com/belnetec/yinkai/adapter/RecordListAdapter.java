/*
 * Shows a list of Record entries, one row per record. Each row shows the record's name, its score
 * with a plus sign for non-negative values, and a relative time string. The list passed to the
 * constructor is held and read by position, so the row count and contents follow that list.
 */
package com.belnetec.yinkai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.entity.Record;
import com.belnetec.utils.FormatUtils;
import com.belnetec.yinkai.base.BaseAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class RecordListAdapter extends BaseAdapter<RecordListAdapter.ViewHolder> {
    private List<Record> recordList = new ArrayList<>();

    public RecordListAdapter(List<Record> recordList) {
        // Callers must pass a non-null list, because getItemCount and onBindViewHolder use it
        // directly.
        this.recordList = recordList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_hy_coin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Record record = recordList.get(position);
        // 负数自带符号，只给非负数补 "+"
        holder.tv_coin.setText((record.getScore() >= 0 ? "+" : "") + record.getScore());
        holder.tv_do.setText(record.getName());
        try {
            // getTime is read as seconds and multiplied by 1000 into milliseconds, so 90 becomes
            // 90000.
            holder.tv_time.setText(FormatUtils.getRelativeTimeSpanString(record.getTime() * 1000l));
        } catch (ParseException e) {
            e.printStackTrace();
            // When formatting throws ParseException, the row shows "-" instead of a time.
            holder.tv_time.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    public Record getItem(int position) {
        return recordList.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_do)
        TextView tv_do;
        @BindView(R.id.tv_coin)
        TextView tv_coin;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
