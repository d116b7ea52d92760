/*
 * Connects LatestActivitiesFragment to its layout. The constructor looks up the list and refresh
 * views by id as required views and assigns them, cast, to the fragment's fields; unbind drops
 * target and clears both fields.
 */
package com.evvatra.yjqc.ui.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;

public class LatestActivitiesFragment_ViewBinding implements Unbinder {
    private LatestActivitiesFragment target;

    @UiThread
    public LatestActivitiesFragment_ViewBinding(LatestActivitiesFragment target, View source) {
        this.target = target;

        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LatestActivitiesFragment target = this.target;
        // Throws IllegalStateException on a second call, because the first one already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleview = null;
        target.refreshLayout = null;
    }
}
