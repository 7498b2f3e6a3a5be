/*
 * Wraps the article list of a search reply; unlike the paged types it has no next flag.
 */
package com.belnetec.entity;

import java.util.List;

/**
 * Articles found by a search.
 */
public class Articles {

    private List<Article> list;

    public List<Article> getList() {
        return list;
    }
}
