/*
 * Small replacement of BaseRecyclerViewAdapterHelper's LoadMoreView (com.chad.library), written for
 * this app from the calls its code makes. It is not the original library.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

/**
 * The footer row of a paged list. The adapter keeps its status and asks it to build and show it.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    /**
     * Here end is 3 and fail is 4, while the library's LoadMoreView numbers fail 3 and end 4.
     */
    public static final int STATUS_END = 3;
    public static final int STATUS_FAIL = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Builds a new footer view for the given list. */
    public abstract View createView(ViewGroup parent);

    /** Shows the current status on a footer view built by {@link #createView}. */
    public abstract void convert(View footer, int status);
}
