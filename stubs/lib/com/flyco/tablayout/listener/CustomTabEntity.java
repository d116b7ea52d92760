/*
 * Small replacement of FlycoTabLayout's CustomTabEntity (com.flyco.tablayout), written for this app
 * from the calls its code makes. It is not the original library.
 */
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its two icons (drawable resource ids). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
