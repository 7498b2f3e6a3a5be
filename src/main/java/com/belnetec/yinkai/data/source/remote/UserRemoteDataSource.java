/*
 * Sends user-account requests to the network for callers of UserDataSource: login, fan and follow
 * lists, following, push registration, profile and extension data, head image, QR code, related
 * lists and daily sign-in. Each method calls the matching method on one shared UserService proxy.
 * It passes the resulting request, the stored Context and the caller's LifecycleTransformer to
 * RetrofitUtil.call along with an adapter callback. The adapter passes success on by casting
 * RetrofitUtil.BaseResult to Result and passes failures on with their code and message unchanged,
 * so no payload is read, filtered or cached here. A single instance is shared through getInstance.
 */
package com.belnetec.yinkai.data.source.remote;

import android.content.Context;

import com.belnetec.entity.Result;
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
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.belnetec.yinkai.httputils.requestparam.SaveExtendParam;
import com.belnetec.yinkai.httputils.requestparam.SaveUserInfoParam;
import com.belnetec.yinkai.httputils.requestservice.UserService;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class UserRemoteDataSource implements UserDataSource{

    /**
     * The proxy is created once, when the first instance is constructed, and reused for every
     * request, so RetrofitUtil.getInstance() must already be usable at the first getInstance call.
     */
    private UserService userServiceClass = RetrofitUtil.getInstance().create(UserService.class);

    private Context context;
    /**
     * Set on the first getInstance call and never replaced afterwards.
     */
    private static UserRemoteDataSource instance;

    private UserRemoteDataSource(Context context){
        this.context = context;
    }

    /**
     * Only the Context from the first call is stored; later calls return the cached instance and
     * ignore their context argument.
     */
    public static UserRemoteDataSource getInstance(Context context){
        if(instance == null){
            instance = new UserRemoteDataSource(context);
        }
        return instance;
    }

    @Override
    public void login(LifecycleTransformer lifecycleTransformer, String code,String inviteCode,int inviteType,String jgId, final BaseDataSource.Callback<Token> callback) {
        // code, inviteCode, inviteType and jgId are forwarded in their declared order; on success
        // the Token payload reaches the caller through the unchecked cast to Result.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.login(code,inviteCode,inviteType,jgId), new RetrofitUtil.Callback<Token>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<Token> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void myFans(LifecycleTransformer lifecycleTransformer, String userId, String page, final BaseDataSource.Callback<ListModel<Fans>> callback) {
        // page is a String forwarded as-is, with no parsing or bounds check, so an empty or
        // non-numeric page goes straight to the service; myFollow below behaves the same way.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.myFans(userId, page), new RetrofitUtil.Callback<ListModel<Fans>>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<ListModel<Fans>> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void myFollow(LifecycleTransformer lifecycleTransformer, String userId, String page, final BaseDataSource.Callback<ListModel<Follow>> callback) {
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.myFollow(userId, page), new RetrofitUtil.Callback<ListModel<Follow>>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<ListModel<Follow>> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void follow(LifecycleTransformer lifecycleTransformer, String userId, String targetId,String type, final BaseDataSource.Callback callback) {
        // Raw callbacks mean the caller gets the response as an untyped Result; userId, targetId
        // and type are forwarded unchanged.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.follow(userId,targetId,type), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void setJpush(LifecycleTransformer lifecycleTransformer, String userId, String jpushId, String type, final BaseDataSource.Callback callback) {
        // userId, jpushId and type pass through with no check for null or empty values before the
        // request is built.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.setJpush(userId,jpushId,type), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void saveInfo(LifecycleTransformer lifecycleTransformer, SaveUserInfoParam param, final BaseDataSource.Callback rxObserver) {
        // The callback parameter has a different name here, but it is used the same way as in the
        // other methods: onSuccess with the cast Result, onFail with code and message.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.saveInfo(param), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                rxObserver.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                rxObserver.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void updateHeadImg(LifecycleTransformer lifecycleTransformer, String userId, String headImg, final BaseDataSource.Callback callback) {
        // Only the headImg string given by the caller is sent; this method handles no image bytes.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.updateHeadImg(userId,headImg), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void getMyInfo(LifecycleTransformer lifecycleTransformer, String userId, final BaseDataSource.Callback<UserInfo> callback) {
        // getMyInfo and getUserInfo call different service endpoints with the same kind of userId
        // argument, and both deliver a UserInfo payload.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.getMyInfo(userId), new RetrofitUtil.Callback<UserInfo>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<UserInfo> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void getQrcode(LifecycleTransformer lifecycleTransformer, ParamMap map, final BaseDataSource.Callback callback) {
        // The ParamMap goes to the service exactly as the caller built it; nothing is added or
        // removed here.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.getQrcode(map), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void getRelateList(LifecycleTransformer lifecycleTransformer, int type, String userId, String token, String page, final BaseDataSource.Callback<ListModel<Relate>> callback) {
        // The order of arguments changes here: the method receives userId before token, but the
        // service call takes token before userId, so update both together if either signature
        // changes.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.getRelateList(type,token,userId,page), new RetrofitUtil.Callback<ListModel<Relate>>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<ListModel<Relate>> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void getUserInfo(LifecycleTransformer lifecycleTransformer, String userId, final BaseDataSource.Callback<UserInfo> callback) {
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.getUserInfo(userId), new RetrofitUtil.Callback<UserInfo>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<UserInfo> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void saveExtend(LifecycleTransformer lifecycleTransformer, SaveExtendParam param, final BaseDataSource.Callback callback) {
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.saveExtend(param), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void getExtend(LifecycleTransformer lifecycleTransformer, String authorization, String userId, final BaseDataSource.Callback<Extend> callback) {
        // The authorization string is passed through untouched, as it is in doSign, isSigned and
        // getSignDays.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.getExtend(authorization,userId), new RetrofitUtil.Callback<Extend>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<Extend> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void doSign(LifecycleTransformer lifecycleTransformer, String authorization, String userId, final BaseDataSource.Callback callback) {
        // A raw callback is used, so the caller reads any sign-in result from the untyped Result.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.doSign(authorization,userId), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void isSigned(LifecycleTransformer lifecycleTransformer, String authorization, final BaseDataSource.Callback callback) {
        // Only authorization is sent, with no userId; the signed state is delivered inside an
        // untyped Result.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.isSigned(authorization), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }

    @Override
    public void getSignDays(LifecycleTransformer lifecycleTransformer, String authorization, final BaseDataSource.Callback<SignDays> callback) {
        // The caller's callback is typed SignDays but the adapter is raw, so the payload type is
        // not checked before the cast to Result.
        RetrofitUtil.call(context, lifecycleTransformer, userServiceClass.getSignDays(authorization), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode,msg);
            }
        });
    }
}
