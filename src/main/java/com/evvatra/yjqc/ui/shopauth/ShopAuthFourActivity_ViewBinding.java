/*
 * Fills eleven view fields of ShopAuthFourActivity by ID and sends clicks on five of them (ID
 * front, back button, licence, next, ID back) to onViewClicked. The five clickable views are also
 * kept in fields of their own so unbind can remove their listeners as well as null every field.
 * Each listener is a DebouncingOnClickListener, which ignores further clicks until it resets on
 * the main thread, so a quick double tap reaches onViewClicked once. unbind may run once only.
 */
package com.evvatra.yjqc.ui.shopauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class ShopAuthFourActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null afterwards marks the binding as released.
   */
  private ShopAuthFourActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivFrontView;

  private View ivBackButtonView;

  private View ivLicenseView;

  private View tvNextView;

  private View ivCardBackView;

  @UiThread
  public ShopAuthFourActivity_ViewBinding(final ShopAuthFourActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: first looked up as a plain View, then cast for the field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", EditText.class);
    target.etLicenseNo = Utils.findRequiredViewAsType(source, R.id.et_license_no, "field 'etLicenseNo'", EditText.class);
    // Lookup fails if the ID is missing; the text names both the field and the click method for
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    ivFrontView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Layout ID iv_lisence is bound to the field ivLicense.
    view = Utils.findRequiredView(source, R.id.iv_lisence, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = Utils.castView(view, R.id.iv_lisence, "field 'ivLicense'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain lookup with no click handler, like the other text fields.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAuthFourActivity target = this.target;
    // A second unbind throws here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitle = null;
    target.etRealName = null;
    target.etIdNo = null;
    target.etLicenseNo = null;
    target.ivFront = null;
    target.ivBack = null;
    target.ivLicense = null;
    target.tvNext = null;
    target.ivCardBack = null;
    target.etPhone = null;

    // Removing the listeners drops their captured reference to the activity before the view fields
    // are released.
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    ivBackButtonView.setOnClickListener(null);
    ivBackButtonView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
  }
}
