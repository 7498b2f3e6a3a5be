/* Stand-in for SuperCalendar (com.ldf.calendar): calendar kinds; only the month calendar with weeks from Monday is offered. */
package com.ldf.calendar.component;

/**
 * The library also has WEEK and Sunday; this stub offers only MONTH and Monday.
 */
public class CalendarAttr {

    public enum CalendarType {
        MONTH
    }

    public enum WeekArrayType {
        Monday
    }
}
