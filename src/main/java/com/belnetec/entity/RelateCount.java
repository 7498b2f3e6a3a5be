/*
 * Both counts arrive as text and stay null when absent; parse them before doing arithmetic.
 */
package com.belnetec.entity;

/**
 * Counts of fans and followed users.
 */
public class RelateCount {

    private String fans;
    private String follow;

    public String getFans() {
        return fans;
    }

    public String getFollow() {
        return follow;
    }
}
