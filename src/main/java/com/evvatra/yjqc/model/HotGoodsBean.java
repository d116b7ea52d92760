/*
 * Holder for a reply whose data field is parsed into a list of DataBean entries.
 */
package com.evvatra.yjqc.model;

import java.util.List;

/**
 * A list of goods; ImgNineAdapter takes its DataBean items.
 */
public class HotGoodsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
