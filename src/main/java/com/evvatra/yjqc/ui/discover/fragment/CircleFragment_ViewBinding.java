/*
 * Wires and releases the two views that CircleFragment marks with BindView. The constructor finds
 * each required view by id in the inflated layout and stores it, cast to its type, in the
 * fragment's field, and unbind sets those fields back to null.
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

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    @UiThread
    public CircleFragment_ViewBinding(CircleFragment target, View source) {
        this.target = target;

        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CircleFragment target = this.target;
        // A second unbind finds target already cleared and fails with IllegalStateException
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleview = null;
        target.refreshLayout = null;
    }
}
