/*
 * Shows a paged list of activities for one tab and opens an item's url in WebActivity when it is
 * tapped. Pull to refresh sets pageNum to 1 and scrolling to the end raises it; each one asks the
 * presenter for 15 records of the type stored in the arguments. showActivities replaces the list
 * on page 1 and appends on later pages, and showMessage undoes a failed page step. pageNum is the
 * state these calls share.
 */
package com.evvatra.yjqc.ui.discover.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.jc.adapter.LatestActivitiesAdapter;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.discover.contract.ReplyContract;
import com.evvatra.yjqc.ui.discover.presenter.LatestActivityPresenter;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.OnRefreshListener;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LatestActivitiesFragment extends MvpFragment implements BaseQuickAdapter.RequestLoadMoreListener, ReplyContract.ReplyView {
    @BindView(R.id.rv)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    LatestActivitiesAdapter adapter;
    /**
     * Replaced by the response list on page 1 and appended to on later pages. The click listener
     * reads this field, so it always sees the current list.
     */
    private List<Map<String,Object>> items;
    private int pageNum = 1;
    /**
     * Holds the negated value from newInstance, so tab argument 1 arrives here as -1; the
     * presenter only tests it against 0.
     */
    private int type = 0;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // Read back from the arguments because a fragment the system recreates is built
            // through the no-argument constructor, and only the Bundle survives.
            type = getArguments().getInt("type", type);
        }
        // The refresh layout's own load-more is off; paging comes from the adapter's load-more
        // listener set below.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting before the call makes showActivities replace the list instead of
                // appending.
                pageNum = 1;
                ((ReplyContract.ReplyPresenter) initPresenter()).loadActivities(type,pageNum,15);
            }
        });
        items = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView simpleLoadMoreView = new SimpleLoadMoreView();
        adapter = new LatestActivitiesAdapter(items,type);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes items directly, which holds because this adapter adds no
                // header.
                Log.i(logTag, "onItemClick: h5:" + items.get(position).get("url"));

                    // Appending "" turns a missing url into the text "null".
                    WebActivity.openUrl(getActivity(), items.get(position).get("url") + "");


            }
        });
        adapter.setLoadMoreView(simpleLoadMoreView);
        adapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(adapter);
    }
    // A type of 0 lists the latest activities, any other value the past ones
    public static LatestActivitiesFragment newInstance(int type) {

        LatestActivitiesFragment fragment = new LatestActivitiesFragment();
        // Stores the negated argument, so 0 stays 0 and 1 becomes -1. The Bundle copy is what
        // initView reads back.
        fragment.type = -type;
        Bundle args = new Bundle();
        args.putInt("type", -type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @NonNull
    public ReplyContract.ReplyPresenter newPresenter() {
        return new LatestActivityPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the call so showActivities sees a page above 1 and appends.
        pageNum++;
        ((ReplyContract.ReplyPresenter) initPresenter()).loadActivities(type,pageNum,15);
    }

    @Override
    public void showActivities(Map<String,Object> data) {
        refreshLayout.finishRefresh(true);
        Map<String,Object> map = (Map<String, Object>) data.get("data");
        List<Map<String,Object>> items = (List<Map<String, Object>>) map.get("records");

        // A null records list takes the else branch and ends load-more without touching the list.
        if (items != null && items.size() >= 0) {
            if (pageNum == 1) {
                this.items = items;
                adapter.setNewData(this.items);
                adapter.notifyDataSetChanged();
            } else {
                this.items.addAll(items);
                adapter.notifyDataSetChanged();
            }
            // A page shorter than 10 counts as the last one; e.g. 9 of the requested 15 ends
            // load-more, while 12 keeps it open.
            if(items.size()<10){
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
        // Set again after each response; the adapter shows it only while it has no items.
        adapter.setEmptyView(EmptyViewUtils.showEmptyView(getActivity(), 4));
    }

    @Override
    public void showMessage() {
        // Stops the refresh indicator, marking it as failed; a failed later page steps back and
        // fails the load-more.
        refreshLayout.finishRefresh(false);
        // Page 1 has nothing to roll back. For later pages the decrement makes the next load-more
        // request the same page again.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
    }
}
