/*
 * Finds the RecyclerView with id rv in the inflated layout and stores it in the fragment's
 * mRecycleview, clearing it again on unbind.
 */
package com.evvatra.yjqc.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class HotChildFragment_ViewBinding implements Unbinder {
  private HotChildFragment target;

  @UiThread
  public HotChildFragment_ViewBinding(HotChildFragment target, View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotChildFragment target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
  }
}
