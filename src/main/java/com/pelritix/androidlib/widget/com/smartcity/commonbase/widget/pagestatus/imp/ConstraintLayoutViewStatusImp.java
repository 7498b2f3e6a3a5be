/*
 * Shows a status view in place of a content view inside a ConstraintLayout and copies the old
 * view's constraints onto it, so the status view takes the old view's position. On the first call
 * it gives the new view padding and an id, adds it to the parent, centers the old view along any
 * axis that has no constraints, then copies each of the old view's anchors onto the new view
 * through a ConstraintSet. Each call, including later ones, then hides the old view and shows the
 * new one.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.LayoutParams;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.ViewUtils;

public class ConstraintLayoutViewStatusImp extends ViewGroupViewStatusImp {

    @Override
    public void addStatusView(View oldView, View newView, LayoutParams layoutContainerParams) {
        ConstraintLayout parent = (ConstraintLayout) oldView.getParent();
        // The status view is set up only once. Later calls skip to the visibility swap, so padding
        // and constraints are never recomputed.
        if (parent.indexOfChild(newView) == -1) {
            // Horizontal padding is twice the vertical. If dip2px returns 30 here, the padding is
            // 60 left and right and 30 top and bottom.
            int padding = ViewUtils.dip2px(oldView.getContext(), 10.0F);
            newView.setPadding(padding * 2, padding, padding * 2, padding);

            // ConstraintSet addresses views only by id, so the status view needs a unique id
            // before any connect call can refer to it.
            int newViewId = View.generateViewId();
            newView.setId(newViewId);
            parent.addView(newView);

            ConstraintLayout.LayoutParams oldViewLayoutParams = (ConstraintLayout.LayoutParams) oldView.getLayoutParams();
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the current constraints of every child. Without it, applyTo would
            // apply a set holding only the new view's constraints.
            constraintSet.clone(parent);

            // 如果没有任何约束，那么给与默认居中
            if (oldViewLayoutParams.leftMargin == oldViewLayoutParams.rightMargin
                    && oldViewLayoutParams.leftToLeft == ConstraintSet.UNSET
                    && oldViewLayoutParams.leftToRight == ConstraintSet.UNSET
                    && oldViewLayoutParams.rightToRight == ConstraintSet.UNSET
                    && oldViewLayoutParams.rightToLeft == ConstraintSet.UNSET
            ) {
                oldViewLayoutParams.leftToLeft  = ConstraintSet.PARENT_ID;
                oldViewLayoutParams.rightToRight = ConstraintSet.PARENT_ID;
                oldViewLayoutParams.leftMargin = 0;
                oldViewLayoutParams.rightMargin = 0;
            }

            // The vertical axis follows the same rule as the horizontal one. Equal top and bottom
            // margins with no vertical anchor make both the old and the new view center in the
            // parent.
            if (oldViewLayoutParams.topMargin == oldViewLayoutParams.bottomMargin
                    && oldViewLayoutParams.topToTop == ConstraintSet.UNSET
                    && oldViewLayoutParams.topToBottom == ConstraintSet.UNSET
                    && oldViewLayoutParams.bottomToBottom == ConstraintSet.UNSET
                    && oldViewLayoutParams.bottomToTop == ConstraintSet.UNSET ) {
                oldViewLayoutParams.topToTop = ConstraintSet.PARENT_ID;
                oldViewLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                oldViewLayoutParams.topMargin = 0;
                oldViewLayoutParams.bottomMargin = 0;
            }


            // leftToLeft wins over startToStart when both are set. The old view's left margin is
            // reused so the two views line up.
            if (oldViewLayoutParams.leftToLeft != ConstraintSet.UNSET || oldViewLayoutParams.startToStart != ConstraintSet.UNSET) {
                int leftIdValue = oldViewLayoutParams.leftToLeft != ConstraintSet.UNSET ? oldViewLayoutParams.leftToLeft : oldViewLayoutParams.startToStart;
                constraintSet.connect(newView.getId(), ConstraintSet.LEFT, leftIdValue, ConstraintSet.LEFT, oldViewLayoutParams.leftMargin);
            }

            if (oldViewLayoutParams.rightToRight != ConstraintSet.UNSET || oldViewLayoutParams.endToEnd != ConstraintSet.UNSET) {
                int rightIdValue = oldViewLayoutParams.rightToRight != ConstraintSet.UNSET ? oldViewLayoutParams.rightToRight : oldViewLayoutParams.endToEnd;
                constraintSet.connect(newView.getId(), ConstraintSet.RIGHT, rightIdValue, ConstraintSet.RIGHT, oldViewLayoutParams.rightMargin);
            }

            // Only topToTop and bottomToBottom are mirrored here. The cross anchors (top to bottom
            // and bottom to top) are handled further down.
            if (oldViewLayoutParams.topToTop != ConstraintSet.UNSET) {
                constraintSet.connect(newView.getId(), ConstraintSet.TOP, oldViewLayoutParams.topToTop, ConstraintSet.TOP, oldViewLayoutParams.topMargin);
            }

            if (oldViewLayoutParams.bottomToBottom != ConstraintSet.UNSET) {
                constraintSet.connect(newView.getId(), ConstraintSet.BOTTOM, oldViewLayoutParams.bottomToBottom, ConstraintSet.BOTTOM, oldViewLayoutParams.bottomMargin);
            }

            // This connects the same LEFT side as the step above. In ConstraintSet, a later
            // connect on one side replaces the earlier one, so leftToRight or startToEnd wins if
            // both kinds are set.
            if (oldViewLayoutParams.leftToRight != ConstraintSet.UNSET || oldViewLayoutParams.startToEnd != ConstraintSet.UNSET) {
                int rightToLeftIdValue = oldViewLayoutParams.leftToRight != ConstraintSet.UNSET ? oldViewLayoutParams.leftToRight : oldViewLayoutParams.startToEnd;
                constraintSet.connect(newView.getId(), ConstraintSet.LEFT, rightToLeftIdValue, ConstraintSet.RIGHT, oldViewLayoutParams.leftMargin);
            }

            if (oldViewLayoutParams.rightToLeft != ConstraintSet.UNSET || oldViewLayoutParams.endToStart != ConstraintSet.UNSET) {
                int leftToRightIdValue = oldViewLayoutParams.rightToLeft != ConstraintSet.UNSET ? oldViewLayoutParams.rightToLeft : oldViewLayoutParams.endToStart;
                constraintSet.connect(newView.getId(), ConstraintSet.RIGHT, leftToRightIdValue, ConstraintSet.LEFT, oldViewLayoutParams.rightMargin);
            }

            if (oldViewLayoutParams.topToBottom != ConstraintSet.UNSET) {
                constraintSet.connect(newView.getId(), ConstraintSet.TOP, oldViewLayoutParams.topToBottom, ConstraintSet.BOTTOM, oldViewLayoutParams.topMargin);
            }

            if (oldViewLayoutParams.bottomToTop != ConstraintSet.UNSET) {
                constraintSet.connect(newView.getId(), ConstraintSet.BOTTOM, oldViewLayoutParams.bottomToTop, ConstraintSet.TOP, oldViewLayoutParams.bottomMargin);
            }

            // Wrap content keeps the padded status view at its own size, placed by the copied
            // anchors, rather than stretching between them.
            constraintSet.constrainWidth(newView.getId(), ConstraintSet.WRAP_CONTENT);
            constraintSet.constrainHeight(newView.getId(), ConstraintSet.WRAP_CONTENT);
            constraintSet.applyTo(parent);
        }

        // INVISIBLE keeps the old view's space, so constraints that other siblings have on it
        // still resolve.
        oldView.setVisibility(View.INVISIBLE);
        newView.setVisibility(View.VISIBLE);
    }
}
