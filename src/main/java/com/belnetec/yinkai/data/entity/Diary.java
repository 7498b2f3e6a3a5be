package com.belnetec.yinkai.data.entity;

/**
 * One of my diaries.
 */
public class Diary {
}
