package com.belnetec.yinkai.data.entity;

/**
 * A type of service cases.
 */
public class CasesType {
}
