/*
 * Provides an adapter whose convert casts each item to HotGoodsBean.DataBean and passes it to
 * convertItem, which a subclass in this package can override to fill the row.
 */
package com.evvatra.yjqc.jc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.model.HotGoodsBean;

public class ImgNineAdapter extends BaseQuickAdapter {

    protected ImgNineAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (HotGoodsBean.DataBean) item);
    }

    protected void convertItem(BaseViewHolder helper,HotGoodsBean.DataBean item){

    }
}
