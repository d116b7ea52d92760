/*
 * Abstract base screen that fixes the set-up order for every subclass: inflate the layout from
 * getLayoutId, lock portrait, bind views, register in the shared activity list, tint the status
 * bar white, then initView, initData and last a runtime permission request. Subclasses supply only
 * the layout id and the two init hooks. The list entry is removed in onDestroy, and analytics
 * resume and pause calls are paired in onResume and onPause.
 */
package com.evvatra.yjqc.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.zenredor.commonlibrary.activity.ActivityCollector;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {
    private String permissionDenyMessage;

    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    public final String logTag = this.getClass().getName() + "------------------>";

    /**
     * Request code sent with the permission request; 0x7f is 127. onRequestPermissionsResult only
     * forwards to super, so a subclass that overrides it can match on this code.
     */
    private final int permissionRequestCode = 0x7f;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.i(logTag, "onCreate: ");
        // Binding comes after setContentView because ButterKnife looks up views in the inflated
        // content; initView and initData below can then use the bound fields.
        unbinder = ButterKnife.bind(this);
        ActivityCollector.getInstance().addActivity(this);
        initStatusBar();
        initView();
        initData();
        checkPermissions();
    }


    public void initStatusBar() {
        StatusBarUtils.setColor(this, Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
    }

    /**
     * Collects the listed permissions not yet granted and asks for them in one request. The first
     * four checks add any denied permission outright. The later ones go through
     * addPermissionIfDenied, which leaves out a permission the system wants a rationale for and
     * appends a line to permissionDenyMessage instead.
     */
    public void checkPermissions() {
        // Below API 23 permissions are granted at install time and checkSelfPermission does not
        // exist, so there is nothing to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        final ArrayList<String> permissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        if (addPermissionIfDenied(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionDenyMessage = permissionDenyMessage + "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
        }
        if (addPermissionIfDenied(permissions, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)) {
            permissionDenyMessage = permissionDenyMessage + "Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS Deny \n";
        }
        if (addPermissionIfDenied(permissions, Manifest.permission.CAMERA)) {
            permissionDenyMessage = permissionDenyMessage + "Manifest.permission.CAMERA Deny \n";
        }
        if (addPermissionIfDenied(permissions, Manifest.permission.RECORD_AUDIO)) {
            permissionDenyMessage = permissionDenyMessage + "Manifest.permission.RECORD_AUDIO Deny \n";
        }
        if (addPermissionIfDenied(permissions, Manifest.permission.CALL_PHONE)) {
            permissionDenyMessage = permissionDenyMessage + "Manifest.permission.CALL_PHONE Deny \n";
        }

        // An empty list means everything was granted or left out, and no dialog is shown.
        if (permissions.size() > 0) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), permissionRequestCode);
        }
    }

    /**
     * Returns false only after adding a denied permission to the list. It returns true, leaving
     * the list unchanged, both when the permission is already granted and when a rationale should
     * be shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean addPermissionIfDenied(ArrayList<String> permissionsList,
                                          String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String permissions[],
                                           final int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    protected void navigateTo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz).putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
