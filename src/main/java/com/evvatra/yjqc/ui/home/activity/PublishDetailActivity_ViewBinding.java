/*
 * Connects PublishDetailActivity's @BindView fields to views found by id under a source view, and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType, which
 * throws an exception naming the field when a view is missing or of another type. unbind sets
 * every field to null and drops the target, so it may run only once per binding.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class PublishDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as already cleared.
   */
  private PublishDetailActivity target;

  @UiThread
  public PublishDetailActivity_ViewBinding(PublishDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; the quoted name only labels the error
    // message.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDetailActivity target = this.target;
    // A second unbind throws rather than silently nulling fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null keeps the activity from holding on to its views after unbind.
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
    target.tvTitle = null;
    target.rlTitle = null;
  }
}
