/*
 * Connects AuthIDActivity's annotated fields to the views of its layout. The constructor looks up
 * each id in source and casts it, failing if a view is missing or of another type. unbind clears
 * the fields again. No click handling is wired here, because the activity sets its own listeners.
 */
package com.evvatra.yjqc.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class AuthIDActivity_ViewBinding implements Unbinder {
  private AuthIDActivity target;

  @UiThread
  public AuthIDActivity_ViewBinding(AuthIDActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.ivCardBack = Utils.findRequiredViewAsType(source, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthIDActivity target = this.target;
    // Clearing works only once: target is nulled right after, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivFront = null;
    target.tvNext = null;
    target.ivCardBack = null;
  }
}
