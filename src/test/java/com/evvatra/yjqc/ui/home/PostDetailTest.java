/*
 * Robolectric tests that drive the article and publish detail screens against the test backend.
 * Before each test the backend is started, an author's posts are created and a user is signed in.
 * The open helpers build a detail screen for a post and wait until its content view has text, and
 * comment types into the comment dialog and sends. Results are checked on the screens and by
 * reading the post back from the backend, whose counts compare as Doubles.
 */
package com.evvatra.yjqc.ui.home;

import static com.evvatra.yjqc.ui.home.Feeds.author;
import static com.evvatra.yjqc.ui.home.Feeds.row;
import static com.evvatra.yjqc.ui.home.Feeds.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.home.activity.ArticleDetailActivity;
import com.evvatra.yjqc.ui.home.activity.CommentDetailActivity;
import com.evvatra.yjqc.ui.home.activity.ComplaintActivity;
import com.evvatra.yjqc.ui.home.activity.ForwordActivity;
import com.evvatra.yjqc.ui.home.activity.PublishDetailActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/** A post's detail in both layouts: comments and replies, like, collect, follow, complaint and forward. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    /**
     * Filled by Feeds.author; entry 0 is sent as "authorId" and the later entries as post ids
     * under "dynamicId".
     */
    private List<String> author;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        author = author("详情里的奶茶", "作者的另一条");
        TestBackend.signIn();
    }

    /** Opens the post's detail and waits for its content (the like count already reads "0" in the layout). */
    private <T extends Activity> T open(Class<T> screen, int content) {
        return open(screen, content, author.get(1)).get();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, int content, String post) {
        Intent intent = new Intent().putExtra("dynamicId", post).putExtra("authorId", author.get(0)).putExtra("type", 0);
        ActivityController<T> shown = Robolectric.buildActivity(screen, intent).setup();
        // Polls until the given TextView shows text, meaning the post has loaded from the backend.
        TestBackend.waitFor(() -> ((TextView) shown.get().findViewById(content)).getText().length() > 0);
        return shown;
    }

    private static void comment(Activity screen, String text) {
        // Idling runs pending main-thread work, so the dialog fragment opened by the previous
        // click exists before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) screen.getFragmentManager().findFragmentByTag("CommentDialogFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void articleDetailLikesCollectsFollowsCommentsAndComplains() throws Exception {
        // Adds a comment straight through the backend and keeps its id so the next call can reply
        // to it; this comment, the reply and the one written below make the commentCount of 3 that
        // is waited for later.
        String asked = ((Map<?, ?>) TestBackend.post("userComment?userDynamicId=" + author.get(1) + "&content=" + URLEncoder.encode("有人问过", "UTF-8"),
                UserPrefs.getInstance().getSession()).get("data")).get("id") + "";
        TestBackend.post("userComment?userDynamicId=" + author.get(1) + "&parentId=" + asked + "&content=" + URLEncoder.encode("答过了", "UTF-8"),
                UserPrefs.getInstance().getSession());
        ActivityController<ArticleDetailActivity> shown = open(ArticleDetailActivity.class, R.id.txtEmojicon, author.get(1));
        ArticleDetailActivity detail = shown.get();
        assertEquals("详情里的奶茶", ((TextView) detail.findViewById(R.id.txtEmojicon)).getText().toString());
        // The author's other post, reached from here (through the author's page), then back: this screen keeps its own post.
        open(ArticleDetailActivity.class, R.id.txtEmojicon, author.get(2));
        shown.pause().stop().restart().resume();
        TextView replies = row(detail.findViewById(R.id.rv), R.id.tv_comment, "有人问过").findViewById(R.id.rv_replay);
        ((Spanned) replies.getText()).getSpans(0, replies.length(), ClickableSpan.class)[0].onClick(replies);
        // Tapping the clickable span in the reply row starts a screen whose intent carries this
        // post's id.
        assertEquals(author.get(1), shadowOf(detail).getNextStartedActivity().getStringExtra("dynamicId"));
        detail.findViewById(R.id.home_ll_like).performClick();
        detail.findViewById(R.id.home_ll_fav).performClick();
        detail.findViewById(R.id.tv_follow).performClick();
        detail.findViewById(R.id.home_ll_comment).performClick();
        comment(detail, "好喝吗");
        // Polls the post until commentCount reaches 3.0; after that the like, collect and follow
        // flags must each read 1.0.
        Map<String, Object> post = until("userDynamic?id=" + author.get(1), "commentCount", 3.0);
        assertEquals(1.0, post.get("praise"));
        assertEquals(1.0, post.get("collect"));
        assertEquals(1.0, post.get("follow"));
        // The new comment must appear as a row in this screen's list.
        row(detail.findViewById(R.id.rv), R.id.tv_comment, "好喝吗");
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString());
        // The content still shows this post even though a second detail screen was opened over it.
        assertEquals("详情里的奶茶", ((TextView) detail.findViewById(R.id.txtEmojicon)).getText().toString());

        detail.findViewById(R.id.iv_tousu).performClick();
        // The tap on iv_tousu shows a dialog, and its complaint entry starts ComplaintActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complaint).performClick();
        Intent complaint = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), complaint.getComponent().getClassName());
        ComplaintActivity screen = Robolectric.buildActivity(ComplaintActivity.class, complaint).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.rv);
        // The backend returns five reasons; submitting before ticking one only shows a toast.
        TestBackend.waitFor(() -> reasons.getAdapter().getItemCount() == 5);
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        row(reasons, R.id.tv_label, "色情低俗").performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        // Waits for the screen to close, which onActionDone does only after a submit.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** A complaint about a post that is gone: the server refuses, and the screen stays open without saying it was sent. */
    @Test
    public void aRefusedComplaintIsNotShownAsSubmitted() {
        // Opened directly with post id "0", with no detail screen in front of it.
        ComplaintActivity screen = Robolectric.buildActivity(ComplaintActivity.class, new Intent().putExtra("dynamicId", "0")).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.rv);
        TestBackend.waitFor(() -> reasons.getAdapter().getItemCount() == 5);
        row(reasons, R.id.tv_label, "色情低俗").performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        // Waits for the error toast instead of a fixed time, because the refusal arrives
        // asynchronously.
        TestBackend.waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void publishDetailCommentOpensCommentDetailWhereOthersReplyAndForward() throws Exception {
        PublishDetailActivity detail = open(PublishDetailActivity.class, R.id.tv_content);
        assertEquals("详情里的奶茶", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        detail.findViewById(R.id.home_ll_comment).performClick();
        comment(detail, "第一条评论");
        row(detail.findViewById(R.id.rv), R.id.tv_comment, "第一条评论").findViewById(R.id.tv_reply).performClick();
        // The signed-in user wrote this comment, so replying to it is refused with a toast.
        assertEquals("不能回复自己", ShadowToast.getTextOfLatestToast());

        // Another user opens the comment and replies to it.
        TestBackend.signIn();
        // This screen is opened after the new sign-in, so its actions count as the other user's.
        PublishDetailActivity other = open(PublishDetailActivity.class, R.id.tv_content);
        row(other.findViewById(R.id.rv), R.id.tv_comment, "第一条评论").findViewById(R.id.rl_comment).performClick();
        Intent open = shadowOf(other).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), open.getComponent().getClassName());
        // The thread screen is built from the intent that the row tap started, so it gets the
        // extras the detail screen set.
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, open).setup().get();
        TextView head = thread.findViewById(R.id.tv_content);
        // Waits for the thread's head comment to load before replying.
        TestBackend.waitFor(() -> "第一条评论".contentEquals(head.getText()));
        thread.findViewById(R.id.tv_reply).performClick();
        comment(thread, "同问");
        // The reply must appear in the thread's list.
        row(thread.findViewById(R.id.rv), R.id.tv_content, "同问");

        // ... and forwards the post through the share dialog's in-app entry.
        other.findViewById(R.id.home_ll_share).performClick();
        // Idling lets the share dialog appear, so ShadowDialog can return it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_person).performClick();
        Intent forward = shadowOf(other).getNextStartedActivity();
        assertEquals(ForwordActivity.class.getName(), forward.getComponent().getClassName());
        ForwordActivity screen = Robolectric.buildActivity(ForwordActivity.class, forward).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("推荐给大家");
        screen.findViewById(R.id.tv_publish).performClick();
        TestBackend.waitFor(screen::isFinishing);
        // A transmitCount of 1.0 shows the forward reached the backend for this post.
        assertEquals(1.0, Feeds.<Map<String, Object>>get("userDynamic?id=" + author.get(1)).get("transmitCount"));
    }
}
