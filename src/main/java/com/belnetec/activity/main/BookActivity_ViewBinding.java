/*
 * Connects BookActivity's four annotated view fields to the views with the same ids, then clears
 * them again. The one-argument constructor searches the activity's decor view, and each lookup
 * fails with the field name in its message when an id is missing from the layout. unbind nulls
 * target before clearing the fields, so a second call throws.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

@SuppressWarnings("all")
public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity target;

  public BookActivity_ViewBinding(BookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookActivity_ViewBinding(BookActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rg_l = Utils.findRequiredViewAsType(source, R.id.rg_l, "field 'rg_l'", RadioGroup.class);
    target.ll_r = Utils.findRequiredViewAsType(source, R.id.ll_r, "field 'll_r'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.rg_l = null;
    target.ll_r = null;
  }
}
