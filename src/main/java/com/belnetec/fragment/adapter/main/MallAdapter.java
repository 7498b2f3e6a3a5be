/*
 * Fills each mall cell from an ItemMall through BaseQuickAdapter's convert. An item with an empty
 * goods id is drawn as a "more" cell with only tv_more showing. Any other item shows its image,
 * tag, current price and a struck-through old price.
 */
package com.belnetec.fragment.adapter.main;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.ItemMall;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<ItemMall, BaseViewHolder> {

    public MallAdapter(int layoutResId, @Nullable List<ItemMall> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemMall item) {
        // Registers the root as a child-click target, so the owner's item-child-click listener
        // gets taps on the whole cell.
        helper.addOnClickListener(R.id.cl_root);

        // Both branches set the visibility of every toggled view, because a recycled cell may
        // still carry the other branch's state.
        if (TextUtils.isEmpty(item.getGoods_id())){
            helper.setVisible(R.id.iv,false);
            helper.setVisible(R.id.tv_tag,false);
            helper.setVisible(R.id.tv_more,true);
            helper.setVisible(R.id.tv_price1,false);
            helper.setVisible(R.id.tv_price2,false);
        }else{
            helper.setVisible(R.id.tv_price1,true);
            helper.setVisible(R.id.tv_price2,true);
            helper.setText(R.id.tv_price1,"¥" + item.getPrices());
            helper.setText(R.id.tv_price2,"¥" + item.getOld_prices());

            TextView tv = helper.getView(R.id.tv_price2);
            // Draws a line through the old price, e.g. "¥99" beside a current "¥79".
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            helper.setVisible(R.id.iv,true);
            helper.setVisible(R.id.tv_tag,true);
            helper.setVisible(R.id.tv_more,false);

            helper.setText(R.id.tv_tag,item.getTags());

            // Loads the main picture center-cropped and shows the default head image until it
            // arrives.
            GlideApp.with(mContext).load(item.getMain_picture())
                    .centerCrop()
                    .placeholder(R.drawable.icon_head_image_default)
                    .into((ImageView) helper.getView(R.id.iv));
        }
    }
}
