/*
 * Shows a list of places the user can choose as their location and returns the chosen one to the
 * caller. The list starts with a single "no location" entry. The activity then binds to and starts
 * LocationService. When the service reports a position, that position is added as an entry and a
 * nearby search is fired for page 1. Each later page is fetched only when the user pulls to load
 * more. Tapping any entry sends it back through setResult and closes the activity. When the
 * activity is destroyed it detaches from the service, unbinds and stops it.
 */
package com.evvatra.yjqc.ui.publish;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.LocationAdapter;
import com.evvatra.yjqc.jc.injection.DaggerLocationComponent;
import com.evvatra.yjqc.jc.injection.LocationModule;
import com.evvatra.yjqc.jc.b.map.MapPresenter;
import com.evvatra.yjqc.service.LocationService;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.geo.GeoPoint;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择所在位置
 */
public class LocationActivity extends BaseCommonActivity<PoiItem, MapPresenter> {
    /**
     * The adapter is given this same list object, so every add to poiItems must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private LocationAdapter adapter;
    private List<PoiItem> poiItems;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Number of result pages received so far; requests always ask for pageIndex + 1. It starts at
     * 0, so the first search asks for page 1.
     */
    private int pageIndex;
    private String location;
    /**
     * Stays null until the service's first location callback; the load-more handler refuses to
     * page until it is set.
     */
    private GeoPoint currentLocation;
    private ServiceConnection connection;
    private LocationService locationService;

    /**
     * The connection is created here so it already exists when initData binds the service and when
     * onDestroy unbinds it.
     */
    public LocationActivity() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The binder is cast straight to LocationService.LocationBinder, which only works
                // when the service runs in this process.
                locationService = ((LocationService.LocationBinder) iBinder).getService();
                locationService.setListener(new LocationService.LocationListener() {
                    @Override
                    public void onLocationReceived(GeoPoint location) {
                        LogUtils.log("jc","location  callback");
                        currentLocation = location;
                        PoiItem poiItem = new PoiItem(null, new LatLonPoint(location.getLatitude(), location.getLongitude()),
                                location.getName(), null);
                        // The current-position entry gets distance -2 and the fixed entry in
                        // initWidget gets -1, setting both apart from search results.
                        poiItem.setDistance(-2);
                        poiItems.add(poiItem);
                        adapter.notifyDataSetChanged();

                        // On the first callback pageIndex is 0, so this requests page 1; pageIndex
                        // only moves forward when results arrive.
                        locationService.searchNearby(location.getLatitude(), location.getLongitude(),
                                location.getName(), pageIndex + 1);
                    }

                    @Override
                    public void onLocationFailed() {
                    }

                    @Override
                    public void onPoiResults(List<PoiItem> results) {
                        showEmpty();
                        refreshLayout.finishLoadMore();
                        if (results != null) {
                            poiItems.addAll(results);
                            adapter.notifyDataSetChanged();
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onPoiFailed() {
                        showEmpty();
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Nulling the service lets the load-more guard and onDestroy's null check skip
                // calls on a lost service.
                locationService = null;
            }
        };
    }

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
        return R.layout.activity_location;
    }

    @Override
    protected void initWidget() {
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText("所在位置");

        recyclerView = (RecyclerView) findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationAdapter();

        // The list always holds this fixed first entry at position 0, so it is never empty even
        // before any location arrives.
        poiItems = new ArrayList<>();
        PoiItem poiItem = new PoiItem(null, new LatLonPoint(0, 0),
                "不显示位置", null);
        poiItem.setDistance(-1);
        poiItems.add(poiItem);

        adapter.setData(poiItems);
        recyclerView.setAdapter(adapter);
        // The item passed in is returned as the "PoiItem" extra with RESULT_OK, including the "no
        // location" entry with coordinates (0, 0).
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                PoiItem poiItem = (PoiItem) data;
                Intent intent = new Intent();
                intent.putExtra("PoiItem", poiItem);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        // Refresh is off and load-more is not automatic, so after the first page, further pages
        // come only from an explicit load-more gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setAutoLoadMore(false);

        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        // Builds the dependency component from the application-wide one and injects this activity
        // before the service is bound.
        DaggerLocationComponent.builder()
                .locationModule(new LocationModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);
        location = getIntent().getStringExtra("location");
        Intent t = new Intent(this, LocationService.class);
        showMessage("");
        // Binding supplies the binder for callbacks. startService also makes this a started
        // service, so onDestroy both unbinds and stops it.
        bindService(t, connection, Context.BIND_AUTO_CREATE);
        // bindService with BIND_AUTO_CREATE creates the service and delivers the binder through
        // connection.
        startService(t);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(PoiItem data) {

    }

    @Override
    protected void onDestroy() {
        // The listener is cleared first so service callbacks that arrive late do not touch the
        // list or adapter of a destroyed activity.
        super.onDestroy();
        if (locationService != null) {
            locationService.setListener(null);
        }
        unbindService(connection);
        stopService(new Intent(this, LocationService.class));
    }

    /**
     * Only onLoadMore adds behaviour; the other overrides just pass through to the adapter base
     * class.
     */
    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Before the service has connected and delivered a location there is nothing to page.
            if (locationService == null || currentLocation == null) {
                refreshLayout.finishLoadMore();
                return;
            }
            locationService.searchNearby(currentLocation.getLatitude(), currentLocation.getLongitude(),
                    currentLocation.getName(),
                    pageIndex + 1);
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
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
    }
}
