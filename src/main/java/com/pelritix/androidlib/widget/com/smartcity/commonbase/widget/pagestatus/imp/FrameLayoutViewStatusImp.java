/*
 * Uses the shared ViewGroup behavior unchanged for FrameLayout parents.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp;

public class FrameLayoutViewStatusImp extends ViewGroupViewStatusImp{
}
