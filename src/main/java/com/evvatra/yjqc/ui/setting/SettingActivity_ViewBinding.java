/*
 * Connects SettingActivity's layout views to its fields and sends clicks from eight views to the
 * single onViewClicked handler, which tells them apart by view id. The constructor must run after
 * the activity's layout is inflated, because each lookup is required. unbind reverses everything
 * once: it clears the activity fields, detaches every listener and drops the stored views. A
 * second unbind throws.
 */
package com.evvatra.yjqc.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null target is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener even after the
   * activity's fields are cleared.
   */
  private View viewIvBack;

  private View viewLlPersonData;

  private View viewLlSafe;

  private View viewLlMyLike;

  private View viewLlPersonSetting;

  private View viewLlClearCache;

  private View viewTvOut;

  private View viewLlUpdata;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the first one
    // has been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title views take no clicks, so they are looked up and cast in one call and no separate View
    // reference is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_person_data, "field 'llPersonData' and method 'onViewClicked'");
    target.llPersonData = Utils.castView(view, R.id.ll_person_data, "field 'llPersonData'", LinearLayout.class);
    viewLlPersonData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe, "field 'llSafe' and method 'onViewClicked'");
    target.llSafe = Utils.castView(view, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
    viewLlSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_like, "field 'llMyLike' and method 'onViewClicked'");
    target.llMyLike = Utils.castView(view, R.id.ll_my_like, "field 'llMyLike'", LinearLayout.class);
    viewLlMyLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_setting, "field 'llPersonSetting' and method 'onViewClicked'");
    target.llPersonSetting = Utils.castView(view, R.id.ll_person_setting, "field 'llPersonSetting'", LinearLayout.class);
    viewLlPersonSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    viewLlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    viewTvOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // ll_updata has a click handler but no activity field, so it is neither cast nor cleared on
    // the target, only tracked in viewLlUpdata.
    view = Utils.findRequiredView(source, R.id.ll_updata, "method 'onViewClicked'");
    viewLlUpdata = view;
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
    // The target is copied to a local before the field is nulled, so the rest of unbind can still
    // clear the activity's fields.
    SettingActivity target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound in the constructor are nulled. llUpdata never had one.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.llPersonData = null;
    target.llSafe = null;
    target.llMyLike = null;
    target.llPersonSetting = null;
    target.llClearCache = null;
    target.tvOut = null;
    target.tvVersion = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlPersonData.setOnClickListener(null);
    viewLlPersonData = null;
    viewLlSafe.setOnClickListener(null);
    viewLlSafe = null;
    viewLlMyLike.setOnClickListener(null);
    viewLlMyLike = null;
    viewLlPersonSetting.setOnClickListener(null);
    viewLlPersonSetting = null;
    viewLlClearCache.setOnClickListener(null);
    viewLlClearCache = null;
    viewTvOut.setOnClickListener(null);
    viewTvOut = null;
    viewLlUpdata.setOnClickListener(null);
    viewLlUpdata = null;
  }
}
