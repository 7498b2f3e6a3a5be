/*
 * Holds four mutable counts, each defaulting to 0. A part's share of the chart is its count over
 * a+b+c+d, e.g. a=2 of a total of 8 gives 25%; a total of 0 must be caught before dividing.
 */
package com.belnetec.entity;

/**
 * Counts of the four parts of the plan pie chart.
 */
public class Plan3Data {

    private int a;
    private int b;
    private int c;
    private int d;

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }
}
