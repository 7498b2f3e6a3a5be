/*
 * Sends calendar list queries and item saves through CalendarService, and forwards each success or
 * failure unchanged to the caller's BaseDataSource callback. Both methods pass the stored context
 * and the caller's LifecycleTransformer to RetrofitUtil.call, together with the request built from
 * RetrofitUtil.getInstance().create and an inner RetrofitUtil.Callback that adapts to the caller's
 * callback. One instance is shared, built by the first getInstance call.
 */
package com.belnetec.yinkai.data.source.remote;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Calendar;
import com.belnetec.yinkai.data.source.CalendarDataSource;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.belnetec.yinkai.httputils.requestparam.SaveCalendarParam;
import com.belnetec.yinkai.httputils.requestservice.CalendarService;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class CalendarRemoteDataSource implements CalendarDataSource {

    private Context context;

    private Class<CalendarService> calendarServiceClass = CalendarService.class;

    private static CalendarRemoteDataSource instance;

    private CalendarRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * Returns the existing instance when one exists, so only the context from the first call is
     * kept.
     */
    public static CalendarRemoteDataSource getInstance(Context context) {
        if (instance == null)
            instance = new CalendarRemoteDataSource(context);
        return instance;
    }

    @Override
    public void getList(LifecycleTransformer lifecycle, String calendar, String type, String complete,
                        String baby_id, final BaseDataSource.Callback<List<Calendar>> callback) {
        // The four query strings go to CalendarService.getList in the order calendar, type,
        // complete, baby_id; changing the order here would send values in the wrong positions.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(calendarServiceClass)
                        .getList(calendar, type, complete, baby_id),
                new RetrofitUtil.Callback<List<Calendar>>() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult<List<Calendar>> result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void saveItem(LifecycleTransformer lifecycle, SaveCalendarParam param, final BaseDataSource.Callback callback) {
        // Uses a raw RetrofitUtil.Callback, so the payload is untyped and the raw cast to Result
        // passes it on whatever it holds.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(calendarServiceClass).saveItem(param),
                new RetrofitUtil.Callback() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }
}
