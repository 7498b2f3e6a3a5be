/*
 * Transaction list plus the balance, which is held as text and must be parsed before any
 * arithmetic.
 */
package com.belnetec.entity.hospital;

import java.util.List;

/**
 * Account transactions and the balance.
 */
public class BalanceList {

    private List<Balance> data;
    private String myMoney;

    public List<Balance> getData() {
        return data;
    }

    public String getMyMoney() {
        return myMoney;
    }
}
