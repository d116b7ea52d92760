/*
 * Small replacement for the zxing-lite scanning library (com.king.zxing), written for this app:
 * only the members the app calls.
 */
package com.king.zxing.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.king.zxing.camera.open.OpenCamera;

import java.io.IOException;

/**
 * Opens the back camera, shows its preview on a surface and hands out preview frames.
 */
public final class CameraManager {

    private final Activity activity;
    private OpenCamera openCamera;

    public CameraManager(Activity activity) {
        this.activity = activity;
    }

    /** The opened camera, or null while none is open. */
    public OpenCamera getOpenCamera() {
        return openCamera;
    }

    /** Opens the camera (if not open yet) and starts its preview on holder. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (openCamera == null) {
            int id = backCameraId();
            Camera camera = id >= 0 ? Camera.open(id) : Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            openCamera = new OpenCamera(camera);
            camera.setDisplayOrientation(displayOrientation(Math.max(id, 0)));
        }
        Camera camera = openCamera.getCamera();
        camera.setPreviewDisplay(holder);
        // The preview starts here in this stub; the library's CameraManager only opens and
        // configures the camera in openDriver and starts the preview in a separate startPreview
        // call.
        camera.startPreview();
    }

    /** Asks for the next preview frame; callback gets it once. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (openCamera != null) {
            openCamera.getCamera().setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void closeDriver() {
        if (openCamera != null) {
            Camera camera = openCamera.getCamera();
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            openCamera = null;
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
