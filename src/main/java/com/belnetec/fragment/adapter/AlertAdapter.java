/*
 * Shows alerts in a RecyclerView, with one item_my_alert row per entry holding the title, the
 * remark and a formatted time. Each row is styled as expired or upcoming by comparing the alert
 * time with the clock at bind time. The styling therefore only refreshes when a row is rebound.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.R;
import com.belnetec.entity.Alert;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.ViewHolder> {
    /**
     * Held by reference; size and items are read from it directly, so any change to the list must
     * be followed by a notify call on this adapter.
     */
    private List<Alert> mAlert;
    private Context mContext;

    public AlertAdapter(final Context context, List<Alert> alert) {
        mAlert = alert;
        mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_remark;
        public TextView tv_time;
        public View v_left;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_time = itemView.findViewById(R.id.tv_time);
            v_left = itemView.findViewById(R.id.v_left);
        }
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_my_alert, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Alert alert = mAlert.get(position);
        TextView textAlert_title = viewHolder.tv_title;
        textAlert_title.setText(alert.getAlert_title());
        TextView textRemark = viewHolder.tv_remark;
        textRemark.setText(alert.getRemark());
        TextView textTime = viewHolder.tv_time;
        //时间戳转换
        DateTime dt = new DateTime(alert.getAlert_time() * 1000L);
        // The pattern gives date, time and a weekday name, with the weekday rendered in Chinese
        // because of Locale.CHINESE.
        String str = dt.toString("yyyy-MM-dd HH:mm:ss EE", Locale.CHINESE);
        textTime.setText(str);
        // Past alerts get the faded drawable and gray text, current or future ones the normal
        // drawable and primary color. Both branches set both properties, so a recycled row never
        // keeps the other state.
        if ((alert.getAlert_time() * 1000L) < System.currentTimeMillis()) {
            viewHolder.v_left.setBackground(viewHolder.v_left.getResources()
                    .getDrawable(R.drawable.shape_bg_round_my_alert_pink_left_lose));
            viewHolder.tv_time.setTextColor(viewHolder.tv_time.getResources().getColor(R.color.gray1));
        } else {
            viewHolder.v_left.setBackground(viewHolder.v_left.getResources()
                    .getDrawable(R.drawable.shape_bg_round_my_alert_pink_left));
            viewHolder.tv_time.setTextColor(viewHolder.tv_time.getResources().getColor(R.color.colorPrimary));
        }
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        return mAlert.size();
    }
}
