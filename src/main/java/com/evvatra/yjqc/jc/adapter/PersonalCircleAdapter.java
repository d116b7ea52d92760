/*
 * Binds the circle list into a RecyclerView. Holders come from onCreateItemViewHolder, and each
 * bind fills in the name and loads the cover through the app's cache manager.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.util.Map;

/**
 * 个人中心-小圈子: the circles a user joined, one row per map with "name" and "coverUrl". Taps
 * reach the listener through the base adapter with the row's position.
 */
public class PersonalCircleAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    /**
     * Set from the parent at holder creation and reused by each bind to load covers.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new PersonalCircleHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_circle, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof PersonalCircleHolder) {
            PersonalCircleHolder h = (PersonalCircleHolder) holder;
            // A missing name shows as empty text rather than the word null. Other values show in
            // their string form, so a Double 5.0 shows as "5.0".
            h.tvCircleName.setText(item.get("name") == null ? "" : item.get("name") + "");
            Object coverUrl = item.get("coverUrl");
            if (coverUrl != null) {
                BaseApplication.getAppComponent().getCacheManager().load(context, h.ivCircle, coverUrl + "", GlideOptions.builder().placeholder(R.drawable.place).build());
            } else {
                // Setting the placeholder when there is no cover replaces the image that a
                // recycled row showed for its earlier item.
                h.ivCircle.setImageResource(R.drawable.place);
            }
        }
    }

    /**
     * Looks up both views once per holder, so each bind only sets their content.
     */
    class PersonalCircleHolder extends Holder {

        ImageView ivCircle;
        TextView tvCircleName;

        public PersonalCircleHolder(View itemView) {
            super(itemView);
            ivCircle = (ImageView) itemView.findViewById(R.id.iv_circle);
            tvCircleName = (TextView) itemView.findViewById(R.id.tv_circle_name);
        }
    }
}
