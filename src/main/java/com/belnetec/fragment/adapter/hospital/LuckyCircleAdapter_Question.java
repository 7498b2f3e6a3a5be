/*
 * Shows the most recent forum question as a single item inside a vlayout DelegateAdapter section,
 * with actions to open that question, ask a new one or see more. onBindViewHolder fills in the
 * title. It attaches the click handlers only when a QuestionClickListener was set before binding.
 * The handlers read the lastQuestion field when tapped, so they act on whatever setData stored
 * last. setOnItemClickListener therefore has to be called before the section is bound.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.entity.LastQuestion;
import com.belnetec.listener.OnAppClickListener;

public class LuckyCircleAdapter_Question extends DelegateAdapter.Adapter<LuckyCircleAdapter_Question.MainViewHolder> {

    private Context context;

    private LayoutHelper layoutHelper;

    /**
     * Must be non-null when the item is bound, since its title is read there.
     */
    private LastQuestion lastQuestion;

    public LuckyCircleAdapter_Question(Context context, LayoutHelper layoutHelper, LastQuestion lastQuestion) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.lastQuestion = lastQuestion;
    }

    @NonNull
    @Override
    public LuckyCircleAdapter_Question.MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LuckyCircleAdapter_Question.MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_circle_fragment_question, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull LuckyCircleAdapter_Question.MainViewHolder holder, int position) {

        // An empty or null title shows a fixed placeholder message saying that no one has asked
        // yet.
        holder.tv_content.setText(TextUtils.isEmpty(lastQuestion.getPost_title())?"暂时还没有人提问哦。":lastQuestion.getPost_title());
        // With no listener at bind time no handlers are attached, and setting one later has no
        // effect until the item is rebound.
        if (questionClickListener != null) {
            holder.tv_content.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    // A question with an empty pid cannot be opened, so the tap is dropped.
                    if (!TextUtils.isEmpty(lastQuestion.getPid())) {
                        questionClickListener.gotoDetail(lastQuestion.getPid(), lastQuestion.getPost_title());
                    }
                }
            });
            // v_1 and v_2 repeat the title's detail action, which widens the area that opens the
            // question.
            holder.v_1.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    if (!TextUtils.isEmpty(lastQuestion.getPid())) {
                        questionClickListener.gotoDetail(lastQuestion.getPid(), lastQuestion.getPost_title());
                    }
                }
            });
            holder.v_2.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    if (!TextUtils.isEmpty(lastQuestion.getPid())) {
                        questionClickListener.gotoDetail(lastQuestion.getPid(), lastQuestion.getPost_title());
                    }
                }
            });
            // Asking needs no question data, so this handler has no pid check.
            holder.tv_ask.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {

                    questionClickListener.onAsk();
                }
            });
            holder.iv_right_icon.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    // more() passes no data to the listener.
                    questionClickListener.more();
                }
            });
        }
    }

    public interface QuestionClickListener {
        void onAsk();

        void more();

        void gotoDetail(String pid, String content);
    }

    private QuestionClickListener questionClickListener;

    public void setOnItemClickListener(QuestionClickListener questionClickListener) {
        this.questionClickListener = questionClickListener;
    }


    /**
     * Only swaps the stored question, so the caller must notify the adapter for the title to
     * redraw. Click handlers that are already bound pick up the new question at once, because they
     * read this field when tapped.
     */
    public void setData(LastQuestion lastQuestion) {
        this.lastQuestion = lastQuestion;
    }

    @Override
    public int getItemCount() {
        // Always one row, even when there is no question yet.
        return 1;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        View tv_ask;
        View iv_right_icon;
        TextView tv_content;
        View v_1;
        View v_2;

        public MainViewHolder(View v) {
            super(v);
            tv_ask = v.findViewById(R.id.tv_ask);
            iv_right_icon = v.findViewById(R.id.iv_right_icon);
            tv_content = v.findViewById(R.id.tv_content);
            v_1 = v.findViewById(R.id.v_1);
            v_2 = v.findViewById(R.id.v_2);
        }
    }


}
