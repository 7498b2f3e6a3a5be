/*
 * Lists coupons the user can claim, showing the amount, expiry date, name, claimed and total
 * counts, and a claim button. The button is enabled only while the coupon is unclaimed, unexpired
 * and getNum is above zero. Its label shows expiry first, and otherwise shows claimed or
 * claimable. tv_use is registered so BaseQuickAdapter's child click listener receives the tap.
 */
package com.belnetec.fragment.adapter.hospital;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.MyActivity;
import com.belnetec.utils.NumberUtils;

import java.util.List;

import org.joda.time.DateTime;

public class PickCouponAdapter extends BaseQuickAdapter<MyActivity,BaseViewHolder> {


    public PickCouponAdapter(int layoutResId, @Nullable List<MyActivity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyActivity item) {
        helper.addOnClickListener(R.id.tv_use);
        String money=item.getMoney();
        if(NumberUtils.isDouble(money)){//小数转int，省略尾数
            try{
              // Cuts off the fraction instead of rounding, so "9.99" becomes "9"; a parse failure
              // keeps the original text.
              money=(int)Double.parseDouble(item.getMoney())+"";
            }catch (Exception e){

            }
        }
        helper.setText(R.id.tv_price,money);
        helper.setText(R.id.tv_time,new DateTime(item.getEnd_time()*1000L).toString("yyyy-MM-dd到期"));
        helper.setText(R.id.tv_name,item.getName());
        // end_time is in seconds, and the coupon counts as expired once that moment is before now.
        boolean isEndTime=item.getEnd_time()*1000L<new DateTime().getMillis();//过期判断
        boolean isGot=1==item.getIs_rece();//已领取
        // A getNum of zero or below disables claiming even for an unclaimed, unexpired coupon.
        helper.getView(R.id.tv_use).setEnabled(!isGot&&!isEndTime&&item.getGetNum()>0);//按钮是否可用
        String text="";
        if(isEndTime){//有效期已过
            text=mContext.getResources().getString(R.string.my_coupon_use_time_out);
        }else {
            text=mContext.getResources().getString(isGot?R.string.get_coupon_already:R.string.get_coupon_get);
        }
        helper.setText(R.id.tv_use,text);
        helper.setText(R.id.tv_count_get_num,item.getGetNum()+"");
        helper.setText(R.id.tv_count_num,item.getNum()+"");
    }
}
