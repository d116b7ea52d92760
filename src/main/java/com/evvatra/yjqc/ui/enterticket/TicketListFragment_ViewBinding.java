/*
 * Assigns TicketListFragment's list and refresh-layout fields from the views with ids rv and
 * refreshLayout under the given root, and clears them again in unbind.
 */
package com.evvatra.yjqc.ui.enterticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;

public class TicketListFragment_ViewBinding implements Unbinder {
  private TicketListFragment target;

  @UiThread
  public TicketListFragment_ViewBinding(TicketListFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing or the view has another type.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketListFragment target = this.target;
    // Nulling target makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.refreshLayout = null;
  }
}
