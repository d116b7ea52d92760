/*
 * Declares the single method that fills a PersonalMovementFragment's injected members.
 */
package com.evvatra.yjqc.jc.personalmovement;

import com.evvatra.yjqc.ui.mine.fragment.PersonalMovementFragment;

public interface PersonalMovementComponent {
  void inject(PersonalMovementFragment personalMovementFragment);
}
