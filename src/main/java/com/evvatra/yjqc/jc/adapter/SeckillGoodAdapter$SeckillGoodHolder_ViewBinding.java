/*
 * Fills the seckill good holder's five views from its item view and clears them on unbind. Each
 * required lookup throws if its id is missing or the view has the wrong type, so the item layout
 * must contain all five views with these types. unbind nulls the target before clearing the
 * fields, and a second call throws IllegalStateException.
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

public class SeckillGoodAdapter$SeckillGoodHolder_ViewBinding implements Unbinder {
  private SeckillGoodAdapter.SeckillGoodHolder target;

  @UiThread
  public SeckillGoodAdapter$SeckillGoodHolder_ViewBinding(SeckillGoodAdapter.SeckillGoodHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvSeckillPrice = Utils.findRequiredViewAsType(source, R.id.tv_seckill_price, "field 'tvSeckillPrice'", TextView.class);
    // tvBuy is the view the adapter attaches its buy click listener to.
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillGoodAdapter.SeckillGoodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvMarketPrice = null;
    target.tvSeckillPrice = null;
    target.tvBuy = null;
  }
}
