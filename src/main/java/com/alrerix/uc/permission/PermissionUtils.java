/*
 * Static helpers for the permission flow. They find the FragmentActivity behind a context, check
 * requested names against the manifest, check runtime grants and split a request result into
 * granted and denied lists. No state is kept between calls.
 */
package com.alrerix.uc.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks for PermissionRequest and the requester fragments. Not uc.util2.PermissionUtils.
 */
public final class PermissionUtils {

    /**
     * The FragmentActivity behind context, unwrapping ContextWrappers; null when there is none.
     */
    public static FragmentActivity getActivity(Context context) {
        while (context != null) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            // Each pass removes one ContextWrapper layer, so a chain of wrappers around an
            // activity still finds it; a chain that ends at a non-wrapper gives null.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * A new, modifiable list; null gives an empty one.
     */
    public static List<String> toPermissionList(String... permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            list.addAll(Arrays.asList(permissions));
        }
        return list;
    }

    /**
     * True when the app is built debuggable, read from the FLAG_DEBUGGABLE bit of its
     * ApplicationInfo.
     */
    public static boolean isDebugApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Throws on the first null or empty name; names before it have already passed.
     */
    public static void checkPermissions(List<String> permissions) {
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("The requested permission cannot be empty");
            }
        }
    }

    /**
     * Logs each permission's current grant state under the tag xqx-test; below Android 6,
     * isGranted reports every permission as granted.
     */
    public static void logPermissions(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            Log.i("xqx-test", "permission " + permission + " granted=" + isGranted(activity, permission));
        }
    }

    /**
     * Throws ManifestPermissionException when the manifest declares no permission, or not one of
     * the requested ones.
     */
    public static void checkManifest(Activity activity, List<String> permissions) {
        // An empty list means either that the manifest has no uses-permission entries or that the
        // lookup failed; both cases throw the exception with no argument.
        List<String> manifestPermissions = getManifestPermissions(activity);
        if (manifestPermissions.isEmpty()) {
            throw new ManifestPermissionException();
        }
        // Stops at the first requested permission that the manifest lacks and names it in the
        // exception.
        for (String permission : permissions) {
            if (!manifestPermissions.contains(permission)) {
                throw new ManifestPermissionException(permission);
            }
        }
    }

    /**
     * An empty list gives true, since no permission fails the check.
     */
    public static boolean isAllGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Below Android 6 permissions are granted at install time, so every one counts as granted.
     */
    public static boolean isGranted(Context context, String permission) {
        // The SDK check short-circuits, so checkSelfPermission, which Context gains only in API
        // 23, is never called on older devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static List<String> getManifestPermissions(Context context) {
        try {
            // GET_PERMISSIONS fills requestedPermissions from the manifest's uses-permission
            // entries; it stays null when there are none.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                // Wrapped in a new ArrayList so callers get a list they may change.
                return new ArrayList<>(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both the no-permissions case and a failed lookup end here with an empty list.
        return new ArrayList<>();
    }

    /**
     * The permissions of a request result whose grant result is (granted true) or is not (false)
     * PERMISSION_GRANTED.
     */
    public static List<String> filterResults(String[] permissions, int[] grantResults, boolean granted) {
        List<String> list = new ArrayList<>();
        // The arrays are matched by index, so grantResults must be at least as long as
        // permissions. For example, [A, B] with [GRANTED, DENIED] gives [A] for true and [B] for
        // false.
        for (int i = 0; i < permissions.length; i++) {
            if ((grantResults[i] == PackageManager.PERMISSION_GRANTED) == granted) {
                list.add(permissions[i]);
            }
        }
        return list;
    }

    /**
     * True when one of the denied permissions will not be asked again: the system no longer shows
     * a rationale for it.
     */
    public static boolean isNeverAskAgain(Activity activity, List<String> deniedPermissions) {
        // Below Android 6 there is no runtime prompt to show again, so any denial counts as final.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : deniedPermissions) {
            // After a denial, a false rationale flag means the system will not ask again, and one
            // such permission is enough to return true.
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
