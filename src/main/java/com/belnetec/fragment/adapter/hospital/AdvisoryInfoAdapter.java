/*
 * Binds one consultation record into a list row: the doctor's circular avatar, the record titles,
 * name, job title and a one-line preview of the ask content. The ask is JSON. It is first read as
 * one message object whose type picks the preview. When that parse throws, it is read again as a
 * list of message parts whose previews are joined. Every step writes the same reply view.
 */
package com.belnetec.fragment.adapter.hospital;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belnetec.R;
import com.belnetec.entity.hospital.DoctorAsk;
import com.belnetec.entity.hospital._Ask;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;
import java.util.Map;

/**
 * Description: 咨询记录适配器
 */

public class AdvisoryInfoAdapter extends BaseQuickAdapter<DoctorAsk, BaseViewHolder> {

    public AdvisoryInfoAdapter(int layoutResId, List<DoctorAsk> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DoctorAsk item) {
        // Registers the row root as a child click target, so taps anywhere on the row reach the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.cl_root);
        GlideApp.with(mContext).load(item.getImage()).placeholder(R.drawable.icon_user_head_placeholder).circleCrop().into((ImageView) helper.getView(R.id.iv_advisory_doctor_head));
        helper.setText(R.id.tv_advisory_title, item.getTitles());
        helper.setText(R.id.tv_advisory_doctor_name, item.getName());
        helper.setText(R.id.tv_advisory_doctor_job, item.getTitle());
        Gson gson = new Gson();
        // Cleared first because recycled holders still carry the previous row's preview; if both
        // parses fail, this empty text stays.
        helper.setText(R.id.tv_advisory_doctor_reply, "");
        if (item.getAsk() != null) {
            try {
                _Ask json = gson.fromJson(item.getAsk(), _Ask.class);
                if (json != null && json.getType() != null) {
                    // Only text messages show their body; image and audio get bracketed labels,
                    // and any other type shows nothing.
                    switch (json.getType()) {
                        case "text":
                            helper.setText(R.id.tv_advisory_doctor_reply, json.getText());
                            break;
                        case "image":
                            helper.setText(R.id.tv_advisory_doctor_reply, "[图片]");
                            break;
                        case "audio":
                            helper.setText(R.id.tv_advisory_doctor_reply, "[语音]");
                            break;
                        default:
                            helper.setText(R.id.tv_advisory_doctor_reply, "");
                            break;
                    }
                } else {
                    // Reached when the object has no type: its text is shown if non-empty,
                    // otherwise the fixed fallback label.
                    helper.setText(R.id.tv_advisory_doctor_reply, !TextUtils.isEmpty(json.getText()) ? json.getText() : "内容无法显示");
                }
            } catch (Exception e) {
                // not a single message object; try parsing as a list of message parts
                try {
                    // With a raw List target, Gson turns each JSON object into a map read by key;
                    // for example [{"type":"text","text":"hi"},{"type":"audio"}] yields "hi[语音]".
                    // Parts of other types add nothing.
                    List<Map> cs = gson.fromJson(item.getAsk(), List.class);
                    if (cs != null) {
                        StringBuilder str = new StringBuilder();
                        for (Map m : cs) {
                            switch (((String) m.get("type"))) {
                                case "text":
                                    str.append((String) m.get("text"));
                                    break;
                                case "image":
                                    str.append("[图片]");
                                    break;
                                case "audio":
                                    str.append("[语音]");
                                    break;
                            }
                        }
                        helper.setText(R.id.tv_advisory_doctor_reply, str.toString());
                    } else {
                        // A null list, as for the JSON literal null, falls back to the raw ask
                        // string or the fixed label.
                        helper.setText(R.id.tv_advisory_doctor_reply, !TextUtils.isEmpty(item.getAsk()) ? item.getAsk() : "内容无法显示");
                    }
                } catch (Exception e1) {
                }

            }
        }
    }
}
