package com.belnetec.yinkai.data.entity;

/**
 * A fan of the user.
 */
public class Fans {
}
