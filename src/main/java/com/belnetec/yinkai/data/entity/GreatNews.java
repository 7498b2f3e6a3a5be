package com.belnetec.yinkai.data.entity;

/**
 * A good news post.
 */
public class GreatNews {
}
