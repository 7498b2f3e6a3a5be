/*
 * Carries the question's post id and title with winner_price, the reward, kept as text that needs
 * parsing for arithmetic.
 */
package com.belnetec.entity;

/**
 * The latest question with a coin reward.
 */
public class LastQuestion {

    private String pid;
    private String post_title;
    private String winner_price;

    public String getPid() {
        return pid;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getWinner_price() {
        return winner_price;
    }
}
