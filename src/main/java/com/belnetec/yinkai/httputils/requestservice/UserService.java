/*
 * User endpoints: login by code or token, push registration, profile reads and saves, daily
 * sign-in, follows and fans, extended info and a QR code. Parameters go as JSON bodies, form
 * fields or query strings, and some methods take a ParamMap whose entries all become query
 * parameters. The paths user/get_mark_days and user/is_marked have no leading slash, so Retrofit
 * resolves them relative to the base URL's path. The others start from the host root.
 */
package com.belnetec.yinkai.httputils.requestservice;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.data.entity.Extend;
import com.belnetec.yinkai.data.entity.SignDays;
import com.belnetec.yinkai.data.entity.Token;
import com.belnetec.yinkai.httputils.ParamMap;
import com.belnetec.yinkai.httputils.requestparam.SaveExtendParam;
import com.belnetec.yinkai.httputils.requestparam.SaveUserInfoParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @Title: UserService
 * @Package com.belnetec.yinkai.httputils.requestservice
 */
public interface UserService {

    /**
     * Whatever keys the map holds are sent as query parameters; nothing here fixes which keys this
     * call needs.
     */
    @POST("/user/phone_login")
    Observable<Result> phoneLogin(@QueryMap ParamMap paramMap);

    /**
     * type goes as an int form field in decimal text, and the reply is parsed as a Result carrying
     * a Token.
     */
    @FormUrlEncoded
    @POST("/user/login")
    Observable<Result<Token>> login(@Field("phone") String phone, @Field("token") String token
            , @Field("type") int type, @Field("code") String code);

    @POST("/user/setJpush")
    Observable<Result> setJpush(@Query("phone") String phone,
                                @Query("token") String token,
                                @Query("jpush_id") String jpush_Id);

    @POST("/user/getMyInfo")
    Observable<Result> getMyInfo(@Query("phone") String phone);

    @POST("/user/getUsr_info")
    Observable<Result> getUserInfo(@Query("id") String id);

    @POST("/user/token_login")
    Observable<Result> tokenLogin(@QueryMap ParamMap paramMap);

    /**
     * Relative path: when the base URL has a path, this resolves beneath it and not at the host
     * root.
     */
    @FormUrlEncoded
    @POST("user/get_mark_days")
    Observable<Result<SignDays>> getSignDays(@Field("phone") String phone);

    @POST("/user/saveInfo")
    Observable<Result> saveInfo(@Body SaveUserInfoParam param);

    @POST("/user/updateHeadImg")
    Observable<Result> updateHeadImg(@Query("phone") String phone, @Query("token") String token);

    @FormUrlEncoded
    @POST("user/is_marked")
    Observable<Result> isSigned(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/user/daily_mark")
    Observable<Result> doSign(@Field("phone") String phone, @Field("token") String token);

    @POST("/user/my_fans")
    Observable<Result> myFans(@Query("phone") String phone, @Query("token") String token);

    @POST("/user/my_follow")
    Observable<Result> myFollow(@Query("phone") String phone, @Query("token") String token);

    @POST("/user/follow")
    Observable<Result> follow(@Query("phone") String phone, @Query("token") String token, @Query("usrid") String usrid);

    @POST("/user/save_extend")
    Observable<Result> saveExtend(@Body SaveExtendParam param);

    @POST("/user/getExtend")
    Observable<Result<Extend>> getExtend(@Query("phone") String phone, @Query("token") String token);

    /**
     * Four query parameters; any of the string ones left null are omitted from the URL.
     */
    @POST("/user/getRelateList")
    Observable<Result> getRelateList(@Query("type") int type,
                                     @Query("phone") String phone,
                                     @Query("token") String token,
                                     @Query("id") String id);
    /**
     * 获取二维码
     */
    @POST("/user/getQrcode")
    Observable<Result> getQrcode(@QueryMap ParamMap map);
}
