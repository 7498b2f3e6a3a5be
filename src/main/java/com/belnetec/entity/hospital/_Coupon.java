package com.belnetec.entity.hospital;

/**
 * Coupon counts of the user centre.
 */
public class _Coupon {
}
