/*
 * Connects HospitalSearchActivity's fields to views found by id and wires three of those views to
 * click methods on the activity. The constructor either searches the activity window's decor view
 * or a given root; each required lookup throws if the id is absent or the view has the wrong type.
 * For tv_location, tv_be_good_at and tv_tag_all, the found view is kept in a private field so that
 * unbind can remove its click listener after clearing the activity's fields. unbind throws if it
 * is called a second time.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class HospitalSearchActivity_ViewBinding implements Unbinder {
  private HospitalSearchActivity target;

  /**
   * Held only to detach the click listener on unbind; the same holds for the two fields below.
   */
  private View tvLocationView;

  private View tvBeGoodAtView;

  private View tvTagAllView;

  public HospitalSearchActivity_ViewBinding(HospitalSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can call its methods.
   */
  public HospitalSearchActivity_ViewBinding(final HospitalSearchActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.cl = Utils.findRequiredView(source, R.id.cl, "field 'cl'");
    target.iv_zz = Utils.findRequiredViewAsType(source, R.id.iv_zz, "field 'iv_zz'", ImageView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    // One lookup serves both the field and the click method, and the message names both, so a
    // missing id points to either.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'tv_location'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    // The debouncing listener filters rapid repeat clicks before calling tv_location.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_location();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_be_good_at, "field 'tv_be_good_at' and method 'tv_be_good_at'");
    target.tv_be_good_at = Utils.castView(view, R.id.tv_be_good_at, "field 'tv_be_good_at'", TextView.class);
    tvBeGoodAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_be_good_at();
      }
    });
    target.hsv_tag = Utils.findRequiredViewAsType(source, R.id.hsv_tag, "field 'hsv_tag'", HorizontalScrollView.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tag_all, "field 'tv_tag_all' and method 'tv_tag_all'");
    target.tv_tag_all = Utils.castView(view, R.id.tv_tag_all, "field 'tv_tag_all'", TextView.class);
    tvTagAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_tag_all();
      }
    });
    target.ll_tag_root = Utils.findRequiredView(source, R.id.ll_tag_root, "field 'll_tag_root'");
  }

  @Override
  public void unbind() {
    HospitalSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_title = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.et_search = null;
    target.cl = null;
    target.iv_zz = null;
    target.iv_location = null;
    target.tv_location = null;
    target.tv_be_good_at = null;
    target.hsv_tag = null;
    target.ll_tag = null;
    target.tv_tag_all = null;
    target.ll_tag_root = null;

    // Listeners are removed from the kept views so they no longer reach the activity.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvBeGoodAtView.setOnClickListener(null);
    tvBeGoodAtView = null;
    tvTagAllView.setOnClickListener(null);
    tvTagAllView = null;
  }
}
