/*
 * Shows the circle list under a search header and puts a block of locally stored visit history in
 * front of it. A pull to refresh asks the presenter for the circle list. showMore then refills
 * historyItems from the response and calls loadHistory. loadHistory reads the history rows through
 * the DAO session, newest first, and places them at index 0 as one map, with historyAdded
 * recording whether that slot already holds them. The static needRefresh flag lets onResume
 * rebuild only the history block, without a network call.
 */
package com.evvatra.yjqc.ui.discover.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.jc.adapter.CitcleAdapter;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.discover.contract.DiscoverContract;
import com.evvatra.yjqc.ui.discover.activity.SearchCricleActivity;
import com.evvatra.yjqc.ui.discover.presenter.ShopActivityPresenter;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.bean.circle.CircleHistory;
import com.zenredor.commonlibrary.bean.todo.CircleHistoryDao;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.OnRefreshListener;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First discover tab. It lists circles from loadCircleList and, when local history exists, keeps a
 * "recently visited" block at position 0.
 */
public class CircleFragment extends MvpFragment implements DiscoverContract.DiscoverView {
    /**
     * Static, so every instance shares one value; onResume checks it and loadHistory clears it
     * after each rebuild.
     */
    public static boolean needRefresh = false;
    @BindView(R.id.rv)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    BaseQuickAdapter adapter;
    Map<String, Object> pageData;
    /**
     * The one list handed to the adapter. showMore refills it in place, and loadHistory inserts or
     * replaces its index 0.
     */
    private List<Map<String, Object>> historyItems;
    /**
     * True only while index 0 of historyItems holds the history map. It must be false whenever
     * that slot holds a circle or the list is empty; otherwise loadHistory's set would overwrite a
     * circle or throw IndexOutOfBoundsException.
     */
    private boolean historyAdded;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public DiscoverContract.DiscoverPresenter newPresenter() {
        return new ShopActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView(View view) {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Cleared here as well as in showMore, so the history block is inserted, not set,
                // once the new list arrives.
                historyAdded = false;
                ((DiscoverContract.DiscoverPresenter) initPresenter()).loadCircleList("");
            }
        });
        refreshLayout.setEnableLoadmore(false);
        historyItems = new ArrayList<>();
        // Inflated without a parent, so it takes no layout params from the list; the adapter shows
        // it as a header above every item.
        final View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_circle_search, null);
        TextView searchContent = headerView.findViewById(R.id.tv_search_content);
        searchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(SearchCricleActivity.class);
            }
        });
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setHasFixedSize(true);
        adapter = new CitcleAdapter(historyItems);
        adapter.addHeaderView(headerView);
        adapter.setEmptyView(EmptyViewUtils.createEmptyTextView(getActivity(), "暂无数据"));
        mRecycleview.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Starts the refresh animation, which fires the listener above and so makes the first
        // load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showList(Map<String, Object> data) {

    }

    @Override
    public void onFavOrLikeDone(int id) {

    }

    @Override
    public void showMore(Map<String, Object> data) {

        refreshLayout.finishRefresh(true);
        pageData = new HashMap<>();
        pageData = data;
        // The circles sit under the data key. A missing key or an empty list leaves historyItems
        // empty and skips setNewData; the notifyDataSetChanged in loadHistory then redraws the
        // list.
        List<Map<String,Object>> items = (List<Map<String, Object>>) pageData.get("data");
        historyItems.clear();
        // The list was just cleared, so index 0 no longer holds history.
        historyAdded = false;
        if (items != null && items.size() > 0) {
            historyItems.addAll(items);
            adapter.setNewData(historyItems);

        }
        // Runs after the circles are in place so the history map lands in front of them, e.g. [A,
        // B] becomes [H, A, B].
        loadHistory();
    }

    @Override
    public void onJoinStateChanged() {

    }

    @Override
    public void showMessage() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Only the history block is rebuilt here; the circle list is not fetched again.
            loadHistory();
        }
    }

    // Puts the recently visited circles in front of the list, replacing the entry added before
    private void loadHistory() {
        LogUtils.log("jc", "queryHistory");
        List<CircleHistory> historyList = BaseApplication.getAppComponent().getDaoSession().getCircleHistoryDao().
                queryBuilder().orderDesc(CircleHistoryDao.Properties.Time).list();

        // With no stored history the list is left as it is, but it is still redrawn and
        // needRefresh is still cleared.
        if (historyList != null && historyList.size() > 0) {
            Map<String, Object> map = new HashMap<String, Object>();
            Map<String, Object> shopMap;
            List<Map<String, Object>> shoplist = new ArrayList<>();
            int count = historyList.size();

            for (int i = 0; i < count; i++) {
                shopMap = new HashMap<>();

                CircleHistory history = historyList.get(i);

                // Each history row becomes a map with id, name and coverUrl keys, kept in the
                // newest-first order of the query.
                shopMap.put("id", history.getId());
                shopMap.put("name", history.getName());
                shopMap.put("coverUrl", history.getImgUrl());

                shoplist.add(shopMap);

            }
            map.put("name", "最近逛的圈子");
            map.put("list", shoplist);

            // A repeat call replaces the old block, e.g. [H, A, B] becomes [H2, A, B] instead of
            // growing to [H2, H, A, B].
            if (historyAdded) {
                historyItems.set(0, map);

            } else {
                historyItems.add(0, map);

            }
            historyAdded = true;
        }

        adapter.notifyDataSetChanged();
        needRefresh = false;
    }

}
