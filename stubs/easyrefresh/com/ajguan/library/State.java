/* Stand-in for EasyRefreshLayout (com.ajguan.library): the refresh header's state. */
package com.ajguan.library;

public enum State {
    RESET,
    PULL,
    REFRESHING,
    COMPLETE
}
