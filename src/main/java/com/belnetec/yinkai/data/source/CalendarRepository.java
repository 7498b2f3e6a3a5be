/*
 * Lazily created singleton that satisfies CalendarDataSource by handing getList and saveItem
 * straight to the remote source supplied on first creation. Callers receive results only through
 * the Callback they pass in.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.data.entity.Calendar;
import com.belnetec.yinkai.httputils.requestparam.SaveCalendarParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class CalendarRepository implements CalendarDataSource{
    private CalendarDataSource mCalendarLocalDataSource = null;
    private CalendarDataSource mCalendarRemoteDataSource = null;

    private static CalendarRepository instance;
    private CalendarRepository(CalendarDataSource mCalendarLocalDataSource, CalendarDataSource mCalendarRemoteDataSource) {
        this.mCalendarLocalDataSource = mCalendarLocalDataSource;
        this.mCalendarRemoteDataSource = mCalendarRemoteDataSource;
    }

    /**
     * Only the first call builds the instance, and its two sources then stay for as long as the
     * class is loaded. Arguments to later calls are ignored, so whichever call comes first decides
     * the sources.
     */
    public static CalendarRepository getInstance(CalendarDataSource mCalendarLocalDataSource, CalendarDataSource mCalendarRemoteDataSource){
        if(instance == null){
            instance = new CalendarRepository(mCalendarLocalDataSource, mCalendarRemoteDataSource);
        }
        return instance;
    }

    @Override
    public void getList(LifecycleTransformer lifecycleTransformer, String start_time, String end_time, String cache, String token, Callback<List<Calendar>> callback) {
        // Passes every argument through unchanged, including the cache and token strings, so their
        // handling is left to the remote source.
        mCalendarRemoteDataSource.getList(lifecycleTransformer,start_time,end_time,cache,token,callback);
    }

    @Override
    public void saveItem(LifecycleTransformer lifecycleTransformer, SaveCalendarParam param,Callback callback) {
        // Takes a raw Callback, so the type of the result it receives is not checked at compile
        // time.
        mCalendarRemoteDataSource.saveItem(lifecycleTransformer,param,callback);
    }
}
