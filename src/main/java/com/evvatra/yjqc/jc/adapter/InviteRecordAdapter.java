/*
 * Shows invite records, one row per map, with a message, a creation time and the coins earned.
 * onCreateItemViewHolder inflates the row and keeps the parent's context. onBindItemViewHolder
 * formats the three map values into the holder's text views.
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

public class InviteRecordAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new InviteRecordHolder(LayoutInflater.from(context).inflate(R.layout.item_invite_record, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final Map<String, Object> stringObjectMap) {
        if(holder instanceof InviteRecordHolder){
            InviteRecordHolder viewHolder = (InviteRecordHolder) holder;

            // Missing keys print as the text null, because each value is joined to a string rather
            // than cast.
            viewHolder.tvName.setText(""+stringObjectMap.get("message"));
            // A coin value of 5.0 becomes "5.0", the regex strips the trailing ".0", and the row
            // shows +5 followed by the suffix. A value such as 5.5 keeps its fraction.
            viewHolder.tvScore.setText("+"+(""+stringObjectMap.get("copperCoin")).replaceAll("\\.0$","")+"积分");
            // gmtCreate is shown exactly as the map holds it, without date formatting.
            viewHolder.tvTime.setText(""+stringObjectMap.get("gmtCreate"));
        }
    }

    class InviteRecordHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public InviteRecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
