/*
 * A bound service that gets one high-accuracy location fix from AMap and runs nearby POI searches.
 * onCreate builds the location client and its options. onStartCommand runs run() on a pool thread,
 * and run() applies the options and restarts location. onLocationChanged sends a GeoPoint or a
 * failure to the listener, then stops the client. searchNearby starts an asynchronous search whose
 * answer arrives in onPoiSearched. Clients bind, get the instance through
 * LocationBinder.getService and call setListener; while no listener is set, every result is
 * dropped.
 */
package com.evvatra.yjqc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zenredor.commonlibrary.geo.GeoPoint;
import com.zenredor.commonlibrary.util.LogUtils;

import java.util.List;
import java.util.concurrent.Executors;

public class LocationService extends Service implements AMapLocationListener, PoiSearch.OnPoiSearchListener, Runnable {
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;

    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;

    /**
     * One listener only; setListener replaces any earlier one, and null is allowed and silences
     * every callback.
     */
    private LocationListener listener;
    private final IBinder binder = new LocationBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug("jc", "location init");
        // The application context is used so the client does not hold on to the service context
        // itself.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(this);

        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setNeedAddress(true);
        clientOption.setInterval(10000L);
        // Once-location mode means each startLocation gives one callback; run() must be triggered
        // again for a new fix.
        clientOption.setOnceLocation(true);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Start requests do not begin location directly; they hand run() to a newly created cached
        // thread pool.
        Executors.newCachedThreadPool().execute(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is the only success case; any other code reports failure and logs the
            // code and info.
            if (aMapLocation.getErrorCode() == 0) {
                LogUtils.debug("jc", "location success");

                double lat = aMapLocation.getLatitude();
                double lng = aMapLocation.getLongitude();
                String addr = aMapLocation.getAddress();
                if (listener != null) {
                    listener.onLocationReceived(new GeoPoint(addr, lat, lng));
                }
            } else {
                if (listener != null) {
                    listener.onLocationFailed();
                }
                LogUtils.debug("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }

            // The client is stopped after success and after failure alike; a null location returns
            // early and does not stop it.
            locationClient.stopLocation();
        }
    }

    public void searchNearby(double lat, double lng, String keyword, int num) {

        // The query fields are replaced on every call, so a later search takes the place of the
        // earlier query and search objects.
        poiQuery = new PoiSearch.Query(null, "050000", keyword);
        poiQuery.setPageSize(20);//设置每页最多返回多少条poiitem
        // Pages are 20 items each, and num selects which page, for example num 2 with page size 20
        // asks for the page after the first.
        poiQuery.setPageNum(num);//设置查询页码

        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // The search bound is centred on lat and lng with radius 1000.
        PoiSearch.SearchBound lp = new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1000);
        poiSearch.setBound(lp);//设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();//异步搜索

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 counts as success; any other code logs the code and calls
        // onPoiFailed.
        if (i == 1000) {// 返回成功
            if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {// 搜索poi的结果
                if (listener != null) {
                    listener.onPoiResults(poiResult.getPois());
                }
            } else {
                LogUtils.debug("jc", "周边搜索结果为空");
                if (listener != null) {
                    // A successful search with no items sends null, not an empty list, so
                    // listeners must check for null.
                    listener.onPoiResults(null);
                }
            }
        } else {
            LogUtils.debug("jc", "周边搜索出现异常，异常码为：" + i);
            if (listener != null) {
                listener.onPoiFailed();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the AMap client; this assumes onCreate ran and set locationClient.
        locationClient.onDestroy();
    }

    @Override
    public void run() {
        if (locationClient != null) {
            locationClient.setLocationOption(clientOption);
            // Stopping before starting makes a repeated start request restart location instead of
            // overlapping a run already in progress.
            locationClient.stopLocation();
            locationClient.startLocation();
            LogUtils.debug("jc", "location startLocation");
        }
    }

    public interface LocationListener {
        void onLocationReceived(GeoPoint geo);

        void onLocationFailed();

        void onPoiResults(List<PoiItem> pois);

        void onPoiFailed();
    }

    public class LocationBinder extends Binder {
        /**
         * Returns the running service itself, so a client bound in the same process can call
         * setListener and searchNearby on it directly.
         */
        public LocationService getService() {
            return LocationService.this;
        }
    }
}
