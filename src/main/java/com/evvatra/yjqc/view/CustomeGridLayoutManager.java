/*
 * Grid layout manager that reports it cannot scroll vertically, so the RecyclerView leaves
 * vertical scrolling to the page around it.
 */
package com.evvatra.yjqc.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that does not scroll by itself, for a short grid inside a scrolling page.
 */
public class CustomeGridLayoutManager extends GridLayoutManager {

    public CustomeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
