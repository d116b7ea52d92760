/*
 * Shows latest-activity cards from a list of maps, each card with a title and a cover image.
 * convert casts each item to a map and passes it to bindActivity, which fills both views.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;

import java.util.List;
import java.util.Map;

public class LatestActivitiesAdapter extends BaseQuickAdapter {

    private int mode = 0;

    public LatestActivitiesAdapter(@Nullable List<Map<String, Object>> data,int mode) {
        super(R.layout.item_latest_activities,data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindActivity(helper, (Map<String, Object>) item);
    }

    protected void bindActivity(BaseViewHolder helper,Map<String,Object> item){
        // title must be a String or absent. An absent title passes null to setText.
        helper.setText(R.id.tv_title,(String)item.get("title"));
        // coverUrl goes to Glide as a plain Object, in whatever type the map holds, with a
        // placeholder shown until it loads.
        Glide.with(mContext).load(item.get("coverUrl")).placeholder(R.drawable.place).into((ImageView) helper.getView(R.id.iv_corver));
    }
}
