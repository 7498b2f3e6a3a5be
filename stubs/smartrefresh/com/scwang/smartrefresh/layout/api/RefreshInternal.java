/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what a header or footer shows for each state of the layout. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    int STATE_NONE = 0;
    int STATE_PULLING = 1;
    int STATE_RELEASE = 2;
    int STATE_LOADING = 3;
    int STATE_FINISH = 4;

    View getView();

    /**
     * The library passes the RefreshLayout and old and new RefreshState values, not an int.
     */
    void onStateChanged(int state);
}
