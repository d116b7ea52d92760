/*
 * Robolectric tests of the personal page and the screens it opens. Each test prepares server state
 * over HTTP first, then builds the activity and waits for its asynchronous loads. The user's own
 * page and another user's page differ only in the userId extra: the right-hand button then reads
 * an edit label or a letter label. Intents the page starts are fed straight into the next
 * activity, so the extras the page sets are exercised too. Tab lists are found by walking the
 * fragment manager for views that hold R.id.recycler.
 */
package com.evvatra.yjqc.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mine.activity.MsgListActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonFocusActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The personal page with its four tabs, another user's page, and the follow, fans and likes lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

    /** The lists of the page's tabs in their order: movement, collect, circle, album. */
    private static List<RecyclerView> tabLists(PersonalPageActivity activity) {
        // Only fragments whose view already exists are collected, so the result can be shorter
        // than four until every page is created; callers wait for the full count.
        List<RecyclerView> lists = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.recycler) != null) {
                lists.add(fragment.getView().findViewById(R.id.recycler));
            }
        }
        return lists;
    }

    /**
     * Two overloads, because View and Activity share no common type for findViewById.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Publishes a dynamic as whichever session is given and answers its id as a string, which
     * tests splice into later URLs. The content is URL-encoded because it travels as a query
     * parameter.
     */
    private static String publish(String content, Object session) throws Exception {
        return "" + TestBackend.post("userDynamic/saveContent?content=" + URLEncoder.encode(content, "UTF-8"), "" + session).get("data");
    }

    @Test
    public void ownPageListsDynamicsCollectsCirclesAndPhotosAndDeletesADynamic() throws Exception {
        TestBackend.signIn();
        // Gives each tab exactly one item: this dynamic, a joined circle, an uploaded photo, and
        // the other user's dynamic marked with type=1, which is what the collect tab lists.
        publish("我的动态", UserPrefs.getInstance().getSession());
        MineServer.post("circleJoin?circleId=201");
        MineServer.uploadPhoto();
        Map<String, Object> other = MineServer.otherUser("");
        MineServer.post("userCustom?userDynamicId=" + publish("别人的动态", other.get("session")) + "&check=1&type=1");

        PersonalPageActivity activity = Robolectric.buildActivity(PersonalPageActivity.class).setup().get();
        // Waits for both the own-page label and four tab lists, since tabLists counts only
        // fragments whose views already exist.
        TestBackend.waitFor(() -> "编辑资料".equals(text(activity, R.id.tv_right)) && tabLists(activity).size() == 4);
        assertEquals(UserPrefs.getInstance().getNickname(), text(activity, R.id.tv_nickname));
        List<RecyclerView> tabs = tabLists(activity);
        for (int tab = 0; tab < 4; tab++) {
            ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(tab);
            RecyclerView list = tabs.get(tab);
            TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(1, list.getAdapter().getItemCount());
        }
        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(0);
        RecyclerView movements = tabs.get(0);
        MineLocalScreensTest.layOut(movements);
        assertEquals("我的动态", text(movements.getChildAt(0), R.id.tv_content));
        MineLocalScreensTest.layOut(tabs.get(1));
        assertEquals("别人的动态", text(tabs.get(1).getChildAt(0), R.id.tv_content));

        // iv_arrow opens a popup, and its btn_top removes the dynamic. The list must then empty,
        // and the server's total must read 0.0, a Double because Gson parses numbers that way.
        movements.getChildAt(0).findViewById(R.id.iv_arrow).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.btn_top).performClick();
        TestBackend.waitFor(() -> movements.getAdapter().getItemCount() == 0);
        assertEquals(0, movements.getAdapter().getItemCount());
        assertEquals(0.0, ((Map<?, ?>) MineServer.get("userDynamic/list?current=1&size=20")).get("total"));
    }

    @Test
    public void anotherUsersPageFollowsThemAndSendsALetter() throws Exception {
        TestBackend.signIn();
        Map<String, Object> other = MineServer.otherUser("");
        // The userId extra switches the page to the other user's profile; the id is stringified
        // from its JSON value.
        Intent intent = new Intent().putExtra("userId", "" + other.get("userId"));
        PersonalPageActivity activity = Robolectric.buildActivity(PersonalPageActivity.class, intent).setup().get();
        // The letter label appears only once the other user's profile has loaded, so waiting on it
        // also waits for that request.
        TestBackend.waitFor(() -> "私信".equals(text(activity, R.id.tv_right)));
        assertEquals(other.get("nickName"), text(activity, R.id.tv_nickname));
        assertEquals("关注", text(activity, R.id.tv_focus));

        // The focus label flips only after the server replies. Afterwards the type=0 follow list
        // read over HTTP must hold exactly one record.
        activity.findViewById(R.id.ll_focus_toggle).performClick();
        TestBackend.waitFor(() -> "已关注".equals(text(activity, R.id.tv_focus)));
        assertEquals("已关注", text(activity, R.id.tv_focus));
        assertEquals(1, ((List<?>) ((Map<?, ?>) MineServer.get("userFollow/list?type=0&current=1&size=20")).get("records")).size());

        // The right-hand button opens a letter dialog; the sent letter is checked through
        // letterInfo, filtered by the other user's id.
        activity.findViewById(R.id.tv_right).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        ((EditText) chat.findViewById(R.id.et_remark)).setText("约吗");
        chat.findViewById(R.id.btn_submit).performClick();
        // The letter is sent asynchronously, so the read is repeated until the list is non-empty.
        TestBackend.waitFor(() -> !((List<?>) get("userLetter/letterInfo?sendUserId=" + other.get("userId"))).isEmpty());
        assertEquals(1, ((List<?>) get("userLetter/letterInfo?sendUserId=" + other.get("userId"))).size());
    }

    /**
     * Wraps MineServer.get so it can be called inside waitFor lambdas. Any failure becomes an
     * AssertionError and fails the test.
     */
    private static Object get(String path) {
        try {
            return MineServer.get(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void followFansAndLikesListsShowTheOtherUserAndUnfollowIt() throws Exception {
        TestBackend.signIn();
        String mine = publish("我的动态", UserPrefs.getInstance().getSession());
        Map<String, Object> other = MineServer.otherUser("");
        // Follows run both ways, and the other user both likes and collects this dynamic. The
        // page's fans, follows and likes counters must each read 1, and the likes list must later
        // hold two rows.
        MineServer.post("userFollow?followUserId=" + other.get("userId") + "&check=1");
        TestBackend.post("userFollow?followUserId=" + UserPrefs.getInstance().getId() + "&check=1", "" + other.get("session"));
        TestBackend.post("userCustom?userDynamicId=" + mine + "&check=1&type=0", "" + other.get("session"));
        TestBackend.post("userCustom?userDynamicId=" + mine + "&check=1&type=1", "" + other.get("session"));

        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class).setup().get();
        TestBackend.waitFor(() -> "1".equals(text(page, R.id.tv_fans_num)));
        assertEquals("1", text(page, R.id.tv_focus_num));
        assertEquals("1", text(page, R.id.tv_like_num));
        // Each click queues one intent, taken in the order fans, follows, likes. The fans and
        // follows intents later build PersonFocusActivity with whatever extras the page set.
        MineTabTest.click(page.findViewById(R.id.ll_fans));
        Intent fans = shadowOf(page).getNextStartedActivity();
        MineTabTest.click(page.findViewById(R.id.ll_focus));
        Intent follows = shadowOf(page).getNextStartedActivity();
        MineTabTest.click(page.findViewById(R.id.ll_like));
        Intent likes = shadowOf(page).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), likes.getComponent().getClassName());

        PersonFocusActivity fansList = Robolectric.buildActivity(PersonFocusActivity.class, fans).setup().get();
        RecyclerView fanRows = fansList.findViewById(R.id.recycler);
        TestBackend.waitFor(() -> fanRows.getAdapter().getItemCount() == 1);
        MineLocalScreensTest.layOut(fanRows);
        assertEquals(other.get("nickName"), text(fanRows.getChildAt(0), R.id.tv_name));

        PersonFocusActivity followList = Robolectric.buildActivity(PersonFocusActivity.class, follows).setup().get();
        RecyclerView rows = followList.findViewById(R.id.recycler);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        MineLocalScreensTest.layOut(rows);
        assertEquals("已关注", text(rows.getChildAt(0), R.id.tv_focus));
        // Unfollows from the row. layOut runs inside the wait so the row is rebound on every check
        // and its new label can be seen.
        rows.getChildAt(0).findViewById(R.id.ll_focus).performClick();
        TestBackend.waitFor(() -> {
            MineLocalScreensTest.layOut(rows);
            return "关注".equals(text(rows.getChildAt(0), R.id.tv_focus));
        });
        assertEquals(0, ((List<?>) ((Map<?, ?>) MineServer.get("userFollow/list?type=0&current=1&size=20")).get("records")).size());

        MsgListActivity likeList = Robolectric.buildActivity(MsgListActivity.class, likes).setup().get();
        RecyclerView likeRows = likeList.findViewById(R.id.recycler);
        // The collect was posted after the like, and it must appear in the first row.
        TestBackend.waitFor(() -> likeRows.getAdapter().getItemCount() == 2);
        MineLocalScreensTest.layOut(likeRows);
        assertEquals("收藏了你的动态", text(likeRows.getChildAt(0), R.id.tv_state));
        assertEquals("赞了你的动态", text(likeRows.getChildAt(1), R.id.tv_state));
    }
}
