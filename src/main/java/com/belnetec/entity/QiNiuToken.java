package com.belnetec.entity;

/**
 * Reply of the upload token request.
 */
public class QiNiuToken {
}
