/*
 * Lists an order's details as key/value rows. onCreateItemViewHolder inflates a row into
 * OrderDetailHolder, whose two text views ButterKnife binds, and onBindViewHolder copies the map's
 * "key" and "value" entries into them.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

import java.util.Map;

public class OrderDetailAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new OrderDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> map) {
        if (holder instanceof OrderDetailHolder) {
            OrderDetailHolder orderDetailHolder = (OrderDetailHolder) holder;

            // Values are turned into text by concatenation, so a missing entry shows "null" and a
            // number shows its Java form, such as 12.0 for a Double.
            orderDetailHolder.tvKey.setText(map.get("key") + "");
            orderDetailHolder.tvValue.setText(map.get("value") + "");


        }
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class OrderDetailHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {

        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;

        public OrderDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
