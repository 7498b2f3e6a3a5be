/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.belnetec.interfaces;

public class LoginResultCallback {
}
