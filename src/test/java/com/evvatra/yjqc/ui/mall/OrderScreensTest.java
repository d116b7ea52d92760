/*
 * Covers three screens on the order side. The first test places an order directly through the
 * backend with the signed-in session, opens it from MineOrderActivity, and reads the shop name,
 * remark and row values in the detail. The second hosts CheckupFragment in a bare FragmentActivity
 * to reach ApplyCheckupActivity and cycles its success panel. The third confirms a goods order
 * through its pay popup. The last two never wait on the backend.
 */
package com.evvatra.yjqc.ui.mall;

import static com.evvatra.yjqc.ui.mall.Screens.inWindows;
import static com.evvatra.yjqc.ui.mall.Screens.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mall.activity.ApplyCheckupActivity;
import com.evvatra.yjqc.ui.mall.activity.GoodCreateOrderActivity;
import com.evvatra.yjqc.ui.mall.activity.OrderDetailActivity;
import com.evvatra.yjqc.ui.mall.fragment.CheckupFragment;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.Map;

/** The order detail opened from the order list, the checkup application and the goods order form. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
    }

    @Test
    public void orderDetailShowsTheOrderChosenInTheList() throws Exception {
        // This is the order JSON the ordering endpoint takes in its query string. Its remark and
        // seatNumber are what the detail is later checked for.
        String content = "{\"goodsList\":[{\"goodsId\":\"103\",\"number\":\"2\",\"price\":\"16.0\"}],\"remark\":\"少冰\","
                + "\"seatNumber\":\"A01\",\"storeId\":1,\"goldCoin\":\"0\",\"silverCoin\":\"0\",\"takeaway\":false}";
        // The content is URL-encoded because it holds quotes, braces and non-ASCII text that can't
        // go raw into a query.
        Map<String, Object> placed = TestBackend.post("storeOrderingGoods/ordering?content="
                + URLEncoder.encode(content, "UTF-8"), UserPrefs.getInstance().getSession());
        assertEquals(200.0, placed.get("code"));

        MineOrderActivity list = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView orders = list.findViewById(R.id.recycler);
        // The list must hold exactly this one order before its row is tapped.
        TestBackend.waitFor(() -> orders.getAdapter().getItemCount() == 1);
        layout(list);
        orders.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        // layout fills the detail's row list. Its tv_value texts are joined with '|' so the seat
        // is found whichever row it falls in.
        layout(detail);
        assertEquals("一见倾茶·大学城店", ((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("备注： 少冰", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        RecyclerView rows = detail.findViewById(R.id.recycler);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_value)).getText()).append('|');
        }
        // The joined text doubles as the failure message, showing which rows were present.
        assertTrue(shown.toString(), shown.toString().contains("A01|"));
    }

    @Test
    public void checkupApplicationIsSentAndAnotherCanFollow() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so tv_checkup can be found straight
        // after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CheckupFragment()).commitNow();
        host.findViewById(R.id.tv_checkup).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ApplyCheckupActivity.class.getName(), opened.getComponent().getClassName());

        ApplyCheckupActivity apply = Robolectric.buildActivity(ApplyCheckupActivity.class, opened).setup().get();
        ((EditText) apply.findViewById(R.id.et_brand)).setText("Apple");
        // The success panel is asserted immediately after submit, with only the brand filled.
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.rl_success).getVisibility());
        // tv_other hides the panel and clears the form for another application; tv_confirm then
        // closes the screen.
        apply.findViewById(R.id.tv_other).performClick();
        assertEquals(View.GONE, apply.findViewById(R.id.rl_success).getVisibility());
        assertEquals("", ((EditText) apply.findViewById(R.id.et_brand)).getText().toString());
        apply.findViewById(R.id.tv_confirm).performClick();
        assertTrue(apply.isFinishing());
    }

    @Test
    public void goodsOrderIsConfirmedThroughThePayPopup() {
        GoodCreateOrderActivity order = Robolectric.buildActivity(GoodCreateOrderActivity.class).setup().get();
        order.findViewById(R.id.btn_submit).performClick();
        // Confirming closes the pay popup, so inWindows then finds nothing, and it shows the
        // success block on the screen.
        inWindows(R.id.tv_confirm_pay).performClick();
        assertEquals(null, inWindows(R.id.tv_confirm_pay));
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_success).getVisibility());
    }
}
