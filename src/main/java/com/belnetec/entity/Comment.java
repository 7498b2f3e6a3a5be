package com.belnetec.entity;

/**
 * One of my comments.
 */
public class Comment {
}
