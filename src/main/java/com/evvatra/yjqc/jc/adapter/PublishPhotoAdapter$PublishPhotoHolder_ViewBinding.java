/*
 * Binds the publish photo holder's single ImageView from its item view and releases it in unbind.
 * The constructor must run first. unbind clears the holder field and this binding's target, so a
 * second call throws IllegalStateException.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class PublishPhotoAdapter$PublishPhotoHolder_ViewBinding implements Unbinder {
  private PublishPhotoAdapter.PublishPhotoHolder target;

  @UiThread
  public PublishPhotoAdapter$PublishPhotoHolder_ViewBinding(PublishPhotoAdapter.PublishPhotoHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPhotoAdapter.PublishPhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
  }
}
