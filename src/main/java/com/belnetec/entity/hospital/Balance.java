/*
 * Records one balance entry: name, amount and type as Strings, plus balance_time as a long that
 * reads 0 when unset. Because the amount is text, totalling several entries means parsing each one
 * first. The caller must also deal with null or malformed values.
 */
package com.belnetec.entity.hospital;

public class Balance {

    /**
     * 交易类型
     */
    private String balance_name;

    /**
     * 交易金额
     */
    private String balance_money;

    /**
     * 交易时间
     */
    private long balance_time;

    /**
     * 收支    收入  支出
     */
    private String balance_type;

    public String getBalance_name() {
        return balance_name;
    }

    public void setBalance_name(String balance_name) {
        this.balance_name = balance_name;
    }

    public String getBalance_money() {
        return balance_money;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }

    public long getBalance_time() {
        return balance_time;
    }

    public void setBalance_time(long balance_time) {
        this.balance_time = balance_time;
    }

    public String getBalance_type() {
        return balance_type;
    }

    public void setBalance_type(String balance_type) {
        this.balance_type = balance_type;
    }
}
