/*
 * Lets the user choose photo or video, hands the capture to the system camera app with a file uri
 * to write to, and reports that file's path back to the caller. outputFile is the shared state:
 * onClick sets it, capture passes its uri, onSaveInstanceState keeps it across recreation, and
 * onActivityResult checks that it was filled. A cancelled capture leaves the screen open for
 * another try.
 */
package com.evvatra.yjqc.ui.publish;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.util.FileUtils;

import java.io.File;

/**
 * 拍摄：拍照或录像（extra "isPictureOnly" 为 true 时只能拍照），交给系统相机完成。
 * 返回码 101 图片、102 视频（都带 extra "path"），103 相机不可用或无相机权限。
 */
public class CameraActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int RESULT_PICTURE = 101;
    public static final int RESULT_VIDEO = 102;
    public static final int RESULT_NO_CAMERA = 103;

    private static final int REQUEST_PICTURE = 1;
    private static final int REQUEST_VIDEO = 2;
    /** 录像时长上限（秒），和相册里录像的上限一致 */
    private static final int VIDEO_MAX_SECOND = 10;

    /**
     * The file the camera app is asked to write. It is null until an item is tapped and replaced
     * on each tap, so only the latest capture is reported.
     */
    private File outputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so without the camera permission nothing is shown and the
        // caller gets RESULT_NO_CAMERA at once; this also holds on recreation.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_NO_CAMERA);
            finish();
            return;
        }
        setContentView(R.layout.activity_camera);
        // Restores the target when the activity was recreated while the camera app was open;
        // otherwise outputFile would be null in onActivityResult and the capture would be dropped.
        if (savedInstanceState != null && savedInstanceState.getString("outputFile") != null) {
            outputFile = new File(savedInstanceState.getString("outputFile"));
        }
        if (getIntent().getBooleanExtra("isPictureOnly", false)) {
            findViewById(R.id.tv_record_video).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_record_video).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputFile != null) {
            outState.putString("outputFile", outputFile.getPath());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                outputFile = FileUtils.createImageFile(this);
                capture(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
                break;
            case R.id.tv_record_video:
                // Reuses the image file's folder and name for the video: a path ending in
                // IMG_1.jpg becomes one ending in VID_1.mp4, and a name that doesn't match the
                // pattern is kept unchanged.
                outputFile = new File(FileUtils.createImageFile(this).getPath().replaceAll("IMG_(.*)\\.jpg$", "VID_$1.mp4"));
                capture(new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        .putExtra(MediaStore.EXTRA_DURATION_LIMIT, VIDEO_MAX_SECOND)
                        .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1), REQUEST_VIDEO);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void capture(Intent intent, int requestCode) {
        // Needs outputFile set first, as onClick does. The grants let the camera app open the
        // content uri that points at outputFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, outputFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_NO_CAMERA);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture counts only if the camera app answered RESULT_OK and the file has content; a
        // cancel or a file of length 0 keeps this screen open.
        if (resultCode == RESULT_OK && outputFile != null && outputFile.length() > 0) {
            setResult(requestCode == REQUEST_VIDEO ? RESULT_VIDEO : RESULT_PICTURE,
                    new Intent().putExtra("path", outputFile.getPath()));
            finish();
        }
    }
}
