/*
 * Shows a fixed list of payment modes, each with a name, an icon chosen from that name, and a mark
 * on the single selected row. Clicking a row, through the base adapter's item-click hook, stores
 * its index in selectedIndex and redraws the list so the mark moves. getSelectedIndex and
 * getPayModes let the caller read the choice.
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
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

import java.util.Arrays;

public class SelectPayModeAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Holds only Alipay, so the list has one row.
     */
    private String[] payModes = {"支付宝"};

    private Context context;

    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String[] getPayModes() {
        return payModes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        setData(Arrays.asList(payModes));
        return new SelectPayModeHolder(LayoutInflater.from(context).inflate(R.layout.item_select_pay, parent, false));
    }

    @Override
    public int getItemCount() {
        return payModes.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, String dataBean) {
        if (holder instanceof SelectPayModeHolder) {
            SelectPayModeHolder selectHolder = (SelectPayModeHolder) holder;
            selectHolder.tvPayType.setText(dataBean);
            // Maps the displayed name to its icon. Names other than Alipay and WeChat keep
            // whatever icon the layout or a previous bind left.
            switch (dataBean) {
                case "支付宝":
                    selectHolder.ivPayType.setImageResource(R.mipmap.alipay);
                    break;
                case "微信":
                    selectHolder.ivPayType.setImageResource(R.mipmap.wechat);
                    break;
                default:
                    break;
            }
            // Only the row whose position equals selectedIndex shows the mark, so exactly one row
            // is marked while selectedIndex is in range.
            selectHolder.ivSel.setVisibility(selectedIndex != position ? View.GONE : View.VISIBLE);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object model) {
                    // This position is the clicked row reported by the base adapter; it shadows
                    // the enclosing method's bound position.
                    selectedIndex = position;
                    notifyDataSetChanged();
                }

                @Override
                public void onItemLongClick(int position, Object model) {

                }
            });
        }
    }

    class SelectPayModeHolder extends Holder {

        @BindView(R.id.iv_pay_type)
        ImageView ivPayType;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.iv_sel)
        ImageView ivSel;

        public SelectPayModeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
