/*
 * Binds one consultation record per row. Each row shows the creation time, a status label taken
 * from a one-letter status code and the question text. It also shows either the assigned doctor's
 * avatar and name or an unassigned marker. The root view is registered for both click and
 * long-click so BaseQuickAdapter's child listeners receive them.
 */
package com.belnetec.fragment.adapter.hospital;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.MyProblem;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import org.joda.time.DateTime;

public class MyAdvisoryAdapter extends BaseQuickAdapter<MyProblem,BaseViewHolder> {

    public MyAdvisoryAdapter(int layoutResId, @Nullable List<MyProblem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProblem item) {

        helper.addOnClickListener(R.id.cl_root);
        helper.addOnLongClickListener(R.id.cl_root);
        // created_time_ms is already in milliseconds, so it is not scaled. It is formatted with
        // two spaces between date and time in the device's default zone.
        helper.setText(R.id.tv_time,new DateTime(item.getProblem().getCreated_time_ms()).toString("MM-dd  HH:mm"));
        // The dot's flag is true only for a replied ("s") problem that was already viewed; every
        // other case passes false.
        if("s".equals(item.getProblem().getStatus())&&item.getProblem().isIs_viewed()){
            helper.setGone(R.id.iv_dot,true);
        }else {
            helper.setGone(R.id.iv_dot,false);
        }
        // Codes not listed below leave the label empty, and a null status throws when switched on.
        String status="";
        switch (item.getProblem().getStatus()){
            case "n":
                status="新问题";
                break;
            case "a":
                status="等待医生回复";
                break;
            case "s":
                status="医生已回复";
                break;
            case "c":
                status="已关闭";
                // A closed problem whose t equals 2 is labelled as refunded instead of closed.
                if(item.getProblem().getT()==2) status="已退款";
                break;
            case "v":
                status="回复已查看";
                break;
            case "p":
                status="已被系统举报";
                break;
            case "d":
                status="已关闭";
                break;
        }
        helper.setText(R.id.tv_status,status);
        helper.setText(R.id.tv_content,item.getProblem().getAsk());

        // A doctor counts as assigned only when present with a non-empty id. The two branches set
        // the same three views in opposite ways.
        if(item.getDoctor()!=null&&!TextUtils.isEmpty(item.getDoctor().getId())){
            GlideApp.with(mContext)
                    .load(item.getDoctor().getImage())
                    .circleCrop()
                    .into((ImageView)helper.getView(R.id.iv_user_head));
            helper.setText(R.id.tv_name,item.getDoctor().getName());
            helper.setGone(R.id.iv_user_head,true);
            helper.setGone(R.id.tv_name,true);
            helper.setGone(R.id.tv_assign,false);
        }else {
            helper.setGone(R.id.iv_user_head,false);
            helper.setGone(R.id.tv_name,false);
            helper.setGone(R.id.tv_assign,true);
        }
    }
}
