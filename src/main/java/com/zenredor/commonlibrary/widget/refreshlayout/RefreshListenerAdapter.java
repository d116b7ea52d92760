/*
 * Extended by callers instead of implementing OnRefreshListener; RefreshLayout checks for this
 * type and then also delivers start, end, finish and cancel callbacks. For a refresh the order is
 * onRefreshStart then onRefresh; for a load-more it is onLoadMoreStart then onLoadMore.
 */
package com.zenredor.commonlibrary.widget.refreshlayout;

/**
 * Listener with every callback of RefreshLayout, all empty: override the ones needed.
 */
public class RefreshListenerAdapter implements OnRefreshListener {

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /**
     * Called when a load-more starts. By default it hands over to {@link #onLoadMore()}.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Overriding either this or the no-argument onLoadMore is enough.
        onLoadMore();
    }

    public void onLoadMore() {
    }

    public void onRefreshStart() {
    }

    public void onLoadMoreStart() {
    }

    /**
     * Called by finishRefresh, before onFinishRefresh.
     */
    public void onRefreshEnd() {
    }

    /**
     * Called by finishLoadMore, before onFinishLoadMore.
     */
    public void onLoadMoreEnd() {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }

    /**
     * The user pulled down but let go before the refresh threshold.
     */
    public void onRefreshCanceled() {
    }

    /**
     * The user pulled up but let go before the load-more threshold.
     */
    public void onLoadMoreCanceled() {
    }
}
