/*
 * Binds the views of a leave-message screen to fields of NewLeaveMessageActivity through
 * ButterKnife, and clears them again. The constructors look up each view by resource id under a
 * source view and assign it to the activity. unbind nulls every one of those fields and the stored
 * target, so it may run only once per binding.
 */
package com.belnetec.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class NewLeaveMessageActivity_ViewBinding implements Unbinder {
  private NewLeaveMessageActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set before this runs; otherwise the required lookups fail.
   */
  public NewLeaveMessageActivity_ViewBinding(NewLeaveMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is not found under source or the view is not
   * of the given class; the quoted string names the field in that error.
   */
  public NewLeaveMessageActivity_ViewBinding(NewLeaveMessageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.rl_new_leave_send, "field 'sendLayout'", RelativeLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.rl_new_leave_success, "field 'successLayout'", RelativeLayout.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.et_new_leave_content, "field 'contentText'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.rlTheme = Utils.findRequiredViewAsType(source, R.id.rl_theme, "field 'rlTheme'", RelativeLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'itemName'", EditText.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'itemPhone'", EditText.class);
    target.itemEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'itemEmail'", EditText.class);
    target.itemTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'itemTheme'", EditText.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.rl_detail_content, "field 'detailLayout'", RelativeLayout.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detailText'", TextView.class);
    target.rl_send = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rl_send'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewLeaveMessageActivity target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields releases this binding's hold on the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.sendLayout = null;
    target.successLayout = null;
    target.contentText = null;
    target.rlName = null;
    target.rlPhone = null;
    target.rlEmail = null;
    target.rlTheme = null;
    target.itemName = null;
    target.itemPhone = null;
    target.itemEmail = null;
    target.itemTheme = null;
    target.detailLayout = null;
    target.detailText = null;
    target.rl_send = null;
  }
}
