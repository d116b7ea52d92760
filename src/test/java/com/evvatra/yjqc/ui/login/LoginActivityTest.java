/*
 * Drives LoginActivity under Robolectric against TestBackend by typing into the views of the
 * fragments in its pager and clicking their buttons. Each test then checks toasts, the activity's
 * result or next started intent, and the UserPrefs singleton. The login tests first call
 * loggedOutUser, so the server knows an account while UserPrefs reads as logged out. click idles
 * the main looper after each tap so that posted UI work runs, while server replies are awaited
 * with TestBackend.waitFor. The register test makes a fresh phone instead, so it never reuses the
 * signed-in account.
 */
package com.evvatra.yjqc.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.login.fragment.LoginFragment;
import com.evvatra.yjqc.ui.login.fragment.RegistFragment;
import com.evvatra.yjqc.ui.setting.AccountSafeActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Log in (password or SMS code) and register with an SMS code, on the two tabs of LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs before every test, so each one talks to a started backend.
     */
    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Returns the view of the first attached support fragment of the given type. It throws
     * AssertionError rather than returning null, so a page the pager hasn't created yet fails with
     * its class name. That is why the register test idles the looper after switching pages and
     * before calling this.
     */
    private static View page(LoginActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * The cast is unchecked, so the id must name an EditText inside this page, or the test fails
     * with a ClassCastException or NullPointerException.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        // Idling runs the work the click posted, such as toasts and dialog changes, so assertions
        // right after see it; replies that arrive from the server later still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in through the backend to get a real account and reads its phone back from UserPrefs.
     * It then clears only the local session and login flag, so the screen opens logged out while
     * the server still holds the account.
     */
    private static String loggedOutUser() throws Exception {
        TestBackend.signIn();
        String phone = UserPrefs.getInstance().getMobile();
        UserPrefs.getInstance().setSession("");
        UserPrefs.getInstance().setLogin(false);
        return phone;
    }

    @Test
    public void logInWithPasswordStoresTheUserAndSessionAndReturnsOk() throws Exception {
        String phone = loggedOutUser();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View login = page(activity, LoginFragment.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "secret1");
        // On the login page, tv_regist is the button that submits the login.
        click(login, R.id.tv_regist);
        // Finishing is the sign of success. waitFor covers the asynchronous reply, and the
        // assertions below check what the screen stored.
        TestBackend.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals(phone, UserPrefs.getInstance().getMobile());
        assertFalse(UserPrefs.getInstance().getSession().isEmpty());
        // A 200 reply to userInfo/update with the stored session shows the server accepts that
        // session, not just that it is non-empty; the code compares as 200.0 because the parsed
        // map holds it as a Double.
        Map<String, Object> me = TestBackend.post("userInfo/update", UserPrefs.getInstance().getSession());
        assertEquals(200.0, me.get("code"));
    }

    @Test
    public void logInWithSmsCodeAfterAPhoneChangeOpensAccountSafety() throws Exception {
        String phone = loggedOutUser();
        // With isChangePhone set, a successful login opens AccountSafeActivity instead of
        // finishing, and back needs two presses, as the assertions below show.
        Intent intent = new Intent().putExtra("isChangePhone", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        View login = page(activity, LoginFragment.class);
        // tv_login_type switches the login page to its SMS form, and its container ll_verifi_login
        // must then be visible.
        click(login, R.id.tv_login_type);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_verifi_login).getVisibility());
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_code);
        // There are two separate waits: first for the backend to hold a code for this phone, then
        // for the toast the app shows on the send reply, since the two can land at different
        // times.
        TestBackend.waitFor(() -> TestBackend.smsCode(phone, 1) != null);
        TestBackend.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // Types the code the backend issued, read back with the same arguments the wait used.
        type(login, R.id.et_code, TestBackend.smsCode(phone, 1));
        click(login, R.id.tv_regist);
        // (the permission request the screens make on start comes first)
        TestBackend.waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            // peek leaves the intent queued. For an intent with no component, such as the
            // permission request, getNextStartedActivity takes it off the queue and returns it, so
            // the check is false and the wait polls again. It only turns true once a queued intent
            // names a component.
            return next != null && (next.getComponent() != null || shadowOf(activity).getNextStartedActivity() == null);
        });
        assertEquals(AccountSafeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The activity stays open underneath AccountSafeActivity.
        assertFalse(activity.isFinishing());
        assertTrue(UserPrefs.getInstance().isLogin());
        // After a phone change back only exits on a second press.
        activity.onBackPressed();
        // Idles so the toast the first back press posts is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        String phone = loggedOutUser();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View login = page(activity, LoginFragment.class);
        // With both fields empty the phone check runs first, and its toast is the et_phone string
        // resource; the password check only runs once a phone is typed.
        click(login, R.id.tv_regist);
        assertEquals(activity.getString(R.string.et_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_regist);
        assertEquals(activity.getString(R.string.et_pwd), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_pwd, "wrong-password");
        // Not idled yet, so the server's answer can't have closed it: the "加载中..." dialog stays up until that answer.
        login.findViewById(R.id.tv_regist).performClick();
        // Read straight after the click, before any idle, so this is the loading dialog the submit
        // opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The dialog closing marks the server's answer. The activity staying open and UserPrefs
        // still logged out show that the wrong password was refused.
        TestBackend.waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(UserPrefs.getInstance().isLogin());
    }

    @Test
    public void registerWithSmsCodeCreatesTheUserAndOpensMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(1);
        // Idles so the pager creates the fragment at index 1; without this, page would throw.
        shadowOf(Looper.getMainLooper()).idle();
        View regist = page(activity, RegistFragment.class);
        String phone = TestBackend.newPhone();
        type(regist, R.id.et_phone, phone);
        click(regist, R.id.tv_get_code);
        // Waits for the backend to hold a code for the new phone before typing it.
        TestBackend.waitFor(() -> TestBackend.smsCode(phone, 0) != null);
        assertNotNull(TestBackend.smsCode(phone, 0));

        type(regist, R.id.et_code, TestBackend.smsCode(phone, 0));
        type(regist, R.id.et_pwd, "secret2");
        type(regist, R.id.et_pwd2, "secret3");
        click(regist, R.id.tv_regist);
        // Mismatched passwords are refused on the screen with a toast, and the flow goes no
        // further.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_pwd2, "secret2");
        // The agreement toggle starts on: this click turns it off and gives the agreement toast,
        // and the next click turns it back on.
        click(regist, R.id.iv_agree);
        click(regist, R.id.tv_regist);
        assertEquals("请同意注册协议", ShadowToast.getTextOfLatestToast());
        click(regist, R.id.iv_agree);
        click(regist, R.id.tv_regist);
        // A successful registration finishes the screen and queues MainActivity.
        TestBackend.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals(phone, UserPrefs.getInstance().getMobile());
        // Logging in through the backend with secret2 shows the account was created with the first
        // password, not the mismatched secret3.
        assertEquals(200.0, TestBackend.post("login?username=" + phone + "&password=secret2", null).get("code"));
    }
}
