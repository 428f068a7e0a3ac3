/*
 * Static helpers that show a permission rationale dialog the user cannot cancel, open the
 * permission or notification settings screens, and collect permissions that are still missing.
 * Most showRationale overloads fill in defaults (no fragment, no settings screen, no cancel
 * listener, a single permission wrapped in an array) and pass down to the seven-argument version,
 * which alone builds the dialog. That dialog's OK button either requests the permissions or opens
 * this app's details settings, going through the fragment when one is given, so results come back
 * to the fragment's callbacks, and otherwise through the context cast to Activity.
 * showRationaleNotification follows the same pattern for the notification settings screen.
 * addPermission adds a missing permission to a caller's list and reports whether a rationale is
 * needed first.
 */
package com.syvivel.dimecuba.features.permisos;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;

import java.util.List;

public class RuntimePermissionUtils {

    public static void showRationale(final Context context, final String
            permission, final int requestCode, final String message) {
        showRationale(context, null, permission, requestCode, message);
    }

    /**
     * The listener becomes the Cancel handler; there is no fragment and no settings screen, so OK
     * requests the permission through the activity.
     */
    public static void showRationale(final Context context, final String
            permission, final int requestCode, final String message,
                                     DialogInterface.OnClickListener onClickListener) {
        // Wraps the single permission so the array-based version can handle it.
        String[] permissions = {permission};
        RuntimePermissionUtils.showRationale(context, null, permissions,
                requestCode, message, false, onClickListener);
    }


    public static void showRationale(final Context context, final String[]
            permissions, final int requestCode, final String message) {
        RuntimePermissionUtils.showRationale(context, null, permissions, requestCode,
                message);
    }

    public static void showRationale(final Context context, final String
            permission, final int requestCode, final String message,
                                     final boolean isAppPermissionSetting) {
        showRationale(context, null, permission, requestCode, message, isAppPermissionSetting);
    }

    public static void showRationale(final Context context, final String
            permission, final int requestCode, final String message, final boolean isAppPermissionSetting,
                                     DialogInterface.OnClickListener onClickListener) {
        // Same wrapping, here with the choice between settings screen and request left to the
        // caller.
        String[] permissions = {permission};
        RuntimePermissionUtils.showRationale(context, null, permissions,
                requestCode, message, isAppPermissionSetting, onClickListener);
    }


    public static void showRationale(final Context context, final String[]
            permissions, final int requestCode, final String message, final boolean isAppPermissionSetting) {
        RuntimePermissionUtils.showRationale(context, null, permissions, requestCode,
                message, isAppPermissionSetting);
    }

    /**
     * Utility-method to show the rationale for a necessary permission
     */
    public static void showRationale(final Context context, final Fragment
            fragment, final String permission, final int requestCode,
                                     final String message) {
        RuntimePermissionUtils.showRationale(context, fragment, permission,
                requestCode, message, false);
    }

    /**
     * Utility-method to show the rationale for a necessary permission
     */
    public static void showRationale(final Context context, final Fragment
            fragment, final String[] permissions, final int requestCode,
                                     final String message) {
        RuntimePermissionUtils.showRationale(context, fragment, permissions,
                requestCode, message, false);
    }

    /**
     * Utility-method to show the rationale for a necessary permission
     */
    public static void showRationale(final Context context, final Fragment
            fragment, final String permission, final int requestCode,
                                     final String message, final boolean isAppPermissionSetting) {
        String[] permissions = {permission};
        RuntimePermissionUtils.showRationale(context, fragment, permissions,
                requestCode, message, isAppPermissionSetting);
    }

    /**
     * Passes an empty array, so this overload only makes sense with the settings screen, whose
     * path never reads the array.
     */
    public static void showRationale(final Context context, final Fragment
            fragment, final int requestCode, final String message, final boolean isAppPermissionSetting) {
        String[] permissions = new String[0];
        RuntimePermissionUtils.showRationale(context, fragment, permissions,
                requestCode, message, isAppPermissionSetting);
    }


    public static void showRationale(final Context context, final Fragment
            fragment, final String[] permissions, final int requestCode,
                                     final String message, final boolean isAppPermissionSetting) {
        RuntimePermissionUtils.showRationale(context, fragment, permissions,
                requestCode, message, isAppPermissionSetting, null);
    }

    /**
     * Utility-method to show the rationale for a necessary permission
     */
    public static void showRationale(final Context context, final Fragment
            fragment, final String[] permissions, final int requestCode,
                                     final String message, final boolean isAppPermissionSetting, DialogInterface.OnClickListener cancelClickListener) {
        // Builds the dialog every other overload leads to; requestCode comes back either in
        // onRequestPermissionsResult or in onActivityResult, depending on which path OK takes.
        new AlertDialog.Builder(context, R.style.AlertDialogThemePermiso)
                .setMessage(message)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Without a fragment the context must be an Activity, and results
                                // go to that activity's callbacks.
                                if (fragment == null) {
                                    if (!isAppPermissionSetting) {
                                        ActivityCompat.requestPermissions((Activity) context, permissions,
                                                requestCode);
                                    } else {
                                        // Opens this app's details page in system settings through
                                        // a "package" URI, where the user can grant the permission
                                        // by hand; requestCode returns to onActivityResult when
                                        // the user leaves that page.
                                        Intent appSettings = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        appSettings
                                                .setData(Uri
                                                        .fromParts("package",
                                                                context.getPackageName(),
                                                                null));
                                        ((Activity)context).startActivityForResult(
                                                appSettings, requestCode);
                                    }
                                } else {
                                    // Going through the fragment sends the result to the
                                    // fragment's own callbacks, which PermisosFragment relies on.
                                    if (!isAppPermissionSetting) {
                                        fragment.requestPermissions(permissions,
                                                requestCode);
                                    } else {
                                        Intent appSettings = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        appSettings
                                                .setData(Uri
                                                        .fromParts("package",
                                                                context.getPackageName(),
                                                                null));
                                        fragment.startActivityForResult(
                                                appSettings, requestCode);
                                    }
                                }
                            }
                        })
                .setNegativeButton("Cancel", cancelClickListener)
                .setCancelable(false).create().show();
    }

    public static void showRationaleNotification(final Context context,
                                                 final int requestCode, final String message,
                                                 DialogInterface.OnClickListener onClickCancel) {
        new AlertDialog.Builder(context,R.style.AlertDialogThemePermiso)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> {
                    Intent intent = new Intent();
                    // From API 26 there is a per-app notification settings screen addressed by
                    // EXTRA_APP_PACKAGE; on older versions it falls back to the app details page.
                    // Either way the context must be an Activity.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    } else {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                })
                .setNegativeButton("Cancel", onClickCancel)
                .setCancelable(false).create().show();
    }

    /**
     * Add the permission to a list which used to request permission.
     */
    public static boolean addPermission(final Context context,
                                        final List<String> permissionList, final String permission) {
        return addPermission(context, null, permissionList, permission);
    }

    /**
     * Add the permission to a list which used to request permission.
     */
    public static boolean addPermission(final Context context,
                                        final Fragment fragment, final List<String> permissionList, final String permission) {
        // A permission is added only when it is not granted. It returns false only when a
        // rationale should be shown first. Examples: denied once, so it is added and false is
        // returned; never asked, so it is added and true is returned; already granted, so it is
        // not added and true is returned.
        if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
            if (fragment == null) {
                if (ActivityCompat
                        .shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    return false;
                }
            } else {
                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean checkNotifySetting(Context context) {
        // Reports whether the user has left notifications enabled for this app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

}
