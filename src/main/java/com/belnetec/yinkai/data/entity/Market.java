package com.belnetec.yinkai.data.entity;

/**
 * A goods item of the mall.
 */
public class Market {
}
