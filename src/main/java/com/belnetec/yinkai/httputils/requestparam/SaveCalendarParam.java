package com.belnetec.yinkai.httputils.requestparam;

/**
 * Request body of CalendarService.saveItem.
 */
public class SaveCalendarParam {
}
