/* Stand-in for XPopup (com.lxj.xpopup): the animation of a popup; the stand-in shows popups without animation. */
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
