/*
 * Assigns EnterTicketActivity's five view fields from the given root and routes clicks on iv_back
 * to onViewClicked. unbind nulls every field and removes the click listener; the target field
 * guards against a second unbind.
 */
package com.evvatra.yjqc.ui.enterticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.evvatra.yjqc.R;

public class EnterTicketActivity_ViewBinding implements Unbinder {
  private EnterTicketActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public EnterTicketActivity_ViewBinding(final EnterTicketActivity target, View source) {
    this.target = target;

    View view;
    target.tlOrderList = Utils.findRequiredViewAsType(source, R.id.sl_list, "field 'tlOrderList'", SegmentTabLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'frameLayout'", FrameLayout.class);
    // Looked up as a plain view first because the same view serves both the field and the click
    // method, and the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterTicketActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrderList = null;
    target.frameLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
