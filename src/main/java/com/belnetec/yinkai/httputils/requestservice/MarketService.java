package com.belnetec.yinkai.httputils.requestservice;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Market;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Title: MarketService
 * @Package com.belnetec.yinkai.httputils.requestservice
 */
public interface MarketService {
    /**
     * 查询商品列表
     */
    @POST("/Market/getList")
    Observable<Result<ListModel<Market>>> getList(@Query("page") int page);
}
