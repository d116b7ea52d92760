/*
 * A base activity that, when created, makes the status bar translucent on API 19 and later.
 * isTranslucentStatusEnabled and isStatusBarColorEnabled both return true here, so both steps run
 * unless a subclass overrides one to return false.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.evvatra.yjqc.R;

public class YWActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTranslucentStatusEnabled()) {
            setTranslucentStatus(true);
        }
        if (isStatusBarColorEnabled()) {
           // The colour resource is loaded as a Drawable to match setStatusBarDrawable's
           // parameter.
           setStatusBarDrawable(getResources().getDrawable(R.color.basic_color_primary));
        }
    }

    protected boolean isTranslucentStatusEnabled() {
        return true;
    }

    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    // Status bar tinting is not applied.
    private void setStatusBarDrawable(Drawable divider) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
        }
    }

    protected void setTranslucentStatus(boolean on) {
        // FLAG_TRANSLUCENT_STATUS exists only from KITKAT onward, so older devices return without
        // touching the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent bit, and AND with its inverse clears only that bit. All
            // other window flags are left as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The flags were changed on the LayoutParams object, and setAttributes is what hands them
        // back to the window.
        win.setAttributes(winParams);
    }





    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
