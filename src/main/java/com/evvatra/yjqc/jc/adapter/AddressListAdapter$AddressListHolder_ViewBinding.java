/*
 * Wires the address-row holder to its inflated row. The constructor finds the name, phone and
 * location texts and the select and delete icons by id and stores them in the holder. Unbind nulls
 * target first and then all five fields, so a repeated unbind throws instead of running twice.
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

public class AddressListAdapter$AddressListHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.AddressListHolder target;

  @UiThread
  public AddressListAdapter$AddressListHolder_ViewBinding(AddressListAdapter.AddressListHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type there, fails binding at once.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.AddressListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvLocation = null;
    target.ivSelect = null;
    target.ivDelete = null;
  }
}
