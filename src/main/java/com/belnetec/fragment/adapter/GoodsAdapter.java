/*
 * Shows goods as rows with a rounded image, a name and a price. Each row holds its views, which
 * are looked up once when the holder is created. A tap on a row passes the goods serial number to
 * an IOnClick callback. That callback must be set before rows are bound, because binding attaches
 * the click listener only when a callback is already present.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belnetec.R;
import com.belnetec.entity.Goods;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder>{

    private List<Goods> mGoods;
    private Context mContext;
    private IOnClick iOnClick;
    public GoodsAdapter(Context context, List<Goods>goods) {
        mGoods = goods;
        mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_goods, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Get the data model based on position
        final Goods goods = mGoods.get(position);
        // Set item views based on your views and data model
        TextView tv_name = holder.tv_name;
        tv_name.setText(goods.getGoods_name());

        TextView tv_coin = holder.tv_coin;
        // The price is passed as the goods object returns it, so it must be text and not a numeric
        // resource id, which setText would treat as a resource.
        tv_coin.setText(goods.getPrice());

        // The picture cross-fades in with 6-pixel rounded corners and zero margin, and shows the
        // default head image while it loads.
        GlideApp.with(mContext)
                .load(goods.getMain_picture())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0)))
                .placeholder(R.drawable.icon_head_image_default)
                .into(holder.iv);

        // Rows bound while no callback is set get no click listener, and a reused holder keeps any
        // listener from its earlier row; a later setIOnClick takes effect only after the rows are
        // bound again.
        if (iOnClick!=null){

            holder.root.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    iOnClick.gotoSn(goods.getGoods_sn());
                }
            });

        }
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        // Read live from the caller's list, so changes to it need a notify call to show.
        return mGoods.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView iv;
        public TextView tv_name;
        public TextView tv_coin;
        /**
         * Looks up the views once per holder so that binding does not search the layout each time.
         */
        public ViewHolder(View root) {
            super(root);
            iv = root.findViewById(R.id.iv);
            tv_name = root.findViewById(R.id.tv_name);
            tv_coin = root.findViewById(R.id.tv_coin);
            this.root = root;
        }
    }

    public interface IOnClick{
        void gotoSn(String goods_sn);
    }

    public void setIOnClick(IOnClick iOnClick){
        this.iOnClick = iOnClick;
    }
}
