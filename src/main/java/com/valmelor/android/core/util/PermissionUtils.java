package com.valmelor.android.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static final int REQUEST_CODE = 1001;
    /** The runtime permissions the ad SDK asks for. */
    private static final String[] AD_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    /**
     * True when all are held; otherwise asks for the missing ones (the answer reaches the
     * activity's onRequestPermissionsResult) and returns false.
     */
    public static boolean hasPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : AD_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
