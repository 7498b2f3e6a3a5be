/* Stand-in for EasyRefreshLayout (com.ajguan.library): a refresh header view told what the layout is doing; positions
   are the pulled distance in px, refreshPos the distance that starts a refresh. */
package com.ajguan.library;

public interface IRefreshHeader {

    void reset();

    void pull();

    void refreshing();

    void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state);

    void complete();
}
