/*
 * Renders an article's comments, one row per comment map, with nickname, text, time, avatar and
 * like icon, plus up to two replies in a CommentListTextView. Taps on the reply button, reply
 * list, avatar and comment row go to the owner's child-click listener. Taps inside the reply list
 * instead open CommentDetailActivity for the parent comment. The static commentDynamicId is shared
 * by all instances and is the only source of the dynamicId extra, so the host must set it before
 * such a tap.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.ui.home.activity.CommentDetailActivity;
import com.evvatra.yjqc.utils.ImageLoadUtils;
import com.evvatra.yjqc.view.CircleImageView;
import com.evvatra.yjqc.view.CommentListTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleDetailAdapter extends BaseQuickAdapter {

    /**
     * Shared by all rows: true gives every row the dz2 icon, false gives the dz icon.
     */
    boolean liked = false;

    /**
     * Passed to setMaxShowCount; it starts at 1 and is set to 2 on each row that has replies.
     */
    int commentShowCount;
    public static String commentDynamicId;

    public ArticleDetailAdapter(@Nullable List data) {
        super(R.layout.item_article_comment, data);
        commentShowCount = 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object objItem) {
        // The unchecked cast assumes every list element is a Map<String, Object>; any other
        // element throws ClassCastException.
        Map<String, Object> item = (Map<String, Object>) objItem;
        convertComment(helper, item);
    }

    protected void convertComment(BaseViewHolder helper, Map<String, Object> item) {
        helper.getAdapterPosition();
        // Appending "" turns a missing value into the text "null" instead of failing.
        helper.setText(R.id.tv_nickname, item.get("nickName") + "");
        helper.setText(R.id.tv_comment, item.get("content") + "");
        helper.setText(R.id.tv_time, item.get("gmtCreate") + "");
        CircleImageView headView = helper.getView(R.id.iv_head);
        ImageLoadUtils.loadImage((String) item.get("avatarUrl"), headView, R.drawable.place_head);
        String commentId = item.get("id") + "";
        if (liked) {
            helper.getView(R.id.iv_like).setBackgroundResource(R.mipmap.dz2);
        } else {
            helper.getView(R.id.iv_like).setBackgroundResource(R.mipmap.dz);
        }
        // Registering these ids lets the owner's child-click listener tell which part of the row
        // was tapped.
        helper.addOnClickListener(R.id.tv_reply).addOnClickListener(R.id.rv_replay).addOnClickListener(R.id.iv_head).addOnClickListener(R.id.rl_comment);

        // Reply maps come from the "commentVOList" key; a null or empty list hides the reply view.
        List<Map<String, Object>> commentChildDataList = (List<Map<String, Object>>) item.get("commentVOList");
        if (commentChildDataList != null && commentChildDataList.size() != 0) {
            List<CommentListTextView.CommentInfo> commentChildDTOList = new ArrayList<>();
            CommentListTextView commentListTextView = (CommentListTextView) helper.getView(R.id.rv_replay);
            for (int i = 0; i < commentChildDataList.size(); i++) {
                CommentListTextView.CommentInfo commentChildDTO = new CommentListTextView.CommentInfo();
                commentChildDTO.setContent(((String) commentChildDataList.get(i).get("content")));
                commentChildDTO.setNickname((String) commentChildDataList.get(i).get("nickName"));
                commentChildDTO.setId(commentChildDataList.get(i).get("id") + "");
                // The reply-to nickname and the reply text are left empty, so each reply shows
                // only its author and content.
                commentChildDTO.setReplyToNickname("");
                commentChildDTOList.add(commentChildDTO);
            }
            // At most two replies are shown, while the more text gives the full count; for
            // example, five replies give "共5条回复 >".
            commentShowCount = 2;
            showReplies(commentListTextView, commentShowCount, commentChildDTOList, commentId);
        } else {
            helper.getView(R.id.rv_replay);
            // Hiding the view explicitly keeps a recycled row from still showing another comment's
            // replies.
            helper.getView(R.id.rv_replay).setVisibility(View.GONE);
        }
    }

    private void showReplies(CommentListTextView commentListTextView, int commentShowCount, List<CommentListTextView.CommentInfo> commentChildDTOList, final String commentId) {
        // convertComment passes only non-empty lists, so this GONE branch is not reached from
        // there.
        if (commentChildDTOList.size() <= 0) {
            commentListTextView.setVisibility(View.GONE);
        } else {
            commentListTextView.setVisibility(View.VISIBLE);
            commentListTextView.setMaxShowCount(commentShowCount);
            commentListTextView.setMoreText("共" + commentChildDTOList.size() + "条回复 >");
            commentListTextView.setNameColor(Color.parseColor("#333333"));
            commentListTextView.setMoreTextColor(Color.parseColor("#999999"));
            commentListTextView.setReplyText("");
            commentListTextView.setContentColor(Color.parseColor("#242424"));
            commentListTextView.setData(commentChildDTOList);
            // All four callbacks ignore which reply was tapped and open the parent comment's
            // detail page.
            commentListTextView.setOnCommentClickListener(new CommentListTextView.OnCommentClickListener() {
                @Override
                public void onNicknameClick(int commentPosition, CommentListTextView.CommentInfo replayBean) {
                    openCommentDetail(commentId);
                }

                @Override
                public void onReplyToClick(int commentPosition, CommentListTextView.CommentInfo replayBean) {
                    openCommentDetail(commentId);
                }

                @Override
                public void onCommentClick(int commentPosition, CommentListTextView.CommentInfo replayBean) {
                    openCommentDetail(commentId);
                }

                @Override
                public void onMoreClick() {
                    openCommentDetail(commentId);
                }
            });
        }
    }

    /**
     * Starts the detail screen from the adapter's mContext, passing the shared dynamic id as
     * "dynamicId" and the parent comment id as "id".
     */
    void openCommentDetail(String commentId) {
        Intent intent = new Intent(mContext, CommentDetailActivity.class);
        intent.putExtra("dynamicId", commentDynamicId);
        intent.putExtra("id", commentId);
        mContext.startActivity(intent);
    }
}
