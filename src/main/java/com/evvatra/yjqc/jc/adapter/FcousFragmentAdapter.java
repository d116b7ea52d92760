/*
 * Renders feed posts, one row per post map. Each row shows the author, text, time and optional
 * location, the share, comment, like and favourite counts, the viewer's like and favourite state,
 * and a grid of images or a video cover. Taps on share, like, complaint and favourite go to the
 * owner's child-click listener. Numbers are read as Double and cut to int, so a count of 3.0 shows
 * as 3; media goes through PhotoGridUtils.bindPhotoGrid together with the post type.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.model.PhotoInfo;
import com.evvatra.yjqc.utils.PhotoGridUtils;
import com.evvatra.yjqc.view.CircleImageView;
import com.evvatra.yjqc.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FcousFragmentAdapter extends BaseQuickAdapter {
    /**
     * Holds the praise count of the most recently bound row only, and is overwritten on every
     * bind.
     */
    int likeCount;
    public FcousFragmentAdapter(@Nullable List data) {
        super(R.layout.item_focus_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object objItem) {
        Map<String, Object> item = (Map<String, Object>) objItem;
        convertFocusItem(helper, item);
    }

    protected void convertFocusItem(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_nickname, (String) item.get("nickName"));
        helper.setText(R.id.tv_content, item.get("content") + "");
        helper.setText(R.id.tv_time, (String) item.get("gmtCreate"));
        CircleImageView headView = helper.getView(R.id.iv_head);
        // A missing avatar is loaded as an empty string instead of null.
        String headImage = item.get("avatarUrl") == null ? "" : item.get("avatarUrl") + "";
        Glide.with(mContext)
                .load(headImage)
                .into(headView);
        // transmitCount, praiseCount, praise, collect and type are unboxed with no null check, so
        // they must be present; commentCount and collectCount fall back to 0.
        helper.setText(R.id.tv_share_num, (int) ((double) (Double) item.get("transmitCount")) + "");
        int commentCount = item.get("commentCount") == null ? 0 : (int) ((double) (Double) item.get("commentCount"));
        likeCount = (int) ((double) (Double) item.get("praiseCount"));
        int collectCount = item.get("collectCount") == null ? 0 : (int) ((double) (Double) item.get("collectCount"));
        String address = (String) item.get("address");
        // Hiding an empty location keeps a recycled row from showing another post's address.
        if (address == null || address.isEmpty()) {
            helper.getView(R.id.tv_location).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_location, address);
        }
        helper.setText(R.id.tv_comment_num, commentCount + "");
        helper.setText(R.id.tv_like_num, likeCount + "");
        helper.setText(R.id.tv_fav_num, collectCount + "");
        helper.addOnClickListener(R.id.home_ll_share).addOnClickListener(R.id.home_ll_like).addOnClickListener(R.id.iv_tousu).addOnClickListener(R.id.home_ll_fav);
        MultiImageView multiImageView = helper.getView(R.id.multiImagView);
        // praise and collect hold 1 when the viewer has liked or favourited the post; any other
        // value shows the plain icon.
        int like = (int) ((double) (Double) item.get("praise"));
        int fav = (int) ((double) (Double) item.get("collect"));
        if (like == 1) {
            helper.getView(R.id.iv_like).setBackgroundResource(R.mipmap.dz2);
        } else {
            helper.getView(R.id.iv_like).setBackgroundResource(R.mipmap.dz);
        }
        if (fav == 1) {
            helper.getView(R.id.iv_fav).setBackgroundResource(R.mipmap.sc2);
        } else {
            helper.getView(R.id.iv_fav).setBackgroundResource(R.mipmap.sc);
        }
        // With no urlList, the play icon and the image grid are hidden.
        if (item.get("urlList") != null) {
            List<PhotoInfo> photoInfoList = new ArrayList<>();
            List<String> urlList = (List<String>) item.get("urlList");
            if ((int) ((double) (Double) item.get("type")) == 2) {
                // video: show a snapshot frame of the first url as its cover
                String url = urlList.get(0);
                // The list inside the item map is changed in place and keeps only the first url. A
                // later bind of the same item therefore finds the query already appended, and the
                // endsWith check stops it being added twice.
                urlList.clear();
                urlList.add(0, url.endsWith("?x-oss-process=video/snapshot,t_10000,m_fast") ? url
                        : url + "?x-oss-process=video/snapshot,t_10000,m_fast");
                helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_play).setVisibility(View.GONE);
            }
            // This can be empty only for a non-video post whose urlList is empty.
            if (urlList.size() <= 0) {
                multiImageView.setVisibility(View.GONE);
            } else {
                multiImageView.setVisibility(View.VISIBLE);
                // Each url is wrapped in a PhotoInfo; for a video, the single entry is the
                // snapshot url built above.
                for (String url : urlList) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = url;
                    photoInfoList.add(photoInfo);
                }
                PhotoGridUtils.bindPhotoGrid(multiImageView, (int) ((double) (Double) item.get("type")), photoInfoList, mContext);
            }
        } else {
            helper.getView(R.id.iv_play).setVisibility(View.GONE);
            multiImageView.setVisibility(View.GONE);
        }
    }
}
