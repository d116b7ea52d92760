/*
 * Wires the two views of a MineMoreAddHolder row to the holder's fields and clears them again.
 * ButterKnife.bind in the holder constructor finds this class by its name, and unbind may succeed
 * only once after construction.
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

public class MineMoreAddAdapter$MineMoreAddHolder_ViewBinding implements Unbinder {
  private MineMoreAddAdapter.MineMoreAddHolder target;

  @UiThread
  public MineMoreAddAdapter$MineMoreAddHolder_ViewBinding(
      MineMoreAddAdapter.MineMoreAddHolder target, View source) {
    this.target = target;

    target.ivMineMenu = Utils.findRequiredViewAsType(source, R.id.iv_mine_menu, "field 'ivMineMenu'", ImageView.class);
    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tvMenuName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMoreAddAdapter.MineMoreAddHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineMenu = null;
    target.tvMenuName = null;
  }
}
