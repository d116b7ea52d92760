/*
 * Connects ShopDetailActivity's six @BindView fields to the views of a layout and sends clicks on
 * the back icon and the title to onViewClicked. The two clickable views are kept here so unbind
 * can take their listeners off. unbind nulls every field and may run only once; calling it again
 * throws IllegalStateException.
 */
package com.evvatra.yjqc.ui.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, which uses null to detect a repeat call.
     */
    private ShopDetailActivity target;

    private View ivBackView;
    private View tvTitleView;

    @UiThread
    public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes this throw IllegalStateException, whose message includes the quoted
        // field and method names.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Repeated rapid taps are filtered out before onViewClicked sees the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are only looked up and cast to their declared types.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivCorver = Utils.findRequiredViewAsType(source, R.id.iv_corver, "field 'ivCorver'", ImageView.class);
        target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailActivity target = this.target;
        // Guards against a second unbind after the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.ivCorver = null;
        target.tvActivityTitle = null;
        target.tvContent = null;

        // Removing the listeners releases the anonymous classes that capture target, so the views
        // stop holding the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
