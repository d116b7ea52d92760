/*
 * Holds the ApiModel that FavoritePresenter reaches through getModel() to obtain its ApiService.
 */
package com.evvatra.yjqc.jc.b.favorite;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class FavoriteModel extends ModelHolder<ApiModel> {
    
    public FavoriteModel(ApiModel mModel) {
        super(mModel);
    }
}
