/*
 * Shows appointment entries either as image cards with a caption or as plain text rows, chosen by
 * the tvMode flag rather than by view type. Holder creation picks the layout from tvMode, and
 * binding dispatches on the holder class. Image taps go to the base class's onItemClickListener
 * with the row position and map.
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

public class AppointAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    /**
     * Only read when holders are created, so set it before rows are laid out; existing holders
     * keep the layout they were built with.
     */
    private boolean tvMode;

    public void setTvMode(boolean tvMode) {
        this.tvMode = tvMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return tvMode ? new AppointTvHolder(LayoutInflater.from(context).inflate(R.layout.item_appoint_tv, parent, false)) :
                new AppointHolder(LayoutInflater.from(context).inflate(R.layout.item_appoint, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position, final Map<String, Object> item) {
        if (viewHolder instanceof AppointHolder) {
            AppointHolder holder = (AppointHolder) viewHolder;
            holder.tvMenu.setText("" + item.get("name"));
            // The cover is loaded through the app's cache manager with a placeholder drawable, and
            // a missing coverUrl is passed as the text null.
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),holder.ivMenu, "" + item.get("coverUrl"),
                    GlideOptions.builder().placeholder(R.drawable.place).build());
            holder.ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, so taps made before it is set are
                    // dropped.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, item);
                    }
                }
            });
        } else if (viewHolder instanceof AppointTvHolder) {
            AppointTvHolder holder = (AppointTvHolder) viewHolder;
            // Text rows show only the label entry.
            holder.tv.setText("" + item.get("label"));
        }
    }



    class AppointHolder extends Holder {

        @BindView(R.id.iv_menu)
        ImageView ivMenu;
        @BindView(R.id.tv_menu)
        TextView tvMenu;

        public AppointHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class AppointTvHolder extends Holder {

        @BindView(R.id.tv)
        TextView tv;

        public AppointTvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
