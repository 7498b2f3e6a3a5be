package com.belnetec.yinkai.httputils.requestservice;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.data.entity.CaseDetail;
import com.belnetec.yinkai.data.entity.Cases;
import com.belnetec.yinkai.data.entity.CasesType;
import com.belnetec.yinkai.data.entity.Hospital;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.httputils.requestparam.MakeNoteParam;
import com.belnetec.yinkai.httputils.requestparam.MakeReservationParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Title: SupplierService
 * @Package com.belnetec.yinkai.httputils.requestservice
 */
public interface SupplierService {
    /**
     * 查询推荐的案例
     */
    @POST("/Supplier/recommendCases")
    Observable<Result<ListModel<Cases>>> recommendCases(@Query("token") String token);

    /**
     * 查询案例分类信息
     */
    @POST("/Supplier/getCasesType")
    Observable<Result<List<CasesType>>> getCasesType(@Query("token") String token);

    /**
     * 获取医院列表
     */
    @POST("/Supplier/getHospital")
    Observable<Result<List<Hospital>>> getHospital();

    /**
     * 发起预约
     */
    @POST("/Supplier/makeReservation")
    Observable<Result> makeReservation(@Body MakeReservationParam param);

    /**
     * 发布备忘
     */
    @POST("/Supplier/makeNote")
    Observable<Result> makeNote(@Body MakeNoteParam param);

    /**
     * 根据分类，查询案例列表
     */
    @POST("/Supplier/getCasesList")
    Observable<Result<ListModel<Cases>>> getCasesList(@Query("id") String id, @Query("type_id") String type_id, @Query("page") int page);

    /**
     * 查询案例详情
     */
    @POST("/Supplier/getCaseDetail")
    Observable<Result<CaseDetail>> getCaseDetail(@Query("id") String id);
}
