package com.belnetec.utils;

import org.joda.time.DateTime;

/**
 * 通用工具类
 */
public class AppCommonUtils {

    /**
     * 预计下次月经日
     */
    public DateTime maybePeriod(DateTime period, int gestationalWeek) {
        // The next period date is period plus gestationalWeek counted in days, e.g. a period on
        // the 1st with 28 gives the 29th.
        return period.plusDays(gestationalWeek);
    }

    /**
     * 排卵日
     */
    public DateTime eggDay(DateTime period, int gestationalWeek) {
        // Ovulation is taken as 14 days before the next expected period, e.g. the 29th gives the
        // 15th.
        return maybePeriod(period, gestationalWeek).minusDays(14);
    }

    /**
     * 排卵期第1天
     */
    public DateTime startEggDay(DateTime day) {
        // Counts back from the given day only; it does not call eggDay itself.
        return day.minusDays(5);
    }

    /**
     * 排卵期最后1天
     */
    public DateTime endEggDay(DateTime day) {
        // Nine days after startEggDay on the same input, e.g. day 15 gives the 10th to start and
        // this gives the 19th to end.
        return day.plusDays(4);
    }
}
