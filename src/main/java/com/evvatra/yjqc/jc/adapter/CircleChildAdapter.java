/*
 * Shows one cell per circle in a horizontal child list, with the circle name and its cover image
 * loaded by Glide. CitcleAdapter creates one of these per group row and handles taps through
 * setOnItemClickListener.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;

import java.util.List;
import java.util.Map;

public class CircleChildAdapter extends BaseQuickAdapter {

    public CircleChildAdapter(@Nullable List data) {
        super(R.layout.item_circle_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object objItem) {
        Map<String, Object> item = (Map<String, Object>) objItem;
        convertChild(helper, item);
    }

    protected void convertChild(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_school_name, (String) item.get("name"));
        ImageView headView = helper.getView(R.id.iv_head);
        // DiskCacheStrategy.NONE skips Glide's disk cache, so covers are fetched again instead of
        // read from disk. The placeholder shows until the load finishes.
        Glide.with(mContext)
                .load((String) item.get("coverUrl"))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.place)
                .into(headView);
    }
}
