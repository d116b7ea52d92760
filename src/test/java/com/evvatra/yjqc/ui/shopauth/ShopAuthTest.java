/*
 * Walks the shop authentication flow through its screens under Robolectric against TestBackend and
 * checks validation toasts, photo uploads and the final submit. Each screen is built from the
 * intent the previous screen started, so the intents' extras are carried along as the app passes
 * them. The form values collected on the way end up in the static fields of ShopAuthBean, which
 * the test reads to follow the uploads and the submit. Photos are taken by answering the camera
 * intent the app starts: the test writes an image to the file the intent names and then sends
 * RESULT_OK back. Every tap is followed by running the main looper so toasts and dialogs appear
 * before they are asserted.
 */
package com.evvatra.yjqc.ui.shopauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.model.ShopAuthBean;
import com.evvatra.yjqc.server.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Shop authentication: notice, company form, identity form with three uploaded photos, submit. */
@RunWith(RobolectricTestRunner.class)
public class ShopAuthTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // Grants the camera permission up front, so a camera permission check in the app passes
        // without a system prompt that Robolectric would not answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Sets the text directly; no key events are typed, so only the final text reaches the field.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs work the tap posted, so a toast, dialog or started activity is ready for the caller
        // to check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo view and takes a photo with the camera (the upload follows). */
    private static void takePhoto(ShopAuthFourActivity activity, int view) throws Exception {
        click(activity, view);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser is the camera, which the next assertion confirms by the intent's
        // action.
        shadowOf(chooser).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the file the uri names (the app's pictures folder)
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            // A small 40 by 30 PNG is enough to give the upload a real image to send.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The original camera intent is passed back with a null data intent, matching a camera
        // that writes only to EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void theThreeStepsSubmitTheMerchantAndCloseTogether() throws Exception {
        TestBackend.signIn();
        ShopAuthOneActivity one = Robolectric.buildActivity(ShopAuthOneActivity.class).setup().get();
        click(one, R.id.tv_next);
        Intent openTwo = shadowOf(one).getNextStartedActivity();
        ShopAuthTwoActivity two = Robolectric.buildActivity(ShopAuthTwoActivity.class, openTwo).setup().get();
        // Tapping next on an empty form toasts the first missing field's prompt, the enterprise
        // name.
        click(two, R.id.tv_next);
        assertEquals(two.getString(R.string.et_enterprise_name), ShadowToast.getTextOfLatestToast());
        type(two, R.id.et_enterprise_name, "倾茶有限公司");
        type(two, R.id.et_shop_name, "倾茶小店");
        type(two, R.id.et_shop_type, "饮品");
        type(two, R.id.et_legal_person, "张三");
        type(two, R.id.et_rigister_no, "REG123");
        // With five fields filled the organisation number is still missing, so that prompt is
        // shown next.
        click(two, R.id.tv_next);
        assertEquals(two.getString(R.string.et_org_no), ShadowToast.getTextOfLatestToast());
        type(two, R.id.et_org_no, "ORG456");
        click(two, R.id.tv_next);
        // Step two opens ShopAuthFourActivity directly; there is no step three in this flow.
        Intent openFour = shadowOf(two).getNextStartedActivity();
        assertEquals(ShopAuthFourActivity.class.getName(), openFour.getComponent().getClassName());

        ShopAuthFourActivity four = Robolectric.buildActivity(ShopAuthFourActivity.class, openFour).setup().get();
        type(four, R.id.et_real_name, "张三");
        type(four, R.id.et_id_no, "440101199001011234");
        type(four, R.id.et_license_no, "LIC789");
        type(four, R.id.et_phone, "13800000000");
        // The four text fields alone are not enough: the front ID photo is reported missing first.
        click(four, R.id.tv_next);
        assertEquals("请选择身份证正面照", ShadowToast.getTextOfLatestToast());

        takePhoto(four, R.id.iv_front);
        // Each upload completes asynchronously, so the test waits for its URL under the backend's
        // files path before taking the next photo; this keeps the three uploads from overlapping.
        TestBackend.waitFor(() -> ShopAuthBean.idcardFronturl.startsWith(TestBackend.BASE + "files/"));
        takePhoto(four, R.id.iv_card_back);
        TestBackend.waitFor(() -> ShopAuthBean.idcardBackurl.startsWith(TestBackend.BASE + "files/"));
        takePhoto(four, R.id.iv_lisence);
        TestBackend.waitFor(() -> ShopAuthBean.licenseUrl.startsWith(TestBackend.BASE + "files/"));
        assertTrue(ShopAuthBean.licenseUrl.startsWith(TestBackend.BASE + "files/"));

        click(four, R.id.tv_next);
        // Submitting finishes step four once the server has answered; steps one and two are
        // expected to finish with it.
        TestBackend.waitFor(four::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(one.isFinishing());
        assertTrue(two.isFinishing());
        assertEquals("LIC789", ShopAuthBean.businessLicenseNumber);
        // The front and back photos must have gone to different upload URLs, not one file reused.
        assertFalse(ShopAuthBean.idcardFronturl.equals(ShopAuthBean.idcardBackurl));
    }
}
