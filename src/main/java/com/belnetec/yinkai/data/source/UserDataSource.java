/*
 * Declares sixteen asynchronous operations; each takes a lifecycle transformer first and a
 * callback last and returns nothing, so outcomes arrive only through the callback. Calls with a
 * typed callback state what they deliver, such as Token, UserInfo, ListModel lists, Extend or
 * SignDays, while the raw-Callback calls leave the result type open.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.entity.UserInfo;
import com.belnetec.yinkai.base.BaseDataSource;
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

public interface UserDataSource extends BaseDataSource {

    /**
     * Takes platform as an int alongside code, phone and token strings, and hands back a Token.
     */
    void login(LifecycleTransformer lifecycleTransformer, String code, String phone, int platform, String token, Callback<Token> callback);

    void myFans(LifecycleTransformer lifecycleTransformer, String unionId, String phone, Callback<ListModel<Fans>> callback);

    void myFollow(LifecycleTransformer lifecycleTransformer, String unionId, String phone, Callback<ListModel<Follow>> callback);

    void follow(LifecycleTransformer lifecycleTransformer, String unionId, String sn, String token, Callback callback);

    void setJpush(LifecycleTransformer lifecycleTransformer, String oldUnionId, String mobile, String regKey, Callback callback);

    void saveInfo(LifecycleTransformer lifecycleTransformer, SaveUserInfoParam saveUserInfoParam, Callback callback);

    void updateHeadImg(LifecycleTransformer lifecycleTransformer, String unionId, String headimgurl, Callback callback);

    void getMyInfo(LifecycleTransformer lifecycleTransformer, String unionId, Callback<UserInfo> callback);

    void getQrcode(LifecycleTransformer lifecycleTransformer, ParamMap paramMap, Callback callback);

    /**
     * isRelated is an int rather than a boolean; its accepted values are not set by this
     * interface.
     */
    void getRelateList(LifecycleTransformer lifecycleTransformer, int isRelated, String articleId, String sn, String unionId, Callback<ListModel<Relate>> callback);

    void getUserInfo(LifecycleTransformer lifecycleTransformer, String other, Callback<UserInfo> callback);

    void saveExtend(LifecycleTransformer lifecycleTransformer, SaveExtendParam saveExtendParam, Callback callback);

    void getExtend(LifecycleTransformer lifecycleTransformer, String unionId, String sn, Callback<Extend> callback);

    void doSign(LifecycleTransformer lifecycleTransformer, String unionId, String sn, Callback callback);

    /**
     * Raw Callback, unlike getSignDays, so no result type is declared for this check.
     */
    void isSigned(LifecycleTransformer lifecycleTransformer, String unionId, Callback callback);

    void getSignDays(LifecycleTransformer lifecycleTransformer, String unionId, Callback<SignDays> callback);
}
