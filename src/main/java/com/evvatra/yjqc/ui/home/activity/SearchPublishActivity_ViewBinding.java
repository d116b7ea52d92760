/*
 * Connects SearchPublishActivity's annotated fields to views found under a given root and hooks
 * its back button to onViewClicked. ButterKnife.bind uses this class for that activity. Each
 * lookup is required and cast to the field's type, so a layout lacking one of these ids, or
 * holding another view type there, fails when binding. unbind clears the same fields and the
 * listener, and it throws if called a second time.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;

public class SearchPublishActivity_ViewBinding implements Unbinder {
  private SearchPublishActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public SearchPublishActivity_ViewBinding(final SearchPublishActivity target, View source) {
    this.target = target;

    View view;
    target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.rvBottom, "field 'mRvBottom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on back calls
    // finish through onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mRvBottom = null;
    target.iv_back = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.refreshLayout = null;
    target.mSearchView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
