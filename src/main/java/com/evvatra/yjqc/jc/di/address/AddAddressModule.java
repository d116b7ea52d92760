/*
 * Module holding the address screen's activity; each call builds a new GraphicBase from an
 * ApiModel or a new GraphicPresenter bound to that activity.
 */
package com.evvatra.yjqc.jc.di.address;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.graphic.GraphicBase;
import com.evvatra.yjqc.jc.graphic.GraphicPresenter;
import com.evvatra.yjqc.ui.mine.activity.AddAddressActivity;

public class AddAddressModule {
    /**
     * Set once in the constructor and passed to every presenter built here.
     */
    private AddAddressActivity activity;

    public AddAddressModule(AddAddressActivity activity) {
        this.activity = activity;
    }

    public GraphicPresenter providePresenter(GraphicBase graphicBase) {
        return new GraphicPresenter(activity, graphicBase);
    }

    public GraphicBase provideGraphicBase(ApiModel apiModel) {
        return new GraphicBase(apiModel);
    }
}
