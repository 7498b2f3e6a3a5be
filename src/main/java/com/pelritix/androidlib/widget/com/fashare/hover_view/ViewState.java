/*
 * Gives each hover-view state its top offset as a fraction of the container's measured height,
 * e.g. a scale of 0.4 on a 1000 px container gives 400 px. CLOSE uses 1, the full height, and 0 is
 * returned while there is no container.
 */
package com.pelritix.androidlib.widget.com.fashare.hover_view;

public enum ViewState {

    FILL {
        @Override
        int getTop(HoverView view) {
            return getTopByScale(view, view.getTopFill());
        }
    },

    HOVER {
        @Override
        int getTop(HoverView view) {
            return getTopByScale(view, view.getTopHover());
        }
    },

    CLOSE {
        @Override
        int getTop(HoverView view) {
            return getTopByScale(view, 1f);
        }
    }

    ;

    private static int getTopByScale(HoverView view, float scale) {
        if (view.getContainer() != null) {
            return (int) (scale * view.getContainer().getMeasuredHeight());
        }
        return 0;
    }

    abstract int getTop(HoverView view);
}
