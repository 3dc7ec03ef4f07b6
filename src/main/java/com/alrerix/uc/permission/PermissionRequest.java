/*
 * Collects permission names through chained add calls on an instance bound to a FragmentActivity,
 * then request() validates them and either reports an immediate grant to the callback or hands a
 * copy of the list to PermissionRequester. request() stops silently when the activity is missing,
 * finishing or destroyed, and throws when no permission was added. Debug checks (logging and
 * manifest checking) run only when debugMode is true, which is resolved once from the app's debug
 * state unless set beforehand. The static helpers check grants without an instance, or launch the
 * settings or request intents with REQUEST_CODE, adding FLAG_ACTIVITY_NEW_TASK when the context
 * yields no Activity.
 */
package com.alrerix.uc.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequest {
    /**
     * A Boolean rather than a boolean, so null means "not chosen yet"; the first request() fills
     * it from PermissionUtils.isDebugApp and, being static, it then holds for every later request
     * unless setDebugMode overrides it.
     */
    private static Boolean debugMode;

    /**
     * Every startActivityForResult call in this class uses 1024, so an onActivityResult that
     * checks for 1024 sees both settings and request results.
     */
    public static final int REQUEST_CODE = 1024;

    private FragmentActivity activity;

    /**
     * Stays null until the first add call; each add method either creates it or appends to it.
     */
    private List<String> permissions;

    public static PermissionRequest of(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public static PermissionRequest ofContext(Context context) {
        return of(PermissionUtils.getActivity(context));
    }

    public static PermissionRequest ofFragment(Fragment fragment) {
        return of(fragment.getActivity());
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    private PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest addPermissions(String... permissions) {
        // The first call keeps the list built by toPermissionList; later calls append to it, so
        // the order of calls is kept.
        if (this.permissions == null) {
            this.permissions = PermissionUtils.toPermissionList(permissions);
        } else {
            this.permissions.addAll(PermissionUtils.toPermissionList(permissions));
        }
        return this;
    }

    public PermissionRequest addPermissionGroups(String[]... permissions) {
        if (this.permissions == null) {
            // Presizes the list to the total of all group lengths, e.g. groups of 2 and 3
            // permissions give an initial capacity of 5.
            int length = 0;
            for (String[] group : permissions) {
                length += group.length;
            }
            this.permissions = new ArrayList<>(length);
        }
        for (String[] group : permissions) {
            this.permissions.addAll(PermissionUtils.toPermissionList(group));
        }
        return this;
    }

    public PermissionRequest addPermissionList(List<String> permissions) {
        if (this.permissions == null) {
            // The caller's list object itself is stored, so later add calls append into that same
            // list.
            this.permissions = permissions;
        } else {
            this.permissions.addAll(permissions);
        }
        return this;
    }

    public void request(PermissionCallback callback) {
        // Returns without calling the callback at all, so the caller gets no result in this case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Activity.isDestroyed exists only from API 17, so older devices skip this check.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return;
        }
        if (permissions == null || permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        if (debugMode == null) {
            debugMode = PermissionUtils.isDebugApp(activity);
        }
        // Runs on every request, whether or not debug mode is on.
        PermissionUtils.checkPermissions(permissions);
        if (debugMode) {
            PermissionUtils.logPermissions(activity,permissions);
            PermissionUtils.checkManifest(activity,permissions);
        }
        // When everything is already granted no screen is started and the callback gets
        // onGranted(permissions, true) synchronously.
        if (PermissionUtils.isAllGranted(activity, permissions)) {
            if (callback != null) {
                callback.onGranted(permissions, true);
            }
            return;
        }
        // A copy is passed, so adding to this builder after request() does not change the running
        // request.
        PermissionRequester.start(activity,new ArrayList<>(permissions),callback);
    }

    public static boolean hasPermissions(Context context,String... permissions) {
        // A null or empty argument checks every permission declared in the manifest instead of
        // returning true.
        if (permissions == null || permissions.length == 0) {
            // 如果没有任何权限，则获取清单中的权限
            return hasPermissionList(context, PermissionUtils.getManifestPermissions(context));
        } else {
            return hasPermissionList(context, PermissionUtils.toPermissionList(permissions));
        }
    }

    public static boolean hasPermissionList(Context context,List<String> permissions) {
        return PermissionUtils.isAllGranted(context,permissions);
    }

    public static boolean hasPermissionGroups(Context context,String[]... permissions) {
        // Flattens all groups into one list so a single isAllGranted call decides the answer.
        List<String> permissionList = new ArrayList<>();
        for (String[] group : permissions) {
            permissionList.addAll(PermissionUtils.toPermissionList(group));
        }
        return PermissionUtils.isAllGranted(context,permissionList);
    }

    public static void openSettings(Context context) {
        // With an Activity the settings screen reports back through onActivityResult; a plain
        // context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, and gets no result.
        Activity activity = PermissionUtils.getActivity(context);
        if (activity != null) {
            openSettingsForResult(activity);
            return;
        }
        Intent intent = PermissionIntents.createSettingsIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSettingsForResult(Activity activity) {
        activity.startActivityForResult(PermissionIntents.createSettingsIntent(activity),REQUEST_CODE);
    }

    public static void openSettingsFromFragment(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment with no attached activity gets nothing launched.
        if (activity == null) {
            return;
        }
        // Started through the fragment so the fragment's own onActivityResult receives the result.
        fragment.startActivityForResult(PermissionIntents.createSettingsIntent(activity),REQUEST_CODE);
    }

    public static void startRequest(Context context,String... permissions) {
        startRequestList(context,PermissionUtils.toPermissionList(permissions));
    }

    public static void startRequestList(Context context,List<String> permissions) {
        // Same Activity-or-new-task split as openSettings, but launching the request intent.
        Activity activity = PermissionUtils.getActivity(context);
        if (activity != null) {
            requestPermissionList(activity,permissions);
            return;
        }
        Intent intent = PermissionIntents.createRequestIntent(context,permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void requestPermissions(Activity activity,String... permissions) {
        requestPermissionList(activity,PermissionUtils.toPermissionList(permissions));
    }

    public static void requestPermissionList(Activity activity,List<String> permissions) {
        activity.startActivityForResult(PermissionIntents.createRequestIntent(activity,permissions), REQUEST_CODE);
    }

    public static void requestPermissionsFromFragment(Fragment fragment,String... permissions) {
        requestPermissionListFromFragment(fragment, PermissionUtils.toPermissionList(permissions));
    }

    public static void requestPermissionListFromFragment(Fragment fragment,List<String> permissions) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.startActivityForResult(PermissionIntents.createRequestIntent(activity,permissions),REQUEST_CODE);
    }
}
