/*
 * Fetches advertisements for one position: token and position go as query parameters on a POST,
 * and the list comes back wrapped in Result.
 */
package com.belnetec.yinkai.httputils.requestservice;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.data.entity.Adv;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Title: AdvService
 * @Package com.belnetec.yinkai.httputils.requestservice
 */
public interface AdvService {

    @POST("/adv/getAdv")
    Observable<Result<List<Adv>>> getAdv(@Query("token") String token, @Query("position") String position);
}
