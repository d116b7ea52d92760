/*
 * Fills a hot-feed card from a map: author nickname and avatar, text content, a cover that is
 * either a video snapshot or an image, and a like count with a liked or unliked icon. convert only
 * casts each item to a map and hands it to bindHotItem. The numeric fields type, praiseCount and
 * praise must hold Double values, because each is cast to Double before use.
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
import com.evvatra.yjqc.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class HomeHotAdapter extends BaseQuickAdapter {

    public HomeHotAdapter(@Nullable List data) {
        super(R.layout.item_hot_child,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHotItem(helper, (Map<String, Object>) item);
    }

    protected void bindHotItem(BaseViewHolder helper,Map<String,Object> item){
        helper.setText(R.id.tv_nickname,""+item.get("nickName"));
        helper.setText(R.id.tv_title,""+item.get("content"));
        String videoLink = (String) item.get("url");

        CircleImageView view = helper.getView(R.id.iv_head);
        // The avatar is loaded straight from avatarUrl with a half-size thumbnail pass first.
        Glide.with(mContext).load((String) item.get("avatarUrl")).thumbnail(0.5F).into((ImageView) helper.getView(R.id.iv_head));

        ImageView ivCorver = helper.getView(R.id.iv_corver);
        // Registering these ids sends taps on the cover, the avatar and the like area to the
        // adapter's child-click callback instead of handling them here.
        helper.addOnClickListener(R.id.iv_corver)
                .addOnClickListener(R.id.iv_head)
                .addOnClickListener(R.id.ll_like);

        // Because && short-circuits, url is only dereferenced when type is 2, and for that type it
        // must not be null.
        if((Double)item.get("type") == 2 && !videoLink.isEmpty()){
            // type 2 is a video: show a frame snapshot as cover
            ImageLoadUtils.loadImage(videoLink+"?x-oss-process=video/snapshot,t_10000,m_fast", ivCorver,R.drawable.place);
            helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_play).setVisibility(View.GONE);
            Glide.with(mContext).load((String) item.get("url")).thumbnail(0.5F).placeholder(R.drawable.place).crossFade().into(ivCorver);
        }

        // This runs after the cover branch, so for type 0 an image is still requested, but the
        // cover view is hidden.
        if((Double)item.get("type") == 0){
            ivCorver.setVisibility(View.GONE);
        }else {
            ivCorver.setVisibility(View.VISIBLE);
        }

        // Going through int drops the fraction, so a count stored as 12.0 is shown as 12.
        helper.setText(R.id.tv_like_num,""+(int)((Double)item.get("praiseCount")).doubleValue());

        int praise = (int) ((Double) (item.get("praise"))).doubleValue();
        View view2 = helper.getView(R.id.iv_fav);
        // Both outcomes set a background on every bind, so a recycled card never keeps the
        // previous item's liked icon.
        view2.setBackgroundResource(praise == 1 ? R.mipmap.dz2 : R.mipmap.dz);
    }
}
