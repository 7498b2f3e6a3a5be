package com.belnetec.yinkai.data.entity;

/**
 * A hospital of a provider.
 */
public class Hospital {
}
