/*
 * Shows a paged message list that the user can pull to refresh or pull up to extend, with an empty
 * view when nothing has loaded. initWidget builds the list, adapter and refresh listener around
 * one shared messages list, and initData injects the presenter and starts a refresh. The listener
 * asks the presenter for page + 1, and the answer comes back through showData, which either
 * replaces or appends records and advances page. The intent extra "type" sets the title and
 * decides whether any request is sent at all.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.MsgListAdapter;
import com.evvatra.yjqc.jc.msglist.MsgListComponent;
import com.evvatra.yjqc.jc.msglist.MsgListModule;
import com.evvatra.yjqc.jc.list.ListPresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsgListActivity extends BaseCommonActivity<Map<String, Object>, ListPresenter> implements View.OnClickListener {

    private EmptyRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private TextView emptyView;
    private MsgListAdapter adapter;
    private List<Map<String, Object>> messages;
    /**
     * Number of pages loaded so far; the next request asks for page + 1. It is reset to 0 on
     * refresh and only advances when a response brings at least one record.
     */
    private int page;
    /**
     * Read from the "type" intent extra; it labels the title and decides whether refresh or
     * load-more call the presenter.
     */
    private String type = "";

    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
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
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initWidget() {
        type = this.getIntent().getStringExtra("type");

        ((TextView) findView(R.id.tv_title)).setText(this.getIntent().getStringExtra("type"));

        recyclerView = (EmptyRecyclerView) findView(R.id.recycler);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        messages = new ArrayList<>();
        adapter = new MsgListAdapter();
        adapter.setData(messages);
        recyclerView.setAdapter(adapter);

        findView(R.id.iv_back).setOnClickListener(this);

        refreshLayout = (RefreshLayout) findView(R.id.refresher);
        refreshLayout.setOnRefreshListener(new MsgListRefreshListener());
        refreshLayout.setAutoLoadMore(false);

        emptyView = (TextView) findView(R.id.tv_empty);
        recyclerView.setEmptyView(emptyView);
        // The empty view is the first target because the list holds no data until the first
        // response.
        refreshLayout.setTargetView(emptyView);
    }

    @Override
    protected void initData() {
        MsgListComponent.builder()
                .module(new MsgListModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);

        // Injection comes first so presenter is set before the refresh listener can call
        // fetchList.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showLoading() {
        // Ends both the load-more and the refresh indicator, whichever one is running.
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showData(Map<String, Object> data) {
        // The cast needs code stored as a Double. 200 means success, 401 sends the user to login,
        // and any other code only shows msg.
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");

        if (code == 200) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) data.get("data")).get("records");
            // page == 0 means this answers a refresh, so the rows are replaced. Example: 5 records
            // give page 1 and 5 rows; no records keep page 0 and make the empty view the target.
            if (page == 0) {
                messages.clear();

                if (list != null && list.size() > 0) {
                    page++;
                    messages.addAll(list);
                }

                adapter.notifyDataSetChanged();

                refreshLayout.setTargetView(messages.isEmpty() ? emptyView : recyclerView);
            } else {
                // Load-more answer: e.g. page 1 plus 3 records becomes page 2 with the rows
                // appended; an empty page changes neither page nor rows and only shows a toast.
                if (list != null && list.size() > 0) {
                    page++;
                    messages.addAll(list);

                    adapter.notifyDataSetChanged();

                    refreshLayout.setTargetView(recyclerView);
                } else {
                    ToastUtils.showShortToast("暂无更多数据");
                }
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);

            // LoginActivity is opened on top of this screen, which is not finished.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private class MsgListRefreshListener extends RefreshListenerAdapter {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);

            // Reload from the first page
            page = 0;

            // Only the literal type value triggers a request; for any other type nothing is
            // fetched.
            if (type.equals("消息"))
                presenter.fetchList(page + 1);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);

            if (type.equals("消息"))
                presenter.fetchList(page + 1);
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
}
