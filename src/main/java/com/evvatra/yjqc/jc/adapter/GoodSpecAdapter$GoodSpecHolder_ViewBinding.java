/*
 * Binds the spec row's name text and tag flow layout to the holder's fields when the binding is
 * created, and clears those fields again on unbind, which may run only once per binding.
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

public class GoodSpecAdapter$GoodSpecHolder_ViewBinding implements Unbinder {
  private GoodSpecAdapter.GoodSpecHolder target;

  @UiThread
  public GoodSpecAdapter$GoodSpecHolder_ViewBinding(GoodSpecAdapter.GoodSpecHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the row layout must contain both views.
    target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'tvSpecName'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSpecAdapter.GoodSpecHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecName = null;
    target.flowlayout = null;
  }
}
