/*
 * Shows followed users as a row of avatars with nicknames, one cell per user map. The avatarUrl
 * value goes to Glide uncast, so Glide handles whatever type it holds.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class FocusTopAdapter extends BaseQuickAdapter {

    public FocusTopAdapter(@Nullable List data) {
        super(R.layout.item_focus_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object objItem) {
        Map<String, Object> item = (Map<String, Object>) objItem;
        convertFocusUser(helper, item);
    }

    protected void convertFocusUser(BaseViewHolder helper, Map<String, Object> item) {
        // A non-string nickName throws ClassCastException here.
        helper.setText(R.id.tv_nickname, (String) item.get("nickName"));
        CircleImageView headView = helper.getView(R.id.iv_head);
        Glide.with(mContext)
                .load(item.get("avatarUrl"))
                .into(headView);
    }
}
