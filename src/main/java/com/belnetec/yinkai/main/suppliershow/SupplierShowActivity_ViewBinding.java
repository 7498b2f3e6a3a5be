package com.belnetec.yinkai.main.suppliershow;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class SupplierShowActivity_ViewBinding implements Unbinder {
  private SupplierShowActivity target;

  public SupplierShowActivity_ViewBinding(SupplierShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplierShowActivity_ViewBinding(SupplierShowActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SupplierShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
