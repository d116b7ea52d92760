/*
 * Runs the account safety screens against TestBackend as a signed-in user. Changing the phone goes
 * through the bind, change, code and success screens, each built from the intent the one before
 * started. Changing the password goes through a single form. Both tests check local validation
 * first, whose toast appears after an idle, then server refusals, which need a wait. Each test
 * ends signed out and logs in through the backend to prove the change was stored.
 */
package com.evvatra.yjqc.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account safety: bind phone and change phone (code, then success), change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Runs posted main-thread work so that toasts shown by local checks are recorded before they
     * are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the given one opened last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the last started intent off the queue, fails if it targets another screen, and
        // builds that screen from it so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void changePhoneFromAccountSafetyWithAnSmsCode() throws Exception {
        TestBackend.signIn();
        String old = UserPrefs.getInstance().getMobile();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        assertEquals(old, ((TextView) safe.findViewById(R.id.tv_personal_phone)).getText().toString());
        safe.findViewById(R.id.ll_personal_phone).performClick();

        BindPhoneActivity bind = next(safe, BindPhoneActivity.class);
        // The number is masked by keeping its first three characters and everything from index 7;
        // for an 11-digit number, that hides the middle four.
        assertEquals("你的手机号：" + old.substring(0, 3) + "****" + old.substring(7),
                ((TextView) bind.findViewById(R.id.tv_phone)).getText().toString());
        bind.findViewById(R.id.btn_change).performClick();

        ChangePhoneActivity change = next(bind, ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.et_phone)).setText("123");
        // A three-digit number fails the local format check, confirmed after an idle alone.
        change.findViewById(R.id.tv_next).performClick();
        idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A number not yet used on the backend, so that the change can succeed.
        String phone = TestBackend.newPhone();
        ((EditText) change.findViewById(R.id.et_phone)).setText(phone);
        change.findViewById(R.id.tv_next).performClick();
        // A valid number sends a code and then opens the code screen, so the toast is read only
        // after that screen has started.
        TestBackend.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());

        BindPhoneCodeActivity code = next(change, BindPhoneCodeActivity.class);
        assertEquals("+86 " + phone, ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());
        code.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请先输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.et_code)).setText("x");
        code.findViewById(R.id.btn_submit).performClick();
        // A wrong code is refused by the server, and no next screen is started.
        TestBackend.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(code).peekNextStartedActivity() == null);
        ((EditText) code.findViewById(R.id.et_code)).setText(TestBackend.smsCode(phone, 4));
        // The correct code for the new number is read from the backend.
        code.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);

        ChangePhoneSuccessActivity success = next(code, ChangePhoneSuccessActivity.class);
        // Changing the phone signs the user out.
        assertFalse(UserPrefs.getInstance().isLogin());
        success.findViewById(R.id.tv_finish).performClick();
        Intent login = shadowOf(success).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isChangePhone", false));
        // Gson reads JSON numbers as doubles, hence 200.0. The new phone logs in with the
        // unchanged password, and the old phone is refused.
        assertEquals(200.0, TestBackend.post("login?username=" + phone + "&password=secret1", null).get("code"));
        assertEquals(400.0, TestBackend.post("login?username=" + old + "&password=secret1", null).get("code"));
    }

    @Test
    public void changePasswordChecksTheFieldsThenLogsOutWithTheNewPassword() throws Exception {
        TestBackend.signIn();
        String phone = UserPrefs.getInstance().getMobile();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.ll_personal_pwd).performClick();
        ChangePasswordActivity change = next(safe, ChangePasswordActivity.class);

        // Validation runs in order: empty fields, then mismatched new passwords, then the server's
        // check of the old password.
        change.findViewById(R.id.tv_finish).performClick();
        idle();
        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("wrong1");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("secret9");
        ((EditText) change.findViewById(R.id.et_new_pwd2)).setText("secret8");
        change.findViewById(R.id.tv_finish).performClick();
        idle();
        assertEquals("确认密码与新密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_new_pwd2)).setText("secret9");
        change.findViewById(R.id.tv_finish).performClick();
        TestBackend.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong old password leaves the form open for another try.
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("secret1");
        change.findViewById(R.id.tv_finish).performClick();
        // On success, the screen finishes, signs the user out and opens login with isChangePwd
        // set.
        TestBackend.waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(change).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isChangePwd", false));
        assertFalse(UserPrefs.getInstance().isLogin());
        // The new password works; secret1, entered above as the old password, was accepted.
        assertEquals(200.0, TestBackend.post("login?username=" + phone + "&password=secret9", null).get("code"));
    }
}
