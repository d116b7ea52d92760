/*
 * Opens WebActivity through its own static launchers from a bare host activity, then builds the
 * web screen with the intent the host started. The JavaScript bridge registered as "android" is
 * fetched from the shadow WebView and called directly in place of the page script. This checks
 * what the screen does with a JSON array of seats: toast, start the order screen, or return a
 * result.
 */
package com.evvatra.yjqc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The web page screen: a plain page, and the seat map whose JS bridge hands the chosen seats on. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * A plain Activity serves only as the caller whose started intents are captured.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private WebActivity open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void plainPageLoadsWithoutTheBridgeAndShowsItsTitle() {
        WebActivity.openUrl(host, "https://www.company.example/h5/page/iosJoins.html");
        WebActivity web = open(shadowOf(host).getNextStartedActivity());
        WebView view = web.findViewById(R.id.web_content);
        assertEquals("https://www.company.example/h5/page/iosJoins.html", shadowOf(view).getLastLoadedUrl());
        // A plain page gets no "android" bridge, unlike the seat map launches below.
        assertNull(shadowOf(view).getJavascriptInterface("android"));
        // The chrome client's title callback is invoked by hand, since no page really loads under
        // Robolectric.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Join us");
        assertEquals("Join us", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void seatMapForOtherRefusesNoSeatAndOpensTheOrderWithTheChosenOnes() {
        WebActivity.openMap(host);
        WebActivity web = open(shadowOf(host).getNextStartedActivity());
        WebView view = web.findViewById(R.id.web_content);
        WebActivity.SeatJsInterface bridge = (WebActivity.SeatJsInterface) shadowOf(view).getJavascriptInterface("android");
        // An empty JSON array is refused with a toast, and the screen stays open.
        bridge.getOrderNum("[]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择座位", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());

        // Two seats become one comma-joined extra, "A1,A2", isForOther is set, and the map screen
        // finishes.
        bridge.getOrderNum("[\"A1\",\"A2\"]");
        Intent order = shadowOf(web).getNextStartedActivity();
        assertEquals(TakeOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("A1,A2", order.getStringExtra("seats"));
        assertTrue(order.getBooleanExtra("isForOther", false));
        assertTrue(web.isFinishing());
    }

    @Test
    public void seatMapForResultReturnsTheChosenSeats() {
        // Started for a result with request code 0, the screen returns the chosen seat in the
        // result intent with RESULT_OK and finishes.
        WebActivity.openForResult(host, "http://api.example/dist1/html/map.html?orderNum=A1", 0);
        WebActivity web = open(shadowOf(host).getNextStartedActivityForResult().intent);
        WebView view = web.findViewById(R.id.web_content);
        ((WebActivity.SeatJsInterface) shadowOf(view).getJavascriptInterface("android")).getOrderNum("[\"B2\"]");
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("B2", shadowOf(web).getResultIntent().getStringExtra("seats"));
    }
}
