/*
 * Binds the image, name and required-score views of a mall category cell to the holder's fields,
 * and unbind nulls them once.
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

public class MallClassifyAdapter$MallClassifyHolder_ViewBinding implements Unbinder {
  private MallClassifyAdapter.MallClassifyHolder target;

  @UiThread
  public MallClassifyAdapter$MallClassifyHolder_ViewBinding(MallClassifyAdapter.MallClassifyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is of another type, so the
    // cell layout must match these three bindings.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNeedScore = Utils.findRequiredViewAsType(source, R.id.tv_need_score, "field 'tvNeedScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallClassifyAdapter.MallClassifyHolder target = this.target;
    // A second unbind reaches this with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGood = null;
    target.tvName = null;
    target.tvNeedScore = null;
  }
}
