/*
 * Negative status codes that separate a login failure from a general failure.
 */
package com.belnetec.yinkai.base;

public interface Code {
    int LOGIN_FAIL = -100;
    int FAIL = -200;
}
