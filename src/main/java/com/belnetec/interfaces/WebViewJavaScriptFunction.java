/*
 * Single-method callback interface that delivers one string, named functionInJs, to its
 * implementer.
 */
package com.belnetec.interfaces;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String functionInJs);

}
