/*
 * Tests of the my-info screen against the test backend. Each test builds a fresh screen after
 * signing in, then edits one field through the same popup, dialog or picker a user would tap. It
 * then checks the screen, the signed-in user's stored values and the server's user info. pickArea
 * drives the region picker by where its views sit in the layout, and AddressTest uses it too.
 */
package com.evvatra.yjqc.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mine.activity.MineInfoActivity;
import com.evvatra.yjqc.ui.setting.SetPersonalSexActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** My info: nickname, region, avatar and gender, each kept by the server and shown on the screen. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {
    /**
     * A new instance is built for every test in setUp, so tests do not share screen state.
     */
    private MineInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.signIn();
        // Signing in comes first, because the screen loads the user's info when it is set up.
        activity = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
    }

    /**
     * The popup is found as the application's latest popup window; the check that it is showing
     * fails fast if the click opened nothing.
     */
    private EditText openNicknamePopup() {
        MineTabTest.click(activity.findViewById(R.id.ll_nickname));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.et_nickname);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void changesNicknameAndRegion() throws Exception {
        EditText nickname = openNicknamePopup();
        nickname.setText("Neo 小明!");
        // The field drops the space and the "!" as they are typed, so the text that gets saved is
        // already cleaned.
        assertEquals("Neo小明", nickname.getText().toString());
        ((ViewGroup) nickname.getRootView()).findViewById(R.id.tv_confirm).performClick();
        // Polls the stored nickname, which is updated only after the server accepts it.
        TestBackend.waitFor(() -> "Neo小明".equals(UserPrefs.getInstance().getNickname()));
        assertEquals("Neo小明", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        MineTabTest.click(activity.findViewById(R.id.ll_personal_area));
        pickArea(2, 1, 2);
        TextView area = activity.findViewById(R.id.tv_personal_area);
        // Waits for a space in the area text, because the server's answer puts spaces between the
        // levels.
        TestBackend.waitFor(() -> area.getText().toString().contains(" "));
        assertEquals("广东省 深圳市 南山区", area.getText().toString());
        Map<String, Object> user = (Map<String, Object>) MineServer.get("userInfo/index");
        assertEquals("Neo小明", user.get("nickName"));
        // The server kept both edits made through the screen.
        assertEquals("广东省 深圳市 南山区", user.get("address"));
    }

    /** Picks a row on each of the region picker's three levels (province, city, area) and confirms. */
    static void pickArea(int... rows) {
        // Relies on the picker's layout: in its content, child 0 is the top bar, whose third child
        // confirms, and child 1 holds the three wheel lists. A different layout breaks these casts
        // and indexes.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) content.getChildAt(1);
        // rows needs at least three entries, otherwise an ArrayIndexOutOfBoundsException is
        // thrown; any entries past the third are ignored.
        for (int level = 0; level < 3; level++) {
            ((ListView) wheels.getChildAt(level)).performItemClick(null, rows[level], rows[level]);
        }
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void refusesABlankNickname() {
        EditText nickname = openNicknamePopup();
        // Text made only of spaces counts as blank, so confirming it gets a toast rather than a
        // save.
        nickname.setText("  ");
        ((ViewGroup) nickname.getRootView()).findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先输入昵称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void uploadsAnAlbumPhotoAsAvatarAndShowsTheChosenGender() throws Exception {
        // Both storage permissions are granted up front, because the photo flow checks them before
        // opening the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MineTabTest.click(activity.findViewById(R.id.ll_head));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a small real PNG into the cache, so the screen gets a readable file as the
            // picked photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The stored avatar becomes non-empty only after the upload comes back, and it must match
        // the server's avatarUrl.
        TestBackend.waitFor(() -> !UserPrefs.getInstance().getAvatar().isEmpty());
        Map<String, Object> user = (Map<String, Object>) MineServer.get("userInfo/index");
        assertEquals(user.get("avatarUrl"), UserPrefs.getInstance().getAvatar());

        MineTabTest.click(activity.findViewById(R.id.ll_personal_sex));
        Intent sex = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetPersonalSexActivity.class.getName(), sex.getComponent().getClassName());
        // The gender is set in the stored user info before the OK result; the screen shows
        // whatever is stored there when the gender screen returns.
        UserPrefs.getInstance().setGender("女");
        shadowOf(activity).receiveResult(sex, Activity.RESULT_OK, null);
        assertEquals("女", ((TextView) activity.findViewById(R.id.tv_personal_sex)).getText().toString());
    }
}
