/*
 * Holds the ApiModel that GraphicPresenter reads through getModel to reach its ApiService.
 */
package com.evvatra.yjqc.jc.graphic;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class GraphicBase extends ModelHolder<ApiModel> {

    public GraphicBase(ApiModel model) {
        super(model);
    }

}
