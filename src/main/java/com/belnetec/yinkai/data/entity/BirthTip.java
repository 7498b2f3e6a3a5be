package com.belnetec.yinkai.data.entity;

/**
 * Birth tips of one week.
 */
public class BirthTip {
}
