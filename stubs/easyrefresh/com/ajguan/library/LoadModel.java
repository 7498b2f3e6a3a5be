/* Stand-in for EasyRefreshLayout (com.ajguan.library): whether reaching the end of the list loads more. */
package com.ajguan.library;

/**
 * No ADVANCE_MODEL here.
 */
public enum LoadModel {
    COMMON_MODEL,
    NONE
}
