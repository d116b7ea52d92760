/*
 * Lists points of interest from the AMap search SDK, one row each with a title and a snippet line.
 * onCreateItemViewHolder inflates the row and keeps the parent's context. onBindItemViewHolder
 * uses the item's distance to decide whether the snippet line is shown, then fills both texts from
 * the PoiItem.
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

import com.amap.api.services.core.PoiItem;
import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

public class LocationAdapter extends BaseRecyclerAdapter<PoiItem> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent each time a row is created and is used for
        // inflation.
        context = parent.getContext();
        return new AddressListHolder(LayoutInflater.from(context).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final PoiItem poiItem) {
        if(holder instanceof AddressListHolder){
            AddressListHolder viewHolder = (AddressListHolder) holder;
            // The location line is hidden when getDistance() returns -1 or -2. Visibility is set on every
            // bind so a recycled row never keeps the previous item's state.
            viewHolder.tvLocation.setVisibility(poiItem.getDistance() == -1 || poiItem.getDistance() == -2 ? View.GONE : View.VISIBLE);
            viewHolder.tvName.setText(poiItem.getTitle());
            // The snippet text is set even when the line is hidden, so only its visibility depends
            // on the distance.
            viewHolder.tvLocation.setText(poiItem.getSnippet());
        }
    }

    /**
     * ButterKnife.bind fills all three annotated fields from the row view, so the layout must
     * define each id.
     */
    class AddressListHolder extends BaseRecyclerAdapter<PoiItem>.Holder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public AddressListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
