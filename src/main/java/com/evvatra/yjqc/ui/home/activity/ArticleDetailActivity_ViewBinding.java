/*
 * Connects ArticleDetailActivity's @BindView fields to views in a given view tree and clears them
 * again. The constructor assigns all thirteen fields at once. unbind sets each field back to null
 * and drops the activity, so the activity is no longer held. The two must run in that order, and
 * each only once.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated call is detected.
     */
    private ArticleDetailActivity target;

    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        this.target = target;

        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecycleview'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
        target.homeLlShare = Utils.findRequiredViewAsType(source, R.id.home_ll_share, "field 'homeLlShare'", LinearLayout.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.homeLlComment = Utils.findRequiredViewAsType(source, R.id.home_ll_comment, "field 'homeLlComment'", LinearLayout.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.homeLlLike = Utils.findRequiredViewAsType(source, R.id.home_ll_like, "field 'homeLlLike'", LinearLayout.class);
        target.tvFavNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvFavNum'", TextView.class);
        target.homeLlFav = Utils.findRequiredViewAsType(source, R.id.home_ll_fav, "field 'homeLlFav'", LinearLayout.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
        target.ivTousu = Utils.findRequiredViewAsType(source, R.id.iv_tousu, "field 'ivTousu'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleview = null;
        target.ivBack = null;
        target.tvShareNum = null;
        target.homeLlShare = null;
        target.tvCommentNum = null;
        target.homeLlComment = null;
        target.tvLikeNum = null;
        target.homeLlLike = null;
        target.tvFavNum = null;
        target.homeLlFav = null;
        target.ivLike = null;
        target.ivFav = null;
        target.ivTousu = null;
    }
}
