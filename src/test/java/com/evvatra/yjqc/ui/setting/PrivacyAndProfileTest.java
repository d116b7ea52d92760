/*
 * Tests the privacy settings, profile and feedback screens against TestBackend as a signed-in
 * user. Stored values are read back from the backend, through me for the profile and
 * privacySetting for privacy options, so each check confirms the server state and not only the
 * screen. Results between screens are handed back by hand with receiveResult, after the child
 * screen has finished.
 */
package com.evvatra.yjqc.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.setting.feedback.FeedbackActivity;
import com.google.gson.Gson;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Privacy settings with their option select, personal info (region), sex, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAndProfileTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Posts userInfo/update with only the session cookie and returns its data map, used here to
     * read the stored profile.
     */
    private static Map<?, ?> me() throws Exception {
        return (Map<?, ?>) TestBackend.post("userInfo/update", UserPrefs.getInstance().getSession()).get("data");
    }

    /** The stored privacy setting (a PUT naming no field changes nothing and answers them all). */
    private static Object privacySetting(String key) throws Exception {
        // The PUT has an empty body and names no field; the cookie selects the user.
        Request request = new Request.Builder().url(TestBackend.BASE + "userPrivacySettings")
                .put(RequestBody.create(null, new byte[0])).header("cookie", UserPrefs.getInstance().getSession()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Gson maps the JSON into plain maps, so booleans come back as Boolean and numbers as
            // Double.
            return ((Map<?, ?>) new Gson().fromJson(response.body().string(), Map.class).get("data")).get(key);
        }
    }

    @Test
    public void privacySettingsShowTheServerValuesAndSaveTheToggleAndAnOption() throws Exception {
        TestBackend.signIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_person_setting).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetSecurityActivity.class.getName(), open.getComponent().getClassName());
        SetSecurityActivity privacy = Robolectric.buildActivity(SetSecurityActivity.class, open).setup().get();
        TextView comment = privacy.findViewById(R.id.tv_evaluate);
        // The label is filled once the settings have loaded from the backend.
        TestBackend.waitFor(() -> comment.getText().length() > 0);
        assertEquals("所有人", comment.getText().toString());
        ToggleButton toggle = privacy.findViewById(R.id.toggle);
        // The starting value is kept so the test holds whichever way the seed set it.
        boolean location = toggle.isChecked();

        toggle.performClick();
        TestBackend.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The click alone saves the setting: the server now stores the opposite of the starting
        // value.
        assertEquals(!location, privacySetting("location"));

        privacy.findViewById(R.id.ll_evaluate).performClick();
        ShadowActivity.IntentForResult select = shadowOf(privacy).getNextStartedActivityForResult();
        // The type extra tells the option screen which setting it edits.
        assertEquals("comment", select.intent.getStringExtra("type"));
        SelSecurityActivity options = Robolectric.buildActivity(SelSecurityActivity.class, select.intent).setup().get();
        // The current value, all users, is marked when the screen opens.
        assertEquals(View.VISIBLE, options.findViewById(R.id.iv_all).getVisibility());
        options.findViewById(R.id.ll_fans).performClick();
        // Choosing fans saves the value on the server before the screen finishes with RESULT_OK.
        TestBackend.waitFor(options::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        assertEquals("FANS", privacySetting("comment"));
        // Handing the result back is what updates the label on the privacy screen.
        shadowOf(privacy).receiveResult(select.intent, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        assertEquals("我的粉丝", comment.getText().toString());
    }

    @Test
    public void setRegionAndSex() throws Exception {
        TestBackend.signIn();
        UserPrefs.getInstance().setGender("男");
        SetPersonalInfoActivity info = Robolectric.buildActivity(SetPersonalInfoActivity.class).setup().get();
        TextView area = info.findViewById(R.id.tv_personal_area);
        assertEquals("请选择地区", area.getText().toString());
        // A half-second wall-clock pause before the area click, waited out through waitFor.
        long until = System.currentTimeMillis() + 500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > until);
        info.findViewById(R.id.ll_personal_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's top bar is the first child of the content's first child, and clicking its
        // third child saves the shown region with a success toast.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(2).performClick();
        TestBackend.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("北京市", area.getText().toString());
        assertEquals("北京市", me().get("address"));

        info.findViewById(R.id.ll_personal_sex).performClick();
        ShadowActivity.IntentForResult open = shadowOf(info).getNextStartedActivityForResult();
        // The sex screen receives the current gender, so male is marked when it opens.
        assertEquals("男", open.intent.getStringExtra("gender"));
        SetPersonalSexActivity sex = Robolectric.buildActivity(SetPersonalSexActivity.class, open.intent).setup().get();
        assertEquals(View.VISIBLE, sex.findViewById(R.id.iv_male).getVisibility());
        sex.findViewById(R.id.ll_female).performClick();
        assertEquals(View.GONE, sex.findViewById(R.id.iv_male).getVisibility());
        sex.findViewById(R.id.tv_finish).performClick();
        TestBackend.waitFor(sex::isFinishing);
        assertEquals("女", UserPrefs.getInstance().getGender());
        // The server stores the female choice as 2.
        assertEquals(2.0, me().get("gender"));
        // The result carries no data, so the label is refreshed without any extra from the sex
        // screen.
        shadowOf(info).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_personal_sex)).getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyContent() throws Exception {
        TestBackend.signIn();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        // Whitespace-only content counts as empty, so the click shows a toast and the screen stays
        // open.
        feedback.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
