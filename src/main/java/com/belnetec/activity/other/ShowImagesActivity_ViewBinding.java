/*
 * Binds the status bar placeholder view and the image ViewPager of ShowImagesActivity into its
 * fields, and clears them on unbind. The one-argument constructor searches under the window's
 * decor view. A binding can be unbound only once.
 */
package com.belnetec.activity.other;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ShowImagesActivity_ViewBinding implements Unbinder {
  private ShowImagesActivity target;

  public ShowImagesActivity_ViewBinding(ShowImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImagesActivity_ViewBinding(ShowImagesActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.vp_images = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vp_images'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShowImagesActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails this check and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.vp_images = null;
  }
}
