/*
 * Supplies the user data source interface with a local implementation kept as one static instance.
 * Callers reach it only through getInstance, because the constructor is private; the first call
 * builds the object with the Context it is given, and every later call returns that object
 * unchanged. All sixteen overrides take a LifecycleTransformer as their first parameter and a
 * BaseDataSource.Callback as their last. saveInfo and saveExtend receive request parameter
 * objects, getQrcode a ParamMap, and the rest separate strings or ints.
 */
package com.belnetec.yinkai.data.source.local;

import android.content.Context;

import com.belnetec.entity.UserInfo;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Extend;
import com.belnetec.yinkai.data.entity.Fans;
import com.belnetec.yinkai.data.entity.Follow;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Relate;
import com.belnetec.yinkai.data.entity.SignDays;
import com.belnetec.yinkai.data.entity.Token;
import com.belnetec.yinkai.data.source.UserDataSource;
import com.belnetec.yinkai.httputils.ParamMap;
import com.belnetec.yinkai.httputils.requestparam.SaveExtendParam;
import com.belnetec.yinkai.httputils.requestparam.SaveUserInfoParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * @des 用户--本地数据源
 */
public class UserLocalDataSource implements UserDataSource {
    /**
     * Set once by the constructor; it is the Context from whichever getInstance call came first.
     */
    private Context context;
    /**
     * Null until the first getInstance call, then shared by all callers.
     */
    private static UserLocalDataSource instance;

    /**
     * Private so no code outside the class can create a second instance.
     */
    private UserLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * Creation is guarded only by the null check: the first call constructs the object, and every
     * later call skips construction and returns the cached instance without using its argument.
     */
    public static UserLocalDataSource getInstance(Context context){
        if (instance == null){
            instance = new UserLocalDataSource(context);
        }
        return instance;
    }

    @Override
    public void login(LifecycleTransformer lifecycle, String phoneNum, String code, int loginType, String registrationId, BaseDataSource.Callback<Token> callback) {

    }

    @Override
    public void getMyInfo(LifecycleTransformer lifecycle, String token, BaseDataSource.Callback<UserInfo> callback) {

    }

    @Override
    public void saveInfo(LifecycleTransformer lifecycle, SaveUserInfoParam saveUserInfoParam, BaseDataSource.Callback callback) {

    }

    @Override
    public void getUserInfo(LifecycleTransformer lifecycle, String userId, BaseDataSource.Callback<UserInfo> callback) {

    }

    @Override
    public void getExtend(LifecycleTransformer lifecycle, String token, String userId, BaseDataSource.Callback<Extend> callback) {

    }

    @Override
    public void saveExtend(LifecycleTransformer lifecycle, SaveExtendParam saveExtendParam, BaseDataSource.Callback callback) {

    }

    @Override
    public void follow(LifecycleTransformer lifecycle, String followId, String followerId, String token, BaseDataSource.Callback callback) {

    }

    @Override
    public void getRelateList(LifecycleTransformer lifecycle, int pageIndex, String token, String followerId, String queryType, BaseDataSource.Callback<ListModel<Relate>> callback) {

    }

    @Override
    public void myFans(LifecycleTransformer lifecycle, String currentDate, String token, BaseDataSource.Callback<ListModel<Fans>> callback) {

    }

    @Override
    public void myFollow(LifecycleTransformer lifecycle, String currentDate, String token, BaseDataSource.Callback<ListModel<Follow>> callback) {

    }

    @Override
    public void updateHeadImg(LifecycleTransformer lifecycle, String token, String imgUrl, BaseDataSource.Callback callback) {

    }

    @Override
    public void getQrcode(LifecycleTransformer lifecycle, ParamMap paramMap, BaseDataSource.Callback callback) {

    }

    @Override
    public void isSigned(LifecycleTransformer lifecycle, String token, BaseDataSource.Callback callback) {

    }

    @Override
    public void doSign(LifecycleTransformer lifecycle, String token, String currentDate, BaseDataSource.Callback callback) {

    }

    @Override
    public void getSignDays(LifecycleTransformer lifecycle, String currentDate, BaseDataSource.Callback<SignDays> callback) {

    }

    @Override
    public void setJpush(LifecycleTransformer lifecycle, String token, String registrationId, String currentDate, BaseDataSource.Callback callback) {

    }
}
