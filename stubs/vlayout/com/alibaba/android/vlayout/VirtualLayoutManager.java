/* Stand-in for vlayout (com.alibaba.android.vlayout): a vertical grid layout manager; DelegateAdapter sets its span
   count and each item's span from the blocks' layout helpers (one column unless a GridLayoutHelper says more). */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Unlike this stub, vlayout's extends a LinearLayoutManager, not GridLayoutManager.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, 1);
    }
}
