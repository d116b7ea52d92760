/*
 * Binds ShopAuthTwoActivity's title bar, six text input fields and next button to its fields. Taps
 * on the back icon and the next text go to onViewClicked, which either finishes the screen or runs
 * its form submission. Each lookup throws if its id is missing or the view has the wrong type, so
 * construction either binds every field or fails. unbind reverses this once, clearing the fields
 * and the two click listeners; a second call throws.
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

public class ShopAuthTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ShopAuthTwoActivity target;

  private View ivBackView;

  private View tvNextView;

  @UiThread
  public ShopAuthTwoActivity_ViewBinding(final ShopAuthTwoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is kept apart from the cast because the same View is also stored in ivBackView
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // findRequiredViewAsType does the lookup and the cast in one step for views that need no
    // listener; if the layout holds a view of another class at this id, it throws.
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopType = Utils.findRequiredViewAsType(source, R.id.et_shop_type, "field 'etShopType'", EditText.class);
    target.etLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_legal_person, "field 'etLegalPerson'", EditText.class);
    target.etRigisterNo = Utils.findRequiredViewAsType(source, R.id.et_rigister_no, "field 'etRigisterNo'", EditText.class);
    target.etOrgNo = Utils.findRequiredViewAsType(source, R.id.et_org_no, "field 'etOrgNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // Both clickable views share target.onViewClicked, which tells them apart by id.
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
    ShopAuthTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy once unbinding is
    // done.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.etEnterpriseName = null;
    target.etShopName = null;
    target.etShopType = null;
    target.etLegalPerson = null;
    target.etRigisterNo = null;
    target.etOrgNo = null;
    target.tvNext = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
