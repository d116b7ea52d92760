/*
 * Robolectric tests that build four small profile screens, wait for any list that loads from the
 * backend, then check row text, dialogs, popups and toasts. The static layOut helper is shared
 * with the other profile tests in this package. A RecyclerView has no row views to read until it
 * has been measured and laid out, so every test that reads rows calls layOut after its data has
 * arrived.
 */
package com.evvatra.yjqc.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mine.activity.InspectProgressActivity;
import com.evvatra.yjqc.ui.mine.activity.InviteRecordActivity;
import com.evvatra.yjqc.ui.mine.activity.MineCardHolderActivity;
import com.evvatra.yjqc.ui.mine.activity.MineMoreAddActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The smaller profile screens: invite record, card holder, inspect progress and more add. */
@RunWith(RobolectricTestRunner.class)
public class MineLocalScreensTest {

    /**
     * Measures exactly and lays out at 480 by 800 so the RecyclerView binds and attaches the rows
     * that fit. Callers run it again after data changes, as the follow-list wait in
     * PersonalPageTest does on every check.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void inviteRecordListsTheFriendWhoRegisteredWithTheUsersCode() throws Exception {
        Map<String, Object> me = TestBackend.signIn();
        // Registers a second account with the signed-in user's referee code, so the invite record
        // has exactly one friend to list. The code is turned into a string because the map value
        // is a parsed JSON Object.
        MineServer.otherUser("" + me.get("refereeCode"));
        InviteRecordActivity activity = Robolectric.buildActivity(InviteRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The list loads from the backend asynchronously, so the test polls until the single
        // invite row is there before laying it out.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        // Only the fixed prefix and suffix are compared, because the middle of each text comes
        // from the server's data.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().startsWith("邀请好友 "));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_score)).getText().toString().endsWith("积分"));
    }

    @Test
    public void cardHolderShowsTheMemberCardAndItsBarcode() throws Exception {
        TestBackend.signIn();
        MineCardHolderActivity activity = Robolectric.buildActivity(MineCardHolderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        layOut(list);
        // The card row and the barcode dialog must both show the user's id from UserPrefs, turned
        // into a string the same way.
        String id = "" + UserPrefs.getInstance().getId();
        assertEquals(id, ((TextView) list.getChildAt(0).findViewById(R.id.tv_discount)).getText().toString());
        list.getChildAt(0).performClick();
        // getLatestDialog answers the most recently created dialog, which must be the barcode that
        // the row click opened.
        Dialog barcode = ShadowDialog.getLatestDialog();
        assertTrue(barcode.isShowing());
        assertEquals(id, ((TextView) barcode.findViewById(R.id.tv_barcode)).getText().toString());
    }

    @Test
    public void inspectProgressRefusesAnEmptyCodeAndShowsTheResultForAnother() {
        InspectProgressActivity activity = Robolectric.buildActivity(InspectProgressActivity.class).setup().get();
        // Nothing has been typed yet, so the click must be refused. Idling the main looper lets a
        // posted toast appear before it is read.
        activity.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先输入送检码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_code)).setText("A123");
        activity.findViewById(R.id.tv_confirm).performClick();
        // The popup is read right after the click, with no wait, so it must already be showing.
        // Clicking iv_close inside it must dismiss it.
        PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(result.isShowing());
        result.getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(result.isShowing());
    }

    @Test
    public void moreAddListsItsCells() {
        MineMoreAddActivity more = Robolectric.buildActivity(MineMoreAddActivity.class).setup().get();
        RecyclerView cells = more.findViewById(R.id.recycler);
        layOut(cells);
        // All three cells fit in the 480 by 800 layout, so the child count equals the cell count.
        assertEquals(3, cells.getChildCount());
        assertEquals("地址", ((TextView) cells.getChildAt(0).findViewById(R.id.tv_menu_name)).getText().toString());
    }
}
