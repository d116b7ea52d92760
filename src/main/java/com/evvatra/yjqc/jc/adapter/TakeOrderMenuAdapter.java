/*
 * Draws the ordering category menu from maps, one row per entry with its name. The selected row
 * gets a white background and the rest get grey. Only the hot-sale and discount names get an icon;
 * every other row hides it. setSelectedPosition both stores the index and redraws every row, so
 * callers need no separate refresh.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

import java.util.Map;

public class TakeOrderMenuAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    /**
     * Index of the row painted white; starts at the first row.
     */
    private int selectedPosition = 0;

    private Context context;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TakeOrderMenuHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_take_order_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> dataBean) {
        if (holder instanceof TakeOrderMenuHolder) {
            TakeOrderMenuHolder menuHolder = (TakeOrderMenuHolder) holder;

            // Selection compares the bound position with selectedPosition, so an index past the
            // last row leaves every row grey.
            menuHolder.itemView.setBackgroundColor(selectedPosition == position
                    ? ContextCompat.getColor(context, R.color.white)
                    : ContextCompat.getColor(context, R.color.color_bg_gray));

            //显示图标
            menuHolder.ivIcon.setVisibility(View.GONE);
            // The icon is hidden first so that a recycled row that showed an icon does not keep it
            // for a plain name.
            String menu = dataBean.get("name") + "";
            menuHolder.tvMenu.setText(menu);
            // Names must match the labels exactly, e.g. a row named 热售 gets the hot icon.
            if (menu.equals("热售")) {
                menuHolder.ivIcon.setVisibility(View.VISIBLE);
                menuHolder.ivIcon.setImageResource(R.mipmap.hot);
            } else if (menu.equals("折扣")) {
                menuHolder.ivIcon.setVisibility(View.VISIBLE);
                menuHolder.ivIcon.setImageResource(R.mipmap.discounts);
            }
        }
    }

    class TakeOrderMenuHolder extends Holder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_menu)
        TextView tvMenu;

        public TakeOrderMenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
