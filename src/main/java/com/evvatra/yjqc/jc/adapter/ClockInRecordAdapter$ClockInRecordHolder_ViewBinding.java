/*
 * Attaches the clock-in record row's amount and time text views to a
 * ClockInRecordAdapter.ClockInRecordHolder, and detaches them again. The constructor finds both
 * views by id in the row. unbind sets them back to null and can be called only once.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class ClockInRecordAdapter$ClockInRecordHolder_ViewBinding implements Unbinder {
    private ClockInRecordAdapter.ClockInRecordHolder target;

    @UiThread
    public ClockInRecordAdapter$ClockInRecordHolder_ViewBinding(ClockInRecordAdapter.ClockInRecordHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks tv_money or that view is not a TextView; the field name is
        // given for the error message.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockInRecordAdapter.ClockInRecordHolder target = this.target;
        // A second unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tvTime = null;
    }
}
