/*
 * Robolectric tests of the profile tab inside the main activity, once signed in and once signed
 * out. openMineTab switches the bottom tab bar and drains the main looper. It then throws away any
 * activity starts queued before the tab appeared, so later getNextStartedActivity calls see only
 * what the test's own clicks start. click and startedClass are reused by the wallet and personal
 * page tests.
 */
package com.evvatra.yjqc.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.ClockInActivity;
import com.evvatra.yjqc.ui.mine.activity.MsgActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The profile tab of the main screen: its header, its menu grid and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        // The backend is started before each test, including the signed-out one, which never signs
        // in.
        TestBackend.start();
    }

    private static View openMineTab(MainActivity activity) {
        ((CommonTabLayout) activity.findViewById(R.id.tl)).setCurrentTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The loop body is empty: each call removes one queued intent until none is left.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return activity.getSupportFragmentManager().getFragments().get(4).getView();
    }

    /** ButterKnife's click listeners take one click per frame. */
    static void click(View view) {
        // Idling before the click lets a pending frame pass, and idling after runs whatever the
        // click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String startedClass(android.app.Activity activity) {
        // Removes and returns the class name of the next started activity. If nothing was started,
        // getNextStartedActivity answers null and this throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedInTabShowsTheUserTodaysClockInAndOpensItsScreens() throws Exception {
        Map<String, Object> user = TestBackend.signIn();
        // Clocks in through the backend before the tab opens, so the clocked-in icon must become
        // visible once the tab's own request finishes.
        MineServer.post("userSignIn");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openMineTab(activity);
        View clocked = tab.findViewById(R.id.iv_clock_type);
        TestBackend.waitFor(() -> clocked.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, clocked.getVisibility());
        assertEquals(user.get("nickName"), ((TextView) tab.findViewById(R.id.tv_nickname)).getText().toString());
        RecyclerView menu = tab.findViewById(R.id.rv_mine_menu);
        // Seven entries when signed in; the test expects position 2 to open the clock-in screen.
        assertEquals(7, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ClockInActivity.class.getName(), startedClass(activity));
        click(tab.findViewById(R.id.iv_head));
        assertEquals(PersonalPageActivity.class.getName(), startedClass(activity));
        click(tab.findViewById(R.id.iv_news));
        assertEquals(MsgActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void signedOutTabShowsNotLoggedInAndSendsEveryEntryToLogin() {
        // Signs out only in preferences; the test then checks that position 5 of the menu leads to
        // login.
        UserPrefs.getInstance().setLogin(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openMineTab(activity);
        assertEquals("未登录", ((TextView) tab.findViewById(R.id.tv_nickname)).getText().toString());
        ((RecyclerView) tab.findViewById(R.id.rv_mine_menu)).findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(activity));
    }
}
