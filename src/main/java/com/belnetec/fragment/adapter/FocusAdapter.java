/*
 * Shows a list of follow or fan entries as rows with an avatar, a name, two count labels, a follow
 * button and a level icon. The type given to the constructor decides which user id a row acts on:
 * type 0 uses the entry's from_uid, and any other value uses to_uid. Clicks are sent to an IFocus
 * callback. That callback is read at click time, so it can be set with setIfFocus after binding.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.entity.FocusOrFans;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.FormatUtils;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class FocusAdapter extends RecyclerView.Adapter<FocusAdapter.ViewHolder> {
    private List<FocusOrFans> mFocusOrFans;
    private Context mContext;
    private IFocus iFocus;
    /**
     * Sent unchanged as the code argument of IFocus.focus, so the receiver can tell which list the
     * click came from.
     */
    private int type;
    public FocusAdapter(Context context, List<FocusOrFans>focusOrFans, int type) {
        mFocusOrFans = focusOrFans;
        mContext = context;
        this.type = type;
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_focus_or_fans, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Get the data model based on position
        final FocusOrFans focusOrFans = mFocusOrFans.get(position);

        // Set item views based on your views and data model
        holder.tv_name.setText(FormatUtils.stringLong(focusOrFans.getUser_name(),15));
        // The counts are joined after fixed Chinese label prefixes in the order fans, then
        // follows.
        holder.tv_fans.setText("粉丝："+focusOrFans.getFans_count());
        holder.tv_focus.setText("关注："+focusOrFans.getFollow_count());

        // The button background depends only on the entry's eachother flag; clicking it does not
        // change the background here, so a change shows only after the row is bound again.
        holder.btn_follow.setBackgroundResource(focusOrFans.isEachother()? R.drawable.icon_user_info_un_focus: R.drawable.icon_user_info_focus);
        // The listener is attached on every bind and captures this position's entry, so a reused
        // holder acts on its current row and not on an earlier one.
        holder.btn_follow.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                if (iFocus!=null){
                    iFocus.focus(type==0?focusOrFans.getFrom_uid(): focusOrFans.getTo_uid(),type);
                }
            }
        });

        holder.cl_root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                if (iFocus!=null){
                    iFocus.gotoUserInfo(type==0?focusOrFans.getFrom_uid(): focusOrFans.getTo_uid());
                }
            }
        });

        // The avatar is circle-cropped and shows the default head image while loading and when the
        // load fails, including when the URL is null.
        GlideApp.with(mContext)
                .load(focusOrFans.getHead_img())
                .circleCrop()
                .placeholder(R.drawable.icon_head_image_default)
                .error(R.drawable.icon_head_image_default)
                .into(holder.iv_user_head);

        // Levels 2 to 9 map to their own icon; any other value, such as 1, 0 or 10, stays on the
        // level 1 icon.
        int resId = R.drawable.lv1icon_2x;
        switch (focusOrFans.getUser_level()){
            case 2:
                resId = R.drawable.lv2icon_2x;
                break;
            case 3:
                resId = R.drawable.lv3icon_2x;
                break;
            case 4:
                resId = R.drawable.lv4icon_2x;
                break;
            case 5:
                resId = R.drawable.lv5icon_2x;
                break;
            case 6:
                resId = R.drawable.lv6icon_2x;
                break;
            case 7:
                resId = R.drawable.lv7icon_2x;
                break;
            case 8:
                resId = R.drawable.lv8icon_2x;
                break;
            case 9:
                resId = R.drawable.lv9icon_2x;
                break;
        }
        GlideApp.with(mContext)
                .load(resId)
                .placeholder(R.drawable.lv1icon_2x)
                .error(R.drawable.lv1icon_2x)
                .centerCrop()
                .into(holder.level_image);
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        // The list is read live, so the caller must call the adapter's notify methods after
        // changing it.
        return mFocusOrFans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_head)
        ImageView iv_user_head;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_focus)
        TextView tv_focus;

        @BindView(R.id.tv_fans)
        TextView tv_fans;

        @BindView(R.id.btn_follow)
        TextView btn_follow;

        @BindView(R.id.level_image)
        ImageView level_image;

        @BindView(R.id.cl_root)
        View cl_root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be null; clicks then do nothing, because both click handlers check for null.
     */
    public void setIfFocus(IFocus iFocus){
        this.iFocus = iFocus;
    }

    public interface IFocus{
        void focus(String user_id, int code);
        void gotoUserInfo(String user_id);
    }
}
