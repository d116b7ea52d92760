/*
 * Single callback through which RefreshLayout passes itself when a refresh begins.
 */
package com.zenredor.commonlibrary.widget.refreshlayout;

/**
 * Told when the user pulls the RefreshLayout down far enough, or when a refresh is started in
 * code (startRefresh/autoRefresh).
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
