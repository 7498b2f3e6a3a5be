package com.belnetec.yinkai.data.entity;

/**
 * A personal record.
 */
public class Record {
}
