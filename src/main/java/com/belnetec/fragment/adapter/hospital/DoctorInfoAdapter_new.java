/*
 * Binds doctor list rows as the plain doctor adapter does, adding search highlighting. When a
 * comma-separated keyword string has been set, the name, hospital and specialty fields are redrawn
 * with the first matching keyword marked in bold white on the primary colour. convert writes plain
 * text first and renderKeywords then overwrites it, so a field with no match keeps its plain text.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.DoctorInfoNew;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;
import java.util.regex.Pattern;

public class DoctorInfoAdapter_new extends BaseQuickAdapter<DoctorInfoNew, BaseViewHolder> {

    private String keywords;

    public DoctorInfoAdapter_new(int layoutResId, List<DoctorInfoNew> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the value; rows already on screen keep their old highlighting until they are
     * bound again.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorInfoNew item) {
        holder.addOnClickListener(R.id.cl_root);

        // 头像
        GlideApp.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.icon_user_head_placeholder)
                .circleCrop()
                .into((ImageView) holder.getView(R.id.iv_doctor));

        holder.setText(R.id.tv_doctor_name,item.getName());
        holder.setText(R.id.tv_hospital,item.getHospital_name());
        holder.setText(R.id.tv_doctor_be_good,"擅长：" + item.getGood_at());

        // Plain text is set before this check so that a recycled row whose field no longer matches
        // does not keep an earlier highlight.
        if(!StringUtils.isEmpty(keywords)){
            renderKeywords(item.getName(),holder,R.id.tv_doctor_name);
            renderKeywords(item.getHospital_name(),holder,R.id.tv_hospital);
            renderKeywords(item.getGood_at(),holder,R.id.tv_doctor_be_good);
        }

        holder.setText(R.id.tv_doctor_job,item.getTitle());
        holder.setText(R.id.tv_doctor_price,"¥ " + item.getPrice());
    }


    /**
     * Only the first keyword found in the field is highlighted, and every occurrence of it is
     * marked. The keyword is matched literally by split, so regex metacharacters have no special
     * meaning.
     */
    private void renderKeywords(String original,BaseViewHolder holder,int id){

        // Example: with keywords "李" and original "李明", the wrapped text "~李明~" splits into "~"
        // and "明~". The first piece loses its leading tilde and is followed by the highlighted
        // keyword, and the last piece loses its trailing tilde, giving a highlighted 李 followed by
        // 明.
        for (String keyword:keywords.split(",")){
            if(!StringUtils.isEmpty(original) && original.contains(keyword)){
                // Wrapping keeps the last piece from being empty, because split drops trailing
                // empty strings and a match at the very end would otherwise lose its highlight.
                original = "~" + original + "~";
                String [] arrays = original.split(Pattern.quote(keyword));

                SpanUtils spanUtils = new SpanUtils();
                for (int i = 0 ; i< arrays.length; i++){

                    if(i == 0){
                        spanUtils.append(arrays[i].substring(1));
                    }else if(i == arrays.length - 1){
                        spanUtils.append(arrays[i].substring(0,arrays[i].length() - 1));
                        // No keyword follows the last piece, so the loop stops before appending
                        // one.
                        break;
                    }else{
                        spanUtils.append(arrays[i]);
                    }
                    spanUtils.append(keyword).setBold()
                            .setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary))
                            .setForegroundColor(mContext.getResources().getColor(R.color.white));
                }

                holder.setText(id,spanUtils.create());

                // Returning here means later keywords are never tried on this field.
                return;
            }

        }
    }
}
