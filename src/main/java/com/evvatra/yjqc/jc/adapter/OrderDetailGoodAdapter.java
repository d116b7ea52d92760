/*
 * Shows the goods of an order, one row per map, with the description, price visibility and
 * placeholder chosen by an order type that the caller sets. getItemCount caps the list at three
 * rows until setExpanded(true) or order type 2 lifts the cap. onCreateItemViewHolder inflates a
 * row into OrderDetailGoodHolder, and onBindViewHolder fills it from the map.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.util.Map;

public class OrderDetailGoodAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    /**
     * Read only by getItemCount; setExpanded does not notify the adapter itself.
     */
    private boolean expanded = false;

    /**
     * This class compares it against 0, 1, 2 and 3. It defaults to 0, which hides prices and caps
     * the list.
     */
    private double orderType;

    public void setOrderType(double orderType) {
        this.orderType = orderType;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new OrderDetailGoodHolder(LayoutInflater.from(context).inflate(R.layout.item_good_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> map) {
        if (holder instanceof OrderDetailGoodHolder) {
            OrderDetailGoodHolder orderDetailGoodHolder = (OrderDetailGoodHolder) holder;

            // Order type 1 replaces the item's tag with a fixed label, and further down it picks
            // the goods placeholder image.
            if (orderType == 1) {
                orderDetailGoodHolder.tvOrderDesc.setText("堂食");
            } else {
                orderDetailGoodHolder.tvOrderDesc.setText(map.get("tag") + "");
            }
            orderDetailGoodHolder.tvGoodName.setText(map.get("name") + "");
            // Types 0 and 3 hide the price, and every other type shows it.
            orderDetailGoodHolder.tvGoodPrice.setVisibility(orderType == 0 || orderType == 3 ? View.GONE : View.VISIBLE);
            orderDetailGoodHolder.tvGoodPrice.setText(map.get("price") + "");
            // A number stored as 2.0 becomes "x2" once ".0" is removed.
            orderDetailGoodHolder.tvGoodNum.setText("x" + (map.get("number") + "").replace(".0", ""));

            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), orderDetailGoodHolder.ivGood, map.get("coverUrl") + "",
                    GlideOptions.builder().placeholder(
                            orderType == 1 ? R.drawable.place_good : R.drawable.place).build());

        }

    }

    @Override
    public int getItemCount() {
        // The expression groups as (expanded || type 2) ? full count : min(size, 3). With neither
        // condition true, 5 items show 3 rows and 2 items show 2.
        return expanded || orderType == 2 ? super.getItemCount() : data.size() <= 3 ? data.size() : 3;
    }

    class OrderDetailGoodHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {

        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_order_desc)
        TextView tvOrderDesc;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;

        public OrderDetailGoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
