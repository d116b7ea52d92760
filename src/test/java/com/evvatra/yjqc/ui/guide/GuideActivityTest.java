/*
 * Walks the four pages of GuideActivity and then the bottom tabs of MainActivity, with the backend
 * started but no user signed in. The next button must appear only on the last page, and tapping it
 * must start MainActivity and finish the guide. Each tab tap is checked through shown, which finds
 * the single non-hidden fragment in the fl_change container and fails if more than one is visible.
 * Every tab is also followed by a tap on the middle tab to prove that this tab changes nothing.
 */
package com.evvatra.yjqc.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.discover.fragment.DiscoverFragment;
import com.evvatra.yjqc.ui.home.HomeFragment;
import com.evvatra.yjqc.ui.mall.fragment.IntegralMallFragment;
import com.evvatra.yjqc.ui.mine.MineFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the guide pages, then the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void lastGuidePageOpensTheMainScreenWhoseTabsShowTheirFragments() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.in_viewpager);
        View next = guide.findViewById(R.id.bt_next);
        assertEquals(4, pager.getAdapter().getCount());
        // Visibility is checked before each move, so pages 0, 1 and 2 show no button; after the
        // last move to page 3 it must be visible.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, next.getVisibility());
            pager.setCurrentItem(page);
        }
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        Intent started = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // MainActivity is built from the exact intent the guide started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl);
        assertEquals(5, tabs.getChildCount());
        // Index 2 is null because the middle tab has no fragment of its own; the loop below skips
        // it.
        Class<?>[] expected = {HomeFragment.class, DiscoverFragment.class, null, IntegralMallFragment.class, MineFragment.class};
        for (int tab : new int[]{0, 1, 3, 4}) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(expected[tab], shown(main).getClass());
            // The middle tab lies under the publish button: choosing it keeps the tab shown before,
            // the first one too.
            tabs.getChildAt(2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(expected[tab], shown(main).getClass());
            // The earlier tab must still be selected in the strip, not just still shown.
            assertTrue(tabs.getChildAt(tab).isSelected());
        }
    }

    /**
     * This answers null if no fragment in fl_change is visible, so the callers' getClass() would
     * then throw.
     */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_change && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
