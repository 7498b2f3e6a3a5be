package com.belnetec.yinkai.data.entity;

/**
 * A related user.
 */
public class Relate {
}
