/*
 * Robolectric tests for the membership hub, the student and partner authentication forms and the
 * idea form. They run against the test backend with a signed-in user and granted storage
 * permissions. hub opens AuthVipActivity, waits for its role answer, taps one row and returns the
 * screen that row started, or null. pickPhoto feeds a generated PNG through the album choice and
 * waits for its compressed file. Each test first taps next with missing or bad input and checks
 * the toast, then completes the form and checks the outcome.
 */
package com.evvatra.yjqc.ui.publish;

import static com.evvatra.yjqc.ui.home.Feeds.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The membership hub, student and partner authentication with photos from the album, and committing an idea. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
        // Granted before any screen starts, so the photo picking below can read and write files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The hub after its role answer, with the tapped row: answers what it started, if anything. */
    private static Intent hub(int row) {
        // Setting "?" first lets the wait below detect when the hub has stored a new role id.
        UserPrefs.getInstance().setRoleId("?");
        AuthVipActivity hub = Robolectric.buildActivity(AuthVipActivity.class).setup().get();
        TestBackend.waitFor(() -> !"?".equals(UserPrefs.getInstance().getRoleId()));
        hub.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Some rows show a confirm dialog first; only a dialog that is showing and has tv_confirm
        // gets confirmed, so an earlier closed dialog is ignored.
        if (confirm != null && confirm.isShowing() && confirm.findViewById(R.id.tv_confirm) != null) {
            confirm.findViewById(R.id.tv_confirm).performClick();
        }
        Intent next = shadowOf(hub).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(hub).getNextStartedActivity(); // the system's permission prompt
        }
        // null means the tap started no screen, which the tests pair with a waiting-for-review
        // toast.
        return next;
    }

    /** Taps the photo view, picks "from album" and lets the album return a photo; waits for its compressed copy. */
    private static void pickPhoto(Activity screen, int view, String name) throws Exception {
        File photo = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 64 by 48 PNG in the cache directory is the photo the album returns.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File compressed = new File(screen.getCacheDir(), "luban_disk_cache");
        // Counts the compressed files already there, so the wait below still sees the new one when
        // earlier picks left files behind.
        int before = compressed.exists() ? compressed.list().length : 0;
        screen.findViewById(view).performClick();
        // clickOnItem is zero-based, so this taps the dialog's second entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Answers the started album request with the file's Uri.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        TestBackend.waitFor(() -> compressed.exists() && compressed.list().length > before);
        // The short sleep and idle let work posted after the compressed file appears reach the
        // screen before the test goes on.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void studentThenPartnerAuthenticationThroughTheHub() throws Exception {
        Intent student = hub(R.id.rl1);
        assertEquals(AuthStudentActivity.class.getName(), student.getComponent().getClassName());
        AuthStudentActivity form = Robolectric.buildActivity(AuthStudentActivity.class, student).setup().get();
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("请上传图片", toast());
        pickPhoto(form, R.id.iv_license, "student.png");
        ((EditText) form.findViewById(R.id.et_student_no)).setText("123");
        form.findViewById(R.id.tv_next).performClick();
        // The form rejects the three-digit number as an invalid code.
        assertEquals("请输入有效的学信码", toast());
        ((EditText) form.findViewById(R.id.et_student_no)).setText("20230001");
        ((EditText) form.findViewById(R.id.et_student_name)).setText("林同学");
        form.findViewById(R.id.tv_next).performClick();
        TestBackend.waitFor(form::isFinishing);
        assertEquals("提交成功", toast());
        // A second tap on the student row starts nothing and toasts that the application awaits
        // review.
        assertEquals(null, hub(R.id.rl1));
        assertEquals("请等待学生会员审核", toast());

        // Once the role is approved on the backend, the hub's next answer is role "1" and the
        // partner row opens ID authentication.
        TestBackend.approveRole(UserPrefs.getInstance().getId());
        Intent partner = hub(R.id.rl2);
        assertEquals(AuthIDActivity.class.getName(), partner.getComponent().getClassName());
        assertEquals("1", UserPrefs.getInstance().getRoleId());
        AuthIDActivity id = Robolectric.buildActivity(AuthIDActivity.class, partner).setup().get();
        pickPhoto(id, R.id.iv_front, "front.png");
        id.findViewById(R.id.tv_next).performClick();
        // One side of the ID card is not enough; both photos are required.
        assertEquals("身份证正反照必传", toast());
        pickPhoto(id, R.id.iv_card_back, "back.png");
        id.findViewById(R.id.tv_next).performClick();
        // Success shows a dialog with the invite message instead of a toast, and confirming it
        // closes the form.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null
                && "您已获得专属推广码快去邀请朋友并获取积分吧！".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(id.isFinishing());
        assertEquals(null, hub(R.id.rl2));
        assertEquals("请等待审核", toast());
    }

    /** An application already sent from another device makes the server refuse this one: the screen says so and shows no success. */
    @Test
    public void aRefusedPartnerApplicationIsNotShownAsSent() throws Exception {
        AuthIDActivity id = Robolectric.buildActivity(AuthIDActivity.class).setup().get();
        pickPhoto(id, R.id.iv_front, "front.png");
        pickPhoto(id, R.id.iv_card_back, "back.png");
        // Sends a partner application for this user straight to the backend first, so the form's
        // own submit is refused.
        TestBackend.post("userRoleAuth/partner?idCardUrl=a,b", UserPrefs.getInstance().getSession());
        id.findViewById(R.id.tv_next).performClick();
        TestBackend.waitFor(() -> "申请审核中，请耐心等待".equals(toast()));
        assertEquals("申请审核中，请耐心等待", toast());
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no dialog appeared or the latest one is not the success dialog with tv_content.
        assertTrue(latest == null || latest.findViewById(R.id.tv_content) == null);
        assertFalse(id.isFinishing());
    }

    @Test
    public void ideaNeedsCategoryNameTelAndDescriptionThenCommits() {
        IdeaCommitActivity idea = Robolectric.buildActivity(IdeaCommitActivity.class).setup().get();
        idea.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择创意类别", toast());
        // Tapping ll_sell picks a category, so the next check to fail is the missing phone number.
        idea.findViewById(R.id.ll_sell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) idea.findViewById(R.id.et_name)).setText("小林");
        idea.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入联系电话", toast());
        ((EditText) idea.findViewById(R.id.et_tel)).setText("13900000000");
        ((EditText) idea.findViewById(R.id.et_project_dec)).setText("校园奶茶配送");
        shadowOf(Looper.getMainLooper()).idle();
        idea.findViewById(R.id.tv_next).performClick();
        // Waits for the form to close once the backend accepts the idea.
        TestBackend.waitFor(idea::isFinishing);
        assertEquals("提交成功", toast());
    }
}
