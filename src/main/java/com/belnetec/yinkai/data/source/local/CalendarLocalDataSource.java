/*
 * Provides the local implementation of the calendar data source as one shared instance that
 * getInstance creates lazily. Both interface methods take a LifecycleTransformer first and a
 * BaseDataSource.Callback last.
 */
package com.belnetec.yinkai.data.source.local;

import android.content.Context;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Calendar;
import com.belnetec.yinkai.data.source.CalendarDataSource;
import com.belnetec.yinkai.httputils.requestparam.SaveCalendarParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * @des 日历--本地数据源
 */
public class CalendarLocalDataSource implements CalendarDataSource {
    private Context context;
    /**
     * Static, so the single instance and the Context it holds stay reachable for as long as the
     * class stays loaded.
     */
    private static CalendarLocalDataSource instance;

    private CalendarLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance only while the static field is null; any later call returns the cached
     * object, and its Context argument has no effect.
     */
    public static CalendarLocalDataSource getInstance(Context context){
        if (instance == null){
            instance = new CalendarLocalDataSource(context);
        }
        return instance;
    }

    @Override
    public void getList(LifecycleTransformer lifecycle, String userId, String currentDate, String type, String token, BaseDataSource.Callback<List<Calendar>> callback) {

    }

    @Override
    public void saveItem(LifecycleTransformer lifecycle, SaveCalendarParam saveCalendarParam, BaseDataSource.Callback callback) {

    }
}
