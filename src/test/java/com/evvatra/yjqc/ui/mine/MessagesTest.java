/*
 * A message round trip between two users on the test backend. Another user is created and writes
 * to the signed-in user through the server. The test then opens the conversations list, opens the
 * conversation from its row, refuses an empty reply and sends a real one. Finally it checks that
 * the server holds both letters.
 */
package com.evvatra.yjqc.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.server.TestBackend;
import com.evvatra.yjqc.ui.mine.activity.MsgActivity;
import com.evvatra.yjqc.ui.mine.activity.MsgDetailActivity;
import com.zenredor.commonlibrary.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/** Messages: the conversations list, and a conversation with its reply kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void readsALetterFromAnotherUserAndRepliesToIt() throws Exception {
        TestBackend.signIn();
        // Creates a second account; its map supplies the session, nickname and userId that are
        // used below.
        Map<String, Object> friend = MineServer.otherUser("");
        // The letter is posted under the friend's session and addressed to the signed-in user's
        // id; the content is URL-encoded, since it travels in the query string.
        TestBackend.post("userLetter/sendInfo?acceptUserId=" + UserPrefs.getInstance().getId() + "&letterContent="
                + URLEncoder.encode("你好", "UTF-8"), "" + friend.get("session"));

        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Rows are bound only once the list is laid out, which the row read below needs.
        MineLocalScreensTest.layOut(list);
        assertEquals(friend.get("nickName"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).performClick();
        // Clicking the conversation row queues the detail screen; its intent is then built into a
        // real activity.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), open.getComponent().getClassName());

        MsgDetailActivity chat = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        RecyclerView lines = chat.findViewById(R.id.recycler);
        TestBackend.waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals(friend.get("nickName"), ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        MineLocalScreensTest.layOut(lines);
        TextView left = lines.getChildAt(0).findViewById(R.id.tv_left);
        // A letter from the other user sits on the left side of the row.
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals("你好", left.getText().toString());

        // With nothing typed, sending is refused with a toast and no request, so the line count
        // stays at 1.
        chat.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先输入发送内容", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_content)).setText("收到");
        chat.findViewById(R.id.btn_submit).performClick();
        // The reply shows as a second line, on the right side, once the server has taken it.
        TestBackend.waitFor(() -> lines.getAdapter().getItemCount() == 2);
        MineLocalScreensTest.layOut(lines);
        assertEquals("收到", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_right)).getText().toString());
        List<?> held = (List<?>) MineServer.get("userLetter/letterInfo?sendUserId=" + friend.get("userId"));
        // The server's conversation with this friend holds both the first letter and the reply.
        assertEquals(2, held.size());
    }
}
