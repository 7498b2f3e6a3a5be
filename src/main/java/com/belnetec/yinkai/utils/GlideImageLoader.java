/*
 * Banner image loader that fills each ImageView through Glide. It stretches the picture to fill
 * the view and shows the default head icon while loading and on error. Requests are made with the
 * application context, not with the passed context.
 */
package com.belnetec.yinkai.utils;

import android.content.Context;
import android.widget.ImageView;

import com.belnetec.R;
import com.pelritix.androidlib.utils.GlideApp;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //让图片铺满显示
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //这里声明使用glide载图
        GlideApp.with(context.getApplicationContext()).load(path)
                .placeholder(R.drawable.icon_head_image_default)
                .error(R.drawable.icon_head_image_default)
                .into(imageView);
    }



}
