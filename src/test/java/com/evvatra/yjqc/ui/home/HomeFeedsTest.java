/*
 * Fills the home tab's hot, focus and nearby feeds with posts by other users and checks what
 * HomeFragment shows. Each test first publishes through Feeds.author, then signs in a fresh
 * reader, and only then calls home(). home() builds MainActivity and keeps both the activity and
 * its controller in fields, so a test can later read started intents or drive the lifecycle. Child
 * fragments are found through the fragment managers of HomeFragment and HotFragment, and
 * server-side effects of taps are confirmed with Feeds.until.
 */
package com.evvatra.yjqc.ui.home;

import static com.evvatra.yjqc.ui.home.Feeds.author;
import static com.evvatra.yjqc.ui.home.Feeds.find;
import static com.evvatra.yjqc.ui.home.Feeds.layout;
import static com.evvatra.yjqc.ui.home.Feeds.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.service.LocationService;
import com.evvatra.yjqc.ui.home.activity.ArticleDetailActivity;
import com.evvatra.yjqc.ui.home.activity.PublishDetailActivity;
import com.evvatra.yjqc.ui.home.activity.SearchPublishActivity;
import com.evvatra.yjqc.ui.home.fragment.FocusFragment;
import com.evvatra.yjqc.ui.home.fragment.HotChildFragment;
import com.evvatra.yjqc.ui.home.fragment.HotFragment;
import com.evvatra.yjqc.ui.home.fragment.NearbyFragment;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The home tab: its hot (banner, tag tabs, pages), focus and nearby feeds, filled with other users' posts. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {
    private MainActivity main;
    /**
     * The controller is kept so the hot test can pause, stop, restart and resume the same
     * activity.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private Fragment home() {
        // home() must run after signing in, because the feeds are requested while the activity is
        // set up.
        main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        return find(main.getSupportFragmentManager(), HomeFragment.class);
    }

    @Test
    public void hotFeedShowsBannerTagTabsAndPostsWhoseTapOpensTheDetail() throws Exception {
        // Nine posts here and two below make 11. Page 1 then holds 10 rows plus a footer, which is
        // 11 items, and a second page exists to load.
        author(Collections.nCopies(9, "再翻一页").toArray(new String[0]));
        // typeId puts these two posts under tags, so one of them shows in the hot feed checked
        // below.
        author("热门奶茶测评&typeId=3", "旅行日记&typeId=4");
        TestBackend.signIn();
        HotFragment hot = find(home().getChildFragmentManager(), HotFragment.class);
        ViewPager tabs = hot.getView().findViewById(R.id.vp);
        // The tag tabs arrive with the server's answer; 6 pages are expected, and the one at
        // position 2 is checked by title.
        TestBackend.waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 6);
        assertEquals("美食", tabs.getAdapter().getPageTitle(2));
        ViewGroup banner = hot.getView().findViewById(R.id.banner);
        // The banner's first child is its inner ViewPager, which must carry 3 banner pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The first HotChildFragment found is taken as the list of the first tag page.
        HotChildFragment first = find(hot.getChildFragmentManager(), HotChildFragment.class);
        RecyclerView rv = first.getView().findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        layout(rv);
        boolean seen = false;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "热门奶茶测评".contentEquals(title.getText())) {
                seen = true;
                // The loop does not stop at a match, so every matching row is tapped; only the
                // first started intent is read below.
                rv.getChildAt(i).performClick();
            }
        }
        assertTrue(seen);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("dynamicId"));
        // Page 2 has come; back from the detail the tab shows page 1 again (10 rows and the footer), not page 2 twice.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() > 11);
        int paged = rv.getAdapter().getItemCount();
        // Stopping and restarting reloads the feed. The wait is for the item count to change from
        // the paged count, and it must settle at 11.
        screen.pause().stop().restart().resume();
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() != paged);
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void focusFeedShowsFollowedAuthorsAndTheirPostsToLike() throws Exception {
        List<String> author = author("关注的人的动态");
        TestBackend.signIn();
        // The reader follows the author directly on the server, passing check=1, before the home
        // screen is built.
        Map<String, Object> follow = TestBackend.post("userFollow?followUserId=" + author.get(0) + "&check=1",
                UserPrefs.getInstance().getSession());
        assertEquals(200.0, follow.get("code"));
        Fragment home = home();
        ((ViewPager) home.getView().findViewById(R.id.vp)).setCurrentItem(0);
        FocusFragment focus = find(home.getChildFragmentManager(), FocusFragment.class);
        RecyclerView rv = focus.getView().findViewById(R.id.rvBottom);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        layout(rv);
        // Child 0 is the header whose rvTop lists the one followed author; child 1 is that
        // author's post.
        View row = rv.getChildAt(1);
        assertEquals("关注的人的动态", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView top = rv.getChildAt(0).findViewById(R.id.rvTop);
        assertEquals(1, top.getAdapter().getItemCount());
        row.findViewById(R.id.home_ll_like).performClick();
        // The like count changes on screen at once; the server side is confirmed by polling with
        // until right after.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        assertEquals(1.0, Feeds.until("userDynamic?id=" + author.get(1), "praise", 1.0).get("praise"));
        row.performClick();
        assertEquals(PublishDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearbyFeedAsksWithTheLocationFixAndShowsDistances() throws Exception {
        // Only the content is encoded by Feeds.author, so the address is encoded here before being
        // appended after the coordinates.
        author("附近的奶茶店&lng=113.39&lat=23.06&address=" + URLEncoder.encode("大学城", "UTF-8"));
        TestBackend.signIn();
        Application app = RuntimeEnvironment.getApplication();
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        // Registering the binder means that when the app binds LocationService, it gets this very
        // instance, whose fix the test then sets.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), service.onBind(new Intent()));
        NearbyFragment nearby = find(home().getChildFragmentManager(), NearbyFragment.class);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.061);
        fix.setLongitude(113.391);
        // Handing the fix straight to the service stands in for a real location update, and it
        // triggers the nearby request.
        service.onLocationChanged(fix);
        RecyclerView rv = nearby.getView().findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() >= 1);
        layout(rv);
        assertEquals("附近的奶茶店", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The fix is 0.001° north and east of the post. At latitude 23 that is about 111 m and 102
        // m, which combine to roughly 151 m.
        assertEquals("151m", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());
    }

    @Test
    public void searchFromTheHomeMenuFindsPostsToCollect() throws Exception {
        List<String> author = author("抹茶拿铁测评");
        TestBackend.signIn();
        home();
        main.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping search opens a popup window, and its tv_menu3 entry starts
        // SearchPublishActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_menu3).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchPublishActivity.class.getName(), open.getComponent().getClassName());
        SearchPublishActivity search = Robolectric.buildActivity(SearchPublishActivity.class, open).setup().get();
        SearchView box = search.findViewById(R.id.search_view);
        box.setQuery("抹茶拿铁", true);
        // row waits for the search answer before the row is used.
        View row = row(search.findViewById(R.id.rvBottom), R.id.tv_content, "抹茶拿铁测评");
        row.findViewById(R.id.home_ll_fav).performClick();
        assertEquals(1.0, Feeds.until("userDynamic?id=" + author.get(1), "collect", 1.0).get("collect"));
        // The idle lets UI updates posted after the collect run before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        row.performClick();
        assertEquals(PublishDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // A query with no match must end in a toast instead of rows.
        box.setQuery("没有这种茶", true);
        TestBackend.waitFor(() -> "无搜索内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("无搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
