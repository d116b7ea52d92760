/*
 * Holds the ApiModel for MapPresenter, exposed through ModelHolder's getModel() like the other
 * models.
 */
package com.evvatra.yjqc.jc.b.map;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class MapModel extends ModelHolder<ApiModel> {
    
    public MapModel(ApiModel mModel) {
        super(mModel);
    }
}
