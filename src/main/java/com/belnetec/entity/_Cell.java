/*
 * Read-only embryo fields; type, result and is_trans are ints, while level and num are text. Each
 * int defaults to 0 when absent, which is outside the values 1 and 2.
 */
package com.belnetec.entity;

/**
 * An embryo; type 1 or 2, result 1 or 2, is_trans is 1 once transplanted.
 */
public class _Cell {

    private String id;
    private int type;
    private String level;
    private String num;
    private int result;
    private int is_trans;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getNum() {
        return num;
    }

    public int getResult() {
        return result;
    }

    public int getIs_trans() {
        return is_trans;
    }
}
