package com.belnetec.yinkai.data.entity;

/**
 * A region.
 */
public class Region {
}
