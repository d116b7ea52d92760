/*
 * Connects the movement holder's eight views to the inflated item view, and later releases them.
 * The constructor resolves each id with a required lookup and stores the result in the matching
 * holder field. unbind first detaches this binding from the holder, then nulls every field. The
 * holder must be built through this constructor before unbind is called. unbind works only once:
 * afterwards target is null, and a second call throws IllegalStateException.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class PersonalMovementAdapter$PersonalMovementHolder_ViewBinding implements Unbinder {
  private PersonalMovementAdapter.PersonalMovementHolder target;

  @UiThread
  public PersonalMovementAdapter$PersonalMovementHolder_ViewBinding(PersonalMovementAdapter.PersonalMovementHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMovement = Utils.findRequiredViewAsType(source, R.id.tv_movement, "field 'tvMovement'", TextView.class);
    // vContent uses findRequiredView without a type check, so any View at v_content is accepted.
    // Each other lookup throws if its view is missing or is not the declared type.
    target.vContent = Utils.findRequiredView(source, R.id.v_content, "field 'vContent'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMovementAdapter.PersonalMovementHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvMovement = null;
    target.vContent = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivArrow = null;
    target.tvMonth = null;
  }
}
