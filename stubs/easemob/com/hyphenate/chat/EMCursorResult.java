/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): one page of a list and the cursor of the next page. */
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {
    private final List<T> data;
    private final String cursor;

    EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public List<T> getData() {
        return data;
    }

    /** 下一页的游标；没有下一页时为 null */
    public String getCursor() {
        return cursor;
    }
}
