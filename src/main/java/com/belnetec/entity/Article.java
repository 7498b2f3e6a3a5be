/*
 * An article's id and title as plain strings, read-only once parsed.
 */
package com.belnetec.entity;

/**
 * An article row; article_id goes into the article page url.
 */
public class Article {

    private String article_id;
    private String article_title;

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle_title() {
        return article_title;
    }
}
