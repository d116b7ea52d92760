/*
 * Small replacement of FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout), written for this app
 * from the calls its code makes. It is not the original library.
 */
package com.flyco.tablayout.listener;

/** Told of tab clicks: a click on another tab, or on the tab already selected. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
