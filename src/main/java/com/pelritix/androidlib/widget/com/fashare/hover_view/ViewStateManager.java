/*
 * Reads the current view state and switches to another, optionally animating the change.
 */
package com.pelritix.androidlib.widget.com.fashare.hover_view;

public interface ViewStateManager {
    public ViewState getState();

    public void changeState(ViewState newState);

    public void changeState(ViewState newState, boolean withAnimation);
}
