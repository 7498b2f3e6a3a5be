/* Stand-in for vlayout (com.alibaba.android.vlayout): a full-width block; it scrolls with the list (it does not stick to the top). */
package com.alibaba.android.vlayout.layout;

public class StickyLayoutHelper extends MarginLayoutHelper {
}
