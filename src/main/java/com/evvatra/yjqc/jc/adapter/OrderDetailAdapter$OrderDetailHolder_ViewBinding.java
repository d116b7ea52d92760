/*
 * Binds the key and value text views of an order-detail row holder and clears them on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's name.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class OrderDetailAdapter$OrderDetailHolder_ViewBinding implements Unbinder {

    private OrderDetailAdapter.OrderDetailHolder holder;

    @UiThread
    public OrderDetailAdapter$OrderDetailHolder_ViewBinding(OrderDetailAdapter.OrderDetailHolder holder, View source) {
        this.holder = holder;
        // A missing id or a wrong view type makes ButterKnife throw while the row is created.
        holder.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field \'tvKey\'", TextView.class);
        holder.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field \'tvValue\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailAdapter.OrderDetailHolder orderDetailHolder = holder;
        // A repeated unbind throws, because the holder reference is already null.
        if (orderDetailHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder = null;
            orderDetailHolder.tvKey = null;
            orderDetailHolder.tvValue = null;
        }
    }
}
