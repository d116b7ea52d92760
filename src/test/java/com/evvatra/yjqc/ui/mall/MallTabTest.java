/*
 * Checks the mall tab inside MainActivity, and the same pages hosted by IntegralMallActivity, for
 * the signed-in TestBackend account. The first test reads the coin balances and lays out the
 * theme-room list. It then taps rooms and the appointment and order shortcuts, reading the intents
 * queued on the main activity. The second steps the pager through the two web pages, checks the
 * URL each one loaded and that a script alert is answered through a dialog, then leaves by the
 * back icon.
 */
package com.evvatra.yjqc.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mall.activity.AppointActivity;
import com.evvatra.yjqc.ui.mall.activity.MallGoodDetailActivity;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.evvatra.yjqc.ui.mall.fragment.DigitalMallFragment;
import com.evvatra.yjqc.ui.mall.fragment.IntegralMallFragment;
import com.evvatra.yjqc.ui.mall.fragment.MallClassifyFragment;
import com.evvatra.yjqc.ui.mine.activity.IntegralMallActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mall tab: coin balances, its three pages (theme rooms and the two H5 malls) and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MallTabTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
    }

    @Test
    public void mallTabShowsCoinsAndThemeRoomsWhoseTapOpensTheRoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tl)).getChildAt(3).performClick();
        // The tab layout's child at index 3 is clicked to reach the mall, and idling lets the
        // switch run before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView gold = main.findViewById(R.id.tv_gold);
        // Only gold is waited on; silver and copper are asserted right after, relying on the same
        // reply having filled them.
        TestBackend.waitFor(() -> "2000".contentEquals(gold.getText()));
        assertEquals("2000", gold.getText().toString());
        assertEquals("8000", ((TextView) main.findViewById(R.id.tv_silver)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_copper)).getText().toString());
        // The tab hides the back icon; IntegralMallActivity shows it.
        assertEquals(View.GONE, main.findViewById(R.id.iv_back).getVisibility());

        RecyclerView rooms = main.findViewById(R.id.recycler);
        // Seven rooms here, where the appointment list has six. The manual measure and layout into
        // a 1000 by 4000 box create the rows, tall enough to reach index 3.
        TestBackend.waitFor(() -> rooms.getAdapter().getItemCount() == 7);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1000, 4000);
        assertEquals("星空主题房", ((TextView) rooms.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("8800个币", ((TextView) rooms.getChildAt(0).findViewById(R.id.tv_need_score)).getText().toString());
        rooms.getChildAt(0).findViewById(R.id.iv_good).performClick();
        // The intent is queued at once, with no wait, and carries the room id as a long and its
        // type as a string.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MallGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(301L, detail.getLongExtra("id", 0));
        assertEquals("5", detail.getStringExtra("roomType"));
        // The room still in preparation (type 8) doesn't open.
        rooms.getChildAt(3).findViewById(R.id.iv_good).performClick();
        // Idles so the toast posted by the tap is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        // Drains everything the tap queued and requires each intent to have no component, so a
        // permission request may pass but no screen was started.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null);
        }

        main.findViewById(R.id.ll_appoint).performClick();
        assertEquals(AppointActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The order shortcut opens the ordering menu, whose first entry is the take-order screen.
        main.findViewById(R.id.ll_order).performClick();
        // The ordering menu is a popup, so its entry is looked up across windows once it appears.
        TestBackend.waitFor(() -> Screens.inWindows(R.id.iv_take_order) != null);
        Screens.inWindows(R.id.iv_take_order).performClick();
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TakeOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void h5PagesLoadTheirMallUrls() {
        IntegralMallActivity activity = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        // Hosted here, the same layout shows the back icon and hides the order shortcut.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_order).getVisibility());
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 0 is unused: the loop covers only pages 1 and 2, the two web pages.
        String[] urls = {null, "https://api.shop.example/h5/page/iosSchool.html", "https://api.shop.example/h5/page/anMall.html"};
        for (int page = 1; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            // instantiateItem fetches the fragment at that position, which must be a
            // DigitalMallFragment with a view.
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, page);
            assertTrue(shown instanceof DigitalMallFragment);
            WebView web = shown.getView().findViewById(R.id.web_content);
            assertEquals(urls[page], shadowOf(web).getLastLoadedUrl());
            // A page's alert shows over the coin mall and answers the page on OK.
            JsResult alert = new JsResult(done -> { });
            // onJsAlert returning true means the client handles the alert itself, here by showing
            // an AlertDialog.
            assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, urls[page], "兑换成功", alert));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Clicking the positive button confirmed the JsResult, so getResult reads true.
            assertTrue(alert.getResult());
        }
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
