/*
 * Finds the video screen's player, author row, counters and like views in a view tree and writes
 * them into VideoPlayerActivity's fields. It also attaches debounced click listeners that forward
 * taps to the activity's goUserInfo, iv_share, iv_back and ll_dz methods. The tapped views are
 * kept in private fields so that unbind can detach their listeners after it has nulled the
 * activity's fields. Binding must happen after the layout is set, and unbind can run only once.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Binds the video screen's player, author row and counters, and its share, back, like and author clicks.
 */
public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private VideoPlayerActivity target;

  /**
   * Every view that carries a listener is held here, because share, back and the like row have no
   * activity field. unbind needs these references to remove the listeners.
   */
  private View viewIvShare;

  private View viewIvBack;

  private View viewLlDz;

  private View viewIvUserHead;

  private View viewTvUserName;

  /**
   * Uses the decor view as the source, so the activity's content view must already be set.
   */
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners below can call back into the activity.
   */
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.ll_root = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_user_info = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info'");
    // A single lookup serves both the field and the click handler. The head image and the user
    // name both call goUserInfo, so a tap on either one does the same thing.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head' and method 'goUserInfo'");
    target.iv_user_head = Utils.castView(view, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    viewIvUserHead = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap triggers goUserInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserInfo();
      }
    });
    target.level_image = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'level_image'", ImageView.class);
    target.iv_identity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'iv_identity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'goUserInfo'");
    target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    viewTvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserInfo();
      }
    });
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    target.tv_review_count = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'tv_review_count'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_dz = Utils.findRequiredViewAsType(source, R.id.iv_dz, "field 'iv_dz'", ImageView.class);
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    // Share, back and the like row only bind a method, so the private view field is the sole
    // reference to them.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'iv_share'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dz, "method 'll_dz'");
    viewLlDz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_dz();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceVideoPlayer = null;
    target.ll_root = null;
    target.ll_user_info = null;
    target.iv_user_head = null;
    target.level_image = null;
    target.iv_identity = null;
    target.tv_user_name = null;
    target.tv_focus = null;
    target.tv_title = null;
    target.tv_read_count = null;
    target.tv_review_count = null;
    target.tv_date = null;
    target.iv_dz = null;
    target.tv_dz = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlDz.setOnClickListener(null);
    viewLlDz = null;
    viewIvUserHead.setOnClickListener(null);
    viewIvUserHead = null;
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
  }
}
