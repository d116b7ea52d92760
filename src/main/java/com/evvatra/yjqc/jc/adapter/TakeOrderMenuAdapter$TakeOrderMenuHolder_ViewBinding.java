/*
 * Assigns the menu holder's icon and label views from an item layout by ID and clears them in
 * unbind, which may be called only once per binding.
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

public class TakeOrderMenuAdapter$TakeOrderMenuHolder_ViewBinding implements Unbinder {
  private TakeOrderMenuAdapter.TakeOrderMenuHolder target;

  @UiThread
  public TakeOrderMenuAdapter$TakeOrderMenuHolder_ViewBinding(
      TakeOrderMenuAdapter.TakeOrderMenuHolder target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the ID or holds a view of another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderMenuAdapter.TakeOrderMenuHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvMenu = null;
  }
}
