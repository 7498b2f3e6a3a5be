/*
 * Binds one order per row: a shortened order number, a status label, the creation time, the paid
 * price and name, and refund and delete actions. Orders of type 3 use the server's status_name and
 * hide both actions. Other orders take their label from the pay_status code, which also decides
 * whether refund is shown. tv_del, tv_refund and the root are registered so BaseQuickAdapter's
 * child click listener receives taps.
 */
package com.belnetec.fragment.adapter.hospital;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.MyOrder;

import java.util.List;

import org.joda.time.DateTime;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrder,BaseViewHolder> {

    public MyOrderAdapter(int layoutResId, @Nullable List<MyOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrder item) {
        String sn=item.getOrder_sn();
        // An empty or null number displays as a single "*".
        if(TextUtils.isEmpty(sn)) sn="*";
        if(!TextUtils.isEmpty(sn)&&sn.length()>16){//订单号过长时中间用*省略
            // Keeps the first 8 and the last 9 characters around a "*", so a 20-character number
            // becomes 8 + 1 + 9 = 18 characters. Numbers of 16 or fewer characters are shown
            // whole.
            sn=sn.substring(0,8)+"*"+sn.substring(sn.length()-1-8,sn.length());
        }
        helper.setText(R.id.tv_sn,mContext.getResources().getString(R.string.my_order_sn)+sn);

        String ss;
        // Type 3 orders carry their own status text, so the pay_status switch is skipped.
        if(item.getOrder_type()==3) {
            ss = item.getStatus_name();
        }else {
            ss=null;
            // Only "1" shows the refund action, and a null pay_status throws when switched on.
            switch (item.getPay_status()) {
                case "0":
                    ss = mContext.getResources().getString(R.string.my_order_status_pay_no);
                    helper.setVisible(R.id.tv_refund,false);
                    break;
                case "1":
                    ss = mContext.getResources().getString(R.string.my_order_status_pay);
                    helper.setVisible(R.id.tv_refund,true);
                    break;
                case "3":
                    ss = mContext.getResources().getString(R.string.my_order_status_refund_ing);
                    helper.setVisible(R.id.tv_refund,false);
                    break;
                case "4":
                    ss = mContext.getResources().getString(R.string.my_order_status_refund);
                    helper.setVisible(R.id.tv_refund,false);
                    break;
                case "5":
                    ss = mContext.getResources().getString(R.string.my_order_status_refund_failure);
                    //pay_status等于5时无退款按钮，但支持删除订单
                    helper.setVisible(R.id.tv_refund,false);
                    break;
                default:
                    // Unknown codes show an "unknown" label and leave tv_refund as the previous
                    // bind of this row left it.
                    ss = "未知";
            }
        }
        // Type 3 orders never show the refund or delete action.
        if(item.getOrder_type()==3) helper.setVisible(R.id.tv_refund,false);
        if(item.getOrder_type()==3) helper.setVisible(R.id.tv_del,false);
        else helper.setVisible(R.id.tv_del,true);
        helper.setText(R.id.tv_status,ss);
        // create_at is in seconds and is scaled to milliseconds before being formatted in the
        // default time zone.
        String time=new DateTime(item.getCreate_at()*1000L).toString("yyyy-MM-dd HH:mm");
        helper.setText(R.id.tv_time,mContext.getResources().getString(R.string.my_order_time)+time);
        helper.setText(R.id.tv_order_pay_price,"¥"+item.getPay_price());
        helper.setText(R.id.tv_order_name,item.getPay_name());
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_refund);
        helper.addOnClickListener(R.id.cl_root);
    }
}
