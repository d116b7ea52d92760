/*
 * Renders nearby posts with BaseQuickAdapter. convert casts each untyped item to a map and hands
 * it to fillItem, which sets the nickname, content, avatar, cover and distance. The post type
 * picks the cover: type 2 with a non-empty URL shows a video snapshot and the play icon, type 0
 * hides the cover, and other types load the URL as an image.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.utils.ImageLoadUtils;

import java.util.List;
import java.util.Map;

public class NearbyAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        fillItem(helper, (Map) item);


    }

    public NearbyAdapter(@Nullable List data) {
        super(R.layout.item_hot_child, data);
    }

    protected void fillItem(BaseViewHolder baseViewHolder, Map<String, Object> item) {
        baseViewHolder.setText(R.id.tv_nickname, item.get("nickName") + "");
        baseViewHolder.setText(R.id.tv_title, item.get("content") + "");
        String url = (String) item.get("url");


        Glide.with(mContext).load((String) item.get("avatarUrl")).into((ImageView) baseViewHolder.getView(R.id.iv_head));


        //封面
        ImageView ivCover = baseViewHolder.getView(R.id.iv_corver);
        // Taps on the cover and avatar go to the adapter's child-click listener instead of being
        // handled here.
        baseViewHolder.addOnClickListener(R.id.iv_corver).addOnClickListener(R.id.iv_head);

        // Type 2 takes the video path only with a non-empty url; an empty url falls through to the
        // plain image load.
        if (((Double) item.get("type")) == 2d && !url.isEmpty()) {
            //显示视频缩略图
            ImageLoadUtils.loadImage(url + "?x-oss-process=video/snapshot,t_10000,m_fast", ivCover, R.drawable.place);
            baseViewHolder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.iv_play).setVisibility(View.GONE);

            Glide.with(mContext).load((String) item.get("url")).thumbnail(0.5f)
                    .placeholder(R.drawable.place)
                    .crossFade()
                    .into(ivCover);
        }

        // Runs after the load above, so a type 0 row still starts an image request for a cover
        // that it then hides.
        if (((Double) item.get("type")) == 0d) {
            ivCover.setVisibility(View.GONE);

        } else {
            ivCover.setVisibility(View.VISIBLE);
        }

        baseViewHolder.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
        // The distance must already be a String in the map, because the cast fails for numbers.
        baseViewHolder.setText(R.id.tv_distance, (String) item.get("distance"));

        baseViewHolder.getView(R.id.ll_like).setVisibility(View.GONE);


    }


}
