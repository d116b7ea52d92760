/*
 * Books theme rooms through MallGoodDetailActivity and HotelCreateOrderActivity for the signed-in
 * backend account. detail opens a room by id and type and waits for its data. book picks the first
 * spec and a session row, then builds the order screen from the queued intent. orderRow reads the
 * single order MineOrderActivity lists. The first test pays part with gold and the rest with a
 * preset PayTask status; the second covers refusals, coin caps, an unpaid order, and the server
 * refusing the same day twice.
 */
package com.evvatra.yjqc.ui.mall;

import static com.evvatra.yjqc.ui.mall.Screens.inWindows;
import static com.evvatra.yjqc.ui.mall.Screens.layout;
import static com.evvatra.yjqc.ui.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mall.activity.HotelCreateOrderActivity;
import com.evvatra.yjqc.ui.mall.activity.MallGoodDetailActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A theme room: its detail with spec and session, the hotel order with coins, and the Alipay payment. */
@RunWith(RobolectricTestRunner.class)
public class RoomOrderTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
    }

    /**
     * The title leaves its default text once the room data arrives, which is what the wait keys
     * on; layout then creates the spec and session rows.
     */
    private MallGoodDetailActivity detail(long id, String type) {
        Intent intent = new Intent().putExtra("id", id).putExtra("roomType", type);
        MallGoodDetailActivity activity = Robolectric.buildActivity(MallGoodDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        TestBackend.waitFor(() -> !"主题包房".contentEquals(title.getText()));
        layout(activity);
        return activity;
    }

    /**
     * Always picks the first tag of the first spec row; slot is the index into the session list.
     * The order screen is built from the intent that confirm queues once the server allows it.
     */
    private HotelCreateOrderActivity book(MallGoodDetailActivity detail, int slot) {
        RecyclerView list = detail.findViewById(R.id.recycler_sku);
        ((TagFlowLayout) list.getChildAt(0).findViewById(R.id.flowlayout)).getChildAt(0).performClick();
        ((RecyclerView) detail.findViewById(R.id.recycler_time)).getChildAt(slot).performClick();
        detail.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelCreateOrderActivity.class.getName(), order.getComponent().getClassName());
        return Robolectric.buildActivity(HotelCreateOrderActivity.class, order).setup().get();
    }

    /** The row 我的 → 订单 shows of the user's one order, as the server holds it. */
    private static View orderRow(Intent mine) {
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class, mine).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler);
        // Requires exactly one order, so it only suits a test that has placed a single one.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(orders);
        return list.getChildAt(0);
    }

    @Test
    public void bookARoomPayPartWithCoinsAndTheRestWithAlipay() {
        MallGoodDetailActivity detail = detail(301, "5");
        assertEquals("星空主题房", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥88.0", ((TextView) detail.findViewById(R.id.tv_info)).getText().toString());
        // Session row 2 is the 午夜场 session, as the order summary then shows.
        HotelCreateOrderActivity order = book(detail, 2);
        assertTrue(((TextView) order.findViewById(R.id.tv_order_info)).getText().toString().contains("午夜场"));
        // tv_gold_rest shows the user's gold balance before any is spent.
        assertEquals("2000", ((TextView) order.findViewById(R.id.tv_gold_rest)).getText().toString());

        ((EditText) order.findViewById(R.id.et_gold)).setText("1000");
        // ¥88 less 1000 gold leaves ¥78 to pay, so each 100 gold takes ¥1 off.
        assertEquals("待支付 ¥78.00", ((TextView) order.findViewById(R.id.tv_need_to_pay)).getText().toString());
        order.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> inWindows(R.id.tv_confirm_pay) != null);
        // Set before confirming, since the PayTask that the confirm starts reads it.
        PayTask.setNextResultStatusForTest("9000");
        inWindows(R.id.tv_confirm_pay).performClick();
        // Success is shown on the same screen rather than by finishing it.
        TestBackend.waitFor(() -> order.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        assertEquals("支付成功", ((TextView) order.findViewById(R.id.tv_title)).getText().toString());
        // My orders show it paid, naming the booked day and its session once.
        View row = orderRow(new Intent());
        assertEquals("待接单", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        // The expected date is today's, as yyyy-MM-dd, so the detail booked the first day it
        // offered.
        assertEquals("已预约" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + " 午夜场",
                ((TextView) row.findViewById(R.id.tv_eat_type)).getText().toString());
    }

    @Test
    public void refusalsCoinCapAndAnUnpaidPayment() {
        // Room 305 with type 9 totals ¥138 once the whole day is chosen.
        MallGoodDetailActivity detail = detail(305, "9");
        detail.findViewById(R.id.btn_confirm).performClick();
        // Confirm checks the spec first and the session second, and each refusal is only a toast.
        assertEquals("请先选择房间规格", toast());
        RecyclerView list = detail.findViewById(R.id.recycler_sku);
        ((TagFlowLayout) list.getChildAt(0).findViewById(R.id.flowlayout)).getChildAt(0).performClick();
        detail.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请先选择预约场次", toast());
        // Type 9 books the whole day with one toggle. The list's footer holds it: lay out again, as the banner
        // image Glide sets when it arrives re-lays the window at its real size, where the footer is off the list.
        layout(detail);
        detail.findViewById(R.id.tv_select).performClick();
        detail.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        HotelCreateOrderActivity order = Robolectric.buildActivity(HotelCreateOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("总计 ¥138.00", ((TextView) order.findViewById(R.id.tv_all_price)).getText().toString());
        // More gold than the user holds loses its last digit; coins never exceed the price.
        EditText gold = order.findViewById(R.id.et_gold);
        // 30000 is above the 2000 gold held. The field drops a digit to 3000, which is still
        // above, so it drops another to 300; the check runs again on its own edit. 20000 drops
        // once to 2000, which equals the balance and stays.
        gold.setText("30000");
        assertEquals("300", gold.getText().toString());
        gold.setText("20000");
        assertEquals("2000", gold.getText().toString());
        EditText silver = order.findViewById(R.id.et_silver);
        silver.setText("8000");
        // ¥138 less ¥20 for 2000 gold leaves ¥118. 8000 silver then takes off ¥80, leaving ¥38, so
        // silver also counts at 100 per yuan.
        assertEquals("待支付 ¥38.00", ((TextView) order.findViewById(R.id.tv_need_to_pay)).getText().toString());
        order.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> inWindows(R.id.tv_confirm_pay) != null);
        // No PayTask status is set here, so the payment doesn't complete. The screen still
        // finishes into the order list, where the order shows 待付款.
        inWindows(R.id.tv_confirm_pay).performClick();
        TestBackend.waitFor(order::isFinishing);
        Intent mine = shadowOf(order).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("待付款", ((TextView) orderRow(mine).findViewById(R.id.tv_state)).getText().toString());

        // The day is now taken: the server refuses a second booking.
        detail.findViewById(R.id.btn_confirm).performClick();
        // The detail still holds the whole-day choice, so confirming again sends the same booking,
        // and the server's refusal comes back as a toast.
        TestBackend.waitFor(() -> "该时段已被预约".equals(toast()));
        assertEquals("该时段已被预约", toast());
    }
}
