/*
 * Finds the three text views of a RecordListAdapter.ViewHolder by id in its row view and assigns
 * them to the holder; unbind() releases them and may be called only once.
 */
package com.belnetec.yinkai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class RecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordListAdapter.ViewHolder target;

  public RecordListAdapter$ViewHolder_ViewBinding(RecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_do = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tv_do'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordListAdapter.ViewHolder target = this.target;
    // Throws on a repeat call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_do = null;
    target.tv_coin = null;
    target.tv_time = null;
  }
}
