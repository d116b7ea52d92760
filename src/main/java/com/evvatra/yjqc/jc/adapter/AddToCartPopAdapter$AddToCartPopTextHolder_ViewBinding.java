/*
 * Wires the key/value holder of the add-to-cart list to its row, filling its two text fields from
 * the inflated view and clearing them again in unbind.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class AddToCartPopAdapter$AddToCartPopTextHolder_ViewBinding implements Unbinder {
  private AddToCartPopAdapter.AddToCartPopTextHolder target;

  @UiThread
  public AddToCartPopAdapter$AddToCartPopTextHolder_ViewBinding(AddToCartPopAdapter.AddToCartPopTextHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so the row layout must hold tv_key and tv_value as TextViews or
    // binding throws.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToCartPopAdapter.AddToCartPopTextHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
  }
}
