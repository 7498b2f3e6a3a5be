package com.belnetec.yinkai.data.entity;

/**
 * A hospital tag.
 */
public class HospitalTag {
}
