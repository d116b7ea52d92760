/*
 * Connects LoginFragment's view fields to the inflated layout and routes clicks on the get-code,
 * login-type and regist views to onViewClicked. The constructor finds each id in source, casts the
 * view to the field's type and keeps the three clickable views. unbind() then detaches their
 * listeners and nulls every field, and bindings can be cleared only once.
 */
package com.evvatra.yjqc.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, which marks the bindings as cleared.
   */
  private LoginFragment target;

  /**
   * Kept only so unbind() can remove their click listeners.
   */
  private View getCodeView;
  private View loginTypeView;
  private View registView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the layout lacks the id, naming the field
    // in the message.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a repeat click until the main thread re-enables clicks, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verifi_login, "field 'llVerifiLogin'");
    target.llVerifiLogin = Utils.castView(view, R.id.ll_verifi_login, "field 'llVerifiLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_pwd_login, "field 'llPwdLogin'");
    target.llPwdLogin = Utils.castView(view, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    loginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind() fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llVerifiLogin = null;
    target.etPwd = null;
    target.llPwdLogin = null;
    target.tvLoginType = null;
    target.tvRegist = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the fragment.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginTypeView.setOnClickListener(null);
    loginTypeView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
