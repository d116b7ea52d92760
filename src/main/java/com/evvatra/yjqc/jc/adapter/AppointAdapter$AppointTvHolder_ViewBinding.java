/*
 * Wires AppointAdapter's text-only holder to its row, setting its single TextView from the view
 * with id tv and clearing it in unbind. A second unbind throws because target is already null.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class AppointAdapter$AppointTvHolder_ViewBinding implements Unbinder {
  private AppointAdapter.AppointTvHolder target;

  @UiThread
  public AppointAdapter$AppointTvHolder_ViewBinding(AppointAdapter.AppointTvHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointAdapter.AppointTvHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
