/*
 * Small replacement of youth Banner's OnBannerListener (com.youth.banner), written for this app. It is
 * not the original library.
 */
package com.youth.banner.listener;

/** Told which image was tapped (its index in the list given to setImages). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
