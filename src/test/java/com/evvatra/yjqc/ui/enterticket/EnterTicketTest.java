/*
 * Checks the unused and expired lists of EnterTicketActivity against TestBackend. setUp only
 * starts the backend. The test signs in, buys a ticket through buyTicket, then builds the
 * activity; that order matters because the list is fetched when the activity is set up. buyTicket
 * calls the server directly with OkHttp, sending the session cookie held by UserPrefs, so the
 * ticket belongs to whoever signed in last. After checking the unused row and its code dialog, the
 * test switches segments and finds the expired list as the fragment that is visible.
 */
package com.evvatra.yjqc.ui.enterticket;

import static com.evvatra.yjqc.ui.home.Feeds.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.Gson;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** My tickets: the unused tab lists the user's ticket and shows its code; the expired tab is empty. */
@RunWith(RobolectricTestRunner.class)
public class EnterTicketTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Exchanges the new user's coins for a ticket of room 301, as the mall screen does. */
    private static void buyTicket() throws Exception {
        // Without the session cookie the server could not tell whose coins to deduct. The query
        // fixes room 301 and the gold and silver coin amounts.
        Request request = new Request.Builder().header("cookie", UserPrefs.getInstance().getSession())
                .url(TestBackend.BASE + "goodsOrderRoom/deductCoin?roomId=301&goldCoin=2000&silverCoin=7900").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Gson parses JSON numbers in an untyped Map as Double, so the code is compared with
            // 200.0, not 200.
            assertEquals(200.0, new Gson().fromJson(response.body().string(), Map.class).get("code"));
        }
    }

    @Test
    public void unusedTicketsListTheTicketAndItsCodeOpensOnTap() throws Exception {
        TestBackend.signIn();
        buyTicket();
        EnterTicketActivity activity = Robolectric.buildActivity(EnterTicketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        // The wait is on the first child having tv_shop_name, so that it is a ticket row and not
        // some other child.
        TestBackend.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_shop_name) != null);
        // measure(0, 0) passes UNSPECIFIED specs; the 480×1600 layout that follows is what binds
        // the rows read below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View row = list.getChildAt(0);
        assertEquals("星空主题房 门票", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("邀请人数:4", ((TextView) row.findViewById(R.id.tv_person_num)).getText().toString());
        assertEquals("有效期:30天", ((TextView) row.findViewById(R.id.tv_end_time)).getText().toString());
        assertEquals("验证码", ((TextView) row.findViewById(R.id.tv_use_stute)).getText().toString());
        row.performClick();
        // The dialog is shown through the main looper, so it is idled before ShadowDialog is asked
        // for the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        assertTrue(((TextView) code.findViewById(R.id.tv_code)).getText().length() > 0);

        ((SegmentTabLayout) activity.findViewById(R.id.sl_list)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop keeps the last visible fragment; after the segment switch, that is the one
        // holding the expired list.
        RecyclerView expired = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                expired = f.getView().findViewById(R.id.rv);
            }
        }
        // Until the answer the list has no row; then it has the ticket rows or the empty view.
        RecyclerView answered = expired;
        TestBackend.waitFor(() -> answered.getAdapter().getItemCount() > 0);
        // One item but no row with tv_shop_name means the single item is the empty view, not a
        // ticket.
        assertEquals(1, expired.getAdapter().getItemCount());
        assertEquals(0, count(expired, R.id.tv_shop_name));
    }
}
