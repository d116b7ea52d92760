/*
 * Shows the replies under a comment, one row per reply map, with nickname, content, time and
 * avatar. Tapping the avatar opens the replying user's personal page through
 * PersonalPageActivity.start2, using the reply's userId.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.ImageLoadUtils;
import com.evvatra.yjqc.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class CommentDetailActivitiesAdapter extends BaseQuickAdapter {

    public CommentDetailActivitiesAdapter(@Nullable List data) {
        super(R.layout.item_comment_reyly, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object objItem) {
        Map<String, Object> item = (Map<String, Object>) objItem;
        convertReply(helper, item);
    }

    protected void convertReply(BaseViewHolder helper, final Map<String, Object> item) {
        // The (String) casts require these values to be strings or null; any other type throws
        // ClassCastException.
        helper.setText(R.id.tv_nickname, (String) item.get("nickName"));
        helper.setText(R.id.tv_content, (String) item.get("content"));
        helper.setText(R.id.tv_time, (String) item.get("gmtCreate"));
        CircleImageView headView = helper.getView(R.id.iv_head);
        ImageLoadUtils.loadImage((String) item.get("avatarUrl"), headView, R.drawable.place);
        // The listener is set on every bind and captures this row's item, so a recycled view opens
        // the user of the reply it now shows.
        helper.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" converts a numeric or missing userId to text; a missing one becomes
                // "null".
                PersonalPageActivity.start2(mContext, item.get("userId") + "");
            }
        });
    }
}
