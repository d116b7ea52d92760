/*
 * Exercises the settings screen under Robolectric against the local TestBackend, checking both
 * what the user sees and what the server holds afterwards. Each test signs in, reads the session
 * from the UserPrefs singleton, builds the activity, taps views by id and reads the result from
 * Robolectric's latest toast, popup, dialog or started intent. Work that a tap posts to the main
 * looper is run with idle(). Results that need a server round trip are polled with
 * TestBackend.waitFor. The session is saved before the screen is used so it can still be sent to
 * the server after logout has cleared the local prefs.
 */
package com.evvatra.yjqc.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.setting.praise.PraiseActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Settings (clear cache, update check, log out) and the praise list it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // Started before every test, because both tests sign in and post to the backend.
        TestBackend.start();
    }

    /**
     * Runs the tasks a tap has queued on the main looper, so a dismissed popup or a posted toast
     * is visible before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearCacheUpdateCheckAndLogOut() throws Exception {
        TestBackend.signIn();
        // Kept now because logout wipes it from UserPrefs, and the final check must send this very
        // session to the server.
        String session = UserPrefs.getInstance().getSession();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.ll_clear_cache).performClick();
        // The confirmation appears as a PopupWindow rather than a dialog, so it is found through
        // the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_updata).performClick();
        // The update answer comes after a server round trip, so the test polls for the toast
        // instead of asserting at once.
        TestBackend.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // Raises the version the server reports so the same tap now finds an update; the previous
        // value it returns is restored in finally, so a failed assertion cannot leave later tests
        // facing a newer version.
        String old = TestBackend.appVersion("2");
        try {
            activity.findViewById(R.id.ll_updata).performClick();
            TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // Closed so that the update dialog is not still open underneath when the logout
            // confirmation is checked.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        } finally {
            TestBackend.appVersion(old);
        }

        activity.findViewById(R.id.tv_out).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout finishes the screen only after its request completes, so the test waits for
        // isFinishing before reading the started intent.
        TestBackend.waitFor(activity::isFinishing);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("logout", false));
        assertFalse(UserPrefs.getInstance().isLogin());
        // The old session is refused with 401, which shows the server ended the session and not
        // only the local prefs; the code is a double (401.0) as it comes from parsed JSON.
        assertEquals(401.0, TestBackend.post("userInfo/update", session).get("code"));
    }

    @Test
    public void praiseListShowsWhatTheUserLikedAndUnlikeReachesTheServer() throws Exception {
        TestBackend.signIn();
        String session = UserPrefs.getInstance().getSession();
        // Creates a fresh post and keeps its id from the response's data field.
        Object dynamicId = TestBackend.post("userDynamic/saveContent?content=hello", session).get("data");
        // Likes the post (check=1, type=0) before the screen opens, so the praise list has one row
        // whose count is 1.
        assertEquals(200.0, TestBackend.post("userCustom?userDynamicId=" + dynamicId + "&check=1&type=0", session).get("code"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_my_like).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(PraiseActivity.class.getName(), open.getComponent().getClassName());

        PraiseActivity praise = Robolectric.buildActivity(PraiseActivity.class, open).setup().get();
        RecyclerView list = praise.findViewById(R.id.rvBottom);
        // The list is filled after a server call, so the test waits until the adapter has items
        // and the RecyclerView has at least one child row.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // Forces a measure and layout pass in a 480 by 2000 box so the first row is bound and laid
        // out before its views are read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        TextView likes = list.getChildAt(0).findViewById(R.id.tv_like_num);
        assertEquals("1", likes.getText().toString());
        // Tapping the like area unlikes the post; after idle the row already shows 0, before the
        // server has necessarily caught up.
        list.getChildAt(0).findViewById(R.id.home_ll_like).performClick();
        idle();
        assertEquals("0", likes.getText().toString());
        // The unlike reaches the server asynchronously, so the count is polled until it reads 0.
        TestBackend.waitFor(() -> praiseCount(dynamicId, session) == 0);
        assertEquals(0, praiseCount(dynamicId, session));
    }

    /** The praise count the server holds for the post (a collect check of 0 changes nothing). */
    private static int praiseCount(Object dynamicId, String session) {
        // Uses check=0 with type=1, which returns the current praiseCount in data without changing
        // it; the IOException is wrapped in AssertionError so the method throws nothing checked
        // and can be called inside the waitFor lambda.
        try {
            Map<?, ?> data = (Map<?, ?>) TestBackend.post("userCustom?userDynamicId=" + dynamicId + "&check=0&type=1", session).get("data");
            return ((Number) data.get("praiseCount")).intValue();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
