/*
 * Small replacement for the zxing-lite scanning library (com.king.zxing), written for this app:
 * only the members the app calls.
 */
package com.king.zxing.camera.open;

import android.hardware.Camera;

/**
 * A camera that CameraManager has opened.
 */
public final class OpenCamera {

    private final Camera camera;

    /**
     * Only the camera is kept here; the library's OpenCamera also carries the camera's index,
     * facing and orientation.
     */
    public OpenCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
