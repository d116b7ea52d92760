/*
 * Looks up the four text views of an UploadOrderGoodHolder by id in the row view and stores them
 * in its fields. unbind clears them and can succeed only once.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class UploadOrderGoodAdapter$UploadOrderGoodHolder_ViewBinding implements Unbinder {
  private UploadOrderGoodAdapter.UploadOrderGoodHolder target;

  @UiThread
  public UploadOrderGoodAdapter$UploadOrderGoodHolder_ViewBinding(
      UploadOrderGoodAdapter.UploadOrderGoodHolder target, View source) {
    this.target = target;

    // A missing view or a view of another type makes this throw, naming the field.
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadOrderGoodAdapter.UploadOrderGoodHolder target = this.target;
    // target is set to null on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodName = null;
    target.tvSku = null;
    target.tvGoodNum = null;
    target.tvGoodPrice = null;
  }
}
