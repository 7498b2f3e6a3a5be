/*
 * Endpoints for app-wide data: config values, token fetch and checks, regions, codes, birth tips,
 * articles and local data. Most are POSTs with query parameters. ParamMap instances fill the query
 * for getRegion and the form for getLocal, and getBirthTips alone is a GET whose reply is parsed
 * as ShResult instead of Result.
 */
package com.belnetec.yinkai.httputils.requestservice;

import com.belnetec.entity.Article;
import com.belnetec.entity.Result;
import com.belnetec.yinkai.data.entity.BirthTip;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Local;
import com.belnetec.yinkai.data.entity.Region;
import com.belnetec.yinkai.data.entity.ShListModel;
import com.belnetec.yinkai.data.entity.ShResult;
import com.belnetec.yinkai.data.entity.Token;
import com.belnetec.yinkai.httputils.ParamMap;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @Title: IndexService
 * @Package com.belnetec.yinkai.httputils.requestservice
 */
public interface IndexService {

    @POST("/index/getConfig")
    Observable<Result<String>> getConfig(@Query("name") String name, @Query("token") String token);

    @POST("/index/getToken")
    Observable<Result<Token>> getToken(@Query("force") String force);

    @POST("/index/token_exist")
    Observable<Result> tokenExist(@Query("token") String token, @Query("phone") String phone);

    @POST("/index/destroy_token")
    Observable<Result> destroyToken(@Query("token") String token, @Query("phone") String phone);

    /**
     * Each ParamMap entry becomes a query parameter, its value turned to text with toString. A
     * null key or value makes Retrofit reject the call with an exception instead of sending it.
     */
    @POST("/index/getRegion")
    Observable<Result<ListModel<Region>>> getRegion(@QueryMap ParamMap paramMap);

    @FormUrlEncoded
    @POST("/index/send_code")
    Observable<Result> sendCode(@Field("phone") String phone, @Field("token") String token);


    @GET("/index/getBirth_Tips")
    Observable<ShResult<BirthTip>> getBirthTips();

    @FormUrlEncoded
    @POST("/article/getList")
    Observable<Result<ShListModel<Article>>> getArticleList(
            @Field("type") String type);

    @FormUrlEncoded
    @POST("/index/getLocal")
    Observable<Result<List<Local>>> getLocal(@FieldMap ParamMap paramMap);
}
