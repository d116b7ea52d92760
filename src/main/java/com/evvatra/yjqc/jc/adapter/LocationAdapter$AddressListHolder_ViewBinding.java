/*
 * Binds the name, location and select-icon views of an address row to the holder's fields, and
 * unbind clears them once.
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

public class LocationAdapter$AddressListHolder_ViewBinding implements Unbinder {
  private LocationAdapter.AddressListHolder target;

  @UiThread
  public LocationAdapter$AddressListHolder_ViewBinding(LocationAdapter.AddressListHolder target,
      View source) {
    this.target = target;

    // The lookups throw if an id is missing or has the wrong view type, so item_location must
    // provide two TextViews and one ImageView under these ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAdapter.AddressListHolder target = this.target;
    // A repeated unbind finds target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLocation = null;
    target.ivSelect = null;
  }
}
