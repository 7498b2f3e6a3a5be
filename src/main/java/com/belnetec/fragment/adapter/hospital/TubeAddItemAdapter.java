/*
 * Binds records into list rows. Each row shows a date taken from a seconds timestamp, a multi-line
 * name/value list parsed from a JSON string, up to three pictures, and a whole-row click. Row
 * clicks do not go through the adapter's child-click mechanism. They go to the OnTubeClick
 * callback with the record's rid, and that callback is set through setOnTubeClick and may be
 * absent.
 */
package com.belnetec.fragment.adapter.hospital;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belnetec.R;
import com.belnetec.entity.TubeAddItem;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import org.joda.time.DateTime;

public class TubeAddItemAdapter extends BaseQuickAdapter<TubeAddItem, BaseViewHolder> {


    public TubeAddItemAdapter(int layoutResId, List<TubeAddItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TubeAddItem item) {
        // manual_time is multiplied by 1000 to get milliseconds for the Joda DateTime, which is
        // then formatted as yyyy-MM-dd in the default time zone.
        helper.setText(R.id.tv_time, new DateTime(item.getManual_time() * 1000).toString("yyyy-MM-dd"));

        StringBuilder buffer = new StringBuilder();
        try {
            // item_list must be a JSON array of objects that each have name and value. For
            // example, [{"name":"A","value":"3"},{"name":"B","value":"5"}] gives "A:3\nB:5\n", and
            // the trailing newline is kept.
            JsonArray jsonArray = new JsonParser().parse(item.getItem_list()).getAsJsonArray();
            for (int i = 0, size = jsonArray.size(); i < size; i++) {
                JsonObject jo = jsonArray.get(i).getAsJsonObject();
                buffer.append(jo.get("name").getAsString()).append(":").append(jo.get("value").getAsString()).append("\n");
            }
            // The text is set only after every element has been read; if any step throws, tv_name
            // is not written during this bind.
            helper.setText(R.id.tv_name, buffer.toString());
        } catch (Exception e) {

        }

        // A null or empty picture_links hides both the picture strip and its title with GONE, so
        // they take no space.
        if (TextUtils.isEmpty(item.getPicture_links())) {
            helper.getView(R.id.ll_imgs).setVisibility(View.GONE);
            helper.getView(R.id.tv_imgs_title).setVisibility(View.GONE);
        } else {
            // Both views are made visible again explicitly, because a recycled row may have hidden
            // them for an earlier item.
            helper.getView(R.id.ll_imgs).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_imgs_title).setVisibility(View.VISIBLE);

            try {
                // Clearing all three slots first cancels pending loads and empties them, so a
                // recycled row shows none of the previous item's pictures.
                GlideApp.with(mContext).clear((View) helper.getView(R.id.iv1));
                GlideApp.with(mContext).clear((View) helper.getView(R.id.iv2));
                GlideApp.with(mContext).clear((View) helper.getView(R.id.iv3));
                int i = 0;
                // Links are comma-separated; only the first three fill iv1–iv3, and unused slots
                // are left empty.
                for (String s : item.getPicture_links().split(",")) {
                    if (i == 0) {
                        GlideApp.with(mContext)
                                .load(s)
                                .placeholder(R.drawable.icon_head_image_default)
                                .into((ImageView) helper.getView(R.id.iv1));
                    } else if (i == 1) {
                        GlideApp.with(mContext)
                                .load(s)
                                .placeholder(R.drawable.icon_head_image_default)
                                .into((ImageView) helper.getView(R.id.iv2));
                    } else if (i == 2) {
                        GlideApp.with(mContext)
                                .load(s)
                                .placeholder(R.drawable.icon_head_image_default)
                                .into((ImageView) helper.getView(R.id.iv3));
                    } else {
                        break;
                    }

                    i++;
                }

            } catch (Exception e) {

            }
        }


        // A new listener is attached on every bind and captures this item, so the rid passed on
        // click always belongs to the row currently shown.
        helper.getView(R.id.cl_root).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // If no callback has been set, clicks do nothing.
                if (onTubeClick != null) {
                    onTubeClick.onClick(item.getRid());
                }
            }
        });

    }


    /**
     * This is null until setOnTubeClick is called, and a later call replaces it.
     */
    private OnTubeClick onTubeClick;

    public void setOnTubeClick(OnTubeClick onTubeClick) {
        this.onTubeClick = onTubeClick;
    }

    /**
     * Receives the rid of the record whose row was clicked.
     */
    public interface OnTubeClick {
        void onClick(String rid);
    }
}
