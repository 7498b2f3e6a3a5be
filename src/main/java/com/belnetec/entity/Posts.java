/*
 * Holds a page of Post items with a total count. The paging flag an endpoint leaves out stays
 * false, so checking the wrong one makes every reply look like the last page.
 */
package com.belnetec.entity;

import com.belnetec.yinkai.data.entity.Post;

import java.util.List;

/**
 * One page of posts; endpoints tell whether another page follows by is_next or by next.
 */
public class Posts {

    private List<Post> list;
    /**
     * A long, so totals beyond int range parse without overflow.
     */
    private long total_count;
    private boolean is_next;
    private boolean next;

    public List<Post> getList() {
        return list;
    }

    public long getTotal_count() {
        return total_count;
    }

    public boolean isIs_next() {
        return is_next;
    }

    public boolean isNext() {
        return next;
    }
}
