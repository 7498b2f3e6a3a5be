/*
 * Sets ShowImageFragment's image field to the PhotoView with id image inside the given view,
 * failing if it is missing or has another type. unbind clears the field and throws
 * IllegalStateException on a second call.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.pelritix.mac.kefu_easeui.photoview.PhotoView;

public class ShowImageFragment_ViewBinding implements Unbinder {
  private ShowImageFragment target;

  @UiThread
  public ShowImageFragment_ViewBinding(ShowImageFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
