package com.belnetec.yinkai.data.entity;

/**
 * A circle of the forum.
 */
public class Forum {
}
