/*
 * Checks two QR features against TestBackend. The invite screen draws the signed-in user's referee
 * code as a QR image, and the test proves this by decoding the image back with ZXing. The home
 * screen's search popup starts the scan screen for a result and then routes the scanned text. The
 * scan result is injected as a SCAN_RESULT extra, so no camera runs.
 */
package com.evvatra.yjqc.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The invite QR code screen, and what the home tab does with a code the scanner read (no camera here). */
@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void qrCodeScreenShowsTheUsersInviteCode() throws Exception {
        TestBackend.signIn();
        // The code is set before the screen is built, because the image is checked right after
        // setup.
        UserPrefs.getInstance().setRefereeCode("ABC234");
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        ImageView invite = activity.findViewById(R.id.iv_invite_qr_code);
        assertEquals(View.VISIBLE, invite.getVisibility());
        // The main_activity_rg view is hidden on this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.main_activity_rg).getVisibility());
        // Decoding the drawn pixels proves the QR content rather than comparing images; a drawable
        // that is not a BitmapDrawable fails the cast.
        Bitmap bitmap = ((BitmapDrawable) invite.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("ABC234", read);

        // The invite-record entry is checked only by the class name of the screen it starts.
        activity.findViewById(R.id.tv_invited_record).performClick();
        assertEquals("com.evvatra.yjqc.ui.mine.activity.InviteRecordActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanFromTheHomeMenuOpensSeatsOrderForASeatCodeAndTheWebForOtherText() throws Exception {
        TestBackend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View search = main.findViewById(R.id.iv_search);
        ShadowActivity.IntentForResult scan = scanFromMenu(main, search);
        assertEquals(CustomCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The capture screen is only created, not started or resumed, and closing it with its back
        // view must finish it.
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, scan.intent).create().get();
        capture.OnClick(capture.findViewById(R.id.ivLeft));
        assertTrue(capture.isFinishing());

        // A result of 301#2 opens the order screen with that same text as its seats extra.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "301#2"));
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("301#2", order.getStringExtra("seats"));

        // The popup is opened again because the previous started-for-result intent was taken off
        // the shadow's queue.
        scan = scanFromMenu(main, search);
        // A URL result opens WebActivity instead of the order screen.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://app.example/x"));
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the search popup on the home screen, clicks its tv_menu2 entry and returns the intent
     * started for result; each idle runs posted work so that the popup exists and the started
     * intent is recorded.
     */
    private static ShadowActivity.IntentForResult scanFromMenu(MainActivity main, View search) {
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_menu2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }
}
