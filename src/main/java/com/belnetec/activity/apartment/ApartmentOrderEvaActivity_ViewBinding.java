/*
 * Connects ApartmentOrderEvaActivity's bound fields and click handlers to the views under a root
 * view. The constructor looks up each required view, stores it in the activity's field and wires
 * the add-image and commit views to ll_image_add and tv_commit through debouncing listeners.
 * unbind reverses this once by clearing the fields and listeners, and a second call throws.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.widget.RatingBar;

public class ApartmentOrderEvaActivity_ViewBinding implements Unbinder {
  private ApartmentOrderEvaActivity target;

  /**
   * Keeps the two clickable views so that unbind can detach their listeners.
   */
  private View viewIvAdd;

  private View viewTvCommit;

  /**
   * The one-argument form searches from the window's decor view, so every view in the activity's
   * content can be found.
   */
  public ApartmentOrderEvaActivity_ViewBinding(ApartmentOrderEvaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApartmentOrderEvaActivity_ViewBinding(final ApartmentOrderEvaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", RatingBar.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", RatingBar.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", RatingBar.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", RatingBar.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", RatingBar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.iv_add_tips = Utils.findRequiredViewAsType(source, R.id.iv_add_tips, "field 'iv_add_tips'", TextView.class);
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    target.hsv_imgs = Utils.findRequiredView(source, R.id.hsv_imgs, "field 'hsv_imgs'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'll_image_add'");
    viewIvAdd = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_image_add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  @Override
  public void unbind() {
    ApartmentOrderEvaActivity target = this.target;
    // Only the first unbind does any work; a repeat call fails loudly instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.et = null;
    target.root = null;
    target.iv_add_tips = null;
    target.ll_imgs = null;
    target.hsv_imgs = null;
    target.toolbar = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
