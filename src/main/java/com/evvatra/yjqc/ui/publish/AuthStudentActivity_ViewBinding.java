/*
 * Binds AuthStudentActivity's fields to its layout and routes clicks on iv_back, iv_front,
 * iv_license and tv_next to onViewClicked. Each clickable view is looked up once, cast into its
 * field, and kept in its own member so unbind can remove its listener. The title views and the two
 * text inputs are only looked up and cast. A missing view or wrong type makes construction fail,
 * and unbind clears every field and listener a single time.
 */
package com.evvatra.yjqc.ui.publish;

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

public class AuthStudentActivity_ViewBinding implements Unbinder {
  private AuthStudentActivity target;

  /**
   * Held only so unbind can detach the click listeners and drop the views.
   */
  private View backView;
  private View frontView;
  private View licenseView;
  private View nextView;

  @UiThread
  public AuthStudentActivity_ViewBinding(final AuthStudentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the activity field, stored, then given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // After one click, the debouncing listener ignores further clicks until the main thread runs
    // its queued reset, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etStudentNo = Utils.findRequiredViewAsType(source, R.id.et_student_no, "field 'etStudentNo'", EditText.class);
    target.etStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'etStudentName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthStudentActivity target = this.target;
    // A second call throws, since target is nulled right after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivFront = null;
    target.ivLicense = null;
    target.tvNext = null;
    target.etStudentNo = null;
    target.etStudentName = null;

    // Listeners are removed as well as fields cleared, so the views no longer hold the anonymous
    // listeners, which reach the activity through target.
    backView.setOnClickListener(null);
    backView = null;
    frontView.setOnClickListener(null);
    frontView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
