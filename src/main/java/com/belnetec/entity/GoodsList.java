package com.belnetec.entity;

/**
 * Reply of the mall goods list.
 */
public class GoodsList {
}
