/* Stand-in for the Easemob helpdesk SDK (com.hyphenate.helpdesk): result of a query that returns a value. */
package com.hyphenate.helpdesk.callback;

public interface ValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
