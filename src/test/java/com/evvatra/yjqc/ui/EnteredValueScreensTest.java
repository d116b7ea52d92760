/*
 * Runs the recharge and add-remark screens under Robolectric, typing into their fields and tapping
 * confirm. It checks the toast for a refused value and what each screen shows or returns for an
 * accepted one. Neither test needs the server.
 */
package com.evvatra.yjqc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.ui.mall.activity.AddRemarkActivity;
import com.evvatra.yjqc.ui.mine.activity.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The recharge and add-remark screens: what they do with an entered value, and the empty value they refuse. */
@RunWith(RobolectricTestRunner.class)
public class EnteredValueScreensTest {

    @Test
    public void rechargeRefusesEmptyAndZeroAmountsAndConfirmsAnotherOne() {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        View success = activity.findViewById(R.id.ll_success);
        // With the amount field empty, confirming toasts and keeps the success panel hidden.
        activity.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, success.getVisibility());

        ((EditText) activity.findViewById(R.id.et_money)).setText("0.00");
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(View.GONE, success.getVisibility());

        ((EditText) activity.findViewById(R.id.et_money)).setText("12.5");
        activity.findViewById(R.id.tv_confirm).performClick();
        // 12.5 is accepted: the success panel shows, with a text that starts with the success
        // prefix.
        assertEquals(View.VISIBLE, success.getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_success_info)).getText().toString().startsWith("您已成功充值"));
    }

    @Test
    public void addRemarkRefusesABlankRemarkAndReturnsTheEnteredOne() {
        // The remark extra prefills the field, so the screen edits an existing remark.
        Intent intent = new Intent().putExtra("remark", "old");
        AddRemarkActivity activity = Robolectric.buildActivity(AddRemarkActivity.class, intent).setup().get();
        EditText remark = activity.findViewById(R.id.et_remark);
        assertEquals("old", remark.getText().toString());

        // A remark of only spaces counts as blank: the screen toasts and does not finish.
        remark.setText("   ");
        activity.findViewById(R.id.tv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先输入备注", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        remark.setText("new remark");
        // The counter shows the entered length over 100, and "new remark" has 10 characters.
        assertEquals("10/100", ((TextView) activity.findViewById(R.id.tv_length)).getText().toString());
        activity.findViewById(R.id.tv_publish).performClick();
        // Accepting finishes the screen with RESULT_OK and the text in the result intent's remark
        // extra.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("new remark", shadowOf(activity).getResultIntent().getStringExtra("remark"));
    }
}
