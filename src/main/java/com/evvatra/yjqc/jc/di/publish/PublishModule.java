/*
 * Holds one PublishGraphicActivity and builds the objects the publish factories request.
 * provideModel wraps an ApiModel in a new PublishBase, and providePresenter joins that PublishBase
 * with the stored activity.
 */
package com.evvatra.yjqc.jc.di.publish;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.publish.PublishBase;
import com.evvatra.yjqc.jc.publish.PublishPresenter;
import com.evvatra.yjqc.ui.publish.PublishGraphicActivity;

/**
 * Builds the PublishPresenter for one PublishGraphicActivity.
 */
public class PublishModule {

    private PublishGraphicActivity activity;

    public PublishModule(PublishGraphicActivity activity) {
        // Stored as given, with no null check, so a null activity reaches every PublishPresenter
        // built later.
        this.activity = activity;
    }

    /**
     * Each call returns a new presenter bound to the constructor's PublishGraphicActivity.
     */
    public PublishPresenter providePresenter(PublishBase model) {
        return new PublishPresenter(activity, model);
    }

    public PublishBase provideModel(ApiModel apiModel) {
        // A new PublishBase is returned on each call, so presenters never share one.
        return new PublishBase(apiModel);
    }
}
