/*
 * Receives a string reply from the other side of the bridge.
 */
package com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
