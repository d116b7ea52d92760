/*
 * Looks up the six views of a TakeOrderSelectedHolder by id in the row view and stores them in the
 * holder's fields. unbind later clears those fields again. The constructor has to run before the
 * holder's fields are read, and unbind can succeed only once for each binding.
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

public class TakeOrderSelectedAdapter$TakeOrderSelectedHolder_ViewBinding implements Unbinder {
  private TakeOrderSelectedAdapter.TakeOrderSelectedHolder target;

  @UiThread
  public TakeOrderSelectedAdapter$TakeOrderSelectedHolder_ViewBinding(
      TakeOrderSelectedAdapter.TakeOrderSelectedHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted field name appears in that error.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderSelectedAdapter.TakeOrderSelectedHolder target = this.target;
    // A second unbind call fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row views.
    target.ivAdd = null;
    target.tvName = null;
    target.tvSku = null;
    target.tvPrice = null;
    target.tvGoodNum = null;
    target.ivMinus = null;
  }
}
