/*
 * Looks up the pay-mode holder's icon, name text and selection mark in an item layout by ID and
 * assigns them to the holder's fields. unbind detaches the holder and nulls those fields.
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

public class SelectPayModeAdapter$SelectPayModeHolder_ViewBinding implements Unbinder {
  private SelectPayModeAdapter.SelectPayModeHolder target;

  @UiThread
  public SelectPayModeAdapter$SelectPayModeHolder_ViewBinding(
      SelectPayModeAdapter.SelectPayModeHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so the layout must contain all
    // three IDs.
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayModeAdapter.SelectPayModeHolder target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayType = null;
    target.tvPayType = null;
    target.ivSel = null;
  }
}
