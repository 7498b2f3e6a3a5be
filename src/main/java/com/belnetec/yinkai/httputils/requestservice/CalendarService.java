/*
 * Calendar endpoints: saving an item sends the whole param object as a JSON body, while fetching a
 * list sends four form fields and gets the items wrapped in Result.
 */
package com.belnetec.yinkai.httputils.requestservice;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.data.entity.Calendar;
import com.belnetec.yinkai.httputils.requestparam.SaveCalendarParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Title: CalendarService
 * @Package com.belnetec.yinkai.httputils.requestservice
 */
public interface CalendarService {
    @POST("/Calendar/save_item")
    Observable<Result> saveItem(@Body SaveCalendarParam param);

    @FormUrlEncoded
    @POST("/Calendar/getList")
    Observable<Result<List<Calendar>>> getList(@Field("phone") String phone, @Field("token") String token,
                                               @Field("start") String start, @Field("end") String end);
}
