/*
 * Keeps the fragment for the personal movement screen and builds its pieces: a StatusPresenterBase
 * around the given ApiModel, and a StatusPresenter that joins that model with the stored fragment.
 */
package com.evvatra.yjqc.jc.personalmovement;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.status.StatusPresenter;
import com.evvatra.yjqc.jc.mvp.status.StatusPresenterBase;
import com.evvatra.yjqc.ui.mine.fragment.PersonalMovementFragment;

public class PersonalMovementModule {
  private PersonalMovementFragment fragment;

  public PersonalMovementModule(PersonalMovementFragment fragment) {
    this.fragment = fragment;
  }

  public StatusPresenter providePresenter(StatusPresenterBase model) {
    return new StatusPresenter(fragment, model);
  }

  public StatusPresenterBase provideModel(ApiModel apiModel) {
    return new StatusPresenterBase(apiModel);
  }
}
