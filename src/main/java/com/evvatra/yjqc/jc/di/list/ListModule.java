/*
 * Holds one IntegralMallFragment and builds the objects the list factories request. provideModel
 * wraps an ApiModel in a new ListModel, and providePresenter joins a model with the stored
 * fragment.
 */
package com.evvatra.yjqc.jc.di.list;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.list.ListModel;
import com.evvatra.yjqc.jc.b.list.ListPresenter;
import com.evvatra.yjqc.ui.mall.fragment.IntegralMallFragment;

/**
 * Builds the ListPresenter for one IntegralMallFragment.
 */
public class ListModule {

    /**
     * Despite its name, this field holds the IntegralMallFragment. It is stored without a null
     * check.
     */
    private IntegralMallFragment activity;

    public ListModule(IntegralMallFragment activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new presenter bound to the constructor's IntegralMallFragment.
     */
    public ListPresenter providePresenter(ListModel model) {
        return new ListPresenter(activity, model);
    }

    public ListModel provideModel(ApiModel apiModel) {
        // A new ListModel is returned on each call, so presenters never share one.
        return new ListModel(apiModel);
    }
}
