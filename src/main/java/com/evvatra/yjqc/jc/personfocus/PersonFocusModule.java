/*
 * Keeps the activity for the person focus screen and creates its objects: a ListPresenterBase
 * wrapping an ApiModel, and a ListPresenter that binds that model to the stored activity.
 */
package com.evvatra.yjqc.jc.personfocus;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.list.ListPresenter;
import com.evvatra.yjqc.jc.mvp.list.ListPresenterBase;
import com.evvatra.yjqc.ui.mine.activity.PersonFocusActivity;

public class PersonFocusModule {
  private PersonFocusActivity activity;

  public PersonFocusModule(PersonFocusActivity activity) {
    this.activity = activity;
  }

  public ListPresenter providePresenter(ListPresenterBase model) {
    return new ListPresenter(activity, model);
  }

  public ListPresenterBase provideModel(ApiModel apiModel) {
    return new ListPresenterBase(apiModel);
  }
}
