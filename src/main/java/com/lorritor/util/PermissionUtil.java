package com.lorritor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionUtil {
    /** Asks for the permissions not yet granted; true when it asked (the answer comes later). */
    public static boolean requestIfMissing(Fragment fragment, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (fragment.getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return false;
        fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        return true;
    }

    /** The first permission the user refused, or null when all were granted. */
    public static String getDeniedPermission(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) return permissions[i];
        }
        return null;
    }

    /** Tells the user the permission is needed: retry (positive) or give up (negative). */
    public static void showDeniedDialog(Activity activity, String permission, DialogInterface.OnClickListener callback) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("需要权限")
                .setMessage("请允许使用 " + permission.substring(permission.lastIndexOf('.') + 1))
                .setPositiveButton("重试", callback)
                .setNegativeButton("取消", callback)
                .show();
    }
}
