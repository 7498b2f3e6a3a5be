/*
 * Binds one hospital report per row: its time, the doctor's note with a fixed prefix, and a
 * flexbox of thumbnails built from a comma-separated URL string. updateFBL rebuilds the thumbnails
 * on every bind and sizes them from the display width read through getCenterPoint. The root is
 * registered for BaseQuickAdapter's child click listener.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.entity.hospital.HospitalReport;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import org.joda.time.DateTime;

public class ReportAdapter extends BaseQuickAdapter<HospitalReport,BaseViewHolder> {

    public ReportAdapter(int layoutResId, @Nullable List<HospitalReport> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalReport item) {
        helper.setText(R.id.tv_time,new DateTime(item.getAdd_time()*1000L).toString("yyyy-MM-dd HH:mm"));
        // A null note is appended as the text "null".
        helper.setText(R.id.tv_doctor_note,"医嘱："+item.getDoctor_note());

        updateFBL(helper.getView(R.id.fbl_content),item.getImgs());
        helper.addOnClickListener(R.id.ll_root);
    }

    private void updateFBL(FlexboxLayout fbl,String imgs){
        // Removes thumbnails left by an earlier bind of this recycled row before adding new ones.
        fbl.removeAllViews();
        if(TextUtils.isEmpty(imgs)) return;
        // String.split drops trailing empty parts, so "a,b," gives two URLs, while "a,,b" keeps an
        // empty middle entry.
        String[] urls=imgs.split(",");
        // Each thumbnail is a square a fifth of the display width, for example 1080 / 5 = 216 px,
        // with 16 px margins. One LayoutParams object is shared by all of them.
        int pw=getCenterPoint().x/5;
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(pw,pw);
        lp.setMargins(16,16,16,16);
        for (String url:urls){
            ImageView iv=new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(lp);
            GlideApp.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.icon_head_image_default)
                    .error(R.drawable.icon_head_image_default)
                    .into(iv);
            fbl.addView(iv);
        }
    }

    /**
     * Returns the full default display size, of which only x is used.
     */
    private Point getCenterPoint() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point;
    }
}
