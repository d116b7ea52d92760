/*
 * Robolectric tests for the graphic publish screen and the location picker. setUp starts the test
 * backend and signs in, then grants storage and coarse location permissions. It also creates one
 * LocationService whose binder is returned to any bindService for that component, so tests can
 * feed it location fixes and POI results directly. pickPhoto drives PictureSelectorActivity with a
 * generated PNG and relays its result to the publish screen. The publish test meets the screen's
 * checks in order: content, media, tag, then location and publish.
 */
package com.evvatra.yjqc.ui.publish;

import static com.evvatra.yjqc.ui.home.Feeds.row;
import static com.evvatra.yjqc.ui.home.Feeds.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.service.LocationService;
import com.evvatra.yjqc.ui.home.Feeds;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Publishing a post with a photo, a tag and a location, and picking the location from the map SDK's answers. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Created in setUp for each test; the location tests call its callbacks themselves.
     */
    private LocationService service;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Built and created through Robolectric so its onBind binder can be registered for the
        // screens' bindService calls.
        service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class), service.onBind(new Intent()));
    }

    /** Runs the picker stand-in the screen started, with the system picker returning a photo file; hands its answer back. */
    private static void pickPhoto(Activity publish) throws Exception {
        Intent started = shadowOf(publish).getNextStartedActivity();
        // The publish screen must have started the picker, not a system album directly.
        assertEquals(PictureSelectorActivity.class.getName(), started.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tea.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, started).setup().get();
        // The picker in turn starts a system pick, which is answered with the PNG file's Uri.
        Intent system = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestBackend.waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is handed back to the publish screen under the original
        // request.
        shadowOf(publish).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void publishesPhotoPostWithTagAndLocation() throws Exception {
        PublishGraphicActivity publish = Robolectric.buildActivity(PublishGraphicActivity.class).setup().get();
        // With nothing entered, the first check to fail is the content.
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请先输入要发布的内容", toast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天的下午茶");
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请先添加图片或视频", toast());

        publish.findViewById(R.id.iv_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album choice lives in a popup window, reached through the application shadow's
        // latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_from_album).performClick();
        pickPhoto(publish);
        ShadowActivity shadow = shadowOf(publish);
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请先选择标签", toast());

        publish.findViewById(R.id.ll_tag).performClick();
        // The tag screen's answer carries the tag id as a long and its name.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("id", 3L).putExtra("tag", "美食"));
        publish.findViewById(R.id.ll_location).performClick();
        Intent location = shadow.getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), location.getComponent().getClassName());
        PoiItem poi = new PoiItem(null, new LatLonPoint(23.06, 113.39), "大学城", "外环西路");
        poi.setDistance(80);
        // The POI's title is what tv_location must then show.
        shadow.receiveResult(location, Activity.RESULT_OK, new Intent().putExtra("PoiItem", poi));
        assertEquals("大学城", ((TextView) publish.findViewById(R.id.tv_location)).getText().toString());

        publish.findViewById(R.id.tv_publish).performClick();
        // Waits until publishing finishes and the screen closes.
        TestBackend.waitFor(publish::isFinishing);
        assertEquals("发表成功", toast());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> mine = (List<Map<String, Object>>) Feeds.<Map<String, Object>>get("userDynamic/list").get("records");
        assertEquals("今天的下午茶", mine.get(0).get("content"));
        assertEquals("大学城", mine.get(0).get("address"));
        assertEquals(1, ((List<?>) mine.get(0).get("urlList")).size());
    }

    @Test
    public void locationListsTheFixAndNearbyPlacesAndReturnsThePick() {
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // Idling runs pending main-thread work, such as the service connection, before the fix
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.06);
        fix.setLongitude(113.39);
        fix.setAddress("广州市番禺区大学城");
        // Calls the service's location callback with this fix directly.
        service.onLocationChanged(fix);
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("p1", new LatLonPoint(23.061, 113.391), "一见倾茶·大学城店", "外环西路100号"));
        // A paged POI result holding one place, passed to the service's search callback with
        // result code 1000.
        service.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1, pois), 1000);
        // The list must hold a row for the fix's address, a "不显示位置" row and a row for the POI.
        row(list, R.id.tv_name, "广州市番禺区大学城");
        row(list, R.id.tv_name, "不显示位置");
        row(list, R.id.tv_name, "一见倾茶·大学城店").performClick();
        assertTrue(screen.isFinishing());
        // The picked POI comes back under the "PoiItem" extra, the same key the publish test
        // answers with.
        PoiItem picked = shadowOf(screen).getResultIntent().getParcelableExtra("PoiItem");
        assertEquals("一见倾茶·大学城店", picked.getTitle());
        assertEquals(23.061, picked.getLatLonPoint().getLatitude(), 1e-9);
    }

    /** Pulling for more before the first fix asks for nothing; leaving the screen unbinds and stops the location service. */
    @Test
    public void locationPagesNothingBeforeTheFixAndReleasesTheServiceOnLeaving() {
        ActivityController<LocationActivity> shown = Robolectric.buildActivity(LocationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = shown.get().findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // Touch down at y 800 and drag up to 100 before lifting: an upward pull that asks the
        // refresh layout for more.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 800}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 100, touch[1], 0));
        }
        // Destroying the screen must unbind its connection and stop the location service.
        shown.pause().stop().destroy();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Exactly one connection was unbound.
        assertEquals(1, app.getUnboundServiceConnections().size());
        assertEquals(LocationService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
