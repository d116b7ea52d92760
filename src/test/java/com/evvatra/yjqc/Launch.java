/*
 * Starts the in-process server and launches one activity through its full create-start-resume
 * cycle. It then lets network answers arrive for two seconds and lays the window out at a fixed
 * 480 by 800 size. It walks the view tree, printing every visible text, and draws the same tree
 * into a bitmap written as PNG, so one run yields both a text and an image of the screen.
 */
package com.evvatra.yjqc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatra.yjqc.server.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;


/**
 * The run command (README): starts the stand-in server and the app under Robolectric from its manifest,
 * opens the activity named by -Dactivity (default: the launcher), prints the texts the screen shows and
 * saves a screenshot to target/shot.png. Surefire's default includes skip it; run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        TestBackend.start();
        // The activity property must name an Activity subclass; otherwise asSubclass throws
        // ClassCastException and the run fails before anything is shown.
        Class<? extends Activity> cls = Class.forName(System.getProperty("activity",
                "com.evvatra.yjqc.ui.guide.GuideActivity")).asSubclass(Activity.class);
        Activity activity = Robolectric.setupActivity(cls);
        long until = System.currentTimeMillis() + 2000;
        TestBackend.waitFor(() -> System.currentTimeMillis() > until);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out by hand gives every view a size and a position, which drawing
        // and the location checks in print depend on.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Screen " + cls.getSimpleName() + ":");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/shot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/shot.png");
    }

    private static void print(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Returning here also drops the whole subtree: a view at (500, 10) lies outside the
        // half-open 480 by 800 rectangle, so neither it nor its children print.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || !new Rect(0, 0, 480, 800).contains(at[0], at[1])) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
