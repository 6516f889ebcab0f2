/*
 * Checks and requests runtime permissions. The camera and storage methods return true when
 * everything is already granted. Otherwise they request only the missing ones and return false.
 * The activity forwards its result to onRequestPermissionsResult, which sorts permissions into
 * granted and denied lists and reports each non-empty list to the callbacks.
 */
package zzsk.com.basic_module.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授予返回 true，否则发起申请并返回 false，结果由 onRequestPermissionsResult 分发
 */
public class PermissionUtil {

    public static Boolean getCameraPermissions(Activity activity, int requestCode) {
        return request(activity, requestCode, Manifest.permission.CAMERA);
    }

    public static Boolean getExternalStoragePermissions(Activity activity, int requestCode) {
        return request(activity, requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean request(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are requested. If write storage is granted but read
            // is not, only read is asked for and false is returned.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  OnRequestPermissionsResultCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Stops at the shorter array. An empty result, as when the request is cancelled, fires
        // neither callback.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Granted is reported before denied. Example: with A granted and B denied,
        // onPermissionsGranted gets [A] with false, then onPermissionsDenied gets [B] with false.
        if (!granted.isEmpty()) {
            // isAllGranted is true only when nothing was denied.
            callbacks.onPermissionsGranted(requestCode, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // isAllDenied is true only when nothing was granted.
            callbacks.onPermissionsDenied(requestCode, denied, granted.isEmpty());
        }
    }

    public interface OnRequestPermissionsResultCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted);

        void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied);
    }
}
