/*
 * Shows nearby posts in a two-column staggered grid, requested page by page with pageSize items
 * each. initView sets up the adapter, the click handlers and load-more, then binds and starts
 * LocationService. A location fix stores the coordinates as strings and calls autoRefresh, whose
 * listener resets page to 1 and asks the presenter for posts. showPost replaces the list on page 1
 * and appends to it otherwise, ending load-more when a page returns fewer than pageSize items.
 * showMessage ends the refresh, and past page 1 it steps page back so the failed page is requested
 * again.
 */
package com.evvatra.yjqc.ui.home.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.jc.adapter.NearbyAdapter;
import com.evvatra.yjqc.service.LocationService;
import com.evvatra.yjqc.ui.home.contract.PostContract;
import com.evvatra.yjqc.ui.home.presenter.ScorePresenter;
import com.evvatra.yjqc.ui.home.activity.ArticleDetailActivity;
import com.evvatra.yjqc.ui.home.activity.PublishDetailActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.geo.GeoPoint;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.OnRefreshListener;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.luck.picture.lib.PictureVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 附近
 */
public class NearbyFragment extends MvpFragment implements BaseQuickAdapter.RequestLoadMoreListener, PostContract.PostView {
    @BindView(R.id.rv)
    RecyclerView mRecycleview;
    /**
     * One-based page index: reset to 1 by refresh, raised by load-more and lowered again when a
     * load fails.
     */
    private int page = 1;
    int pageSize = 10;
    /**
     * The list the adapter shows. Click handlers index into it by adapter position, so it must
     * stay the same object the adapter holds.
     */
    private List<Map<String, Object>> dataList;
    NearbyAdapter adapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Stay null until the first location fix arrives from LocationService.
     */
    private String longitude;
    private String latitude;
    private String radius = "10000";

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initView(View view) {
        // Paging comes from the adapter's load-more, so the refresh layout's own load-more is
        // turned off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                ((PostContract.PostPresenter) initPresenter()).loadNearbyPosts(page, longitude, latitude + "", "1000", pageSize);
            }
        });

        dataList = new ArrayList<>();
        // Two columns laid out vertically; item heights may differ per column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(layoutManager);
        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
        adapter = new NearbyAdapter(dataList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no network, the tap only shows a toast and nothing opens.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.show("网络不可用");
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_corver:
                        // Numeric fields arrive as Double, so "type" is compared as a double. Type
                        // 2 on the cover plays the post's url as a video; any other type opens the
                        // article detail.
                        if ((double) dataList.get(position).get("type") == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("video_path", dataList.get(position).get("url") + "");
                            startActivity(new Intent(getActivity(), PictureVideoPlayActivity.class).putExtras(bundle));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("dynamicId", dataList.get(position).get("id") + "");
                            bundle.putString("authorId", dataList.get(position).get("userId") + "");
                            // Unboxes the Double and truncates it to an int, so 2.0 becomes 2.
                            bundle.putInt("type", (int) (double) dataList.get(position).get("type"));
                            navigateTo(ArticleDetailActivity.class, bundle);
                        }
                        break;
                    case R.id.iv_head:
                        PersonalPageActivity.start2(getActivity(), "" + dataList.get(position).get("userId"));
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.show("网络不可用");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("dynamicId", dataList.get(position).get("id") + "");
                bundle.putString("authorId", dataList.get(position).get("userId") + "");
                bundle.putInt("type", (int) (double) dataList.get(position).get("type"));
                Log.i(logTag, "onItemClick: type" + (int) (double) dataList.get(position).get("type"));
                // Tapping the whole item sends type 2 posts to PublishDetailActivity instead, with
                // the same bundle as the article page.
                if ((int) (double) dataList.get(position).get("type") == 2) {
                    navigateTo(PublishDetailActivity.class, bundle);
                } else {
                    navigateTo(ArticleDetailActivity.class, bundle);
                }
            }
        });
        adapter.setLoadMoreView(loadMoreView);
        // The adapter calls onLoadMoreRequested when the grid is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecycleview);

        mRecycleview.setAdapter(adapter);

        //开启定位
        startLocationService();
    }

    /**
     * Left empty because the first load waits for a location fix.
     */
    @Override
    protected void initData() {
    }

    /**
     * Set when the service connects and cleared when it disconnects.
     */
    private LocationService locationService;

    /**
     * 开启定位服务
     */
    public void startLocationService() {
        // Binding with BIND_AUTO_CREATE creates the service for this fragment, and startService
        // keeps it running apart from the binding.
        Intent intent = new Intent(getActivity(), LocationService.class);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        getActivity().startService(intent);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder to be LocationService's own LocationBinder.
            locationService = ((LocationService.LocationBinder) service).getService();
            locationService.setListener(new LocationService.LocationListener() {
                @Override
                public void onLocationReceived(GeoPoint geoPoint) {
                    LogUtils.log("jc", "location  callback");
                    // Stored as strings because loadNearbyPosts takes coordinates as strings.
                    longitude = geoPoint.getLongitude() + "";
                    latitude = geoPoint.getLatitude() + "";
                    //下拉刷新
                    refreshLayout.autoRefresh();
                    PoiItem point = new PoiItem(null, new LatLonPoint(geoPoint.getLatitude(), geoPoint.getLongitude()), geoPoint.getName(), null);
                    point.setDistance(-2);
                }

                @Override
                public void onLocationFailed() {
                }

                @Override
                public void onPoiResults(List<PoiItem> poiList) {
                }

                @Override
                public void onPoiFailed() {
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
        }
    };


    /**
     * Supplies the presenter that createPresenter returns, typed as the post contract used by the
     * casts in this class.
     */
    public PostContract.PostPresenter newPresenter() {
        return new ScorePresenter();
    }

    @Override
    public void showPost(Map<String, Object> data) {
        // Both indicators and the adapter's load-more are ended first, whatever the response
        // holds.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadmore();
        adapter.loadMoreComplete();

        // Expects the post list under the response's "data" key.
        List<Map<String, Object>> postList = (List<Map<String, Object>>) data.get("data");

        if (postList == null || postList.size() < 0) {
            adapter.loadMoreComplete();
        } else {
            // On page 1, dataList becomes the response list itself, so the click handlers and the
            // adapter share one list.
            if (page == 1) {
                dataList = postList;
                adapter.setNewData(dataList);
                adapter.notifyDataSetChanged();
            } else {
                dataList.addAll(postList);
                adapter.notifyDataSetChanged();
            }

            // With pageSize 10, a page of 7 items calls loadMoreEnd and no further load-more is
            // requested; a full page of 10 leaves load-more on.
            if (postList.size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }
        // Uses empty-view style 4; the adapter shows it only when it has no items.
        adapter.setEmptyView(EmptyViewUtils.showEmptyView(getActivity(), 4));

    }

    @Override
    public void onFavOrLikeUpdated() {
        // Only ends the refresh indicator; this list has no like or favourite to update.
        refreshLayout.finishRefresh(true);
    }

    /**
     * Releases only the binding; the started service keeps running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑定位服务
        getActivity().unbindService(serviceConnection);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page with the radius field; the refresh listener passes "1000"
        // instead.
        page++;
        ((PostContract.PostPresenter) initPresenter()).loadNearbyPosts(page, longitude + "", latitude + "", radius, pageSize);
    }

    /**
     * On a failed page 3, page drops back to 2 and loadMoreFail is shown, so the next load-more
     * asks for page 3 again. A failure on page 1 only ends the refresh.
     */
    @Override
    public void showMessage() {
        refreshLayout.finishRefresh(false);
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

}
