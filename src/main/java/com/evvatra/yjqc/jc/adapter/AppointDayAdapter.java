/*
 * Shows a row of appointment days and marks one of them. Each bind shows the marker view only on
 * the row whose position equals selectedPosition.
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

public class AppointDayAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    /**
     * Starts at 0, so the first day is marked until it is set otherwise. Setting it only stores
     * the index, and rows show the change when they are next bound, for example after the caller
     * issues a notify call.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new AppointDayHolder(LayoutInflater.from(context).inflate(R.layout.item_appoint_day, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position, Map<String, Object> item) {
        if (viewHolder instanceof AppointDayHolder) {
            AppointDayHolder holder = (AppointDayHolder) viewHolder;
            holder.v.setVisibility(position == selectedPosition? View.VISIBLE : View.GONE);
            // Day and week go on two lines, so 12 and Mon give 12, a newline, then Mon; a missing
            // key prints null.
            holder.tvDay.setText(item.get("day") + "\n" + item.get("week"));
        }
    }



    class AppointDayHolder extends Holder {

        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.v)
        View v;

        public AppointDayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
