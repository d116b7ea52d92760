/*
 * Walks the appointment flow screen by screen. AppointActivity's room list leads to
 * AppointDetailActivity, whose page bridge opens a popup for getting a ticket with coins, Alipay
 * or a flash sale. AppointTimeActivity then picks a day and session, and
 * AppointUploadOrderActivity submits the order, ending on MineOrderActivity. Robolectric only
 * records started intents, so each screen is built from the intent the previous one queued, read
 * with next. Popup views are found with Screens.inWindows, and layout lays a screen out so that
 * its RecyclerView rows exist.
 */
package com.evvatra.yjqc.ui.mall;

import static com.evvatra.yjqc.ui.mall.Screens.inWindows;
import static com.evvatra.yjqc.ui.mall.Screens.layout;
import static com.evvatra.yjqc.ui.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mall.activity.AppointActivity;
import com.evvatra.yjqc.ui.mall.activity.AppointDetailActivity;
import com.evvatra.yjqc.ui.mall.activity.AppointTimeActivity;
import com.evvatra.yjqc.ui.mall.activity.AppointUploadOrderActivity;
import com.evvatra.yjqc.ui.mall.activity.RushTimeActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Appointments: the room, the ticket check (coins or Alipay), the day and session, and the order. */
@RunWith(RobolectricTestRunner.class)
public class AppointTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
    }

    /**
     * Waits until the activity has queued an intent and then takes it off the queue, so repeated
     * calls return intents in the order they were started.
     */
    static Intent next(Activity activity) {
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the room list, taps the menu icon on the row at index, and checks that the detail
     * intent carries 2000 in goldCoin. It then builds the detail screen from that intent.
     */
    private AppointDetailActivity roomFromTheList(int index) {
        AppointActivity list = Robolectric.buildActivity(AppointActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.recycler);
        // The room labelled "推荐" stays out of this list.
        TestBackend.waitFor(() -> rooms.getAdapter().getItemCount() == 6);
        // Without a layout pass RecyclerView has no child views, so getChildAt would return null.
        layout(list);
        rooms.getChildAt(index).findViewById(R.id.iv_menu).performClick();
        Intent detail = next(list);
        assertEquals(AppointDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2000, detail.getIntExtra("goldCoin", 0));
        return Robolectric.buildActivity(AppointDetailActivity.class, detail).setup().get();
    }

    /** The room page (H5, not loadable here) calls the app's bridge as its booking button does. */
    private static void bookOnThePage(AppointDetailActivity detail) throws Exception {
        WebView web = detail.findViewById(R.id.web_content);
        // The page loaded must be the one for room 302, the same id passed to appointRoom below.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("module.html?id=302"));
        // The bridge is looked up under the name the page's script uses, and appointRoom is called
        // by reflection, since its class isn't referenced here.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("appointRoom", String.class).invoke(bridge, "302");
        // The exchange option appearing in a window shows the bridge call has opened the ticket
        // popup.
        TestBackend.waitFor(() -> inWindows(R.id.tv_exchange) != null);
    }

    /**
     * Taps an option in the ticket popup by view id, such as tv_exchange or tv_buy, then the
     * popup's confirm button.
     */
    private static void choose(int option) {
        inWindows(option).performClick();
        inWindows(R.id.tv_confirm).performClick();
    }

    @Test
    public void exchangeCoinsForATicketThenBookTheWholeDay() throws Exception {
        AppointDetailActivity detail = roomFromTheList(0);
        bookOnThePage(detail);
        choose(R.id.tv_exchange);
        ((EditText) inWindows(R.id.et_gold)).setText("2000");
        ((EditText) inWindows(R.id.et_silver)).setText("7900");
        // Exchanging 2000 gold plus 7900 silver is enough: it leads straight to the day screen and
        // finishes the detail screen. The other test shows 2000 gold alone is refused.
        inWindows(R.id.tv_confirm_exchange).performClick();
        Intent time = next(detail);
        assertEquals(AppointTimeActivity.class.getName(), time.getComponent().getClassName());
        assertTrue(detail.isFinishing());

        AppointTimeActivity day = Robolectric.buildActivity(AppointTimeActivity.class, time).setup().get();
        // Confirming before any session is chosen only toasts.
        day.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先选择预约场次", toast());
        // tv_select chooses the whole-day session. The confirm dialog then names it, and the
        // dialog's own tv_confirm moves on to the order screen.
        day.findViewById(R.id.tv_select).performClick();
        day.findViewById(R.id.tv_confirm).performClick();
        assertEquals("您将预约不限时间场次", ((TextView) inWindows(R.id.tv_content)).getText().toString());
        inWindows(R.id.tv_confirm).performClick();
        Intent upload = next(day);
        assertEquals(AppointUploadOrderActivity.class.getName(), upload.getComponent().getClassName());

        AppointUploadOrderActivity order = Robolectric.buildActivity(AppointUploadOrderActivity.class, upload).setup().get();
        // The order screen carries the whole-day session chosen on the day screen.
        assertEquals("不限时间", ((TextView) order.findViewById(R.id.tv_field)).getText().toString());
        ((EditText) order.findViewById(R.id.et_person)).setText("2");
        // Submitting with a person count opens the user's orders and finishes the order screen.
        order.findViewById(R.id.btn_submit).performClick();
        assertEquals(MineOrderActivity.class.getName(), next(order).getComponent().getClassName());
        assertTrue(order.isFinishing());
    }

    @Test
    public void aSessionRoomConfirmsTheMonthDayAndSession() {
        // The day screen as the room page opens it for the study room (自习室), booked by session.
        Intent time = new Intent().putExtra("storeId", 1L).putExtra("roomType", "11").putExtra("roomName", "自习室").putExtra("roomId", 307L);
        // The intent is built by hand with the extras the room page would pass, so no detail
        // screen or ticket is involved.
        AppointTimeActivity day = Robolectric.buildActivity(AppointTimeActivity.class, time).setup().get();
        layout(day);
        ((RecyclerView) day.findViewById(R.id.recycler_time)).getChildAt(1).performClick();
        // Only session row 1 was tapped and no day, and the dialog names tomorrow with 下午场, so the
        // day list starts on tomorrow.
        day.findViewById(R.id.tv_confirm).performClick();
        // The expected text uses the device date as MM月dd日, so a single-digit month or day gets a
        // leading zero.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("您将预约" + new SimpleDateFormat("MM月dd日", Locale.CHINA).format(tomorrow.getTime()) + "下午场",
                ((TextView) inWindows(R.id.tv_content)).getText().toString());
    }

    @Test
    public void tooFewCoinsAreRefusedAndATicketIsBoughtWithAlipay() throws Exception {
        AppointDetailActivity detail = roomFromTheList(0);
        // Without a ticket, 参与秒杀 leads to the flash sales, whose paid orders issue tickets (SeckillTest).
        bookOnThePage(detail);
        // bookOnThePage runs again before each option, so each one starts from a freshly opened
        // popup.
        inWindows(R.id.tv_seckill).performClick();
        assertEquals(RushTimeActivity.class.getName(), next(detail).getComponent().getClassName());

        bookOnThePage(detail);
        choose(R.id.tv_exchange);
        ((EditText) inWindows(R.id.et_gold)).setText("2000");
        inWindows(R.id.tv_confirm_exchange).performClick();
        // 2000 gold with no silver doesn't buy the ticket, so the screen stays put and only
        // toasts.
        assertEquals("输入金币不足以购买门票", toast());

        bookOnThePage(detail);
        choose(R.id.tv_buy);
        // The payment popup appears only once the server replies. The status is set just before
        // the click so the PayTask that the confirm starts reads it.
        TestBackend.waitFor(() -> inWindows(R.id.tv_confirm_pay) != null);
        PayTask.setNextResultStatusForTest("9000");
        inWindows(R.id.tv_confirm_pay).performClick();
        // With that status the detail screen moves on to the day screen, as it does after an
        // exchange.
        Intent time = next(detail);
        assertEquals(AppointTimeActivity.class.getName(), time.getComponent().getClassName());

        // The server holds the ticket bought: the day after tomorrow is booked with it.
        AppointTimeActivity day = Robolectric.buildActivity(AppointTimeActivity.class, time).setup().get();
        layout(day);
        ((RecyclerView) day.findViewById(R.id.recycler_day)).getChildAt(1).performClick();
        // Day row 1 is tapped first, then the whole-day session, then confirm and the dialog's
        // confirm.
        day.findViewById(R.id.tv_select).performClick();
        day.findViewById(R.id.tv_confirm).performClick();
        inWindows(R.id.tv_confirm).performClick();
        Intent upload = next(day);
        // A positive ticketId shows the bought ticket was passed on; 0 is the default when the
        // extra is absent.
        assertTrue(upload.getLongExtra("ticketId", 0) > 0);
        AppointUploadOrderActivity order = Robolectric.buildActivity(AppointUploadOrderActivity.class, upload).setup().get();
        order.findViewById(R.id.btn_submit).performClick();
        assertEquals(MineOrderActivity.class.getName(), next(order).getComponent().getClassName());

        // Chosen as a publishing tag instead: the list holds the tags, a tap answers the chosen one.
        AppointActivity tags = Robolectric.buildActivity(AppointActivity.class, new Intent().putExtra("selectTag", true)).setup().get();
        RecyclerView list = tags.findViewById(R.id.recycler);
        // With selectTag the list loads 5 entries, not the 6 rooms.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 5);
        layout(tags);
        // Tapping the first entry finishes with RESULT_OK and returns its tag text and id as
        // extras.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        assertEquals("视频", shadowOf(tags).getResultIntent().getStringExtra("tag"));
        assertEquals(2L, shadowOf(tags).getResultIntent().getLongExtra("id", 0));
    }
}
