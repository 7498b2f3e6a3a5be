/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a pull-up footer, which also shows "no more data". */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    void setNoMoreData(boolean noMoreData);
}
