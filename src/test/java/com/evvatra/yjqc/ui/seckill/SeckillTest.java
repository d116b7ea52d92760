/*
 * Drives the flash-sale flow against TestBackend with a signed-in user. Each screen is built from
 * the intent the previous one started, read through next, so the list, detail, order, result and
 * ticket screens run in sequence on the data the backend seeded. The second and third tests open
 * the order screen straight from hand-made extras. The third test cancels its order at the end.
 * Slots are picked by adapter position in the hour list.
 */
package com.evvatra.yjqc.ui.seckill;

import static com.evvatra.yjqc.ui.home.Feeds.count;
import static com.evvatra.yjqc.ui.mall.Screens.inWindows;
import static com.evvatra.yjqc.ui.mall.Screens.layout;
import static com.evvatra.yjqc.ui.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.enterticket.EnterTicketActivity;
import com.evvatra.yjqc.ui.home.Feeds;
import com.evvatra.yjqc.ui.mall.activity.RushTimeActivity;
import com.evvatra.yjqc.ui.publish.AuthVipActivity;
import com.zenredor.commonlibrary.UserPrefs;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Flash sales: the rush-time page, the hour slots and their goods, the detail, the order with coins and invites, the result and the ticket it issues. */
@RunWith(RobolectricTestRunner.class)
public class SeckillTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
    }

    /**
     * Screens start their next one after a backend answer, so this waits until a started intent is
     * queued; peek leaves it there and get then removes it, so each started intent is returned
     * once.
     */
    private static Intent next(Activity activity) {
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The goods list of the slot starting at hour (06, 08 ... 24), chosen once the first load has ended. */
    private static RecyclerView slot(SeckillActivity list, int position, String name) {
        RecyclerView hours = list.findViewById(R.id.recycler_time);
        RecyclerView goods = list.findViewById(R.id.recycler_good);
        // The condition is retried until the backend data is in. Each pass lays out, scrolls the
        // hour list so the wanted row is bound, clicks that row, and succeeds only when the goods
        // list shows exactly one row with the expected name.
        TestBackend.waitFor(() -> {
            layout(list);
            hours.scrollToPosition(position);
            layout(list);
            for (int i = 0; i < hours.getChildCount(); i++) {
                // After a scroll, bound children are not in adapter order, so the row is found by
                // its adapter position rather than its child index.
                if (hours.getChildAdapterPosition(hours.getChildAt(i)) == position) {
                    hours.getChildAt(i).performClick();
                }
            }
            layout(list);
            return goods.getChildCount() == 1
                    && name.contentEquals(((TextView) goods.getChildAt(0).findViewById(R.id.tv_name)).getText());
        });
        return goods;
    }

    /** The detail as the list opens it while the slot runs (the test can't choose the hour of day). */
    private static SeckillDetailActivity detail(Intent fromList) {
        // The list's intent is copied and isSeckill is forced on, because whether a slot is
        // running depends on the clock.
        SeckillDetailActivity detail = Robolectric.buildActivity(SeckillDetailActivity.class,
                new Intent(fromList).putExtra("isSeckill", true)).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        // A non-empty name means the detail has loaded from the backend.
        TestBackend.waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    @Test
    public void buyAFlashSaleWithCoinsAndAnInviteAndPayTheRest() {
        RushTimeActivity rush = Robolectric.buildActivity(RushTimeActivity.class).setup().get();
        rush.findViewById(R.id.tv_go).performClick();
        Intent open = shadowOf(rush).getNextStartedActivity();
        assertEquals(SeckillActivity.class.getName(), open.getComponent().getClassName());
        // The rush-time page closes itself after opening the list.
        assertTrue(rush.isFinishing());

        SeckillActivity list = Robolectric.buildActivity(SeckillActivity.class, open).setup().get();
        RecyclerView goods = slot(list, 2, "招牌奶茶双杯");
        goods.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        Intent opened = next(list);
        assertEquals(SeckillDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 401 is the id of the seeded sale that the later tests also open directly.
        assertEquals(401L, opened.getLongExtra("id", 0));

        SeckillDetailActivity detail = detail(opened);
        assertEquals("剩余20张", ((TextView) detail.findViewById(R.id.tv_good_num)).getText().toString());
        detail.findViewById(R.id.btn_buy).performClick();
        Intent orderIntent = next(detail);
        assertEquals(SeckillUploadOrderActivity.class.getName(), orderIntent.getComponent().getClassName());
        // The detail passes a goldCoin of 2000 on to the order screen.
        assertEquals(2000, orderIntent.getIntExtra("goldCoin", 0));

        SeckillUploadOrderActivity order = Robolectric.buildActivity(SeckillUploadOrderActivity.class, orderIntent).setup().get();
        // The invite options and the coin field are used only once ll_num is shown after loading.
        TestBackend.waitFor(() -> order.findViewById(R.id.ll_num).getVisibility() == android.view.View.VISIBLE);
        ((ViewGroup) order.findViewById(R.id.operater)).getChildAt(2).performClick();
        ((EditText) order.findViewById(R.id.et_gold)).setText("500");
        // With the third invite option and 500 coins, 13.90 is left to pay. Together with the
        // 890-coin case in the last test, this puts that option at 18.90, with 100 coins to the
        // yuan.
        assertEquals("待支付 ¥13.90", ((TextView) order.findViewById(R.id.tv_need_to_pay)).getText().toString());
        order.findViewById(R.id.btn_submit).performClick();
        // Submitting opens a payment popup window, found through inWindows because it is not among
        // the activity's own views.
        TestBackend.waitFor(() -> inWindows(R.id.tv_confirm_pay) != null);
        // The pay SDK's next status is preset before confirming; with it, the flow reaches the
        // result screen with isSuccess true.
        PayTask.setNextResultStatusForTest("9000");
        inWindows(R.id.tv_confirm_pay).performClick();
        Intent result = next(order);
        assertEquals(SeckillResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isSuccess", false));

        // The paid order issued its ticket: 进去我的门票 lists it under 未使用 with the invite it was placed with.
        SeckillResultActivity done = Robolectric.buildActivity(SeckillResultActivity.class, result).setup().get();
        done.findViewById(R.id.btn1).performClick();
        Intent tickets = next(done);
        assertEquals(EnterTicketActivity.class.getName(), tickets.getComponent().getClassName());
        EnterTicketActivity mine = Robolectric.buildActivity(EnterTicketActivity.class, tickets).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv);
        // The ticket list loads asynchronously, so the wait re-lays it out until its first row is
        // a ticket row with a shop name.
        TestBackend.waitFor(() -> {
            layout(mine);
            return rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_shop_name) != null;
        });
        // Exactly one ticket row is expected, the one this order issued.
        assertEquals(1, count(rows, R.id.tv_shop_name));
        assertEquals("招牌奶茶双杯", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("邀请人数:1", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_person_num)).getText().toString());
    }

    @Test
    public void membersOnlySoldOutNotStartedAndASecondPurchaseAreRefused() {
        SeckillActivity list = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        // The item in the slot at position 4 is refused for this user with a toast, and the list
        // then opens AuthVipActivity.
        slot(list, 4, "主题房下午场").getChildAt(0).findViewById(R.id.tv_buy).performClick();
        assertEquals("普通会员暂不可参与秒杀", toast());
        assertEquals(AuthVipActivity.class.getName(), next(list).getComponent().getClassName());

        // The item at position 7 still opens its detail, and the refusal comes from the buy button
        // there.
        slot(list, 7, "小食拼盘").getChildAt(0).findViewById(R.id.tv_buy).performClick();
        SeckillDetailActivity soldOut = detail(next(list));
        soldOut.findViewById(R.id.btn_buy).performClick();
        assertEquals("票已售罄", toast());

        // Opened without isSeckill, the same sale counts as not started, so the buy button
        // refuses.
        SeckillDetailActivity notStarted = Robolectric.buildActivity(SeckillDetailActivity.class,
                new Intent().putExtra("id", 401L)).setup().get();
        notStarted.findViewById(R.id.btn_buy).performClick();
        assertEquals("活动暂未开始", toast());

        // Paid in full with coins, then once more: the server refuses and the failure page opens.
        for (boolean first : new boolean[]{true, false}) {
            // A fresh order screen is built on each pass from the same extras: 2000 coins, a
            // discount price of 9.90 and a next price of 18.00.
            Intent orderIntent = new Intent().putExtra("id", 401L).putExtra("goldCoin", 2000)
                    .putExtra("discountPrice", 9.9).putExtra("nextPrice", 18.0);
            SeckillUploadOrderActivity order = Robolectric.buildActivity(SeckillUploadOrderActivity.class, orderIntent).setup().get();
            TestBackend.waitFor(() -> order.findViewById(R.id.ll_num).getVisibility() == android.view.View.VISIBLE);
            ((EditText) order.findViewById(R.id.et_gold)).setText("990");
            order.findViewById(R.id.btn_submit).performClick();
            Intent result = next(order);
            assertEquals(SeckillResultActivity.class.getName(), result.getComponent().getClassName());
            // The first pass succeeds. On the second, the server refuses, the already-bought toast
            // shows, and the result page opens with isSuccess false.
            assertEquals(first, result.getBooleanExtra("isSuccess", false));
        }
        assertEquals("您已抢购过该商品", toast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void droppingAnInviteLowersTheCoinsAndARestOfTenYuanIsStillPaid() throws Exception {
        Intent orderIntent = new Intent().putExtra("id", 401L).putExtra("goldCoin", 2000)
                .putExtra("discountPrice", 9.9).putExtra("nextPrice", 18.0);
        SeckillUploadOrderActivity order = Robolectric.buildActivity(SeckillUploadOrderActivity.class, orderIntent).setup().get();
        TestBackend.waitFor(() -> order.findViewById(R.id.ll_num).getVisibility() == android.view.View.VISIBLE);
        ViewGroup invites = order.findViewById(R.id.operater);
        EditText gold = order.findViewById(R.id.et_gold);
        TextView toPay = order.findViewById(R.id.tv_need_to_pay);
        // The third option is chosen before entering 1890 coins, so the amount fits that option's
        // total.
        invites.getChildAt(2).performClick();
        gold.setText("1890");
        // Going back to the first option caps the coins at its 9.90 price, so 1890 becomes 990 and
        // nothing is left to pay.
        invites.getChildAt(0).performClick();
        assertEquals("990", gold.getText().toString());
        assertEquals("待支付 ¥0.00", toPay.getText().toString());

        invites.getChildAt(2).performClick();
        gold.setText("890");
        // 890 coins under the third option leave 10.00 to pay, so submitting must still lead to
        // payment.
        assertEquals("待支付 ¥10.00", toPay.getText().toString());
        order.findViewById(R.id.btn_submit).performClick();
        // The wait ends on either the payment popup or a started screen, and the next line accepts
        // only the popup.
        TestBackend.waitFor(() -> inWindows(R.id.tv_confirm_pay) != null || shadowOf(order).peekNextStartedActivity() != null);
        assertNull(shadowOf(order).peekNextStartedActivity());

        // Cancelled again, so the flash sale's stock stays as seeded for the other tests.
        Map<String, Object> orders = Feeds.get("userOrder/newsList?current=1&size=20");
        // The first order in the list is cancelled using the session cookie.
        TestBackend.post("userOrder/newsCancel?orderId=" + ((List<Map<String, Object>>) orders.get("records")).get(0).get("orderId"),
                UserPrefs.getInstance().getSession());
    }
}
