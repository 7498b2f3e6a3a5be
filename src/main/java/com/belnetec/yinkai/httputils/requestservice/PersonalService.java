/*
 * Endpoints for personal records and constant tables. The same /Personal/getConst path backs
 * getConst and getHospitalTag, which differ only in the type Gson parses the reply into, so the
 * caller picks the parsed type by choosing the method. Saving a record sends a ParamMap as form
 * fields.
 */
package com.belnetec.yinkai.httputils.requestservice;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.data.entity.Const;
import com.belnetec.yinkai.data.entity.HospitalTag;
import com.belnetec.yinkai.data.entity.Record;
import com.belnetec.yinkai.data.entity.ShResult;
import com.belnetec.yinkai.httputils.ParamMap;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Title: PersonalService
 */
public interface PersonalService {

    /**
     * name is sent as a form field, and the reply uses the ShResult wrapper instead of Result.
     */
    @FormUrlEncoded
    @POST("/Personal/getConst")
    Observable<ShResult<Const>> getConst(@Field("name") String name);

    /**
     * 增加或者修改档案内容
     */
    @FormUrlEncoded
    @POST("/Personal/save_record")
    Observable<Result> saveRecord(@FieldMap ParamMap paramMap);

    /**
     * 获取档案列表
     */
    @POST("/Personal/getRecordList")
    Observable<Result<List<Record>>> getRecordList(@Query("token") String token, @Query("phone") String phone,
                                                   @Query("category") int category, @Query("sub_category") String sub_category);

    /**
     * 获取常量表
     */
    @FormUrlEncoded
    @POST("/Personal/getConst")
    Observable<ShResult<HospitalTag>> getHospitalTag(@Field("name") String name);
}
