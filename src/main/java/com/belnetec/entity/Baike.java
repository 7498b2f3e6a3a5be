package com.belnetec.entity;

/**
 * An encyclopedia entry of the forum.
 */
public class Baike {
}
