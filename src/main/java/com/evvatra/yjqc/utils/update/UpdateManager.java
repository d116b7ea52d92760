/*
 * Shows the update dialog, and on accept enqueues a DownloadManager request into the app's
 * external Downloads folder. It then registers a receiver on the application context that waits
 * for that download to complete and starts the installer with the file's uri. The receiver matches
 * the download id, so completions of other downloads are ignored.
 */
package com.evvatra.yjqc.utils.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.utils.ToastUtils;

/**
 * Offers a new version. Accepting downloads the apk with DownloadManager and opens the installer
 * when the download completes. A forced update cannot be put off or cancelled.
 */
public class UpdateManager {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void showUpdateDialog(final Context context, String instructions, final String apkUrl, boolean force) {
        // With force, setCancelable(false) blocks back and outside taps, and no negative button is
        // added, so "立即更新" is the only button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(instructions)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, apkUrl);
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private static void download(Context context, String apkUrl) {
        // The receiver is registered on the application context, so it keeps working after the
        // dialog's screen closes; it is removed on the matching broadcast.
        final Context appContext = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(appContext.getString(R.string.app_name));
        request.setMimeType(APK_TYPE);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        final long downloadId = manager.enqueue(request);
        ToastUtils.show("正在下载新版本");
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // A broadcast without an id yields -1. A mismatch returns early and leaves the
                // receiver registered for the real one.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistered first, so the receiver runs once per download even when the uri
                // turns out null.
                appContext.unregisterReceiver(this);
                // getUriForDownloadedFile gives null when the download did not succeed, which is
                // reported with a toast.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    ToastUtils.show("下载失败");
                    return;
                }
                // NEW_TASK is required to start an activity from the application context, and the
                // read grant lets the installer open the download's content uri.
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apk, APK_TYPE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                appContext.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
