/*
 * Shows a paged list of shop activities with pull-to-refresh and a load-more footer; tapping a row
 * opens that row's "url" in WebActivity. A refresh or load-more asks the presenter for a page of
 * 10, and the result comes back through showStoreDynamics, or through showMessage, which marks the
 * refresh as failed. The page field is shared by requests and responses: it is set before each
 * request, read in showStoreDynamics to choose between replacing and appending, and stepped back
 * when a load-more fails.
 */
package com.evvatra.yjqc.ui.discover.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.jc.adapter.ShopActivitiesAdapter;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.discover.contract.FollowContract;
import com.evvatra.yjqc.ui.discover.presenter.CirclePresenter;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商家活动
 */
public class ShopActivitiesFragment extends MvpFragment implements BaseQuickAdapter.RequestLoadMoreListener, FollowContract.FollowView {

    /**
     * Holds the view binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder2;
    @BindView(R.id.rv)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private int page = 1;
    ShopActivitiesAdapter adapter;
    /**
     * Backing list for the adapter, replaced by the response list on page 1; appended rows reach
     * the screen through addAll plus notifyDataSetChanged, which relies on the adapter holding
     * this same list.
     */
    private List<Map<String, Object>> records;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView(View view) {
        // The layout's own load-more is turned off; paging comes from the adapter's load-more
        // listener set below.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                super.onRefresh(layout);
                // A refresh always restarts at page 1, which showStoreDynamics treats as replacing the
                // list instead of appending. The page size of 10 must match the "< 10" end check
                // there.
                page = 1;
                ((FollowContract.FollowPresenter) initPresenter()).loadStoreDynamics(page, 10);
            }
        });
        records = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView simpleLoadMoreView = new SimpleLoadMoreView();
        adapter = new ShopActivitiesAdapter(records);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转Web
                String url = records.get(position).get("url") + "";

                // The + "" above turns a missing "url" entry into the text "null" rather than a
                // null reference.
                WebActivity.openUrl(getActivity(), url);
            }
        });
        adapter.setLoadMoreView(simpleLoadMoreView);
        // With this listener the adapter calls onLoadMoreRequested when the list is scrolled to
        // its end.
        adapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        // The first page is expected to come through the onRefresh listener set in initView.
        refreshLayout.startRefresh();
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request so that showStoreDynamics knows which page the
        // response belongs to.
        page++;
        ((FollowContract.FollowPresenter) initPresenter()).loadStoreDynamics(page, 10);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The object built here is a CirclePresenter, the type the casts in onRefresh and
        // onLoadMoreRequested treat as FollowPresenter.
        return newPresenter();
    }


    @NonNull
    public FollowContract.FollowPresenter newPresenter() {
        return new CirclePresenter();
    }

    @Override
    public void showStoreDynamics(Map<String, Object> result) {
        refreshLayout.finishRefresh(true);
        // Expects the response as result.data.records, a list of row maps.
        Map<String, Object> data = (Map<String, Object>) result.get("data");
        List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("records");
        // The loading footer is cleared first; loadMoreEnd below may then mark the list as having
        // no more pages.
        adapter.loadMoreComplete();
        if (list != null && list.size() > 0) {
            // After three pages, a refresh sets page to 1 and its 10 rows replace all 30 old ones.
            if (page == 1) {
                records = list;
                adapter.setNewData(records);
                adapter.notifyDataSetChanged();
            } else {
                records.addAll(list);
                adapter.notifyDataSetChanged();
            }
            // A page of 7 rows ends paging; a full page of 10 leaves it open, and if the next page
            // is empty the else branch ends it.
            if (list.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }
        // Set after every response, so it is in place whenever the list ends up empty.
        adapter.setEmptyView(EmptyViewUtils.showEmptyView(getActivity(), 4));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2= ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }

    @Override
    public void showMessage() {
        refreshLayout.finishRefresh(false);
        // Only a failed load-more steps back: a failure on page 3 sets page to 2, so the next
        // load-more asks for page 3 again.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }


}
