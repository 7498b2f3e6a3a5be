/*
 * Sets the three view fields of ArticleListFragment from the inflated layout by their ids when it
 * is constructed, and sets them back to null on unbind.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class ArticleListFragment_ViewBinding implements Unbinder {
  private ArticleListFragment target;

  public ArticleListFragment_ViewBinding(ArticleListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view id is missing or the view has a different type, and
    // the quoted field name is used in the error message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleListFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_list = null;
    target.tv_no_data = null;
  }
}
