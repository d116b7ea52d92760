/*
 * Lists conversations as rows showing the sender's nickname, send time, message text and avatar,
 * reading each value from a map by key. Rows are inflated in onCreateItemViewHolder and filled in
 * onBindItemViewHolder. MsgHolder binds its views in its constructor, so they exist by the time a
 * row is filled.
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
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

/**
 * Description: 消息
 */
public class MsgAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MsgHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> itemData) {
        if (holder instanceof MsgHolder) {
            MsgHolder msgHolder = (MsgHolder) holder;
            // Each value is shown through its string form, so a missing key displays "null" rather
            // than failing; for example, a sendTime of 1700 shows "1700".
            msgHolder.tvName.setText("" + itemData.get("nickName"));
            msgHolder.tvTime.setText("" + itemData.get("sendTime"));
            msgHolder.tvState.setText("" + itemData.get("letterContent"));
            // The avatar URL goes through the same string conversion, so a missing avatarUrl
            // passes the string "null" to the loader. The placeholder head image is shown until a
            // load completes.
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),
                    msgHolder.ivHead, "" + itemData.get("avatarUrl"),
                    GlideOptions.builder()
                            .placeholder(R.drawable.place_head).build());
        }
    }

    class MsgHolder extends BaseRecyclerAdapter.Holder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
