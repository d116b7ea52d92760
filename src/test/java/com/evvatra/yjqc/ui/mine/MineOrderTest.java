/*
 * Robolectric tests of the order list. Each test starts from a signed-in user with one freshly
 * placed order. It then drives that row's buttons and checks two things: the label on screen, and
 * the status the backend holds, read back over HTTP through heldStatus. PayTask's result can be
 * changed for the next call with setNextResultStatusForTest, so one test covers both the refused
 * and the accepted payment.
 */
package com.evvatra.yjqc.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/** My orders: an unpaid order cancelled, or paid through Alipay (which answers unpaid unless told otherwise). */
@RunWith(RobolectricTestRunner.class)
public class MineOrderTest {
    /**
     * Rebuilt before every test; list is the order RecyclerView, and all helpers read its first
     * row.
     */
    private MineOrderActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestBackend.signIn();
        // Orders two of goods 101 from store 1. The JSON is URL-encoded because it travels as a
        // query parameter.
        String content = "{\"storeId\":1,\"goodsList\":[{\"goodsId\":101,\"number\":2}]}";
        MineServer.post("storeOrderingGoods/ordering?content=" + URLEncoder.encode(content, "UTF-8"));
        activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler);
        // setUp returns only once the single order row has arrived, so adapter position 0 always
        // holds that order.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * Lays the list out again on every call, so the returned row reflects the latest bind rather
     * than a view read before a change.
     */
    private View row() {
        MineLocalScreensTest.layOut(list);
        return list.getChildAt(0);
    }

    /**
     * Clears the last toast first, so the wait ends only on a toast raised by this action, which
     * may arrive asynchronously.
     */
    private String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the first order on the backend's first page of twenty, giving the stored status rather
     * than the screen's label. It is stringified because it comes out of a generic JSON map.
     */
    @SuppressWarnings("unchecked")
    private static String heldStatus() throws Exception {
        Map<String, Object> page = (Map<String, Object>) MineServer.get("userOrder/newsList?current=1&size=20");
        return "" + ((List<Map<String, Object>>) page.get("records")).get(0).get("status");
    }

    @Test
    public void cancelsTheUnpaidOrder() throws Exception {
        assertEquals("待付款", ((TextView) row().findViewById(R.id.tv_state)).getText().toString());
        row().findViewById(R.id.btn_gray).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server is updated first and the row relabelled later, so the test waits for the
        // label before comparing it.
        TestBackend.waitFor(() -> "已取消".equals(((TextView) row().findViewById(R.id.tv_state)).getText().toString()));
        assertEquals("已取消", ((TextView) row().findViewById(R.id.tv_state)).getText().toString());
        assertEquals("CANCEL", heldStatus());
    }

    @Test
    public void paysThroughAlipayAndReportsAnUnpaidAnswer() throws Exception {
        // With no result set, the toast must start with the 6001 answer and the held status must
        // stay PAYMENT.
        assertTrue(toastAfter(() -> row().findViewById(R.id.btn_pay).performClick()).startsWith("支付失败6001"));
        assertEquals("PAYMENT", heldStatus());
        // After 9000 is set, the next payment succeeds: the server holds SHIP, and the row label
        // changes only once the list reloads.
        PayTask.setNextResultStatusForTest("9000");
        assertEquals("支付成功", toastAfter(() -> row().findViewById(R.id.btn_pay).performClick()));
        assertEquals("SHIP", heldStatus());
        TestBackend.waitFor(() -> "待接单".equals(((TextView) row().findViewById(R.id.tv_state)).getText().toString()));
        assertEquals("待接单", ((TextView) row().findViewById(R.id.tv_state)).getText().toString());
    }
}
