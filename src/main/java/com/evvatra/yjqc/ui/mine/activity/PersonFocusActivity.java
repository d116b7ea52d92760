/*
 * Shows a paged list of people with a follow toggle on each row and an avatar that opens in an
 * image pager. The "title" extra sets both the header text and focusType, which is sent with every
 * loadList request made by the refresh listener. Page results return through showData, which
 * replaces the list on a refresh and appends on load-more. Follow toggles go out through
 * followUser and return through showFollowResult with the row position. The adapter, the click
 * listener and both response handlers share focusList, so its indexes are the adapter positions.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.PersonFocusAdapter;
import com.evvatra.yjqc.jc.personfocus.DaggerPersonFocusComponent;
import com.evvatra.yjqc.jc.personfocus.PersonFocusModule;
import com.evvatra.yjqc.jc.mvp.list.ListPresenter;
import com.evvatra.yjqc.jc.mvp.personfocus.PersonFocusView;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.imagereview.ui.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonFocusActivity extends BaseCommonActivity<Map<String, Object>, ListPresenter>
        implements View.OnClickListener, PersonFocusView<Map<String, Object>> {

    private EmptyRecyclerView recyclerView;
    private TextView emptyView;
    private PersonFocusAdapter adapter;
    private List<Map<String, Object>> focusList;
    private TextView titleView;
    private RefreshLayout refreshLayout;
    /**
     * Pages loaded so far: reset to 0 on refresh, advanced only when a response has records, and
     * the next request asks for page + 1.
     */
    private int page;
    /**
     * 0 when the title extra equals the literal checked in initData, otherwise 1; sent with every
     * loadList call.
     */
    private int focusType;
    /**
     * Reused for each avatar tap and cleared first, so the pager always receives just the tapped
     * URL at index 0.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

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
        return R.layout.activity_person_focus;
    }

    @Override
    protected void initWidget() {
        recyclerView = (EmptyRecyclerView) findView(R.id.recycler);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new PersonFocusAdapter();
        focusList = new ArrayList<>();
        adapter.setData(focusList);
        recyclerView.setAdapter(adapter);
        adapter.setOnFocusClickListener(new PersonFocusAdapter.FocusClickListener() {
            @Override
            public void onFocusClick(int position) {
                Map<String, Object> person = focusList.get(position);
                // follow is held as a Double, so it is unboxed to double before narrowing to int.
                // Example: follow 1 requests 0; any other value requests 1.
                int follow = (int) (double) person.get("follow");
                // userId goes through string concatenation and Long.valueOf, so it is accepted
                // whatever its object type as long as its text is a plain integer.
                long userId = Long.valueOf("" + person.get("userId"));
                // Request the opposite of the current follow state
                presenter.followUser(userId, follow == 1 ? 0 : 1, position);
            }

            @Override
            public void onHeadClick(int position) {
                imageUrls.clear();
                imageUrls.add("" + focusList.get(position).get("avatarUrl"));
                ImagePagerActivity.start(PersonFocusActivity.this, imageUrls, 0, null);
            }
        });

        titleView = (TextView) findView(R.id.tv_title);
        titleView.setText(getIntent().getStringExtra("title"));
        findView(R.id.iv_back).setOnClickListener(this);

        refreshLayout = (RefreshLayout) findView(R.id.refresher);
        refreshLayout.setOnRefreshListener(new PersonFocusRefreshListener());
        refreshLayout.setAutoLoadMore(false);

        emptyView = (TextView) findView(R.id.tv_empty);
        recyclerView.setEmptyView(emptyView);
        refreshLayout.setTargetView(emptyView);
    }

    @Override
    protected void initData() {
        DaggerPersonFocusComponent.builder()
                .module(new PersonFocusModule(PersonFocusActivity.this))
                .component(App.getMainComponent())
                .build()
                .inject(PersonFocusActivity.this);

        // Set after injection and before autoRefresh so the first loadList already carries the
        // right type.
        focusType = this.getIntent().getStringExtra("title").equals("关注") ? 0 : 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showFollowResult(Map<String, Object> data, int position) {
        // Same code branching as showData; the row changes only on 200, and position is the index
        // that was sent with the request.
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");

        if (code == 200) {
            int follow = (int) (double) focusList.get(position).get("follow");
            // Stored back as a Double (0.0 or 1.0) so later (double) casts on this map keep
            // working. E.g. follow 1 becomes 0.0, and only that row redraws via notifyItemChanged.
            focusList.get(position).put("follow", follow == 1 ? 0.0 : 1.0);
            adapter.notifyItemChanged(position);
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);

            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showLoading() {
        // Ends both the load-more and the refresh indicator.
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showData(Map<String, Object> data) {
        // 200 replaces or appends records, 401 opens LoginActivity, and other codes only show msg.
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");

        if (code == 200) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) data.get("data")).get("records");
            // A first-page answer replaces the list; with no records page stays 0 and the empty
            // view becomes the target.
            if (page == 0) {
                focusList.clear();

                if (list != null && list.size() > 0) {
                    page++;
                    focusList.addAll(list);
                }

                adapter.notifyDataSetChanged();

                refreshLayout.setTargetView(focusList.isEmpty() ? emptyView : recyclerView);
            } else {
                // Later pages append; e.g. page 2 plus 10 records becomes page 3, while an empty
                // answer changes neither page nor rows and only shows a toast.
                if (list != null && list.size() > 0) {
                    page++;
                    focusList.addAll(list);

                    adapter.notifyDataSetChanged();

                    refreshLayout.setTargetView(recyclerView);
                } else {
                    ToastUtils.showShortToast("暂无更多数据");
                }
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);

            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    private class PersonFocusRefreshListener extends RefreshListenerAdapter {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);

            // Reload from the first page
            page = 0;
            presenter.loadList(page + 1, focusType);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);

            // Requests the page after the last one loaded, with the same focusType as a refresh.
            presenter.loadList(page + 1, focusType);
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
