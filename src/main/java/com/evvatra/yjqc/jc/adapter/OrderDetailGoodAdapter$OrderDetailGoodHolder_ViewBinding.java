/*
 * Fills the five view fields of a goods row holder from the inflated row, and sets them to null on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's name.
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

public class OrderDetailGoodAdapter$OrderDetailGoodHolder_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and the first unbind.
     */
    private OrderDetailGoodAdapter.OrderDetailGoodHolder holder;

    @UiThread
    public OrderDetailGoodAdapter$OrderDetailGoodHolder_ViewBinding(OrderDetailGoodAdapter.OrderDetailGoodHolder holder, View source) {
        this.holder = holder;
        // Every lookup is required: a missing id or a view of another type makes ButterKnife throw
        // during row creation, so item_good_detail must contain all five views.
        holder.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field \'ivGood\'", ImageView.class);
        holder.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field \'tvGoodName\'", TextView.class);
        holder.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field \'tvOrderDesc\'", TextView.class);
        holder.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field \'tvGoodPrice\'", TextView.class);
        holder.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field \'tvGoodNum\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailGoodAdapter.OrderDetailGoodHolder orderDetailGoodHolder = holder;
        // Unbinding twice throws rather than clearing an already empty binding.
        if (orderDetailGoodHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder = null;
            orderDetailGoodHolder.ivGood = null;
            orderDetailGoodHolder.tvGoodName = null;
            orderDetailGoodHolder.tvOrderDesc = null;
            orderDetailGoodHolder.tvGoodPrice = null;
            orderDetailGoodHolder.tvGoodNum = null;
        }
    }
}
