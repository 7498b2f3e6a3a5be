package com.belnetec.yinkai.data.entity;

/**
 * A user the user follows.
 */
public class Follow {
}
