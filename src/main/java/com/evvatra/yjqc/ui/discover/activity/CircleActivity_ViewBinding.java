/*
 * Binds CircleActivity's annotated fields to views found under the given root view and routes
 * clicks on the back and publish views to onViewClicked. The constructor fills the fields and
 * keeps the two clickable views. unbind then nulls every field and detaches both listeners, and it
 * may run only once.
 */
package com.evvatra.yjqc.ui.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class CircleActivity_ViewBinding implements Unbinder {
    private CircleActivity target;

    private View ivBackView;
    private View tvPublishView;

    @UiThread
    public CircleActivity_ViewBinding(CircleActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or of the wrong type; the message names the field that
        // failed.
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can detach the listener after the target field is cleared.
        ivBackView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        tvPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleview = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvPublish = null;
        target.rlTitle = null;
        target.refreshLayout = null;

        // Removing the listeners drops the references to the activity that the click callbacks
        // hold.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvPublishView.setOnClickListener(null);
        tvPublishView = null;
    }
}
