/*
 * Wires the menu-card holder of AppointAdapter to its row, storing the image and caption views
 * found by id and clearing them in unbind.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class AppointAdapter$AppointHolder_ViewBinding implements Unbinder {
  private AppointAdapter.AppointHolder target;

  @UiThread
  public AppointAdapter$AppointHolder_ViewBinding(AppointAdapter.AppointHolder target, View source) {
    this.target = target;

    // Both views are required lookups, so a layout that lacks either id fails at bind.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointAdapter.AppointHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.tvMenu = null;
  }
}
