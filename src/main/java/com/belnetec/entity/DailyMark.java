package com.belnetec.entity;

/**
 * Reply to the daily sign-in.
 */
public class DailyMark {
}
