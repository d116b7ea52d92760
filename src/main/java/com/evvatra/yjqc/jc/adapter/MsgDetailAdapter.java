/*
 * Shows a chat thread as rows, placing each message on the left or the right depending on whether
 * its sender id equals the id given to setCurrentUserId. setCurrentUserId needs to run before rows
 * are bound. Until then the id is 0, and every message with a nonzero sender goes to the right.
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

/**
 * Description: 消息
 */
public class MsgDetailAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    private long currentUserId;


    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MsgDetailHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> itemData) {
        if (holder instanceof MsgDetailHolder) {
            MsgDetailHolder msgDetailHolder = (MsgDetailHolder) holder;
            // The sender id is read through its string form and parsed as a long, so "42" parses,
            // while a missing key gives "null" and throws NumberFormatException.
            long userIdSend = Long.valueOf("" + itemData.get("user_id_send"));
            // Exactly one of the two bubbles is visible per row. Both are set on every bind
            // because a recycled row may carry the other side's visibility.
            if (currentUserId == userIdSend) {
                //左侧
                msgDetailHolder.tvLeft.setVisibility(View.VISIBLE);
                msgDetailHolder.tvRight.setVisibility(View.GONE);
                msgDetailHolder.tvLeft.setText("" + itemData.get("letter_content"));
            } else {
                msgDetailHolder.tvRight.setVisibility(View.VISIBLE);
                msgDetailHolder.tvLeft.setVisibility(View.GONE);
                msgDetailHolder.tvRight.setText("" + itemData.get("letter_content"));
            }
            msgDetailHolder.tvTime.setText("" + itemData.get("gmt_create"));
        }
    }

    class MsgDetailHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_right)
        TextView tvRight;
        public MsgDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
