package com.belnetec.entity;

/**
 * Reply of the signed-in days.
 */
public class MarkDay {
}
