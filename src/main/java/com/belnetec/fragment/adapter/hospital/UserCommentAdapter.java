/*
 * Binds doctor assessments into rows. Each row shows a masked phone number as the user name, a
 * satisfaction label derived from the star field, a relative time and the comment text.
 */
package com.belnetec.fragment.adapter.hospital;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.DoctorAssess;
import com.belnetec.utils.FormatUtils;

import java.text.ParseException;
import java.util.List;

public class UserCommentAdapter extends BaseQuickAdapter<DoctorAssess, BaseViewHolder> {


    public UserCommentAdapter(int layoutResId, List<DoctorAssess> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAssess item) {
        // The masked name keeps the first three characters, adds seven asterisks and ends with the
        // last character, so "13812345678" becomes "138*******8". A null phone or one shorter than
        // four characters is shown unchanged.
        if (item.getPhone() != null && item.getPhone().length() >= 4) {
            helper.setText(R.id.tv_user_name, item.getPhone().substring(0, 3) + "*******" + item.getPhone().charAt(item.getPhone().length() - 1));
        } else {
            helper.setText(R.id.tv_user_name, item.getPhone());
        }

        // The label stays the satisfied one when no keyword matches. The checks run best, bad,
        // good in that order, so a value containing both "bad" and "good" maps to the dissatisfied
        // label.
        String feedback = "满意";
        if (item.getContent_star().contains("best")) {
            feedback = "满意";
        } else if (item.getContent_star().contains("bad")) {
            feedback = "不满意";
        } else if (item.getContent_star().contains("good")) {
            feedback = "一般";
        }
        helper.setText(R.id.tv_feedback, feedback);

        try {
            // create_at is in seconds and is converted to milliseconds. A ParseException blanks
            // the date so a recycled row keeps no stale text.
            helper.setText(R.id.tv_feedback_date, FormatUtils.getRelativeTimeSpanString(item.getCreate_at() * 1000L));
        } catch (ParseException e) {
            helper.setText(R.id.tv_feedback_date, "");
            e.printStackTrace();
        }

        helper.setText(R.id.tv_evaluate, item.getContent());
    }
}
