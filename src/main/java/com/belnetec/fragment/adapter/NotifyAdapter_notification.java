/*
 * Binds each Notify to a notification row with its title, a relative time built from its timeline,
 * its intro text and an unread badge. It also registers the row root for click and long-click.
 */
package com.belnetec.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.Notify;
import com.belnetec.utils.FormatUtils;

import java.util.List;

/**
 * 通知
 */
public class NotifyAdapter_notification extends BaseQuickAdapter<Notify, BaseViewHolder> {

    public NotifyAdapter_notification(int layoutResId, List<Notify> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notify item) {
        helper.setText(R.id.tv_title, item.getTitle()); // title
        try {
            // The L suffix keeps the multiplication in long arithmetic, so a timeline of
            // 1700000000 becomes 1700000000000 before formatting.
            helper.setText(R.id.tv_time, FormatUtils.getRelativeTimeSpanString(item.getTimeline() * 1000L)); // 通知时间
        } catch (Exception e) {
            // If formatting fails for any reason, the row shows a fixed time so the rest of it
            // still binds.
            helper.setText(R.id.tv_time, "00:00");
            e.printStackTrace();
        }
        helper.setText(R.id.tv_content, item.getIntro()); // 内容

        // 未读时显示角标
        helper.setGone(R.id.v_badge, item.getIs_read() != 1);

        helper.setText(R.id.tv_title, item.getTitle()); // title
        helper.addOnClickListener(R.id.cl_root);// 单击监听
        helper.addOnLongClickListener(R.id.cl_root); // 长按监听
    }
}
