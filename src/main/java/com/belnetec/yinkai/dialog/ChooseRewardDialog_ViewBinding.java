/*
 * Connects ChooseRewardDialog to its inflated layout. The constructor looks up each required view
 * by id and stores it in the dialog's fields. For the eight buttons it also attaches a debouncing
 * click listener that forwards the clicked view, cast to RadioButton, to onClickCheckBox. unbind
 * clears those fields and listeners and may run only once per binding.
 */
package com.belnetec.yinkai.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ChooseRewardDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChooseRewardDialog target;

  /**
   * Each button is also kept here as a plain View so that unbind can remove its click listener.
   */
  private View text1ClickView;

  private View text2ClickView;

  private View text3ClickView;

  private View text4ClickView;

  private View text5ClickView;

  private View text6ClickView;

  private View text7ClickView;

  private View text8ClickView;

  /**
   * source must be the view inflated from the dialog layout. Every lookup is required, so a
   * missing id or a view of the wrong type makes the constructor throw, with the quoted field or
   * method name in the message.
   */
  public ChooseRewardDialog_ViewBinding(final ChooseRewardDialog target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the field and the click target, so the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.text_1, "field 'text1' and method 'onClickCheckBox'");
    target.text1 = Utils.castView(view, R.id.text_1, "field 'text1'", RadioButton.class);
    text1ClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the last accepted one, so a fast double tap runs onClickCheckBox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks that the clicked view is a RadioButton before passing it on, and fails
        // otherwise.
        target.onClickCheckBox(Utils.castParam(v, "doClick", 0, "onClickCheckBox", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.text_2, "field 'text2' and method 'onClickCheckBox'");
    target.text2 = Utils.castView(view, R.id.text_2, "field 'text2'", RadioButton.class);
    text2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(Utils.castParam(v, "doClick", 0, "onClickCheckBox", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.text_3, "field 'text3' and method 'onClickCheckBox'");
    target.text3 = Utils.castView(view, R.id.text_3, "field 'text3'", RadioButton.class);
    text3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(Utils.castParam(v, "doClick", 0, "onClickCheckBox", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.text_4, "field 'text4' and method 'onClickCheckBox'");
    target.text4 = Utils.castView(view, R.id.text_4, "field 'text4'", RadioButton.class);
    text4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(Utils.castParam(v, "doClick", 0, "onClickCheckBox", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.text_5, "field 'text5' and method 'onClickCheckBox'");
    target.text5 = Utils.castView(view, R.id.text_5, "field 'text5'", RadioButton.class);
    text5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(Utils.castParam(v, "doClick", 0, "onClickCheckBox", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.text_6, "field 'text6' and method 'onClickCheckBox'");
    target.text6 = Utils.castView(view, R.id.text_6, "field 'text6'", RadioButton.class);
    text6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(Utils.castParam(v, "doClick", 0, "onClickCheckBox", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.text_7, "field 'text7' and method 'onClickCheckBox'");
    target.text7 = Utils.castView(view, R.id.text_7, "field 'text7'", RadioButton.class);
    text7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(Utils.castParam(v, "doClick", 0, "onClickCheckBox", 0, RadioButton.class));
      }
    });
    // The eighth button is bound like the rest; whether the custom-amount field is visible is
    // decided in onClickCheckBox, not here.
    view = Utils.findRequiredView(source, R.id.text_8, "field 'text8' and method 'onClickCheckBox'");
    target.text8 = Utils.castView(view, R.id.text_8, "field 'text8'", RadioButton.class);
    text8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(Utils.castParam(v, "doClick", 0, "onClickCheckBox", 0, RadioButton.class));
      }
    });
    // The text field and the balance label get no listeners, so unbind only needs to clear their
    // fields.
    target.etCusReward = Utils.findRequiredViewAsType(source, R.id.cus_reward_edit, "field 'etCusReward'", EditText.class);
    target.tvUserGoldNum = Utils.findRequiredViewAsType(source, R.id.user_gold_num_show, "field 'tvUserGoldNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseRewardDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views; any later use of them, such
    // as by setMyGoldNum, would then hit null.
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.text7 = null;
    target.text8 = null;
    target.etCusReward = null;
    target.tvUserGoldNum = null;

    // Removing the listeners means the views no longer hold callbacks into the dialog.
    text1ClickView.setOnClickListener(null);
    text1ClickView = null;
    text2ClickView.setOnClickListener(null);
    text2ClickView = null;
    text3ClickView.setOnClickListener(null);
    text3ClickView = null;
    text4ClickView.setOnClickListener(null);
    text4ClickView = null;
    text5ClickView.setOnClickListener(null);
    text5ClickView = null;
    text6ClickView.setOnClickListener(null);
    text6ClickView = null;
    text7ClickView.setOnClickListener(null);
    text7ClickView = null;
    text8ClickView.setOnClickListener(null);
    text8ClickView = null;
  }
}
