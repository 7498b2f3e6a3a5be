/* Stand-in for SuperCalendar (com.ldf.calendar): holds the day marks (date string "y-M-d" -> mark) that day views read. */
package com.ldf.calendar;

import java.util.HashMap;

public final class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }
}
