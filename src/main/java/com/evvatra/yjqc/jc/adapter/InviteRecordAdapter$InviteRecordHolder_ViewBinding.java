/*
 * Binds the name, time and score text views of an invite-record row to the holder's fields, and
 * unbind nulls those fields once.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class InviteRecordAdapter$InviteRecordHolder_ViewBinding implements Unbinder {
  private InviteRecordAdapter.InviteRecordHolder target;

  @UiThread
  public InviteRecordAdapter$InviteRecordHolder_ViewBinding(InviteRecordAdapter.InviteRecordHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or is not a TextView, so the row layout
    // must define all three ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecordAdapter.InviteRecordHolder target = this.target;
    // Calling unbind twice reaches this check with target already null and throws instead of
    // ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvScore = null;
  }
}
