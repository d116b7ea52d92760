/*
 * Customizes the zxing CaptureActivity scanner screen. It supplies its own layout, makes the
 * status bar transparent, enables beep and vibration on the capture helper, and lets the user
 * toggle the torch or go back. The flash button's selected state records whether the torch is on,
 * and toggleFlash changes the camera parameters to match it.
 */
package com.evvatra.yjqc.ui.qrcode;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;
import com.king.zxing.CaptureActivity;

public class CustomCaptureActivity extends CaptureActivity {

    @Override
    public int getLayoutId() {
        // Replaces the base scanner layout, so toolbar, tvTitle, ivFlash and ivLeft have to exist
        // in custom_capture_activity.
        return R.layout.custom_capture_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        StatusBarUtils.setTransparent(this, null);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("");

        // Beep and vibration are switched on through the capture helper set up by the base
        // activity.
        getCaptureHelper().playBeep(true);
        getCaptureHelper().vibrate(true);
    }

    private void turnOffFlash() {
        // Reads the open camera's parameters, changes only the flash mode and writes them back, so
        // the camera has to be open.
        Camera camera = getCameraManager().getOpenCamera().getCamera();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void turnOnFlash() {
        Camera camera = getCameraManager().getOpenCamera().getCamera();
        Camera.Parameters parameters = camera.getParameters();
        // Torch mode keeps the flash lit continuously while scanning.
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /**
     * 开关闪光灯
     */
    private void toggleFlash(View v) {
        // The view's selected flag is the only record of torch state, so it is flipped after each
        // camera change.
        if (v.isSelected()) {
            turnOffFlash();
            v.setSelected(false);
        } else {
            turnOnFlash();
            v.setSelected(true);
        }
    }

    /**
     * Dispatches clicks by view id; ids other than flash and back are ignored.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivFlash:
                //闪光灯
                toggleFlash(view);
                break;
            case R.id.ivLeft:
                //返回
                onBackPressed();
                break;
        }
    }
}
