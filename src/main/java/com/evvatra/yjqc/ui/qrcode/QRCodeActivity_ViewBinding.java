/*
 * Binds QRCodeActivity's annotated fields to views found under a source view and wires its click
 * handler. The constructor looks up each required id and casts it to the field's type. For back,
 * invite record and pay type it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind undoes all of this exactly once, clearing every field and listener, and
 * throws if it is called again.
 */
package com.evvatra.yjqc.ui.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.view.RoundImageView;

public class QRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private QRCodeActivity target;

  /**
   * The clickable views are also kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivBackView;

  private View tvInvitedRecordView;

  private View tvPayTypeView;

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // missing any of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and then passes the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invited_record, "field 'tvInvitedRecord' and method 'onViewClicked'");
    target.tvInvitedRecord = Utils.castView(view, R.id.tv_invited_record, "field 'tvInvitedRecord'", TextView.class);
    tvInvitedRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    tvPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivInviteQrCode = Utils.findRequiredViewAsType(source, R.id.iv_invite_qr_code, "field 'ivInviteQrCode'", ImageView.class);
    // tvTip is bound like the other required views and throws if the id is missing.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "", TextView.class);
    target.rbPayCode = Utils.findRequiredViewAsType(source, R.id.rb_pay_code, "field 'rbPayCode'", RadioButton.class);
    target.rbInvitedCode = Utils.findRequiredViewAsType(source, R.id.rb_invited_code, "field 'rbInvitedCode'", RadioButton.class);
    target.mainActivityRg = Utils.findRequiredViewAsType(source, R.id.main_activity_rg, "field 'mainActivityRg'", RadioGroup.class);
    // line keeps the plain View type, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvInvitedRecord = null;
    target.ivBarCode = null;
    target.tvBarCode = null;
    target.ivQrCode = null;
    target.tvPayType = null;
    target.ivInviteQrCode = null;
    target.tvTip = null;
    target.rbPayCode = null;
    target.rbInvitedCode = null;
    target.mainActivityRg = null;
    target.line = null;
    target.ivHead = null;

    // Listeners are detached so the views no longer reach the activity through this binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvInvitedRecordView.setOnClickListener(null);
    tvInvitedRecordView = null;
    tvPayTypeView.setOnClickListener(null);
    tvPayTypeView = null;
  }
}
