/*
 * Wires the time-slot holder's two text views to their views in an item layout and clears them
 * again. The constructor must run before the holder is bound, and unbind may run only once.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class SeckillTimeAdapter$SeckillTimeHolder_ViewBinding implements Unbinder {
  private SeckillTimeAdapter.SeckillTimeHolder target;

  @UiThread
  public SeckillTimeAdapter$SeckillTimeHolder_ViewBinding(SeckillTimeAdapter.SeckillTimeHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillTimeAdapter.SeckillTimeHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvState = null;
  }
}
