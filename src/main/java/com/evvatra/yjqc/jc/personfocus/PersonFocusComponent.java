/*
 * Declares the single method that fills a PersonFocusActivity's injected members.
 */
package com.evvatra.yjqc.jc.personfocus;

import com.evvatra.yjqc.ui.mine.activity.PersonFocusActivity;

public interface PersonFocusComponent {
  void inject(PersonFocusActivity personFocusActivity);
}
