/*
 * Shows a user's album photos in a three-column grid with pull-to-refresh and load-more. initView
 * builds the grid, the adapter and two parallel lists: records for the adapter and imageUrls for
 * the full-screen viewer. initData injects the CountPresenter and reads userId, and the first time
 * the fragment is visible a refresh starts. The refresh listener asks loadAlbum for page page + 1.
 * showData merges each response into both lists and advances page only when the page it got back
 * is non-empty.
 */
package com.evvatra.yjqc.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.LinearLayout;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.PersonalAlbumPhotoAdapter;
import com.evvatra.yjqc.jc.personalalbum.PersonalAlbumComponent;
import com.evvatra.yjqc.jc.personalalbum.PersonalAlbumModule;
import com.evvatra.yjqc.jc.mvp.count.CountPresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.DensityUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.imagereview.ui.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人相册
 */
public class PersonalAlbumFragment extends BaseCommonFragment<Map<String, Object>, CountPresenter> {

    private EmptyRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LinearLayout emptyView;

    /**
     * records and imageUrls grow in the same order, so an adapter position is also the index of
     * that photo's URL in imageUrls.
     */
    private PersonalAlbumPhotoAdapter adapter;
    private List<Map<String, Object>> records;
    private ArrayList<String> imageUrls;
    /**
     * Counts the non-empty pages loaded since the last refresh; both requests ask for page + 1.
     */
    private int page;

    /**
     * Read from the arguments in initData. Values below 0, including the -1 default when no
     * argument was set, make requests pass null instead of an id.
     */
    private long userId;

    public static PersonalAlbumFragment newInstance(long userId) {
        PersonalAlbumFragment fragment = new PersonalAlbumFragment();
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

        recyclerView = (EmptyRecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The 5dp side padding is converted to pixels for the screen density.
        recyclerView.setPadding(DensityUtils.dp2px(getActivity(), 5.0F), 0, DensityUtils.dp2px(getActivity(), 5.0F), 0);
        records = new ArrayList<Map<String, Object>>();
        imageUrls = new ArrayList<String>();
        adapter = new PersonalAlbumPhotoAdapter();
        adapter.setData(records);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Opens the image pager on the whole URL list, starting at the tapped position.
                ImagePagerActivity.start(getActivity(), imageUrls, position, null);
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refresher);
        refreshLayout.setOnRefreshListener(new AlbumRefreshListener());
        refreshLayout.setAutoLoadMore(false);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerView.setEmptyView(emptyView);
        // Until data arrives the layout targets the empty view, so a pull works over the
        // placeholder; showData retargets it once records exist.
        refreshLayout.setTargetView(emptyView);
    }

    @Override
    protected void initData() {

        // presenter must be injected here, because the refresh listener calls it as soon as the
        // first refresh starts.
        PersonalAlbumComponent.builder().module(new PersonalAlbumModule(this)).appComponent(App.getMainComponent()).build().inject(this);
        userId = getArguments().getLong("userId", -1);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initHeader();
    }

    /**
     * 刷新监听器
     */
    private class AlbumRefreshListener extends RefreshListenerAdapter {

        @Override
        public void onRefresh(RefreshLayout l) {
            super.onRefresh(l);
            // Resetting page before the request sends the response into showData's page == 0
            // branch, which replaces the lists instead of appending.
            page = 0;
            ((CountPresenter) presenter).loadAlbum(page + 1, userId > -1 ? userId : null);
        }

        @Override
        public void onLoadMore(RefreshLayout l) {
            // page is not changed here. After one non-empty page this asks for page 2; if that
            // comes back empty, page stays 1 and the next pull asks for 2 again.
            super.onLoadMore(l);
            ((CountPresenter) presenter).loadAlbum(page + 1, userId > -1 ? userId : null);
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

        // Ends both the refresh and the load-more indicators and re-enables load-more.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showData(Map<String, Object> data) {

        // code must be a boxed Double: an Integer here throws ClassCastException and a missing
        // code throws NullPointerException. A missing msg becomes the text "null".
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200) {
            Map<String, Object> map = (Map<String, Object>) data.get("data");
            List<Map<String, Object>> items = (List<Map<String, Object>>) map.get("records");
            // First page after a refresh. Both lists are cleared even when the new page is empty,
            // so an empty result empties the grid and retargets the layout to the empty view.
            if (page == 0) {
                records.clear();
                imageUrls.clear();
                if (items != null && items.size() > 0) {
                    page++;
                    records.addAll(items);
                    for (int i = 0; i < items.size(); i++) {
                        // A record without url adds the string "null", which keeps both lists the
                        // same length.
                        imageUrls.add("" + items.get(i).get("url"));
                    }
                } else {
                    ToastUtils.showShortToast("暂无更多数据");
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setTargetView(records.isEmpty() ? emptyView : recyclerView);
            } else {
                // Later pages are appended; an empty one leaves the lists and page untouched.
                if (items != null && items.size() > 0) {
                    page++;
                    records.addAll(items);
                    for (int i = 0; i < items.size(); i++) {
                        imageUrls.add("" + items.get(i).get("url"));
                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.setTargetView(recyclerView);
                } else {
                    ToastUtils.showShortToast("暂无更多数据");
                }
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }
}
