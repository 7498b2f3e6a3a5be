/*
 * Lists daily point tasks in a RecyclerView, mixing section title rows (rule_type -1, view type 1)
 * with task rows. A task row shows the points per completion and a progress bar. It also shows a
 * counter of completions against a cap of max_score / score. An action button's label and enabled
 * state follow from that cap and the rule name. Tapping the button routes by rule name to the
 * IClick listener, either to profile editing or to the post list.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.R;
import com.belnetec.entity.TodayInfo;
import com.belnetec.listener.OnAppClickListener;

import java.util.List;

public class CoinDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TodayInfo> mTodayInfo;
    private Context mContext;
    private IClick iClick;

    /**
     * Navigation hooks set through setIClick; without one, button taps do nothing.
     */
    public interface IClick {
        void gotoPersionEdit();

        void gotoPostList();
    }

    public CoinDayAdapter(final Context context, List<TodayInfo> todayInfo) {
        mTodayInfo = todayInfo;
        mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    public class ViewHolderTitle extends RecyclerView.ViewHolder {
        public TextView root;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            root = (TextView) itemView;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_score;
        public TextView tv_name;
        public TextView tv_progress;
        public TextView tv_max;
        public TextView tv_go;
        public ProgressBar pb;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_progress = itemView.findViewById(R.id.tv_progress);
            tv_max = itemView.findViewById(R.id.tv_max);
            tv_go = itemView.findViewById(R.id.tv_go);
            pb = itemView.findViewById(R.id.pb);
        }
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        RecyclerView.ViewHolder viewHolder;
        // getItemViewType returns 1 for rule_type -1, which inflates a plain TextView title row;
        // every other value gets a task row.
        if (viewType == 1) {
            viewHolder = new ViewHolderTitle(inflater.inflate(R.layout.view_sign_item_title, parent, false));
        } else {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.view_sign_item_new, parent, false));
        }

        // Return a new holder instance
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TodayInfo todayInfo = mTodayInfo.get(position);
        // The branch is picked by view type, which matches the holder class created for the same
        // type in onCreateViewHolder.
        final int viewType = getItemViewType(position);
        if (viewType == 1) {
            ((ViewHolderTitle) viewHolder).root.setText(todayInfo.getName());
        } else {
            final ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_name.setText(todayInfo.getName());
            // The cap is max_score divided by score with integer division, e.g. max 20 and score 5
            // gives 4, and 22 with 5 also gives 4.
            holder.pb.setMax(todayInfo.getMax_score() / todayInfo.getScore());
            holder.pb.setProgress(todayInfo.getFinish());
            // A max_score of 0 is treated as an uncapped task: both counters are hidden and the
            // button stays enabled.
            if (todayInfo.getMax_score() != 0) {
                // Shown progress is clamped to the cap, e.g. 6 finished against a cap of 4 shows
                // "4" next to "/4".
                if (todayInfo.getFinish() <= todayInfo.getMax_score() / todayInfo.getScore()) {
                    holder.tv_progress.setText("" + todayInfo.getFinish());
                } else {
                    holder.tv_progress.setText("" + todayInfo.getMax_score() / todayInfo.getScore());
                }
                holder.tv_max.setText("/" + todayInfo.getMax_score() / todayInfo.getScore());
                holder.tv_max.setVisibility(View.VISIBLE);
                holder.tv_progress.setVisibility(View.VISIBLE);
                // The button is disabled only when finish equals the cap exactly.
                holder.tv_go.setEnabled(!(todayInfo.getFinish() == todayInfo.getMax_score() / todayInfo.getScore()));
            } else {
                holder.tv_max.setVisibility(View.GONE);
                holder.tv_progress.setVisibility(View.GONE);
                holder.tv_go.setEnabled(true);
            }
            // Reads the enabled state set just above, so this line must stay after both branches.
            holder.tv_go.setTextColor(holder.tv_go.isEnabled() ? mContext.getResources().getColor(R.color.colorPrimary)
                    : mContext.getResources().getColor(R.color.white));
            // rule_type 1 gets one score badge background, every other type the other one.
            if (todayInfo.getRule_type() == 1) {
                holder.tv_score.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.shape_bg_round_sign_score_y));
            } else {
                holder.tv_score.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.shape_bg_round_sign_score_r));
            }
            holder.tv_score.setText("+" + todayInfo.getScore());
            // The done label needs both a reached cap and a nonzero max_score; otherwise the label
            // comes from rule_name, and unknown names get the default.
            if ((todayInfo.getFinish() == todayInfo.getMax_score() / todayInfo.getScore()) && todayInfo
                    .getMax_score() != 0) {
                holder.tv_go.setText("已完成");
            } else {
                String tip;
                switch (todayInfo.getRule_name()) {
                    case "FIRST_HEADIMG":
                        tip = "去上传";
                        break;
                    case "FIRST_PROFILE":
                        tip = "去修改";
                        break;
                    case "FIRST_POST":
                    case "POST":
                    case "DIGEST":
                    case "RECOMMAND":
                        tip = "去发帖";
                        break;
                    case "FIRST_REPLY":
                    case "REPLY":
                        tip = "去回复";
                        break;
                    case "REPORT":
                        tip = "去举报";
                        break;
                    default:
                        tip = "未完成";
                        break;
                }
                holder.tv_go.setText(tip);
            }
            holder.tv_go.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    // Profile rules go to profile editing, while the post, reply, report, digest
                    // and recommend rules all fall through to the post list; any other name does
                    // nothing.
                    switch (todayInfo.getRule_name()) {
                        case "FIRST_PROFILE":
                        case "FIRST_HEADIMG":
                            //上传头像、修改资料
                            if (iClick != null) {
                                iClick.gotoPersionEdit();
                            }
                            break;
                        case "FIRST_POST":
                        case "POST":
                            //发帖
                        case "FIRST_REPLY":
                        case "REPLY":
                            //回复
                        case "REPORT":
                            //举报
                        case "DIGEST":
                        case "RECOMMAND":
                            if (iClick != null) {
                                iClick.gotoPostList();
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mTodayInfo.size();
    }

    @Override
    public int getItemViewType(int position) {
        // rule_type -1 marks a section title; all other types, including 1, are task rows.
        if (mTodayInfo.get(position).getRule_type() == -1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Can be set after binding, since the click listeners read the field at tap time.
     */
    public void setIClick(CoinDayAdapter.IClick iClick) {
        this.iClick = iClick;
    }
}
