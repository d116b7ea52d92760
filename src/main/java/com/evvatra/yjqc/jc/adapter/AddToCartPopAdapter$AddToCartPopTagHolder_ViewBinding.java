/*
 * Wires the tag-row holder of the add-to-cart list to its inflated row. The constructor finds the
 * label and flow-layout views by id and stores them in the holder's fields, and unbind sets them
 * back to null.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddToCartPopAdapter$AddToCartPopTagHolder_ViewBinding implements Unbinder {
  private AddToCartPopAdapter.AddToCartPopTagHolder target;

  @UiThread
  public AddToCartPopAdapter$AddToCartPopTagHolder_ViewBinding(AddToCartPopAdapter.AddToCartPopTagHolder target,
      View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToCartPopAdapter.AddToCartPopTagHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.flowlayout = null;
  }
}
