/* Stand-in for vlayout (com.alibaba.android.vlayout): a block of one full-width item. */
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends MarginLayoutHelper {
}
