/*
 * Connects a PersonalActivity's layout to the activity: it stores looked-up views in the
 * activity's fields and sends clicks on nine views to activity methods. The constructor searches a
 * source view for each id and assigns the result to the matching field, cast where a concrete type
 * is declared. For each clickable view it keeps a private reference and attaches a debouncing
 * listener that calls the matching method. unbind clears the stored target, nulls the activity's
 * fields, then detaches each listener. It dereferences the click views the constructor stored, so
 * it assumes the constructor finished.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

/**
 * One instance serves one activity and one bind/unbind cycle, because unbind refuses to run twice.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private PersonalActivity target;

  /**
   * Each of the private view fields is held only so unbind can detach that view's click listener.
   */
  private View tvPersonalBView;

  private View flBirthdayView;

  private View flPersonalNikeNameView;

  private View flPersonalTelView;

  private View flPersonalGanderMsgView;

  private View flPersonalHeadImageView;

  private View flPersonalAreaView;

  private View commitView;

  private View tvPersonalLevelView;

  /**
   * Searches the whole window by using its decor view as the root, so any id in the activity's
   * content can be found.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error ButterKnife raises when the id is missing from
    // the layout.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the tv_personal_b field and its gotob click, so the listener is
    // attached to the same instance the activity holds.
    view = Utils.findRequiredView(source, R.id.tv_personal_b, "field 'tv_personal_b' and method 'gotob'");
    target.tv_personal_b = Utils.castView(view, R.id.tv_personal_b, "field 'tv_personal_b'", TextView.class);
    tvPersonalBView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the current one, so a quick double tap calls gotob only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotob();
      }
    });
    target.tv_personal_birthday_msg = Utils.findRequiredViewAsType(source, R.id.tv_personal_birthday_msg, "field 'tv_personal_birthday_msg'", TextView.class);
    target.tv_personal_nike_name_msg = Utils.findRequiredViewAsType(source, R.id.tv_personal_nike_name_msg, "field 'tv_personal_nike_name_msg'", TextView.class);
    target.tv_personal_tel_msg = Utils.findRequiredViewAsType(source, R.id.tv_personal_tel_msg, "field 'tv_personal_tel_msg'", TextView.class);
    target.tv_personal_gander_msg = Utils.findRequiredViewAsType(source, R.id.tv_personal_gander_msg, "field 'tv_personal_gander_msg'", TextView.class);
    target.iv_personal_head_image = Utils.findRequiredViewAsType(source, R.id.iv_personal_head_image, "field 'iv_personal_head_image'", ImageView.class);
    target.tv_personal_area_msg = Utils.findRequiredViewAsType(source, R.id.tv_personal_area_msg, "field 'tv_personal_area_msg'", TextView.class);
    // fl_birthday has a click method but no activity field, so the found view is kept only in
    // flBirthdayView.
    view = Utils.findRequiredView(source, R.id.fl_birthday, "method 'onBirthday'");
    flBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_personal_nike_name, "method 'onNikeName'");
    flPersonalNikeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNikeName();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_personal_tel, "method 'onTel'");
    flPersonalTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_personal_gander_msg, "method 'onGander'");
    flPersonalGanderMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGander();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_personal_head_image, "method 'onHeadImage'");
    flPersonalHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_personal_area, "method 'onArea'");
    flPersonalAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArea();
      }
    });
    // Unlike tv_personal_b, the commit view has no activity field and is bound for its click only.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onCommit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_level, "method 'gotol'");
    tvPersonalLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotol();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // The null check makes a second unbind fail with an exception instead of clearing the same
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before anything else, so any later unbind call is caught by the check
    // above.
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_personal_b = null;
    target.tv_personal_birthday_msg = null;
    target.tv_personal_nike_name_msg = null;
    target.tv_personal_tel_msg = null;
    target.tv_personal_gander_msg = null;
    target.iv_personal_head_image = null;
    target.tv_personal_area_msg = null;

    // The listeners capture the activity, so removing them stops the views from calling into an
    // activity that has been unbound.
    tvPersonalBView.setOnClickListener(null);
    tvPersonalBView = null;
    flBirthdayView.setOnClickListener(null);
    flBirthdayView = null;
    flPersonalNikeNameView.setOnClickListener(null);
    flPersonalNikeNameView = null;
    flPersonalTelView.setOnClickListener(null);
    flPersonalTelView = null;
    flPersonalGanderMsgView.setOnClickListener(null);
    flPersonalGanderMsgView = null;
    flPersonalHeadImageView.setOnClickListener(null);
    flPersonalHeadImageView = null;
    flPersonalAreaView.setOnClickListener(null);
    flPersonalAreaView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    tvPersonalLevelView.setOnClickListener(null);
    tvPersonalLevelView = null;
  }
}
