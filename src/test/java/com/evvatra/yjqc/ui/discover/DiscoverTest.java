/*
 * Drives the discover tab and its circle and search screens under Robolectric against TestBackend,
 * which setUp starts before signing in a fresh user for each test. discoverTab builds MainActivity
 * and taps the discover tab; page then selects one pager page of DiscoverFragment and answers that
 * page's list, so tests always call discoverTab before page. Rows are read through the Feeds
 * helpers, which lay lists out on a tall screen so every row is bound. Started screens are checked
 * through the shadow's queue of started intents. The circle test's last step relies on the visit
 * that CircleActivity stored locally earlier in the same test.
 */
package com.evvatra.yjqc.ui.discover;

import static com.evvatra.yjqc.ui.home.Feeds.find;
import static com.evvatra.yjqc.ui.home.Feeds.count;
import static com.evvatra.yjqc.ui.home.Feeds.layout;
import static com.evvatra.yjqc.ui.home.Feeds.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.discover.activity.CircleActivity;
import com.evvatra.yjqc.ui.discover.activity.SearchCricleActivity;
import com.evvatra.yjqc.ui.discover.fragment.DiscoverFragment;
import com.evvatra.yjqc.ui.home.Feeds;
import com.evvatra.yjqc.ui.publish.PublishGraphicActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The discover tab: circles (join, leave, detail, search with local history), shop activities, latest and past activities. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * The answer from signIn is dropped because these tests never need the user id, only the
     * session that later requests carry.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
    }

    /**
     * Idling after setCurrentItem lets pending fragment transactions run, so the fragment that
     * instantiateItem answers for that position already has a view; without the idle, getView()
     * could still be null.
     */
    private static RecyclerView page(MainActivity main, int tab) {
        Fragment discover = find(main.getSupportFragmentManager(), DiscoverFragment.class);
        ViewPager pager = discover.getView().findViewById(R.id.vp);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView().findViewById(R.id.rv);
    }

    /**
     * Tab index 1 is the discover tab, matching GuideActivityTest, where DiscoverFragment sits at
     * index 1. The idle runs the fragment switch before page() looks DiscoverFragment up.
     */
    private static MainActivity discoverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tl)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void discoverTabShowsCircleSectionsShopAndActivityPages() {
        MainActivity main = discoverTab();
        RecyclerView circles = page(main, 0);
        // A count of at least 4 is taken to mean the circle sections have arrived. Only then does
        // layout bind rows, so child 1 is the section whose title is checked.
        TestBackend.waitFor(() -> circles.getAdapter().getItemCount() >= 4);
        layout(circles);
        assertEquals("兴趣", ((TextView) circles.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // Each section row holds its own horizontal list, which has no children until it is laid
        // out on its own.
        RecyclerView row = circles.getChildAt(1).findViewById(R.id.rv_circle_child);
        layout(row);
        assertEquals("奶茶研究所", ((TextView) row.getChildAt(0).findViewById(R.id.tv_school_name)).getText().toString());
        row.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it answers, so each tap's intent is read
        // exactly once.
        Intent circle = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("201", circle.getStringExtra("circleId"));

        RecyclerView shops = page(main, 1);
        // row polls until the shop text appears, so the asynchronous page has loaded before count
        // reads its 3 rows.
        row(shops, R.id.tv_desc, "学生认证会员点单享九折");
        assertEquals(3, count(shops, R.id.tv_desc));
        RecyclerView latest = page(main, 2);
        row(latest, R.id.tv_title, "邀请好友得铜币");
        assertEquals(2, count(latest, R.id.tv_title));
        RecyclerView past = page(main, 3);
        row(past, R.id.tv_title, "开业季主题房体验");
        assertEquals(1, count(past, R.id.tv_title));
        // The single past activity opens in WebActivity rather than a native screen.
        past.getChildAt(0).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void circleDetailJoinsLetsMembersPublishAndLeaves() throws Exception {
        // Circle 204 is opened directly through the extra; its name filling in marks the detail
        // request as answered.
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class, new Intent().putExtra("circleId", "204")).setup().get();
        TextView name = circle.findViewById(R.id.tv_circle_name);
        TestBackend.waitFor(() -> name.getText().length() > 0);
        assertEquals("考研互助", name.getText().toString());
        circle.findViewById(R.id.tv_publish).performClick();
        // Before joining, publishing is refused with a toast.
        assertEquals("请先加入圈子", ShadowToast.getTextOfLatestToast());

        // The same tv_join view toggles between joining and leaving. The member text carries a
        // leading space and goes from " 0" to " 1" here, then back to " 0" further down.
        circle.findViewById(R.id.tv_join).performClick();
        TextView members = circle.findViewById(R.id.tv_fcous_num);
        TestBackend.waitFor(() -> " 1".contentEquals(members.getText()));
        // The join is confirmed on the server through the user's circle list, independently of
        // what the screen shows.
        List<Map<String, Object>> mine = (List<Map<String, Object>>) Feeds.<Map<String, Object>>get("user/circleList").get("records");
        assertEquals("204", mine.get(0).get("id"));
        circle.findViewById(R.id.tv_publish).performClick();
        Intent publish = shadowOf(circle).getNextStartedActivity();
        assertEquals(PublishGraphicActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("204", publish.getStringExtra("circleId"));

        circle.findViewById(R.id.tv_join).performClick();
        TestBackend.waitFor(() -> " 0".contentEquals(members.getText()));
        // After leaving, the server's list of joined circles is empty again.
        assertTrue(((List<?>) Feeds.<Map<String, Object>>get("user/circleList").get("records")).isEmpty());

        // The visit is remembered locally: the circles page starts with a "recently visited" section.
        RecyclerView circles = page(discoverTab(), 0);
        // Finding the server's interest section as well shows that the locally kept section is
        // shown next to the server's sections and does not replace them.
        RecyclerView visited = row(circles, R.id.tv_title, "最近逛的圈子").findViewById(R.id.rv_circle_child);
        row(circles, R.id.tv_title, "兴趣");
        layout(visited);
        assertEquals("考研互助", ((TextView) visited.getChildAt(0).findViewById(R.id.tv_school_name)).getText().toString());
    }

    @Test
    public void searchCirclesShowsResultsAndKeepsLocalHistory() {
        SearchCricleActivity search = Robolectric.buildActivity(SearchCricleActivity.class).setup().get();
        SearchView box = search.findViewById(R.id.search_view);
        // Passing true submits the query, which starts the search request.
        box.setQuery("考研", true);
        RecyclerView results = search.findViewById(R.id.recycleview);
        // The adapter can still be null before the first answer, hence the null check.
        TestBackend.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        layout(results);
        assertEquals("考研互助", ((TextView) results.getChildAt(0).findViewById(R.id.tv_result)).getText().toString());
        results.getChildAt(0).performClick();
        assertEquals("204", shadowOf(search).getNextStartedActivity().getStringExtra("circleId"));

        // This query matches no circle, so the list must be emptied and a toast shown instead.
        box.setQuery("火星", true);
        // The old row goes before the answer comes, so no tap can reach the emptied list.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 6000);
        assertEquals(0, results.getChildCount());
        // The toast is waited for, since it appears only once the empty answer comes back.
        TestBackend.waitFor(() -> "无相关信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("无相关信息", ShadowToast.getTextOfLatestToast());

        // A new instance reads the history stored locally: two queries, with the latest ("火星")
        // first.
        SearchCricleActivity again = Robolectric.buildActivity(SearchCricleActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.rv_histoty);
        layout(history);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("火星", ((TextView) history.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());
        // Clearing hides the history list now and also in any later instance, which is what the
        // last assertion checks with a third build.
        again.findViewById(R.id.tv_clear_history).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.GONE, Robolectric.buildActivity(SearchCricleActivity.class).setup().get().findViewById(R.id.rv_histoty).getVisibility());
    }
}
