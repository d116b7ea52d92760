/*
 * Shows activity notifications as rows, where each map supplies a nickname, a creation time, a
 * numeric type and an avatar URL. onCreateItemViewHolder inflates a row and wraps it in
 * MsgListHolder, whose views ButterKnife binds. onBindViewHolder then writes the map's values into
 * those views.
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

public class MsgListAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    /**
     * Refreshed from the parent each time a row is created.
     */
    private Context context;


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MsgListHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> map) {
        if (holder instanceof MsgListHolder) {
            MsgListHolder msgListHolder = (MsgListHolder) holder;

            // Concatenating with an empty string turns a missing key into the text "null" rather
            // than throwing.
            msgListHolder.tvName.setText(map.get("nickName") + "");
            msgListHolder.tvTime.setText(map.get("gmtCreate") + "");

            // The type must be stored as a Double, and a missing value fails on unboxing. Type 0
            // shows the like text and type 1 the favourite text. Any other value leaves whatever
            // text the recycled row showed last.
            int type = ((Double) map.get("type")).intValue();
            if (type == 0) {
                msgListHolder.tvState.setText("赞了你的动态");
            } else if (type == 1) {
                msgListHolder.tvState.setText("收藏了你的动态");
            }
            // The avatar loads through the shared cache manager, with the generic placeholder
            // shown until it arrives.
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), msgListHolder.ivHead, map.get("avatarUrl") + "",
                    GlideOptions.builder().placeholder(R.drawable.place).build());


        }
    }

    class MsgListHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MsgListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
