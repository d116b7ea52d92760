/*
 * Binds the background, round icon, name, discount and end-time views of a card-holder row to the
 * holder's fields, and unbind clears all five once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MineCardHolderAdapter$MineCardHolderHolder_ViewBinding implements Unbinder {
  private MineCardHolderAdapter.MineCardHolderHolder target;

  @UiThread
  public MineCardHolderAdapter$MineCardHolderHolder_ViewBinding(MineCardHolderAdapter.MineCardHolderHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The icon must be a CircleImageView from the hdodenhof library, or this lookup throws for the
    // wrong type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCardHolderAdapter.MineCardHolderHolder target = this.target;
    // Unbinding twice hits this check because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDiscount = null;
    target.tvEndtime = null;
  }
}
