package com.belnetec.entity;

/**
 * Reply of the forum part list.
 */
public class ForumPart {
}
