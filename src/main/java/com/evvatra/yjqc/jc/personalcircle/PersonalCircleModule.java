/*
 * Keeps the fragment for the personal circle screen and creates its objects: a RemovePresenterBase
 * wrapped around an ApiModel, and a RemovePresenter that ties that model to the stored fragment.
 */
package com.evvatra.yjqc.jc.personalcircle;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.remove.RemovePresenter;
import com.evvatra.yjqc.jc.mvp.remove.RemovePresenterBase;
import com.evvatra.yjqc.ui.mine.fragment.PersonalCircleFragment;

public class PersonalCircleModule {

	private PersonalCircleFragment fragment;

	public PersonalCircleModule(PersonalCircleFragment fragment) {
		this.fragment = fragment;
	}

	public RemovePresenter providePresenter(RemovePresenterBase model) {
		return new RemovePresenter(fragment, model);
	}

	public RemovePresenterBase provideModel(ApiModel apiModel) {
		return new RemovePresenterBase(apiModel);
	}
}
