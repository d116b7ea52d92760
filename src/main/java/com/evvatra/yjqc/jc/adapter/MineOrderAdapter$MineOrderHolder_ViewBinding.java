/*
 * Connects the thirteen views of one order row to the fields of MineOrderHolder when the holder
 * calls ButterKnife.bind, and drops those references in unbind. Each lookup is by id in the row
 * view; the field-name string only appears in the error that a failed lookup raises.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class MineOrderAdapter$MineOrderHolder_ViewBinding implements Unbinder {
  private MineOrderAdapter.MineOrderHolder target;

  @UiThread
  public MineOrderAdapter$MineOrderHolder_ViewBinding(MineOrderAdapter.MineOrderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the given class. The inflated order row must therefore contain all thirteen ids with
    // matching widget types.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvEatType = Utils.findRequiredViewAsType(source, R.id.tv_eat_type, "field 'tvEatType'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.btnGray = Utils.findRequiredViewAsType(source, R.id.btn_gray, "field 'btnGray'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
    target.tvPaytimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_paytime_left, "field 'tvPaytimeLeft'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local before nulling the field lets the method still clear the
    // holder's views after this binding has let go of it.
    MineOrderAdapter.MineOrderHolder target = this.target;
    // Calling unbind a second time finds the field null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's view fields stay null afterwards, so any later access to them through the
    // holder fails.
    target.tvShopName = null;
    target.tvState = null;
    target.llOrderDetail = null;
    target.ivGood = null;
    target.tvGoodName = null;
    target.tvEatType = null;
    target.tvGoodPrice = null;
    target.tvGoodNum = null;
    target.btnGray = null;
    target.btnPay = null;
    target.tvPaytimeLeft = null;
    target.tvLeft = null;
    target.llBottom = null;
  }
}
