/*
 * Keeps the LocationActivity that presenters are bound to and creates the MapModel and
 * MapPresenter objects. Each provide method returns a new object on every call.
 */
package com.evvatra.yjqc.jc.injection;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.map.MapModel;
import com.evvatra.yjqc.jc.b.map.MapPresenter;
import com.evvatra.yjqc.ui.publish.LocationActivity;

/**
 * 发表界面地址选择 Activity Module类
 * */

public class LocationModule {

    private LocationActivity activity;

    public LocationModule(LocationActivity activity) {
        this.activity = activity;
    }

    public MapPresenter providePresenter(MapModel model) {
        // The presenter is tied to the activity given to this module's constructor, not to the one
        // later passed to inject.
        return new MapPresenter(activity, model);
    }

    public MapModel provideModel(ApiModel apiModel) {
        return new MapModel(apiModel);
    }
}
