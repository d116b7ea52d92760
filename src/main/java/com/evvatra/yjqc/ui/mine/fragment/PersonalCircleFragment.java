/*
 * Lists a user's circles, one per row, with pull-to-refresh and load-more, and opens
 * CircleActivity for a tapped row. initView reads userId and builds the list and adapter, initData
 * injects the RemovePresenter, and the first time the fragment is visible a refresh starts.
 * Requests go through loadUserCircles. showData replaces the records on the first page after a
 * refresh and appends later pages that are non-empty.
 */
package com.evvatra.yjqc.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.PersonalCircleAdapter;
import com.evvatra.yjqc.jc.personalcircle.DaggerPersonalCircleComponent;
import com.evvatra.yjqc.jc.personalcircle.PersonalCircleModule;
import com.evvatra.yjqc.jc.mvp.remove.RemovePresenter;
import com.evvatra.yjqc.ui.discover.activity.CircleActivity;
import com.zenredor.commonlibrary.BaseCommonFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 兴趣圈
 */
public class PersonalCircleFragment extends BaseCommonFragment<Map<String, Object>, RemovePresenter> {

    private EmptyRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LinearLayout emptyView;

    private PersonalCircleAdapter adapter;
    /**
     * Shared with the adapter through setData, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> records;
    /**
     * Number of non-empty pages loaded since the last refresh.
     */
    private int page;

    private long userId;

    public static PersonalCircleFragment newInstance(long userId) {
        PersonalCircleFragment fragment = new PersonalCircleFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_refresh_recycle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initView() {

        // Read in initView, unlike the album, which reads it in initData. A negative value,
        // including the -1 default, makes requests pass null.
        userId = getArguments().getLong("userId", -1);
        recyclerView = (EmptyRecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        records = new ArrayList<Map<String, Object>>();
        adapter = new PersonalCircleAdapter();
        adapter.setData(records);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The record's id is sent as a string; a record without an id sends "null".
                startActivity(new Intent(getActivity(), CircleActivity.class).putExtra("circleId", "" + records.get(position).get("id")));
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refresher);
        refreshLayout.setOnRefreshListener(new CircleRefreshListener());
        refreshLayout.setAutoLoadMore(false);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerView.setEmptyView(emptyView);
        // Starts on the empty view so a pull works before any rows exist.
        refreshLayout.setTargetView(emptyView);
    }

    @Override
    protected void initData() {

        // Sets presenter, which the listener's onRefresh calls as soon as the first refresh
        // starts.
        DaggerPersonalCircleComponent.builder().module(new PersonalCircleModule(this)).component(App.getMainComponent()).build().inject(this);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initHeader();
    }

    /**
     * 刷新监听器
     */
    private class CircleRefreshListener extends RefreshListenerAdapter {

        @Override
        public void onRefresh(RefreshLayout l) {
            super.onRefresh(l);
            // As in the album, the presenter gets page + 1: a refresh asks for page 1, and after
            // one non-empty page load-more asks for page 2.
            page = 0;
            ((RemovePresenter) presenter).loadUserCircles(page + 1, userId > -1 ? userId : null);
        }

        @Override
        public void onLoadMore(RefreshLayout l) {
            // Asks for the page after the last non-empty one; page only advances in showData.
            super.onLoadMore(l);
            ((RemovePresenter) presenter).loadUserCircles(page + 1, userId > -1 ? userId : null);
        }

        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
        }

        @Override
        public void onRefreshCanceled() {
            super.onRefreshCanceled();
        }

        @Override
        public void onLoadMoreCanceled() {
            super.onLoadMoreCanceled();
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
        }
    }

    public void initHeader() {
        refreshLayout.startRefresh();
    }

    @Override
    public void showLoading() {

        // Stops both indicators and re-enables load-more.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showData(Map<String, Object> data) {

        // code must arrive as a Double or the cast throws; a missing msg becomes the text "null".
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200) {
            Map<String, Object> map = (Map<String, Object>) data.get("data");
            List<Map<String, Object>> items = (List<Map<String, Object>>) map.get("records");
            // page is 0 only right after onRefresh, so this branch clears the list. An empty first
            // page leaves it cleared and points the layout at the empty view.
            if (page == 0) {
                records.clear();
                if (items != null && items.size() > 0) {
                    page++;
                    records.addAll(items);
                } else {
                    ToastUtils.showShortToast("暂无更多数据");
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setTargetView(records.isEmpty() ? emptyView : recyclerView);
            } else {
                // A non-empty later page is appended and increments page. An empty one only shows
                // a toast, so the same page number is requested next time.
                if (items != null && items.size() > 0) {
                    page++;
                    records.addAll(items);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setTargetView(recyclerView);
                } else {
                    ToastUtils.showShortToast("暂无更多数据");
                }
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }
}
