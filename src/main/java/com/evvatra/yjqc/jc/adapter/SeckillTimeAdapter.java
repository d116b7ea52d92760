/*
 * Drives a strip of ten rush-sale start hours, from 06 to 24, each shown as a slot a quarter of
 * the screen wide. Binding reads the current hour in China and labels each slot not started, in
 * progress or ended by comparing that hour with the slot's hour and the next slot's hour. It
 * paints the slot at selectedPosition red and the rest grey. A click reports the slot index to the
 * registered OnTimeSelectListener, together with whether the slot's label reads in progress.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.DateUtils;
import com.zenredor.commonlibrary.util.ScreenUtils;

import java.util.Arrays;

public class SeckillTimeAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Slot start hours as two-digit text. Each slot runs until the next entry's hour, so entry i
     * is both a slot and the end bound of slot i-1.
     */
    private String[] times = {"06", "08", "10", "12", "14", "16", "18", "20", "22", "24"};

    private Context context;

    private OnTimeSelectListener listener;

    /**
     * Index of the highlighted slot; it is 0 until set.
     */
    private int selectedPosition;

    public String[] getTimes() {
        return times;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the caller must refresh the adapter for the colours to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Hands the fixed hour list to the base adapter on every holder creation; binding itself
        // reads times by position, not from the dataBean argument.
        setData(Arrays.asList(times));
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_seckill_time, parent, false);
        return new SeckillTimeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, String dataBean) {
        if (holder instanceof SeckillTimeHolder){
            SeckillTimeHolder timeHolder = (SeckillTimeHolder) holder;
            ViewGroup.LayoutParams params = timeHolder.itemView.getLayoutParams();
            // Four slots fill the screen width, e.g. 1080 px gives 270 px per slot.
            params.width = ScreenUtils.getScreenWidth(context) / 4;
            timeHolder.itemView.setLayoutParams(params);

            int hour = DateUtils.getCurrentHourInChina();
            timeHolder.tvTime.setText(times[position] + ":00");
            //设置选中颜色
            if (selectedPosition == position) {
                timeHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_seckill_red));
                timeHolder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.white));
                timeHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                timeHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_seckill_gray));
                timeHolder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_seckill_tv_gray));
                timeHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_seckill_tv_gray));
            }

            // With hour 9, slot "08" fails 9 < 8 and passes 9 < 10, so it reads in progress. Slot
            // "10" reads not started. Slot "06" fails both 9 < 6 and 9 < 8, so it reads ended.
            if(hour < Integer.valueOf(times[position])){
                timeHolder.tvState.setText("抢购未开始");
            }else if(hour < Integer.valueOf(times[position + 1])){
                timeHolder.tvState.setText("抢购进行中");
            }else{
                timeHolder.tvState.setText("抢购已结束");
            }

            timeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // isStart is derived from the label text set during binding, so it follows
                        // the hour read at bind time, not at click time.
                        String state = timeHolder.tvState.getText().toString();
                        listener.onTimeSelected(position, state.equals("抢购进行中"));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return times.length;
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(int index, boolean isStart);
    }

    class SeckillTimeHolder extends Holder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;

        public SeckillTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
