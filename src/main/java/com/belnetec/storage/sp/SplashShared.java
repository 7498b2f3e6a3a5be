package com.belnetec.storage.sp;

import android.content.Context;

import com.pelritix.androidlib.model.storage.SharedWrapper;

public class SplashShared {
    private static final String TAG="SplashShared";
    private static final String TAG_IMG=TAG+"_img";
    private static final String TAG_URL=TAG+"_url";
    private static final String TAG_START=TAG+"_start";
    private static final String TAG_END =TAG+"_End";
    private static final String TAG_TIMER =TAG+"_timer";

    private static SplashShared instance;
    private Context context;

    private SplashShared(Context context){
        this.context=context;
    }

    public static SplashShared with(Context context){
        if (instance==null){
            synchronized (SplashShared.class){
                if (instance==null){
                    instance=new SplashShared(context);
                }
            }
        }
        return instance;
    }

    public void setSplash(String img,String url,long start,long end,int timer){
        SharedWrapper sharedWrapper = SharedWrapper.with(context, TAG);
        sharedWrapper.setString(TAG_IMG,img);
        sharedWrapper.setString(TAG_URL,url);
        sharedWrapper.setLong(TAG_START,start);
        sharedWrapper.setLong(TAG_END,end);
        sharedWrapper.setInt(TAG_TIMER,timer);
    }


    //获取图片展示时间
    public int getSplashTimer(){
        return SharedWrapper.with(context, TAG).getInt(TAG_TIMER, 5);
    }
    //获取图片结束时间
    public Long getSplashEnd(){
        return SharedWrapper.with(context, TAG).getLong(TAG_END, -1L);
    }
    //获取图片开始时间
    public Long getSplashStart(){
        return SharedWrapper.with(context, TAG).getLong(TAG_START, -1L);
    }
    //获取图片url
    public String getSplashImg(){
        return SharedWrapper.with(context, TAG).getString(TAG_IMG, "");
    }
    //获取跳转url
    public String getSplashUrl(){
        return SharedWrapper.with(context, TAG).getString(TAG_URL, "");
    }
}
