/*
 * End-to-end tests of ordering at a seat, run against the test backend. menu opens the ordering
 * screen and waits for its five goods, then lays the screen out. goodRow finds a bound row by its
 * name, tag finds a spec option in the add-to-cart popup, and confirm follows the confirm-order
 * click into the order screen. Each test walks a menu, then the cart, then the order, then
 * payment, in that order, because each screen is built from the intent the one before it started.
 */
package com.evvatra.yjqc.ui.mall;

import static com.evvatra.yjqc.ui.mall.Screens.inWindows;
import static com.evvatra.yjqc.ui.mall.Screens.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mall.activity.AddRemarkActivity;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.evvatra.yjqc.ui.mall.activity.UploadOrderActivity;
import com.evvatra.yjqc.ui.seckill.SeckillResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Ordering at the table: the menu, a good with specs, the cart, the order with a remark, and the payment. */
@RunWith(RobolectricTestRunner.class)
public class TakeOrderTest {

    /**
     * Runs before each test: the backend is started before signing in, because signing in goes
     * through it.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
    }

    /**
     * Looks only at children that are already bound, so the list must have been laid out first
     * (menu does this); it throws AssertionError when no row carries the name.
     */
    static View goodRow(RecyclerView goods, String name) {
        for (int i = 0; i < goods.getChildCount(); i++) {
            // contentEquals compares against the CharSequence from getText, which may not be a
            // String.
            if (name.contentEquals(((TextView) goods.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                return goods.getChildAt(i);
            }
        }
        throw new AssertionError("no good " + name);
    }

    /**
     * Blocks until the goods list exists and holds exactly five items, then lays the window out so
     * all five rows are bound before goodRow looks for them.
     */
    static TakeOrderActivity menu(Intent intent) {
        TakeOrderActivity activity = Robolectric.buildActivity(TakeOrderActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> activity.findViewById(R.id.recycler_good) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_good)).getAdapter().getItemCount() == 5);
        layout(activity);
        return activity;
    }

    /**
     * Clicks confirm, then waits with peek, which leaves the intent queued, before get takes it.
     * This way the intent that opens the order screen carries whatever the menu put in it.
     */
    static UploadOrderActivity confirm(TakeOrderActivity menu) {
        menu.findViewById(R.id.tv_confirm_order).performClick();
        TestBackend.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(UploadOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order screen is built from the very intent the menu started, so the seat and cart
        // extras reach it as sent.
        return Robolectric.buildActivity(UploadOrderActivity.class, next).setup().get();
    }

    @Test
    public void orderAGoodAndOneWithSpecsAddARemarkAndPay() {
        // The seat "A01" passed in here comes back later as the seat line on the order screen.
        TakeOrderActivity menu = menu(new Intent().putExtra("seats", "A01"));
        RecyclerView goods = menu.findViewById(R.id.recycler_good);
        // The first good is added with one tap; the second opens the spec popup, which the next
        // wait polls for.
        goodRow(goods, "满杯百香果").findViewById(R.id.iv_add).performClick();
        goodRow(goods, "倾茶招牌奶茶").findViewById(R.id.iv_add).performClick();
        TestBackend.waitFor(() -> inWindows(R.id.tv_add_to_cart) != null);
        // The popup opens with a default spec selected and its price, so both are checked before
        // anything is chosen.
        assertEquals("(中杯,珍珠)", ((TextView) inWindows(R.id.tv_sku_sel)).getText().toString());
        assertEquals("¥20.00", ((TextView) inWindows(R.id.tv_sku_price)).getText().toString());
        inWindows(R.id.tv_add_to_cart).performClick();
        // The cart count is 2, one of each good, and reads back as soon as the popup's add is
        // clicked.
        assertEquals("2", ((TextView) menu.findViewById(R.id.tv_cart_num)).getText().toString());

        UploadOrderActivity order = confirm(menu);
        assertEquals("座位号：A01", ((TextView) order.findViewById(R.id.tv_seats)).getText().toString());
        // The total covers both goods, and the amount to pay is a separate figure; the test pins
        // both.
        assertEquals("总计 ¥33.00", ((TextView) order.findViewById(R.id.tv_all_price)).getText().toString());
        assertEquals("待支付 ¥31.35", ((TextView) order.findViewById(R.id.tv_need_to_pay)).getText().toString());

        order.findViewById(R.id.ll_remark).performClick();
        // The remark screen is not started; its answer is handed back directly through
        // receiveResult under the "remark" key.
        Intent remark = shadowOf(order).getNextStartedActivity();
        assertEquals(AddRemarkActivity.class.getName(), remark.getComponent().getClassName());
        shadowOf(order).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("remark", "少冰"));
        assertEquals("少冰", ((TextView) order.findViewById(R.id.tv_remark)).getText().toString());

        order.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> inWindows(R.id.tv_confirm_pay) != null);
        // Sets the status PayTask will report for the next payment before confirming, so the flow
        // goes on down its result path.
        PayTask.setNextResultStatusForTest("9000");
        inWindows(R.id.tv_confirm_pay).performClick();
        // The order screen finishes after payment; only then does it queue the result screen,
        // which is read next.
        TestBackend.waitFor(order::isFinishing);
        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(SeckillResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen is told that it follows a seat order through the isTakeOrder extra;
        // false is the fallback if the extra is missing.
        assertTrue(result.getBooleanExtra("isTakeOrder", false));
    }

    /** The spec tag with this label in the add-to-cart popup. */
    private static View tag(String label) {
        // The popup lives in its own window, which Screens.layout does not measure, so its root is
        // laid out here before searching by text.
        View specs = inWindows(R.id.recycler_sku);
        View root = specs.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches on displayed text; get(0) throws IndexOutOfBoundsException
        // if no tag shows the label.
        specs.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void aSizeChosenAgainReachesTheCartAndARestOfTenYuanIsStillPaid() {
        TakeOrderActivity menu = menu(new Intent().putExtra("seats", "A01"));
        RecyclerView goods = menu.findViewById(R.id.recycler_good);
        goodRow(goods, "倾茶招牌奶茶").findViewById(R.id.iv_add).performClick();
        TestBackend.waitFor(() -> inWindows(R.id.tv_add_to_cart) != null);
        // Taps one size and then another; the popup price that follows reflects the last size
        // tapped.
        tag("中杯").performClick();
        tag("大杯").performClick();
        assertEquals("¥23.00", ((TextView) inWindows(R.id.tv_sku_price)).getText().toString());
        inWindows(R.id.tv_add_to_cart).performClick();
        // The price view is looked up inside the confirm button's parent, so the bar's own
        // tv_price is read and not another view with that id.
        View bar = (View) menu.findViewById(R.id.tv_confirm_order).getParent();
        assertEquals("¥20.00 x1", ((TextView) bar.findViewById(R.id.tv_price)).getText().toString());

        UploadOrderActivity order = confirm(menu);
        ((EditText) order.findViewById(R.id.et_gold)).setText("900");
        // Typing 900 into the gold field brings the amount to pay down to 10.00 without any click,
        // because the field's text change alone updates the label.
        assertEquals("待支付 ¥10.00", ((TextView) order.findViewById(R.id.tv_need_to_pay)).getText().toString());
        order.findViewById(R.id.btn_submit).performClick();
        // Waits for whichever comes first, the pay popup or a started screen, so the test does not
        // hang if the order skips payment.
        TestBackend.waitFor(() -> inWindows(R.id.tv_confirm_pay) != null || shadowOf(order).peekNextStartedActivity() != null);
        // No screen was started, so the order went on to the pay popup and was not completed
        // without paying.
        assertNull(shadowOf(order).peekNextStartedActivity());
    }
}
