/*
 * Shows a list of maps as menu rows, each with a text label and an icon. The base adapter calls
 * onCreateItemViewHolder to inflate a row and onBindItemViewHolder to fill it. The holder's
 * constructor binds the row's views before any bind call uses them.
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

/**
 * Description: 我的更多
 */
public class MineMoreAddAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Replaced with the latest parent's context each time a row is created.
        context = parent.getContext();
        return new MineMoreAddHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_mine_menu, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> itemData) {
        if (holder instanceof MineMoreAddHolder) {
            MineMoreAddHolder moreAddHolder = (MineMoreAddHolder) holder;
            // Concatenating with an empty string turns a missing "name" key into the text "null"
            // instead of throwing.
            moreAddHolder.tvMenuName.setText("" + itemData.get("name"));
            // Every row gets the same drawable with a placeholder; only the label depends on the
            // item.
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),
                    moreAddHolder.ivMineMenu, R.drawable.wode_set,
                    GlideOptions.builder()
                            .placeholder(R.drawable.place)
                            .build());
        }
    }

    class MineMoreAddHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.iv_mine_menu)
        ImageView ivMineMenu;
        @BindView(R.id.tv_menu_name)
        TextView tvMenuName;

        public MineMoreAddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
