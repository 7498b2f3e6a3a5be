package com.belnetec.storage.sp;

import android.content.Context;
import android.text.TextUtils;

import com.pelritix.androidlib.model.storage.SharedWrapper;

public final class TagShared {

    private static final String KEY_TAG="KEY_TAG";
    private static final String KEY_DEFAULT_IDENTITY = "default_identity";

    private static TagShared instance;
    private Context context;

    private TagShared(Context context){
        this.context=context;
    }

    public static TagShared with(Context context){
        if (instance==null){
            synchronized (TagShared.class){
                if (instance==null){
                    instance=new TagShared(context);
                }
            }
        }
        return instance;
    }

    //存标签
    public void saveTags(String tags, int uid, String userType) {

        if (TextUtils.isEmpty(userType)){
            userType = KEY_DEFAULT_IDENTITY;
        }
        SharedWrapper.with(context, KEY_TAG).setString(KEY_TAG + userType + uid, tags);
    }

    //返回标签
    public String getTags(int uid, String userType) {

        if (TextUtils.isEmpty(userType)){
            userType = KEY_DEFAULT_IDENTITY;
        }
        return SharedWrapper.with(context, KEY_TAG).getString(KEY_TAG + userType + uid, "");
    }
}
