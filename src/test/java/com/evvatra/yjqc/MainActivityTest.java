/*
 * Drives the main screen under Robolectric against the in-process server: the double back press
 * that exits, the saved tab across recreation, the update check, and the publish and order popups.
 * Popups are opened through clickInPopup, and started screens are read through next, which skips
 * intents without a component. The update dialog is found by its title among all shown dialogs.
 * Tests that need a user call TestBackend.signIn first, because the login state lives in
 * preferences shared across tests.
 */
package com.evvatra.yjqc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.PopupWindow;

import com.evvatra.yjqc.server.TestBackend;
import com.flyco.tablayout.CommonTabLayout;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.evvatra.yjqc.ui.publish.AuthVipActivity;
import com.evvatra.yjqc.ui.publish.IdeaCommitActivity;
import com.evvatra.yjqc.ui.publish.PublishGraphicActivity;
import com.evvatra.yjqc.ui.qrcode.CustomCaptureActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen: exit, update check, publish menu, order menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before each test; the server starts only once, but the service binding and static
        // resets are redone for every test's new application.
        TestBackend.start();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void backPressedOnceToastsAndTwiceWithinTwoSecondsExits() {
        MainActivity main = start();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出键退出", ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s lets the first press expire, so the next press counts only as a new first
        // press and must neither finish the activity nor kill the process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // This press comes within two seconds of the previous one, so the activity finishes and
        // the process is killed.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void chosenTabSurvivesRecreationAndTheMiddleTabKeepsIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((CommonTabLayout) controller.get().findViewById(R.id.tl)).getChildAt(3).performClick();
        CommonTabLayout tabs = controller.recreate().get().findViewById(R.id.tl);
        assertTrue(tabs.getChildAt(3).isSelected());
        // Tab 2 does not take the selection: after clicking it, tab 3, restored from the saved
        // state, is still the selected one.
        tabs.getChildAt(2).performClick();
        assertTrue(tabs.getChildAt(3).isSelected());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        // The count is taken before start so the wait below can tell this screen's update check
        // from those of earlier tests.
        int checks = TestBackend.answered("toolHairPlate");
        start();
        TestBackend.waitFor(() -> TestBackend.answered("toolHairPlate") > checks);
        assertTrue(TestBackend.answered("toolHairPlate") > checks);
        // The server has answered the same version; the answer still has to reach the main thread.
        long until = System.currentTimeMillis() + 300;
        // An answer already counted by the server may still be queued for the main thread, so the
        // looper keeps running for 300 ms before checking that no dialog appeared.
        TestBackend.waitFor(() -> System.currentTimeMillis() > until);
        assertNull(updateDialog());

        // With the server reporting version "2" the check now finds a newer one; the finally block
        // puts the old version back for later tests.
        String old = TestBackend.appVersion("2");
        try {
            start();
            TestBackend.waitFor(() -> updateDialog() != null);
            AlertDialog dialog = updateDialog();
            assertTrue(dialog.isShowing());
            assertEquals("当前版本", shadowOf(dialog).getMessage().toString());
        } finally {
            TestBackend.appVersion(old);
        }
    }

    @Test
    public void publishButtonAsksToLogInThenOpensTheMenuWhoseItemsOpenTheirScreens() throws Exception {
        UserPrefs.getInstance().setLogin(false); // the preferences outlive a test
        MainActivity main = start();
        main.findViewById(R.id.iv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录账号", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // While logged out, the button starts LoginActivity instead of showing the menu.
        assertFalse(main.publishPopup.isShowing());

        TestBackend.signIn();
        int[] items = {R.id.tv_jccw, R.id.tv_idea, R.id.tv_auth_vip, R.id.tv_join_us, R.id.tv_recruit};
        Class<?>[] screens = {PublishGraphicActivity.class, IdeaCommitActivity.class, AuthVipActivity.class, WebActivity.class, WebActivity.class};
        // items and screens are parallel arrays: the item at index i must start the screen at
        // index i, and both web entries open WebActivity.
        for (int i = 0; i < items.length; i++) {
            clickInPopup(main, main.publishPopup, R.id.iv_publish, items[i]);
            Intent started = next(main);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        clickInPopup(main, main.publishPopup, R.id.iv_publish, R.id.tv_srdz);
        assertEquals("功能正在开发中，敬请等待！", ShadowToast.getTextOfLatestToast());
        // That item only toasts and starts no screen, so next finds an empty queue and answers
        // null.
        assertNull(next(main));
    }

    @Test
    public void orderMenuFromTheHomeTabOpensTakeOrderScanAndTheSeatMap() throws Exception {
        TestBackend.signIn();
        MainActivity main = start();
        clickInPopup(main, main.menuPopup, R.id.tv_order, R.id.iv_take_order);
        assertEquals(TakeOrderActivity.class.getName(), next(main).getComponent().getClassName());

        clickInPopup(main, main.menuPopup, R.id.tv_order, R.id.iv_scan);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // -1 is Activity.RESULT_OK; the scanned text "A3" is passed on to the order screen as its
        // seats extra.
        shadowOf(main).receiveResult(scan.intent, -1, new Intent().putExtra("SCAN_RESULT", "A3"));
        Intent order = next(main);
        assertEquals(TakeOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("A3", order.getStringExtra("seats"));

        clickInPopup(main, main.menuPopup, R.id.tv_order, R.id.iv_for_other);
        Intent map = next(main);
        assertEquals(WebActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("isForOther", false));
    }

    /** The next screen main started (the tabs' permission requests left out). */
    private static Intent next(MainActivity main) {
        Intent intent;
        do {
            // Intents with no component, such as the tabs' permission requests, are skipped; null
            // means nothing else was started.
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The update dialog shown, if any (the tabs' loading dialogs show too). */
    private static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "发现新版本".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Taps opener on the main screen, checks the popup shows, and taps item in it. */
    private static void clickInPopup(MainActivity main, PopupWindow popup, int opener, int item) {
        main.findViewById(opener).performClick();
        // Idling 500 ms lets the popup appear and the click handlers run before the check and
        // before the item is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
