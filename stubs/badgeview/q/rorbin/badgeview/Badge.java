/* Stand-in for BadgeView (q.rorbin.badgeview): a badge shown on a target view. */
package q.rorbin.badgeview;

import android.view.View;

/**
 * The library's Badge declares many more setters and getters; this one has only setBadgeNumber.
 */
public interface Badge {

    /** 0 hides the badge, a negative number shows a dot. */
    Badge setBadgeNumber(int badgeNum);

    interface OnDragStateChangedListener {
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
