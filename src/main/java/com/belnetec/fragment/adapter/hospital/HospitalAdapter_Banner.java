/*
 * Shows one carousel row in a vlayout DelegateAdapter list. Each Banner's image address is fed to
 * a youth banner view, and tapping a slide opens either the apartment search screen or an in-app
 * browser, depending on that entry's link. The list and LayoutHelper come in through the
 * constructor, and the row height is recomputed from the display width on every bind.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.belnetec.R;
import com.belnetec.activity.apartment.ApartmentSearchActivity;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.entity.Banner;
import com.belnetec.yinkai.utils.GlideImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter_Banner extends DelegateAdapter.Adapter<HospitalAdapter_Banner.ViewHolder> {

    /**
     * Kept by reference. A tap reads list.get(slideIndex) when it happens, so the list must keep
     * the same order it had when the images were collected.
     */
    private  List<Banner> list;
    private  Context context;
    private LayoutHelper layoutHelper;
    private BannerClickListener bannerClickListener;

    public HospitalAdapter_Banner(Context context,LayoutHelper layoutHelper,List<Banner> list){
        this.list=list;
        this.context=context;
        this.layoutHelper=layoutHelper;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_banner,parent,false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams lp=holder.banner.getLayoutParams();
        // The height is one third of the display width in pixels, so a 1080-wide screen gives a
        // 360-pixel banner. The existing params object is changed in place.
        lp.height=getCenterPoint().x/3;

        // Image addresses are collected in list order, so slide index i always corresponds to
        // list.get(i).
        final List<String> bannerImages=new ArrayList<>();
        for (Banner item: list){
            bannerImages.add(item.getAdv_img());
        }

        holder.banner.setIndicatorGravity(17);
        holder.banner.setImages(bannerImages).setImageLoader(new GlideImageLoader()).start();
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Here position is the tapped slide index, which shadows the adapter position. A
                // non-empty link containing "hotel_list" opens apartment search. An empty link, or
                // any other link, opens the browser screen with the link and the entry name as
                // extras.
                String url = list.get(position).getAdv_url();
                if (!StringUtils.isEmpty(url)&&url.contains("hotel_list")){
                    ApartmentSearchActivity.startAction(context);
                }else {
                    Intent intent = new Intent(context, BrowserBridgeX5Activity.class);
                    intent.putExtra("Extras_URL", list.get(position).getAdv_url())
                            .putExtra("EXTRAS_TITLE", list.get(position).getAdv_name());
                    context.startActivity(intent);
                }

            }
        });
        holder.banner.setDelayTime(5000);
    }

    public void setOnItemClickListener(BannerClickListener listener){
        this.bannerClickListener =listener;
    }

    /**
     * Despite its name this returns the full display size; only x, the width in pixels, is used.
     */
    private Point getCenterPoint() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return  size;
    }

    @Override
    public int getItemCount() {
        // All entries share one carousel, so this adapter contributes exactly one row.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        com.youth.banner.Banner banner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            banner=itemView.findViewById(R.id.banner);
        }
    }

    public interface  BannerClickListener{
        void onBannerClick();
    }
}
