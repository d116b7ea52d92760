/*
 * Wires the day-tab holder to its row, storing the day text and the marker view v and nulling both
 * in unbind. The marker is looked up as a plain View, so any view type with that id is accepted.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class AppointDayAdapter$AppointDayHolder_ViewBinding implements Unbinder {
  private AppointDayAdapter.AppointDayHolder target;

  @UiThread
  public AppointDayAdapter$AppointDayHolder_ViewBinding(AppointDayAdapter.AppointDayHolder target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointDayAdapter.AppointDayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.tvDay = null;
    target.v = null;
  }
}
