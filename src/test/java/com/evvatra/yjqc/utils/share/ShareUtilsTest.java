/*
 * Checks the share dialog that ShareUtils builds over a plain host activity. A Weibo share is
 * expected to report success, close the dialog and be counted by the server as a transmit of the
 * post. Forwarding opens ForwordActivity with the post's id, content and cover in the intent
 * extras, and cancel only closes the dialog. The forward test makes no server call, so it can use
 * a made-up id.
 */
package com.evvatra.yjqc.utils.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.home.activity.ForwordActivity;
import com.google.gson.Gson;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The share sheet: a platform share reported successful is counted by the server; forwarding stays in the app. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    /**
     * Built as a field, so each test gets a fresh host, since JUnit creates a new instance of the
     * class for every test method.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void weiboShareReportsSuccessAndTheServerCountsIt() throws Exception {
        TestBackend.signIn();
        // Creates a real post, so the server has something whose transmit count can change.
        String id = TestBackend.post("userDynamic/saveContent?content=hello", UserPrefs.getInstance().getSession()).get("data") + "";
        AlertDialog dialog = new ShareUtils(host, "title", id, TestBackend.BASE + "cover.png", "desc").showShareDialog();
        dialog.getWindow().findViewById(R.id.share_weibo).performClick();
        // The success report arrives after the share completes, so the test waits for the dialog
        // to close.
        TestBackend.waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Request detail = new Request.Builder().url(TestBackend.BASE + "userDynamic?id=" + id).build();
        // Reads the post detail with a plain OkHttp GET and no session, then takes the count from
        // the JSON data field; it is a double, 1.0, as parsed by Gson.
        try (Response response = new OkHttpClient().newCall(detail).execute()) {
            Map<?, ?> data = (Map<?, ?>) new Gson().fromJson(response.body().string(), Map.class).get("data");
            assertEquals(1.0, data.get("transmitCount"));
        }
    }

    @Test
    public void forwardOpensTheForwardScreenWithThePostAndCancelOnlyCloses() {
        AlertDialog dialog = new ShareUtils(host, "title", "7", "cover.png", "desc").showShareDialog();
        dialog.getWindow().findViewById(R.id.share_person).performClick();
        // The dialog closes before forwarding starts, and no server call is involved, so no
        // waiting is needed.
        assertFalse(dialog.isShowing());
        Intent forward = shadowOf(host).getNextStartedActivity();
        assertEquals(ForwordActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals("7", forward.getStringExtra("id"));
        assertEquals("title", forward.getStringExtra("content"));
        assertEquals("cover.png", forward.getStringExtra("coverUrl"));

        // Shown again, so that cancel is tested on an open dialog.
        dialog.show();
        dialog.getWindow().findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Robolectric resets toasts between tests, so null here proves neither forward nor cancel
        // showed any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
