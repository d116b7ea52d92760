/*
 * Small replacement for the zxing-lite scanning library (com.king.zxing), written for this app:
 * only the members the app calls.
 */
package com.king.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.king.zxing.camera.CameraManager;

/**
 * Scanning screen: shows the layout of getLayoutId() over the camera preview and finishes with
 * RESULT_OK and the scanned text as extra "SCAN_RESULT" (KEY_RESULT). The preview goes on the
 * layout's first SurfaceView.
 */
public class CaptureActivity extends Activity {

    public static final String KEY_RESULT = "SCAN_RESULT";

    private CaptureHelper captureHelper;

    /** The layout shown over the preview, holding its SurfaceView. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        captureHelper = new CaptureHelper(this, findSurfaceView(findViewById(android.R.id.content)));
    }

    private static SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureHelper.onResume();
    }

    @Override
    protected void onPause() {
        captureHelper.onPause();
        super.onPause();
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public CameraManager getCameraManager() {
        return captureHelper.getCameraManager();
    }
}
