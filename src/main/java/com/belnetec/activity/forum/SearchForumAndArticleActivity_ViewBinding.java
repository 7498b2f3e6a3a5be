/*
 * Binds SearchForumAndArticleActivity's status bar placeholder, search box, back text, tab
 * indicator and pager from its layout, and nulls them all in unbind. The one-argument constructor
 * finds views under the window's decor view, which requires the content view to be set. Once
 * unbound, the object cannot be reused.
 */
package com.belnetec.activity.forum;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.widget.searchview.EditText_Clear;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchForumAndArticleActivity_ViewBinding implements Unbinder {
  private SearchForumAndArticleActivity target;

  @UiThread
  public SearchForumAndArticleActivity_ViewBinding(SearchForumAndArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchForumAndArticleActivity_ViewBinding(SearchForumAndArticleActivity target,
      View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    // Cast to EditText_Clear, so a view of another type under this id throws.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    // Any TextView, including a subclass, is accepted for this id.
    target.search_back = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'search_back'", TextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchForumAndArticleActivity target = this.target;
    // target is cleared right after this check, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.view_status_bar_place = null;
    target.et_search = null;
    target.search_back = null;
    target.magic_indicator = null;
    target.view_pager = null;
  }
}
