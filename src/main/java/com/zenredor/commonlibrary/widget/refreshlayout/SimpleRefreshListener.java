/*
 * RefreshLayout calls onLoadmore on this type when a load-more starts, with no other load-more
 * callbacks.
 */
package com.zenredor.commonlibrary.widget.refreshlayout;

/**
 * Listener for a refresh and a load-more, both empty by default.
 */
public class SimpleRefreshListener implements OnRefreshListener {

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void onLoadmore(RefreshLayout refreshLayout) {
    }
}
