/*
 * Builds intents that open settings screens where the user grants permissions by hand.
 * createRequestIntent falls back to createSettingsIntent whenever no special page applies.
 */
package com.alrerix.uc.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

public final class PermissionIntents {

    /**
     * The app's details page in the system settings.
     */
    public static Intent createSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * The settings page where the permissions are granted: the special page of a single overlay,
     * write-settings or install-packages permission, else the app's details page.
     */
    public static Intent createRequestIntent(Context context, List<String> permissions) {
        String action = null;
        // Special pages exist only from Android 6 on and take one permission each, so a null,
        // empty or multi-item list always opens the details page.
        if (permissions != null && permissions.size() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = permissions.get(0);
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
            } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
            } else if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Reached only on Android 8 or later; on Android 6 or 7 this permission leaves
                // action null and opens the details page.
                action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
            }
        }
        if (action == null) {
            return createSettingsIntent(context);
        }
        // The package URI points the special page at this app's own entry.
        return new Intent(action, Uri.fromParts("package", context.getPackageName(), null));
    }
}
