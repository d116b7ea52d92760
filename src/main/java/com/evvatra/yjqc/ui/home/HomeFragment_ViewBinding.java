/*
 * Binds HomeFragment's tab layout, pager and header images to their fields and routes clicks on
 * the QR code, search and order views to onViewClicked. The three clickable views are kept in
 * fields so that unbind can detach their listeners later. unbind clears target first, so a second
 * call throws IllegalStateException.
 */
package com.evvatra.yjqc.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatra.yjqc.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewQrCode;

  private View viewSearch;

  private View viewOrder;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // These required lookups fail when the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.tlOrderList = Utils.findRequiredViewAsType(source, R.id.tl_order_list, "field 'tlOrderList'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    viewQrCode = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap gives a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_order has no field in the fragment, only a click binding, so the view is held only in
    // viewOrder.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    viewOrder = view;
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
    HomeFragment target = this.target;
    // Checking and clearing target at the start makes a repeated unbind fail at once instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrderList = null;
    target.vp = null;
    target.ivQrCode = null;
    target.ivSearch = null;

    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
