/*
 * Fetches a token with a plain GET and no parameters, wrapped in Result.
 */
package com.belnetec.yinkai.httputils.requestservice;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.data.entity.Token;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface QiNiuService {

    @GET("/qiniu/gentoken")
    Observable<Result<Token>> getToken();
}
