/*
 * Finds the goods row's image, text and button views in an item layout by ID and assigns each to
 * the matching holder field. unbind detaches the holder and nulls every field it set.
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

public class TakeOrderGoodAdapter$TakeOrderGoodHolder_ViewBinding implements Unbinder {
  private TakeOrderGoodAdapter.TakeOrderGoodHolder target;

  @UiThread
  public TakeOrderGoodAdapter$TakeOrderGoodHolder_ViewBinding(
      TakeOrderGoodAdapter.TakeOrderGoodHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is absent or its view is not of the given class, so
    // all eight IDs must exist in the layout with these types.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'ivSoldOut'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderGoodAdapter.TakeOrderGoodHolder target = this.target;
    // Clearing target first makes any second call fail here. Nulling the fields lets the holder
    // drop its references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGood = null;
    target.ivSoldOut = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.ivAdd = null;
    target.tvGoodNum = null;
    target.ivMinus = null;
  }
}
