/*
 * Presents a single-choice list in which each row shows a title, an optional note and a radio
 * button; the chosen state lives in the Model objects, not in the views. A row tap marks only that
 * model selected and redraws all rows, so the old radio clears. getCheckedPosition then scans the
 * models for the choice.
 */
package com.belnetec.yinkai.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.yinkai.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 宫颈粘液单选列表：每行标题 text1、说明 text2，点哪行选哪行
 */
public class LeucorrheaListAdapter extends RecyclerView.Adapter<LeucorrheaListAdapter.ViewHolder> {
    /**
     * Filled only through addAll; nothing here removes entries.
     */
    private final List<Model> list = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = DensityUtil.dip2px(context, 15);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView text1 = new TextView(context);
        text1.setTextSize(15);
        text1.setTextColor(0xFF333333);
        TextView text2 = new TextView(context);
        text2.setTextSize(13);
        text2.setTextColor(0xFF999999);
        texts.addView(text1);
        texts.addView(text2);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        RadioButton radio = new RadioButton(context);
        // Not clickable, so taps fall through to the row listener and the radio only mirrors the
        // model.
        radio.setClickable(false);
        row.addView(radio);
        return new ViewHolder(row, text1, text2, radio);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Model model = list.get(position);
        holder.text1.setText(model.getText1());
        holder.text2.setText(model.getText2());
        // A null or empty note is hidden so the title stands alone.
        holder.text2.setVisibility(model.getText2() == null || model.getText2().isEmpty() ? View.GONE : View.VISIBLE);
        holder.radio.setChecked(model.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with three rows and a tap on row 1: the flags become false, true, false.
                // If the position is RecyclerView.NO_POSITION, no index matches and every row is
                // cleared.
                int pos = holder.getAdapterPosition();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(i == pos);
                }
                // A full refresh is needed because the previously checked row, wherever it is in
                // the list, must uncheck too.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(List<Model> models) {
        list.addAll(models);
    }

    /**
     * 选中项的位置，未选返回 -1
     */
    public int getCheckedPosition() {
        // Returns the first selected index; row taps keep at most one row selected.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public Model getPosition(int index) {
        // An out-of-range index throws IndexOutOfBoundsException.
        return list.get(index);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;
        final RadioButton radio;

        ViewHolder(View itemView, TextView text1, TextView text2, RadioButton radio) {
            super(itemView);
            this.text1 = text1;
            this.text2 = text2;
            this.radio = radio;
        }
    }

    /**
     * leucorrhea.json 里的一项
     */
    public static class Model {
        /**
         * text1 and text2 have no setters here; only selected changes after the model is filled.
         */
        private String text1;
        private String text2;
        private boolean selected;

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
