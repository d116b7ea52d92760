/*
 * Binds shop activity entries, each a map, into cards that show a summary and a rounded cover
 * image loaded with Glide. Tapping either the cover or the summary opens the entry's url in
 * WebActivity.
 */
package com.evvatra.yjqc.jc.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.view.RoundImageView;

import java.util.List;
import java.util.Map;

public class ShopActivitiesAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        // Items must be Map<String, Object>; any other type fails this cast.
        bindActivity(viewHolder, (Map<String, Object>) item);
    }

    public ShopActivitiesAdapter(@Nullable List data) {
        super(R.layout.item_shop_activities, data);
    }

    /**
     * 绑定店铺活动
     */
    protected void bindActivity(BaseViewHolder holder,final Map<String, Object> data) {
        TextView tv = (TextView) holder.getView(R.id.tv_desc);
        // Concatenation turns the value into text, so a missing summary shows as the word null.
        holder.setText(R.id.tv_desc, data.get("summary") + "");
        holder.getView(R.id.iv_corver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity for this cast. The cover and the description open
                // the same url.
                WebActivity.openUrl((Activity) mContext,data.get("url")+"");
            }
        });

        holder.getView(R.id.tv_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.openUrl((Activity) mContext,data.get("url")+"");
            }
        });

        // The placeholder shows until the cover has loaded.
        Glide.with(mContext).load(data.get("coverUrl")).placeholder(R.drawable.place).into((RoundImageView) holder.getView(R.id.iv_corver));
    }
}
