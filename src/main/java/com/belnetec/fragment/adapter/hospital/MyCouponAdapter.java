/*
 * Lists the user's coupons, each with an amount, an expiry date, a name and a use button. The
 * button's state and label depend on expiry, on use, and on whether the coupon's type fits
 * currentType. isAll, set through setAll, enables the button of every unused, unexpired coupon
 * whatever its type. currentType is fixed at construction.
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

public class MyCouponAdapter extends BaseQuickAdapter<MyActivity,BaseViewHolder> {
    private boolean isAll;
    private int currentType;

    /**
     * Does not refresh the list, so callers have to notify the adapter afterwards.
     */
    public void setAll(boolean all) {
        isAll = all;
    }

    public MyCouponAdapter(int layoutResId, @Nullable List<MyActivity> data,int currentType) {
        super(layoutResId, data);
        this.currentType=currentType;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyActivity item) {
        helper.addOnClickListener(R.id.tv_use);
        String money=item.getMoney();
        // Truncates rather than rounds, so "12.90" shows as "12"; if parsing fails the original
        // string stays.
        if(NumberUtils.isDouble(money)){//小数转int，省略尾数
            try{
              money=(int)Double.parseDouble(item.getMoney())+"";
            }catch (Exception e){

            }
        }
        helper.setText(R.id.tv_price,money);
        // end_time is in seconds and is multiplied by the long literal 1000L into milliseconds,
        // making the product a long.
        helper.setText(R.id.tv_time,new DateTime(item.getEnd_time()*1000L).toString("yyyy-MM-dd到期"));
        helper.setText(R.id.tv_name,item.getName());
        boolean isEndTime=item.getEnd_time()*1000L<new DateTime().getMillis();//过期判断
        boolean isUse=false;
        // Any value other than "0", including null, counts as used.
        if(!"0".equals(item.getIs_used())){//已使用
            isUse=true;
        }
        // Type 0 fits every currentType.
        helper.getView(R.id.tv_use).setEnabled(!isUse&&!isEndTime&&(isAll||item.getType()==currentType||item.getType()==0));//按钮是否可用
        String typeName="无法使用";
        if(item.getType()==1) typeName="问诊使用";
        else if(item.getType()==2) typeName="商品使用";
        String text="";
        // Expiry outranks use when picking the label. The type check below ignores isAll, so a
        // coupon of a mismatched type shows its type name even when isAll enabled its button.
        if(isEndTime){//有效期已过
            text=mContext.getResources().getString(R.string.my_coupon_use_time_out);
        }else if(!isUse){
            if(item.getType()==currentType||item.getType()==0){//适用的优惠券类型
                if(item.isSelected()) text=mContext.getResources().getString(R.string.my_coupon_selected_already);
                else text=mContext.getResources().getString(R.string.my_coupon_use);
            }else {
                text=typeName;
            }
        }else{//已使用
            text=mContext.getResources().getString(R.string.my_coupon_use_already);
        }
        helper.setText(R.id.tv_use,text);
    }
}
