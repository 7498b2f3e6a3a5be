/*
 * Provides one vlayout row showing the latest question from a LastQuestion, or a placeholder text
 * when its title is empty. Binding sets the text and, only if a QuestionClickListener is already
 * set, wires tv_content, v_1 and v_2 to open the question detail, tv_ask to ask a question and
 * iv_right_icon to show more. setOnItemClickListener therefore has to be called before the row is
 * bound, or the row must be bound again afterwards. setData likewise only swaps the stored
 * question, and the shown text changes at the next bind.
 */
package com.belnetec.fragment.adapter.main;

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

public class MainAdapter_Question extends DelegateAdapter.Adapter<MainAdapter_Question.MainViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private QuestionClickListener questionClickListener;
    private LastQuestion lastQuestion;

    public MainAdapter_Question(Context context, LayoutHelper layoutHelper, LastQuestion lastQuestion) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.lastQuestion = lastQuestion;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_main_fragment_question, parent, false));
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // TextUtils.isEmpty treats both a null and a zero-length title as empty, and either one
        // shows the placeholder.
        holder.tv_content.setText(TextUtils.isEmpty(lastQuestion.getPost_title()) ? "暂时还没有人提问哦。" : lastQuestion.getPost_title());


        // The handlers read the lastQuestion field at tap time, not at bind time, so after setData
        // they already use the new question's pid and title.
        if (questionClickListener != null) {
            holder.tv_content.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    // A tap opens nothing while the pid is null or empty, even if a title is
                    // shown.
                    if (!TextUtils.isEmpty(lastQuestion.getPid()))
                        questionClickListener.gotoDetail(lastQuestion.getPid(), lastQuestion.getPost_title());
                }
            });

            holder.v_1.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    if (!TextUtils.isEmpty(lastQuestion.getPid()))
                        questionClickListener.gotoDetail(lastQuestion.getPid(), lastQuestion.getPost_title());
                }
            });
            holder.v_2.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    if (!TextUtils.isEmpty(lastQuestion.getPid()))
                        questionClickListener.gotoDetail(lastQuestion.getPid(), lastQuestion.getPost_title());
                }
            });

            // Asking and the more icon do not depend on the question, so they always call the
            // listener.
            holder.tv_ask.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    questionClickListener.onAsk();
                }
            });
            holder.iv_right_icon.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    questionClickListener.more();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {

        View tv_ask;
        View iv_right_icon;
        TextView tv_content;
        View v_1;
        View v_2;

        public MainViewHolder(View view) {
            super(view);
            tv_ask = view.findViewById(R.id.tv_ask);
            iv_right_icon = view.findViewById(R.id.iv_right_icon);
            tv_content = view.findViewById(R.id.tv_content);
            v_1 = view.findViewById(R.id.v_1);
            v_2 = view.findViewById(R.id.v_2);
        }
    }

    public void setOnItemClickListener(QuestionClickListener questionClickListener) {
        this.questionClickListener = questionClickListener;
    }

    public interface QuestionClickListener {
        void gotoDetail(String pid, String post_title);

        void onAsk();

        void more();
    }

    public void setData(LastQuestion lastQuestion) {
        this.lastQuestion = lastQuestion;
    }
}
