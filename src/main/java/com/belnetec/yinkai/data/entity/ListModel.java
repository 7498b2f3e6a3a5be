package com.belnetec.yinkai.data.entity;

/**
 * A page of items.
 */
public class ListModel<T> {
}
