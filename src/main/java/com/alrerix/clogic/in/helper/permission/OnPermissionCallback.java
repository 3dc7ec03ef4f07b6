/*
 * Callback with one method for granted and one for denied permission lists.
 */
package com.alrerix.clogic.in.helper.permission;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
