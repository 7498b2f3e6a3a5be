/*
 * Serves two roles in one list: a parsed task row, and a header made locally through setName and
 * setRule_type, the only setters. A header built that way keeps score, max_score and finish at 0
 * and rule_name null.
 */
package com.belnetec.entity;

/**
 * A task of today's coin list, or a group header built locally.
 */
public class TodayInfo {

    private String name;
    private String rule_name;
    private int rule_type;
    private int score;
    private int max_score;
    private int finish;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRule_name() {
        return rule_name;
    }

    public int getRule_type() {
        return rule_type;
    }

    public void setRule_type(int rule_type) {
        this.rule_type = rule_type;
    }

    public int getScore() {
        return score;
    }

    public int getMax_score() {
        return max_score;
    }

    public int getFinish() {
        return finish;
    }
}
