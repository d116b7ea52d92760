/*
 * Robolectric tests of the wallet and two of the screens it opens. The wallet test reads the coin
 * counts over HTTP first and waits until the screen shows the same numbers. The withdraw and
 * change-balance tests never sign in and check only input validation and the local success view.
 * confirm types an amount, taps confirm, idles the main looper and answers the latest toast text.
 */
package com.evvatra.yjqc.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mine.activity.ChangeBalanceActivity;
import com.evvatra.yjqc.ui.mine.activity.MineWalletActivity;
import com.evvatra.yjqc.ui.mine.activity.RechargeActivity;
import com.evvatra.yjqc.ui.mine.activity.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The wallet with its balances, and the withdraw and change-balance screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Answers the latest toast, which may be left over from an earlier call if this tap raised
     * none; the change-balance test resets toasts for that reason.
     */
    private static String confirm(Activity activity, String amount) {
        ((EditText) activity.findViewById(R.id.et_money)).setText(amount);
        activity.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void walletShowsTheServersCoinsAndOpensItsThreeScreens() throws Exception {
        TestBackend.signIn();
        // Clocks in before the coins are read, so the HTTP read and the screen see the same
        // balance.
        MineServer.post("userSignIn");
        Map<String, Object> coins = (Map<String, Object>) MineServer.get("userWallet/coupon");
        MineWalletActivity activity = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        TextView copper = activity.findViewById(R.id.tv_copper);
        // Gson gives the count as a Double, for example 10.0; intValue turns it into 10 to match
        // the screen text.
        String held = "" + ((Double) coins.get("copperCoin")).intValue();
        // The layout already reads "0": wait for the server's count.
        TestBackend.waitFor(() -> held.contentEquals(copper.getText()));
        assertEquals(held, copper.getText().toString());
        assertEquals("" + ((Double) coins.get("goldCoin")).intValue(), ((TextView) activity.findViewById(R.id.tv_gold)).getText().toString());

        // startedClass consumes each queued intent, so each assertion sees only the start caused
        // by the click just before it.
        activity.findViewById(R.id.ll_recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), MineTabTest.startedClass(activity));
        activity.findViewById(R.id.ll_withdraw).performClick();
        assertEquals(WithdrawActivity.class.getName(), MineTabTest.startedClass(activity));
        activity.findViewById(R.id.ll_change).performClick();
        assertEquals(ChangeBalanceActivity.class.getName(), MineTabTest.startedClass(activity));
    }

    @Test
    public void withdrawRefusesAnEmptyAmountAndConfirmsAnother() {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        View success = activity.findViewById(R.id.ll_success);
        // An empty amount is refused, and the success panel stays hidden.
        assertEquals("请输入有效金币数量", confirm(activity, ""));
        assertEquals(View.GONE, success.getVisibility());
        // The toast from this call is ignored; only the success panel and the exact text it shows
        // are checked.
        confirm(activity, "20000");
        assertEquals(View.VISIBLE, success.getVisibility());
        assertEquals("成功提现200元\n您的余额剩余300元", ((TextView) activity.findViewById(R.id.tv_success_info)).getText().toString());
    }

    @Test
    public void changeBalanceRefusesEmptyAndZeroAmounts() throws InterruptedException {
        ChangeBalanceActivity activity = Robolectric.buildActivity(ChangeBalanceActivity.class).setup().get();
        assertEquals("余额转银币", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请输入有效金额", confirm(activity, ""));
        // Reset so the second, identical toast is not confused with the first.
        ShadowToast.reset();
        // ToastUtils shows a repeated text again only once the clock has left the last one's millisecond.
        Thread.sleep(2);
        // An amount of 0.00 must be refused with the same text, and the screen must stay open.
        assertEquals("请输入有效金额", confirm(activity, "0.00"));
        assertFalse(activity.isFinishing());
    }
}
