/*
 * Implements all sixteen UserDataSource calls by handing each one, arguments in their declared
 * positions, to the second source passed to getInstance, so results reach callers only through
 * their callbacks. Unlike the other repositories in this package, getInstance here takes the class
 * lock before creating the instance. Several overrides use different parameter names from the
 * interface, but Java binds arguments by position, so the values still reach the delegate in the
 * slots the interface defines.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.entity.UserInfo;
import com.belnetec.yinkai.data.entity.Extend;
import com.belnetec.yinkai.data.entity.Fans;
import com.belnetec.yinkai.data.entity.Follow;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Relate;
import com.belnetec.yinkai.data.entity.SignDays;
import com.belnetec.yinkai.data.entity.Token;
import com.belnetec.yinkai.httputils.ParamMap;
import com.belnetec.yinkai.httputils.requestparam.SaveExtendParam;
import com.belnetec.yinkai.httputils.requestparam.SaveUserInfoParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class UserRepository implements UserDataSource {

    /**
     * Written only inside the synchronized block and never reset, so the first pair of sources
     * stays for the life of the process.
     */
    private static UserRepository instance;

    private UserDataSource mUserLocalDataSource = null;

    /**
     * Target of every override; a null here makes each call throw NullPointerException.
     */
    private UserDataSource mUserRemoteDataSource = null;

    private UserRepository(UserDataSource mUserLocalDataSource, UserDataSource mUserRemoteDataSource) {
        this.mUserLocalDataSource = mUserLocalDataSource;
        this.mUserRemoteDataSource = mUserRemoteDataSource;
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test, run under the
     * class lock, stops a thread that waited on the lock from building a second repository.
     * Example: threads A and B both see null; A locks and builds with (l1, r1); then B locks,
     * finds the instance and returns that same repository, dropping its own arguments.
     */
    public static UserRepository getInstance(UserDataSource userLocalDataSource, UserDataSource userRemoteDataSource) {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository(userLocalDataSource, userRemoteDataSource);
                }
            }
        }
        return instance;
    }

    @Override
    public void login(LifecycleTransformer lifecycleTransformer, String code, String phone, int platform, String token, Callback<Token> callback) {
        mUserRemoteDataSource.login(lifecycleTransformer,code,phone,platform,token, callback);
    }

    @Override
    public void myFans(LifecycleTransformer lifecycleTransformer, String unionId, String phone, Callback<ListModel<Fans>> callback) {
        mUserRemoteDataSource.myFans(lifecycleTransformer,unionId,phone, callback);
    }

    @Override
    public void myFollow(LifecycleTransformer lifecycleTransformer, String unionId, String phone, Callback<ListModel<Follow>> callback) {
        mUserRemoteDataSource.myFollow(lifecycleTransformer,unionId,phone, callback);
    }

    @Override
    public void follow(LifecycleTransformer lifecycleTransformer, String unionId, String sn, String token, Callback callback) {
        mUserRemoteDataSource.follow(lifecycleTransformer,unionId,sn,token, callback);
    }

    /**
     * The names unionId, sn and info here sit where the interface declares oldUnionId, mobile and
     * regKey; the values are forwarded in those positions unchanged.
     */
    @Override
    public void setJpush(LifecycleTransformer lifecycleTransformer, String unionId, String sn, String info, Callback callback) {
        mUserRemoteDataSource.setJpush(lifecycleTransformer,unionId,sn,info, callback);
    }

    @Override
    public void saveInfo(LifecycleTransformer lifecycleTransformer, SaveUserInfoParam saveUserInfoParam, Callback callback) {
        mUserRemoteDataSource.saveInfo(lifecycleTransformer,saveUserInfoParam,callback);
    }

    /**
     * url fills the slot the interface names headimgurl and is passed on in that position.
     */
    @Override
    public void updateHeadImg(LifecycleTransformer lifecycleTransformer, String unionId, String url, Callback callback) {
        mUserRemoteDataSource.updateHeadImg(lifecycleTransformer,unionId,url,callback);
    }

    @Override
    public void getMyInfo(LifecycleTransformer lifecycleTransformer, String unionId, Callback<UserInfo> callback) {
        mUserRemoteDataSource.getMyInfo(lifecycleTransformer,unionId, callback);
    }

    @Override
    public void getQrcode(LifecycleTransformer lifecycleTransformer, ParamMap paramMap, Callback callback) {
        mUserRemoteDataSource.getQrcode(lifecycleTransformer,paramMap, callback);
    }

    @Override
    public void getRelateList(LifecycleTransformer lifecycleTransformer, int isRelated, String articleId, String sn, String unionId, Callback<ListModel<Relate>> callback) {
        mUserRemoteDataSource.getRelateList(lifecycleTransformer,isRelated,articleId,sn,unionId, callback);
    }

    @Override
    public void getUserInfo(LifecycleTransformer lifecycleTransformer, String other, Callback<UserInfo> callback) {
        mUserRemoteDataSource.getUserInfo(lifecycleTransformer,other, callback);
    }

    @Override
    public void saveExtend(LifecycleTransformer lifecycleTransformer, SaveExtendParam saveExtendParam, Callback callback) {
        mUserRemoteDataSource.saveExtend(lifecycleTransformer,saveExtendParam,callback);
    }

    /**
     * phone sits in the position the interface names sn and is forwarded there unchanged; doSign
     * below does the same.
     */
    @Override
    public void getExtend(LifecycleTransformer lifecycleTransformer, String unionId, String phone, Callback<Extend> callback) {
        mUserRemoteDataSource.getExtend(lifecycleTransformer,unionId,phone, callback);
    }

    @Override
    public void doSign(LifecycleTransformer lifecycleTransformer, String unionId, String phone, Callback callback) {
        mUserRemoteDataSource.doSign(lifecycleTransformer,unionId,phone, callback);
    }

    @Override
    public void isSigned(LifecycleTransformer lifecycleTransformer, String unionId, Callback callback) {
        mUserRemoteDataSource.isSigned(lifecycleTransformer,unionId, callback);
    }

    @Override
    public void getSignDays(LifecycleTransformer lifecycleTransformer, String unionId, Callback<SignDays> callback) {
        mUserRemoteDataSource.getSignDays(lifecycleTransformer,unionId,callback);
    }

}
