/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the layout interface handed to the listeners. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout setNoMoreData(boolean noMoreData);
}
