/*
 * Shows a two-item list in which each item first asks Acp for the permissions it needs and starts
 * its screen only on grant. Both screens are started from the given activity, so their results
 * reach that activity's onActivityResult. The camera writes into the caller's photoUri, so after
 * request code 1 the caller reads the picture from there. A denied permission only shows a toast
 * and starts nothing.
 */
package com.evvatra.yjqc.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.List;

/**
 * Lets the user take a photo (written to the given uri, request code 1) or pick one from the album
 * (Matisse, request code 2); the activity handles both in onActivityResult.
 */
public class PhotoPickerPopup {

    public void showPopup(final Activity activity, final Uri photoUri) {
        // Item order matters: index 0 is the camera and index 1 the album, as the switch below
        // expects.
        AlertDialog dialog = new AlertDialog.Builder(activity).setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Acp gets the application context, while the launch still uses activity,
                        // which the listener holds until the answer arrives.
                        Acp.getInstance(activity.getApplicationContext())
                                .request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                        // The write grant lets the camera app store the picture at
                                        // photoUri when it is a content uri.
                                        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        activity.startActivityForResult(cameraIntent, 1);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.show("权限拒绝");
                                    }
                                });
                        break;
                    case 1:
                        // The album opens only after both storage permissions are asked for and
                        // granted.
                        Acp.getInstance(activity.getApplicationContext())
                                .request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        // Allows one image only, with numbered selection, and
                                        // delivers the pick to activity under request code 2.
                                        Matisse.from(activity)
                                                .choose(MimeType.ofImage())
                                                .countable(true)
                                                .maxSelectable(1)
                                                .restrictOrientation(-1)
                                                .thumbnailScale(0.85f)
                                                .imageEngine(new GlideEngine())
                                                .forResult(2);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.show("权限拒绝");
                                    }
                                });
                        break;
                }
            }
        }).create();
        dialog.show();
    }
}
