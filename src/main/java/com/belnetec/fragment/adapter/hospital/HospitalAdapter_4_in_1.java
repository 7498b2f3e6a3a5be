/*
 * Feeds a vlayout DelegateAdapter section with one row per FourInOne entry, each showing a
 * built-in icon picked by the entry's type, a title and a content line. The caller supplies the
 * context, the list and the LayoutHelper, which onCreateLayoutHelper hands back so the section is
 * placed as the caller arranged. Taps on a row are forwarded to the registered listener as the
 * entry's type, leaving the caller to decide what each type opens.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.entity.hospital.FourInOne;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class HospitalAdapter_4_in_1 extends DelegateAdapter.Adapter<HospitalAdapter_4_in_1.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Held by reference, so changes the caller makes to this list appear once the adapter is
     * notified; getItemCount reads its size directly.
     */
    private List<FourInOne> list;

    public HospitalAdapter_4_in_1(Context context, List<FourInOne> list, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_4_in_1, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(final HospitalAdapter_4_in_1.ViewHolder viewHolder, int i) {

        final FourInOne item = list.get(i);

        // The extra tips title appears only for type 1 and is hidden for every other type, so
        // recycled rows never carry it over.
        viewHolder.tv_ask_question_title_tips.setVisibility(1 == item.getType() ? View.VISIBLE : View.GONE);


        // Types 1 to 4 each map to a local drawable; any other type loads no icon into the row.
        switch (item.getType()){
            case 1:

                GlideApp.with(context)
                        .load(R.drawable.icon_hospital_ask_question)
                        .into(viewHolder.iv_ask_question);

                break;
            case 2:

                GlideApp.with(context)
                        .load(R.drawable.icon_hospital_ask_doctor)
                        .into(viewHolder.iv_ask_question);

                break;
            case 3:
                GlideApp.with(context)
                        .load(R.drawable.icon_hospital_ask_find_hospital)
                        .into(viewHolder.iv_ask_question);

                break;
            case 4:
                GlideApp.with(context)
                        .load(R.drawable.icon_hospital_ask_mall)
                        .into(viewHolder.iv_ask_question);

                break;
        }

        viewHolder.tv_ask_question_title.setText(item.getTitle());

        viewHolder.tv_ask_question_tips.setText(item.getContent());

        // The listener is called without a null check, so setOnItemClickListener must be called
        // before any row can be tapped.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hospitalAdapter_4_in_1ClickListener.onClick(item.getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the tapped entry's type, one of the values switched on in onBindViewHolder.
     */
    public interface HospitalAdapter_4_in_1ClickListener{
        void onClick(int value);
    }

    private HospitalAdapter_4_in_1ClickListener hospitalAdapter_4_in_1ClickListener;

    public void setOnItemClickListener(HospitalAdapter_4_in_1ClickListener hospitalAdapter_4_in_1ClickListener) {
        this.hospitalAdapter_4_in_1ClickListener = hospitalAdapter_4_in_1ClickListener;
    }

    /**
     * Looks up the row's views once at creation so that binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        View root;
        ImageView iv_ask_question;
        TextView tv_ask_question_title;
        TextView tv_ask_question_title_tips;
        TextView tv_ask_question_tips;
        public ViewHolder(View view) {
            super(view);

            root = view;

            iv_ask_question = view.findViewById(R.id.iv_ask_question);
            tv_ask_question_title = view.findViewById(R.id.tv_ask_question_title);
            tv_ask_question_title_tips = view.findViewById(R.id.tv_ask_question_title_tips);
            tv_ask_question_tips = view.findViewById(R.id.tv_ask_question_tips);
        }
    }
}
