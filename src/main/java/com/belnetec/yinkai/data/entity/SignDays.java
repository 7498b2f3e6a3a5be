package com.belnetec.yinkai.data.entity;

/**
 * The signed-in days.
 */
public class SignDays {
}
