/*
 * Holds static helpers shared by the discover, home and publish tests; none of them keeps state.
 * author and get call the server directly with the session held by UserPrefs, so they act as
 * whichever user signed in last, and until polls get through TestBackend.waitFor. row, count and
 * layout idle the main looper and lay the view out on a 1080×6000 screen before reading children,
 * because a RecyclerView only has children for rows it has bound. Callers typically use author,
 * then sign in a reader, then build screens and check them with row, count or until.
 */
package com.evvatra.yjqc.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.server.TestBackend;
import com.google.gson.Gson;
import com.zenredor.commonlibrary.UserPrefs;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the home, discover and publish tests share: posts by other users, server reads, fragments, layout. */
public final class Feeds {
    private Feeds() {
    }

    /** Signs in a new author who publishes each post ("content" or "content&more=params"); answers the author and post ids. */
    public static List<String> author(String... posts) throws Exception {
        // The new author stays signed in when this returns; callers sign in again to act as a
        // different user.
        Map<String, Object> user = TestBackend.signIn();
        List<String> ids = new ArrayList<>();
        ids.add(user.get("userId") + "");
        for (String post : posts) {
            // The post is cut at its first '&': "旅行日记&typeId=4" gives content "旅行日记" plus
            // "&typeId=4". Only the content is URL-encoded; the rest is appended as given, so
            // callers must encode it themselves.
            int cut = post.indexOf('&');
            String content = cut < 0 ? post : post.substring(0, cut);
            Map<String, Object> answer = TestBackend.post("userDynamic/saveContent?content=" + URLEncoder.encode(content, "UTF-8")
                    + (cut < 0 ? "" : post.substring(cut)), UserPrefs.getInstance().getSession());
            assertEquals(200.0, answer.get("code"));
            // The list holds the author id at index 0, followed by one post id per argument, in
            // argument order.
            ids.add(answer.get("data") + "");
        }
        return ids;
    }

    /** The "data" the server answers to GET path for the signed-in user. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String path) throws Exception {
        Request request = new Request.Builder().url(TestBackend.BASE + path).header("cookie", UserPrefs.getInstance().getSession()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the "data" field is answered, through an unchecked cast, so a wrong T fails
            // later at the caller with a ClassCastException.
            return (T) new Gson().fromJson(response.body().string(), Map.class).get("data");
        }
    }

    /** Idles the app until the server's answer to GET path holds value under key (the app's request went through); answers it. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> until(String path, String key, Object value) {
        // A one-element array lets the lambda hand its last answer out, since the lambda cannot
        // assign a local variable.
        Object[] last = new Object[1];
        TestBackend.waitFor(() -> {
            try {
                last[0] = get(path);
            } catch (Exception e) {
                // The condition cannot throw checked exceptions, so the failure is wrapped.
                throw new IllegalStateException(e);
            }
            // equals is used, so numeric values must be passed as Double (such as 1.0) to match
            // Gson's parsing.
            return value.equals(((Map<?, ?>) last[0]).get(key));
        });
        return (Map<String, Object>) last[0];
    }

    /**
     * This answers the first fragment of the type in getFragments order, or null when there is
     * none.
     */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Waits until the list shows a row whose TextView id reads text; answers that row. */
    public static View row(RecyclerView rv, int id, String text) {
        // If several rows match, the last one found is answered.
        View[] found = new View[1];
        TestBackend.waitFor(() -> {
            // The list is laid out on every poll, so rows that arrived since the last poll are
            // bound before they are searched.
            layout(rv);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView view = rv.getChildAt(i).findViewById(id);
                if (view != null && text.contentEquals(view.getText())) {
                    found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        assertNotNull("no row reads " + text, found[0]);
        return found[0];
    }

    /** How many of the list's rows hold a view with this id. */
    public static int count(RecyclerView rv, int id) {
        layout(rv);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only rows containing the id are counted, so headers, footers and empty views without
            // it are left out.
            n += rv.getChildAt(i).findViewById(id) != null ? 1 : 0;
        }
        return n;
    }

    /** The latest toast, once the main looper has shown the posted ones. */
    public static String toast() {
        // Toasts are posted to the main looper, so idling first makes the latest one visible to
        // ShadowToast.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays a view out on a tall screen, so lists bind all their rows. */
    public static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // The exact 1080-wide, 6000-tall specs are large enough that the lists in these tests bind
        // all their rows at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }
}
