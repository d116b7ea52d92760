/*
 * Tests of the address screens that drive real clicks and check both the list and what the server
 * holds. fill opens the add-address screen and types the three text fields. toastAfterSave presses
 * save and reads the refusal. row lays the list out each time it is called, so rows reflect the
 * latest data. The first test adds an address, makes another the default and deletes one; the
 * second checks the refusals in the order the screen applies them.
 */
package com.evvatra.yjqc.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mine.activity.AddAddressActivity;
import com.evvatra.yjqc.ui.mine.activity.AddressListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The address list and the add-address screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        // Signs in before each test, because the address calls need a signed-in user.
        TestBackend.signIn();
    }

    /**
     * Builds the activity from the given intent, so an intent that the list screen started can be
     * reused for a real add.
     */
    private static AddAddressActivity fill(Intent intent, String name, String phone, String address) {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.et_address)).setText(address);
        return add;
    }

    /**
     * Idling after the click lets the toast post land before it is read; the result is the newest
     * toast, not necessarily one caused by this click.
     */
    private static String toastAfterSave(Activity add) {
        add.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Measures and lays out on every call, so rows bound after a data change are present; the
     * position is a child index among the bound rows.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addsAnAddressThenMakesAnotherTheDefaultAndDeletesOne() throws Exception {
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);

        // The add screen is started for a result, so its intent is taken from the for-result queue
        // and its answer can be delivered back.
        MineTabTest.click(activity.findViewById(R.id.ll_add_address));
        Intent addIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddAddressActivity add = fill(addIntent, "Ann", "13900001111", "1号");
        MineServer.settle();
        MineTabTest.click(add.findViewById(R.id.ll_area));
        // Rows 2, 1, 2 on the province, city and area wheels give the area text checked on the
        // next line.
        MineInfoActivityTest.pickArea(2, 1, 2);
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        add.findViewById(R.id.tv_save).performClick();
        TestBackend.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Delivering OK to the list is what makes it reload; the wait that follows needs the
        // reload to fill its one row.
        shadowOf(activity).receiveResult(addIntent, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("广东省深圳市南山区1号", ((TextView) row(list, 0).findViewById(R.id.tv_location)).getText().toString());

        // Adds a second address straight on the server, then sends another OK result, so the list
        // reloads and shows both.
        MineServer.post("userAddress?nickName=Bob&mobile=13900002222&provinceId=110000&cityId=110100&areaId=110105&address=2号");
        shadowOf(activity).receiveResult(addIntent, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).findViewById(R.id.iv_select).performClick();
        // Waits until Bob becomes row 0, because the list puts the default address first once the
        // server answers.
        TestBackend.waitFor(() -> "Bob".equals(((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString()));
        List<Map<String, Object>> held = (List<Map<String, Object>>) MineServer.get("userAddress/list");
        assertEquals("Bob", held.get(0).get("nickName"));
        // The server agrees: its first entry is Bob, flagged as the default.
        assertEquals(true, held.get(0).get("defaultAddress"));

        // Row 1 is now Ann, since Bob moved up; deleting it asks for confirmation in an
        // AlertDialog first.
        row(list, 1).findViewById(R.id.iv_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Both the server and the list end with only Bob.
        assertEquals(1, ((List<?>) MineServer.get("userAddress/list")).size());
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void refusesMissingFieldsABadPhoneAndNoArea() {
        // An empty phone trips the first check; each step that follows fixes one field, so the
        // next check in order becomes the refusal.
        AddAddressActivity add = fill(new Intent(), "Ann", "", "1号");
        assertEquals("请先完善信息", toastAfterSave(add));
        ((EditText) add.findViewById(R.id.et_phone)).setText("12345");
        assertEquals("请先输入正确的手机号码", toastAfterSave(add));
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900001111");
        assertEquals("请先选择地区", toastAfterSave(add));
        // After three refusals the screen is still open, so no save went through.
        assertFalse(add.isFinishing());
    }
}
