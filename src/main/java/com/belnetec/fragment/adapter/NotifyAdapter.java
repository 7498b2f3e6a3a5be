/*
 * Shows a list of Notify items held by reference, so removing an item here also changes the
 * caller's list. notify_type is the view type: type 2 uses the remind layout and every other type
 * uses the notification layout. When a listener is set at bind time, a click marks the item read,
 * reports it to the server, routes to the listener by URL or type, and clears all pushed
 * notifications. A long click asks for confirmation, then sends a delete request, removes the item
 * locally and tells the listener. Server replies go unread: the local list and badges change at
 * once.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.RequestOptions;
import com.belnetec.R;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.Notify;
import com.belnetec.entity.Result;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.FormatUtils;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ViewHolder> {
    private List<Notify> mNotify;
    private Context mContext;

    private Context getContext() {
        return mContext;
    }

    public NotifyAdapter(Context mContext, List<Notify> mNotify) {
        this.mNotify = mNotify;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //设置布局文件
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        // viewType is the item's notify_type (see getItemViewType), so only type 2 gets the remind
        // layout.
        if (viewType != 2) {
            view = inflater.inflate(R.layout.item_notify_notification, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.item_notify_remind, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final Notify notify = mNotify.get(position);
        //赋值
        viewHolder.tv_title.setText(notify.getTitle());
        try {
            // The timeline is multiplied by 1000L to turn seconds into milliseconds as a long. For
            // example, 1,700,000,000 becomes 1,700,000,000,000, which is beyond int range.
            viewHolder.tv_time.setText(FormatUtils.getRelativeTimeSpanString(notify.getTimeline() * 1000L));
        } catch (Exception e) {
            // Any failure while formatting the time shows "00:00" instead of stopping the bind.
            viewHolder.tv_time.setText("00:00");
            e.printStackTrace();
        }
        viewHolder.tv_content.setText(notify.getIntro());

        //设置默认头像
        if (notify.getNotify_type() == 2) {
            // Only type 2 rows load the sender's head image, circle-cropped, with top_icon_09
            // shown while loading or on error.
            GlideApp.with(mContext).load(notify.getUsr_head_img())
                    .placeholder(R.drawable.top_icon_09)
                    .error(R.drawable.top_icon_09)
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.iv_head);

            // Click and long-click handlers are installed only if a listener is already set when
            // the row is bound.
            if (mOnItemClickListener != null) {
                viewHolder.cl_root.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        AlertDialogUtils.createBuilder(mContext)
                                .setTitle("提示")
                                .setMessage("确认删除该条记录？")
                                .setNegativeButton("确定", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialogInterface, int i) {
                                        // delete_notify takes the phone before the token, while
                                        // change_notify takes the token first. Each call's
                                        // argument order must match its service method.
                                        ApiClient.service.delete_notify(UserShared.with(mContext).getUser().getUserInfo().getPhone(), UserShared.with(mContext).getToken(), notify.getId()).enqueue(new Callback<Result<Object>>() {
                                            @Override
                                            public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {

                                            }

                                            @Override
                                            public void onFailure(Call<Result<Object>> call, Throwable t) {

                                            }
                                        });
                                        // position was captured when the row was bound.
                                        // notifyDataSetChanged then rebinds every row, so each
                                        // row's handlers pick up its new position.
                                        mNotify.remove(position);
                                        notifyDataSetChanged();
                                        // Deleting an unread item reports onLongClickTx(1), with 1
                                        // marking this type-2 branch and 2 the other branch.
                                        if (notify.getIs_read() != 1) {
                                            mOnItemClickListener.onLongClickTx(1);
                                        }
                                    }
                                }).setPositiveButton("取消", new OnAppDialogClickListener() {
                            @Override
                            protected void onAppClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
                        return true;
                    }
                });
                viewHolder.cl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is marked read before the rebind below, so the badge disappears
                        // at once, whatever the server returns.
                        notify.setIs_read(1);
                        ApiClient.service.change_notify(UserShared.with(mContext).getToken(), UserShared.with(mContext).getUser().getUserInfo().getPhone(), notify.getId()).enqueue(new Callback<Result<Object>>() {
                            @Override
                            public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {

                            }

                            @Override
                            public void onFailure(Call<Result<Object>> call, Throwable t) {

                            }
                        });

                        if (!TextUtils.isEmpty(notify.getOpen_url())) {
                            // A non-empty open_url is handed over as is. Otherwise the listener
                            // gets the path "/index/notice/id/" plus the id, and type 1 tells it
                            // the item came from this branch.
                            mOnItemClickListener.onClickGotoUrl(notify.getOpen_url(), 1, notify.getNid());
                        } else {
                            mOnItemClickListener.onClick("/index/notice/id/"+notify.getId(),
                                    1, notify.getNid());
                        }

                        notifyDataSetChanged();
                        //取消状态栏
                        JPushInterface.clearAllNotifications(mContext);
                    }
                });


            }

            viewHolder.tv_title.setText(notify.getTitle());
            // The badge shows unless is_read is exactly 1.
            viewHolder.v_badge.setVisibility(notify.getIs_read() != 1 ? View.VISIBLE : View.GONE);
        } else {
            if (mOnItemClickListener != null) {
                viewHolder.cl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ApiClient.service.change_notify(UserShared.with(mContext).getToken(), UserShared.with(mContext).getUser().getUserInfo().getPhone(), notify.getId()).enqueue(new Callback<Result<Object>>() {
                            @Override
                            public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {

                            }

                            @Override
                            public void onFailure(Call<Result<Object>> call, Throwable t) {

                            }
                        });
                        // Type 3 always goes to the advisory screen, ahead of the URL check, so
                        // its open_url is never used.
                        if (notify.getNotify_type() == 3) {
                            mOnItemClickListener.onClickGotoMyAdvisory(notify.getNid());
                        } else if (!TextUtils.isEmpty(notify.getOpen_url())) {
                            mOnItemClickListener.onClickGotoUrl(notify.getOpen_url(), 2, notify.getNid());
                        } else {
                            mOnItemClickListener.onClick("/index/notice/id/" + notify.getId(), 2, notify.getNid());
                        }
                        // Here the item is marked read after the listener is called, but still
                        // before the rebind, so the badge hides.
                        notify.setIs_read(1);
                        notifyDataSetChanged();
                        //取消状态栏
                        JPushInterface.clearAllNotifications(mContext);
                    }
                });
                viewHolder.cl_root.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        AlertDialogUtils.createBuilder(mContext)
                                .setTitle("提示")
                                .setMessage("确认删除该条记录？")
                                .setNegativeButton("确定", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialogInterface, int i) {

                                        ApiClient.service.delete_notify(UserShared.with(mContext).getUser().getUserInfo().getPhone(),
                                                UserShared.with(mContext).getToken(), notify.getId()).enqueue(new Callback<Result<Object>>() {
                                            @Override
                                            public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {

                                            }

                                            @Override
                                            public void onFailure(Call<Result<Object>> call, Throwable t) {

                                            }
                                        });
                                        // The removed item's id goes to onDelTZ, and only this
                                        // branch calls it.
                                        Notify removed = mNotify.remove(position);
                                        mOnItemClickListener.onDelTZ(removed.getId());
                                        notifyDataSetChanged();
                                        // notify is the same object that was just removed, so its
                                        // read state decides whether the unread count drops.
                                        if (notify.getIs_read() != 1) {
                                            mOnItemClickListener.onLongClickTx(2);
                                        }
                                    }
                                }).setPositiveButton("取消", new OnAppDialogClickListener() {
                            @Override
                            protected void onAppClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();


                        return true;
                    }
                });
            }
            viewHolder.tv_title.setText(notify.getTitle());
            viewHolder.v_badge.setVisibility(notify.getIs_read() != 1 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mNotify.size();
    }

    /**
     * The holder's views are looked up once, so each bind reuses the same references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_head;
        View v_badge;
        View cl_root;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_head = itemView.findViewById(R.id.iv_head);
            cl_root = itemView.findViewById(R.id.cl_root);
            v_badge = itemView.findViewById(R.id.v_badge);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The raw notify_type becomes the view type, so onCreateViewHolder can pick a layout from
        // it.
        return mNotify.get(position).getNotify_type();
    }

    /**
     * While this is null, rows are bound without click or long-click handlers.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener i) {
        mOnItemClickListener = i;
    }

    public interface OnItemClickListener {
        void onDrag();

        void onClick(String url, int type, String nid);

        /**
         * type is 1 for deletions from type-2 items and 2 for all other items.
         */
        void onLongClickTx(int type);

        void onClickGotoUrl(String url, int type, String nid);

        void onClickGotoMyAdvisory(String nid);

        void onDelTZ(String id);
    }
}
