/*
 * Binds the views of an activity's layout to the activity's fields and routes clicks on seven
 * views (back, next, four option rows and the gender row) to its single onViewClicked(View)
 * handler, which tells them apart by the view passed in. Construction does every lookup once
 * against the given source view tree and keeps the clickable views so that unbind() can detach
 * their listeners later. unbind() may run only once: it nulls the activity's fields and these
 * saved views. A second call throws instead of silently doing nothing.
 */
package com.evvatra.yjqc.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class IdeaCommitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect that the bindings
   * were already cleared.
   */
  private IdeaCommitActivity target;

  /**
   * Clickable views are kept as plain View references, separate from the activity's typed fields,
   * because unbind() needs them to remove listeners after it has nulled those fields.
   */
  private View ivBackView;

  private View tvNextView;

  private View llTeachView;

  private View llSellView;

  private View llInvitenView;

  private View llOtherView;

  private View llGenderView;

  @UiThread
  public IdeaCommitActivity_ViewBinding(final IdeaCommitActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split for clickable views because the same untyped view is also saved
    // and given a listener; views that are only read use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced listeners filter rapid repeat taps, so a double tap on back or next does not reach
    // onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Despite the et prefix, the gender view is bound as a TextView, not an EditText, so the
    // activity must not treat it as editable input.
    target.etGender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'etGender'", TextView.class);
    target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'etSchoolName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.etFeature = Utils.findRequiredViewAsType(source, R.id.et_feature, "field 'etFeature'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etProjectDec = Utils.findRequiredViewAsType(source, R.id.et_project_dec, "field 'etProjectDec'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTeach = Utils.findRequiredViewAsType(source, R.id.iv_teach, "field 'ivTeach'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_teach, "field 'llTeach' and method 'onViewClicked'");
    target.llTeach = Utils.castView(view, R.id.ll_teach, "field 'llTeach'", LinearLayout.class);
    llTeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSell = Utils.findRequiredViewAsType(source, R.id.iv_sell, "field 'ivSell'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sell, "field 'llSell' and method 'onViewClicked'");
    target.llSell = Utils.castView(view, R.id.ll_sell, "field 'llSell'", LinearLayout.class);
    llSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivInvent = Utils.findRequiredViewAsType(source, R.id.iv_invent, "field 'ivInvent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_inviten, "field 'llInviten' and method 'onViewClicked'");
    target.llInviten = Utils.castView(view, R.id.ll_inviten, "field 'llInviten'", LinearLayout.class);
    llInvitenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'ivOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The gender row gets only a click handler and no field on the activity, so unbind() has
    // nothing to null for it on the target and only detaches its listener.
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    llGenderView = view;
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
    IdeaCommitActivity target = this.target;
    // Guards against a double unbind: after the first call target is null, so the next call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer keeps the activity reachable, even
    // partway through.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.etName = null;
    target.etGender = null;
    target.etSchoolName = null;
    target.etAge = null;
    target.etFeature = null;
    target.etTel = null;
    target.etProjectDec = null;
    target.tvNext = null;
    target.ivTeach = null;
    target.llTeach = null;
    target.ivSell = null;
    target.llSell = null;
    target.ivInvent = null;
    target.llInviten = null;
    target.ivOther = null;
    target.llOther = null;

    // Each listener is an anonymous class that captured target; removing it breaks that reference
    // from the view back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llTeachView.setOnClickListener(null);
    llTeachView = null;
    llSellView.setOnClickListener(null);
    llSellView = null;
    llInvitenView.setOnClickListener(null);
    llInvitenView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    llGenderView.setOnClickListener(null);
    llGenderView = null;
  }
}
