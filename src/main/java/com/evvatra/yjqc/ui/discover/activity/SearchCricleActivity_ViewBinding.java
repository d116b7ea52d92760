/*
 * Connects SearchCricleActivity to its layout: each @BindView field gets the view with the
 * matching id, and the back, tag area, cancel and clear-history views forward their clicks to
 * onViewClicked. The views that carry a listener are also kept here so unbind can detach them.
 * unbind reverses all of this and may run only once, since a second call throws.
 */
package com.evvatra.yjqc.ui.discover.activity;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCricleActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind, which treats null as already unbound.
     */
    private SearchCricleActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these four views.
     */
    private View tvBackView;
    private View flowLayoutView;
    private View tvCancleView;
    private View tvClearHistoryView;

    @UiThread
    public SearchCricleActivity_ViewBinding(SearchCricleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when source lacks the id, and the quoted
        // text names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        tvBackView = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, then hands
        // the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and a checked cast to the given class in one
        // step.
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout' and method 'onViewClicked'");
        target.mFlowLayout = Utils.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
        flowLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.rvHistoty = Utils.findRequiredViewAsType(source, R.id.rv_histoty, "field 'rvHistoty'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onViewClicked'");
        target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
        tvClearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCricleActivity target = this.target;
        // A second unbind ends here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.mSearchView = null;
        target.llSearch = null;
        target.mFlowLayout = null;
        target.mRecycleview = null;
        target.rvHistoty = null;
        target.tvCancle = null;
        target.tvSearchHistory = null;
        target.tvClearHistory = null;

        // Clearing the listeners releases the anonymous classes that capture target, so these
        // views no longer reference the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        flowLayoutView.setOnClickListener(null);
        flowLayoutView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
        tvClearHistoryView.setOnClickListener(null);
        tvClearHistoryView = null;
    }
}
