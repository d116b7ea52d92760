/*
 * Binds a BaseView typed to PoiItem from the AMap services library to a MapModel; it declares no
 * request methods.
 */
package com.evvatra.yjqc.jc.b.map;

import com.amap.api.services.core.PoiItem;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.view.BaseView;

public class MapPresenter extends DefaultPresenter<BaseView<PoiItem>, MapModel> {
    
    public MapPresenter(BaseView<PoiItem> view, MapModel model) {
        super(view, model);
    }
}
