/*
 * Tests of the clock-in screen, run against the test backend. Each test waits until the screen
 * shows its state and a reward from the server before tapping. The first test clocks in and checks
 * the reward on screen, on the server and in the record list. The second clocks in on the server
 * first, so the tap meets a refusal. delivered sends the record screen's intent through a Parcel,
 * so extras are read back the way a device would deliver them.
 */
package com.evvatra.yjqc.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mine.activity.ClockInActivity;
import com.evvatra.yjqc.ui.mine.activity.ClockRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Clock-in: today's clock-in kept by the server and rewarded, its record list, and a second clock-in refused. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    /** The intent as the started screen gets it on a device: its extras go through a Parcel. */
    private static Intent delivered(Intent sent) {
        // The intent is written, rewound to position 0 and read back as a new Intent; extras that
        // fail to parcel would fail here as on a device.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent got = Intent.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool once the copy has been read out.
        parcel.recycle();
        return got;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void clocksInShowsTheRewardAndListsTheRecord() throws Exception {
        TestBackend.signIn();
        ClockInActivity activity = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_clockin);
        // The layout already reads "签到": the reward shows once the server's answer is in.
        TextView score = activity.findViewById(R.id.tv_clockin_score);
        // Both conditions matter: the state label alone is already "签到" from the layout, so the
        // reward text is what proves the answer arrived.
        TestBackend.waitFor(() -> score.getText().length() > 0 && "签到".equals(state.getText().toString()));
        String reward = score.getText().toString();

        MineTabTest.click(activity.findViewById(R.id.ll_clockin));
        TestBackend.waitFor(() -> "签到成功".equals(state.getText().toString()));
        // A successful clock-in sets RESULT_OK on the screen, for whichever screen opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, Object> held = (Map<String, Object>) MineServer.get("userSignIn");
        // The server now reports today as checked, with exactly one record.
        assertEquals(true, held.get("check"));
        assertEquals(1, ((List<?>) held.get("list")).size());
        // The money line is built from the reward text without its first character, and the reward
        // label is hidden after clocking in.
        assertEquals("我的铜币" + reward.substring(1), ((TextView) activity.findViewById(R.id.tv_mine_money)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_clockin_score).getVisibility());

        MineTabTest.click(activity.findViewById(R.id.tv_mine_money));
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClockRecordActivity.class.getName(), records.getComponent().getClassName());
        // Built from the parceled copy, so the record screen reads its extras as a device would
        // give them.
        ClockRecordActivity record = Robolectric.buildActivity(ClockRecordActivity.class, delivered(records)).setup().get();
        RecyclerView list = record.findViewById(R.id.rv);
        // The list is laid out directly at 480 by 800 so that its one row is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        // The record row shows the same reward text, followed by the coin unit.
        assertEquals(reward + " 铜币", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void aSecondClockInTheSameDayShowsTheServersRefusal() throws Exception {
        TestBackend.signIn();
        ClockInActivity activity = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_clockin);
        // The layout already reads "签到": the reward shows once the server's answer is in.
        TextView score = activity.findViewById(R.id.tv_clockin_score);
        // Waits for the server's answer before clocking in on the server; this way the screen's
        // own tap is the second clock-in of the day.
        TestBackend.waitFor(() -> score.getText().length() > 0 && "签到".equals(state.getText().toString()));
        // This clock-in is made on the server directly, so the screen does not know about it.
        MineServer.post("userSignIn");
        MineTabTest.click(activity.findViewById(R.id.ll_clockin));
        // Polls until some toast appears, because the refusal comes back asynchronously.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // A refused clock-in leaves the result code at something other than OK.
        assertTrue(shadowOf(activity).getResultCode() != Activity.RESULT_OK);
    }
}
