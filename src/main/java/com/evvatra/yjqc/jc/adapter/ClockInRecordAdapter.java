/*
 * Lists clock-in rewards, one row per record map, showing the copper coins earned and when they
 * were earned. Rows are inflated from item_clockin_record, and their views are bound through
 * ButterKnife.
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

public class ClockInRecordAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ClockInRecordHolder(LayoutInflater.from(context).inflate(R.layout.item_clockin_record, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> data) {
        if (holder instanceof ClockInRecordHolder) {
            ClockInRecordHolder h = (ClockInRecordHolder) holder;
            // Concatenation turns a missing value into "null". The trailing ".0" is stripped so
            // whole numbers show no decimals: 5.0 becomes "5" and then "+5 铜币", while 5.5 stays
            // "+5.5 铜币".
            String coin = "" + data.get("copperCoin");
            coin = coin.replaceAll("\\.0$","");
            h.tvMoney.setText("+"+coin+" 铜币");
            h.tvTime.setText(data.get("gmtCreate") + "");
        }
    }

    /**
     * ButterKnife fills tvMoney and tvTime from the row view when the holder is created.
     */
    class ClockInRecordHolder extends Holder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ClockInRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
