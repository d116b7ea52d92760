/*
 * Binds the time label and the left and right message bubbles of a chat row to MsgDetailHolder,
 * and clears them on unbind.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class MsgDetailAdapter$MsgDetailHolder_ViewBinding implements Unbinder {
  private MsgDetailAdapter.MsgDetailHolder target;

  @UiThread
  public MsgDetailAdapter$MsgDetailHolder_ViewBinding(MsgDetailAdapter.MsgDetailHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: the row layout must hold all three ids as TextViews, or the holder
    // constructor throws.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailAdapter.MsgDetailHolder target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
