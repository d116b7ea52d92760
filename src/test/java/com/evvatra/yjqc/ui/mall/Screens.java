/*
 * Helpers the mall tests use to read the screen the way a user would see it. They drain the main
 * looper first, so posted work such as adapter updates, popups and toasts has landed before
 * anything is read. layout gives the activity's window a fixed size so that lists bind their rows.
 * inWindows searches every window root, so popups and dialogs outside the activity can be found.
 * toast returns the text of the latest toast.
 */
package com.evvatra.yjqc.ui.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.shadows.ShadowToast;

/** What the mall tests look at: views laid out as on a screen, views of shown popups, the latest toast. */
public final class Screens {
    /**
     * Only holds static helpers, so it is never instantiated.
     */
    private Screens() {
    }

    /** Lays the activity's window out on a tall screen, so lists bind all their rows. */
    public static void layout(Activity activity) {
        // Drains queued main-thread work first, so rows that arrived from the backend are in the
        // adapter before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force 1080 by 6000 whatever the views ask for; the 6000 height keeps rows
        // from falling off screen, so getChildAt can reach every bound row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The view with this id in the newest window (popup, dialog) that holds one. */
    public static View inWindows(int id) {
        // Idling first lets a popup that was posted but not yet shown register its window before
        // the roots are listed.
        shadowOf(Looper.getMainLooper()).idle();
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        // Walks the names from the end of the list, so a later window wins over the activity
        // beneath it when both hold the id.
        for (int i = names.length - 1; i >= 0; i--) {
            View root = WindowManagerGlobal.getInstance().getRootView(names[i]);
            // Null roots and roots that are not shown are skipped, so a dismissed popup that still
            // holds the id is not returned.
            View found = root == null || !root.isShown() ? null : root.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        // Null when no shown window has the id; callers poll this through TestBackend.waitFor
        // until the popup appears.
        return null;
    }

    /**
     * Idles before reading, so a toast posted by a click is already recorded; null while no toast
     * has been shown.
     */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
