/*
 * Butter Knife binding for HotFragment, created by ButterKnife.bind in onCreateView and unbound in
 * onDestroyView. The constructor finds each bound view by id in the inflated layout and assigns it
 * to the fragment's field. It also routes clicks on the banner and the seckill image to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners.
 */
package com.evvatra.yjqc.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.youth.banner.Banner;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  /**
   * Kept only so unbind can detach the click listeners set on these two views.
   */
  private View bannerView;
  private View ivMiaoshaView;

  @UiThread
  public HotFragment_ViewBinding(final HotFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has another type.
    target.tlOrderList = Utils.findRequiredViewAsType(source, R.id.tl_order_list, "field 'tlOrderList'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onViewClicked'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", Banner.class);
    bannerView = view;
    // The Butter Knife debouncing listener ignores repeated clicks that arrive before the next
    // frame, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_miaosha, "field 'ivMiaosha' and method 'onViewClicked'");
    target.ivMiaosha = Utils.castView(view, R.id.iv_miaosha, "field 'ivMiaosha'", ImageView.class);
    ivMiaoshaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrderList = null;
    target.vp = null;
    target.banner = null;
    target.ivMiaosha = null;
    target.refreshLayout = null;
    target.appBarLayout = null;

    // Removing the listeners stops them from keeping the fragment reachable after its views are
    // gone.
    bannerView.setOnClickListener(null);
    bannerView = null;
    ivMiaoshaView.setOnClickListener(null);
    ivMiaoshaView = null;
  }
}
