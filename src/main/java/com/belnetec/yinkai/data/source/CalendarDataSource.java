/*
 * Contract for reading Calendar entries between start_time and end_time, passing cache and token
 * along, and for saving one entry from a SaveCalendarParam; both methods report through a
 * Callback.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Calendar;
import com.belnetec.yinkai.httputils.requestparam.SaveCalendarParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface CalendarDataSource extends BaseDataSource{
    void getList(LifecycleTransformer lifecycleTransformer,String start_time, String end_time,String cache, String token,Callback<List<Calendar>> callback);

    void saveItem(LifecycleTransformer lifecycleTransformer,SaveCalendarParam param,Callback callback);
}
