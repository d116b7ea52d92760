/*
 * Binds the album photo holder's two image views with Butter Knife. The constructor looks up the
 * photo and play ImageViews in the inflated item view and stores them in the holder. unbind clears
 * them, and it may run only once, because a second call finds target null and throws.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class PersonalDynamicPhotoAdapter$PersonalAlbumPhotoHolder_ViewBinding implements Unbinder {
  private PersonalDynamicPhotoAdapter.PersonalAlbumPhotoHolder target;

  @UiThread
  public PersonalDynamicPhotoAdapter$PersonalAlbumPhotoHolder_ViewBinding(
      PersonalDynamicPhotoAdapter.PersonalAlbumPhotoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // ImageView, so the item layout and the holder fields must agree.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDynamicPhotoAdapter.PersonalAlbumPhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivPlay = null;
  }
}
