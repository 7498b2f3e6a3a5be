/*
 * Binds BindHospitalCardActivity's nine view fields from the layout and attaches click handlers to
 * the gender row and the commit button. unbind clears the fields and removes the handlers. Lookups
 * are required, so a missing id fails as soon as binding runs. The one-argument constructor
 * searches from the activity's decor view.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class BindHospitalCardActivity_ViewBinding implements Unbinder {
  private BindHospitalCardActivity target;

  private View llGanderView;

  private View commitView;

  public BindHospitalCardActivity_ViewBinding(BindHospitalCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindHospitalCardActivity_ViewBinding(final BindHospitalCardActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_hospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'iv_hospital'", ImageView.class);
    target.tv_hospital_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.et_no = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'et_no'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.tv_gander = Utils.findRequiredViewAsType(source, R.id.tv_gander, "field 'tv_gander'", TextView.class);
    // One listener serves both methods annotated for ll_gander. Each click calls ll_gander first
    // and then onGander.
    View view = Utils.findRequiredView(source, R.id.ll_gander, "method 'll_gander' and method 'onGander'");
    llGanderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_gander();
        target.onGander();
      }
    });
    // The commit button has no activity field, so this kept reference is the only way unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    BindHospitalCardActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.iv_hospital = null;
    target.tv_hospital_name = null;
    target.et_no = null;
    target.et_name = null;
    target.et_id_card = null;
    target.et_tel = null;
    target.tv_gander = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    llGanderView.setOnClickListener(null);
    llGanderView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
