/*
 * Wires AddForumActivity's views from a root view, plus two click handlers: tv_award calls award
 * and iv_submit calls commit. tv_award is both a field on the activity and a click target, so it
 * is looked up once and then cast. unbind nulls the eleven fields and detaches both listeners, and
 * it can run only once.
 */
package com.belnetec.activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

import jp.wasabeef.richeditor.RichEditor;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AddForumActivity_ViewBinding implements Unbinder {
  private AddForumActivity target;

  /**
   * Held so unbind can clear the listener on tv_award even after the activity field is nulled.
   */
  private View tvAwardView;

  private View ivSubmitView;

  public AddForumActivity_ViewBinding(AddForumActivity target) {
    // The window's decor view is the lookup root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddForumActivity_ViewBinding(final AddForumActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.ll_root = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mEditor'", RichEditor.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_title_tips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tv_title_tips'", TextView.class);
    target.tv_to_str = Utils.findRequiredViewAsType(source, R.id.tv_to_str, "field 'tv_to_str'", TextView.class);
    target.mi_c = Utils.findRequiredViewAsType(source, R.id.mi_c, "field 'mi_c'", MagicIndicator.class);
    View view;
    // A single required lookup serves both the field and the method binding. The description names
    // both, so a failure message shows either use.
    view = Utils.findRequiredView(source, R.id.tv_award, "field 'tv_award' and method 'award'");
    // The view just found is cast to TextView and stored, which fails if the layout gives tv_award
    // another type.
    target.tv_award = Utils.castView(view, R.id.tv_award, "field 'tv_award'", TextView.class);
    tvAwardView = view;
    // Debounced, so a quick second tap does not call award again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.award();
      }
    });
    target.iv_award_coin_tips = Utils.findRequiredViewAsType(source, R.id.iv_award_coin_tips, "field 'iv_award_coin_tips'", ImageView.class);
    target.tv_award_coin = Utils.findRequiredViewAsType(source, R.id.tv_award_coin, "field 'tv_award_coin'", TextView.class);
    // The view has no field on the activity, only the commit handler, and is held locally for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'commit'");
    ivSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    AddForumActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.ll_root = null;
    target.toolbar = null;
    target.mEditor = null;
    target.et_title = null;
    target.tv_title_tips = null;
    target.tv_to_str = null;
    target.mi_c = null;
    target.tv_award = null;
    target.iv_award_coin_tips = null;
    target.tv_award_coin = null;

    // The listeners are cleared so the views no longer reach an activity whose fields are already
    // null.
    tvAwardView.setOnClickListener(null);
    tvAwardView = null;
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
  }
}
