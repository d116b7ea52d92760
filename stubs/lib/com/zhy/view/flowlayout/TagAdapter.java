/*
 * Small replacement of hongyang's flowlayout-lib TagAdapter (com.zhy.view.flowlayout), written for this
 * app from the calls its code makes. It is not the original library.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Supplies the tags of a TagFlowLayout: one view per item. */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        this.tagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /** Builds the view of one tag (not attached; the layout adds it). */
    public abstract View getView(FlowLayout parent, int position, T t);
}
